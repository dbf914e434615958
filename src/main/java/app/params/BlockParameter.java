/*
 * Operation that passes an argument value to a block argument, running it against the frame's top
 * entry, with labels for its two object slots.
 */
package app.params;

import args.Arguments;

import blocks.BlockInvoker;

import stack.Frame;
import stack.ValueStack;

import execution.ExecutionContext;

import app.almanac.util.AlmanacHelpers;

public final class BlockParameter extends AbstractParameter
{
	/**
	 * Mask 1 zeroes minArgs, which is already 0, so the shared instance accepts 0 to 2 arguments.
	 */
	public static final BlockParameter INSTANCE = new BlockParameter(0, 2, 1);

	public BlockParameter(final int minArgs, final int maxArgs, final int zeroMask)
	{
		super(minArgs, maxArgs, zeroMask);
	}

	@Override
	public void execute(final Arguments args, final Frame frame, final ValueStack vs, final ExecutionContext ctx)
	{
		var value = args.get(0);
		var block = (BlockInvoker) args.get(1);
		// Argument 1 is cast to BlockInvoker, so any other type there throws ClassCastException
		// before the block runs.
		block.invoke(frame.top(), value);
	}

	@Override
	public String describeObjectParameter(final int index)
	{
		return AlmanacHelpers.isSameInt(index, 0) ? "value":
				AlmanacHelpers.isSameInt(index, 1) ? "block": super.describeObjectParameter(index);
	}
}
