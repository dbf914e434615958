/*
 * Coroutine context element that acts as a CoroutineExceptionHandler. For kinds 0, 1 and 2 it logs
 * the exception as a Timber error line, and for any other kind it drops the exception without
 * logging. The two base fragments use kinds 1 and 2.
 */
package app.base;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import timber.log.Timber;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;

    /**
     * The shown callers pass CoroutineExceptionHandler.Key, so the element is found as the handler
     * when the coroutine context is searched by that key.
     */
    public LoggingExceptionHandler(CoroutineContext.Key key, int kind) {
        super(key);
        this.kind = kind;
    }

    private final void ignore(CoroutineContext context, Throwable exception) {}

    @Override // CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
        switch (kind) {
            case 0: {
                Timber.e("Handle " + exception + " in CoroutineExceptionHandler", new Object[0]);
                return;
            }
            case 1: {
                Timber.e("Handle " + exception + " in CoroutineExceptionHandler", new Object[0]);
                return;
            }
            case 2: {
                Timber.e("Handle " + exception + " in CoroutineExceptionHandler", new Object[0]);
                return;
            }
            // Unknown kinds end here, so their exceptions are neither logged nor rethrown.
            default:
                return;
        }
    }
}
