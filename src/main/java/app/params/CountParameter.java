/*
 * Operation that discards a given number of entries from the frame, naming its int slot 0 "count".
 */
package app.params;

import args.Arguments;

import stack.Frame;
import stack.ValueStack;

import execution.ExecutionContext;

import almanac.util.AlmanacUtils;

public final class CountParameter extends AbstractParameter
{
	/**
	 * Mask 2 zeroes maxArgs, already 0, so this instance keeps minArgs 1 and maxArgs 0.
	 */
	public static final CountParameter INSTANCE = new CountParameter(1, 0, 2);

	public CountParameter(final int minArgs, final int maxArgs, final int zeroMask)
	{
		super(minArgs, maxArgs, zeroMask);
	}

	@Override
	public void execute(final Arguments args, final Frame frame, final ValueStack vs, final ExecutionContext ctx)
	{
		var count = args.getInt(0);
		// A count of zero or less pops nothing; a count larger than the frame holds depends on
		// Frame.pop.
		for(int i = 0; i < count; i++)
			frame.pop();
	}

	@Override
	public String describeIntParameter(final int index)
	{
		return AlmanacUtils.areEqual(index, 0) ? "count": super.describeIntParameter(index);
	}
}
