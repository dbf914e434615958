/*
 * Operation that pushes its first argument onto the value stack, naming object slot 0 "data".
 */
package app.params;

import args.Arguments;

import stack.Frame;
import stack.ValueStack;

import execution.ExecutionContext;

import app.almanac.util.AlmanacHelpers;

public final class DataParameter extends AbstractParameter
{
	/**
	 * Mask 1 zeroes minArgs, so this instance takes 0 to 1 arguments.
	 */
	public static final DataParameter INSTANCE = new DataParameter(0, 1, 1);

	public DataParameter(final int minArgs, final int maxArgs, final int zeroMask)
	{
		super(minArgs, maxArgs, zeroMask);
	}

	@Override
	public void execute(final Arguments args, final Frame frame, final ValueStack vs, final ExecutionContext ctx)
	{
		// The value goes onto the value stack, not the frame that other operations pop from.
		vs.push(args.get(0));
	}

	@Override
	public String describeObjectParameter(final int index)
	{
		return AlmanacHelpers.isSameInt(index, 0) ? "data": super.describeObjectParameter(index);
	}
}
