/*
 * Function type mapping a context object and a continuation to an untyped result.
 */
package app.functions;

import coroutines.Continuation;

public interface Transformer
{
	Object apply(Object ctx, Continuation cont);
}
