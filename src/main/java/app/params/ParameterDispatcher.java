/*
 * Holds one ParameterEngine and forwards each run call, with its frame, stack and context, to its
 * dispatch.
 */
package app.params;

import stack.Frame;
import stack.ValueStack;

import execution.ExecutionContext;

public final class ParameterDispatcher
{
	public final ParameterEngine engine = new ParameterEngine();

	public final void run(final Frame frame, final ValueStack stack, final ExecutionContext ctx)
	{
		engine.dispatch(frame, stack, ctx);
	}

}
