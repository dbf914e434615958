/*
 * Base for stack operations that declare a minimum and maximum argument count. Subclasses
 * implement execute against the arguments, frame, value stack and context, and override the
 * describe methods to give named labels for their argument slots. Unknown slots fall back to
 * generic labels, and toString reports the class name.
 */
package app.params;

import args.Arguments;

import stack.Frame;
import stack.ValueStack;

import execution.ExecutionContext;

import reflection.ClassNames;

public abstract class AbstractParameter
{
	public final int minArgs;
	public final int maxArgs;

	// Bit 1 of zeroMask resets minArgs to 0, bit 2 resets maxArgs to 0
	public AbstractParameter(final int minArgs, final int maxArgs, final int zeroMask)
	{
		// For example, (0, 2, 1) keeps maxArgs 2 and sets minArgs 0, while (1, 0, 2) keeps minArgs
		// 1 and forces maxArgs 0.
		this((zeroMask & 1) != 0 ? 0: minArgs, (zeroMask & 2) != 0 ? 0: maxArgs);
	}

	public AbstractParameter(final int minArgs, final int maxArgs)
	{
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
	}

	public abstract void execute(final Arguments args, final Frame frame, final ValueStack vs, final ExecutionContext ctx);

	public String describeIntParameter(final int index)
	{
		return "IntParameter(" +index+ ')';
	}

	public String describeObjectParameter(final int index)
	{
		return "ObjectParameter(" +index+ ')';
	}

	@Override
	public final String toString()
	{
		var name = ClassNames.of(this.getClass()).name();
		// Gives an empty string instead of null when no name is resolved for the class.
		return name == null ? "": name;
	}
}
