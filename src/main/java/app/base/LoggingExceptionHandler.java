package app.base;

import e9.w_2;

/**
 * Kinds 0, 1 and 2 log the same line and swallow the exception. Any other kind swallows it without
 * logging. Nothing is rethrown.
 */
public final class LoggingExceptionHandler extends F8.a_2 implements w_2 {
    public final int kind;

    public LoggingExceptionHandler(F8.h key, int kind) {
        super(key);
        this.kind = kind;
    }

    private final void ignore(F8.i_2 context, Throwable exception) {}

    @Override // e9.w_2
    public final void r(F8.i_2 context, Throwable exception) {
        switch (kind) {
            case 0: {
                Z9.a_2.a.f("Handle " + exception + " in CoroutineExceptionHandler", new Object[0]);
                return;
            }
            case 1: {
                Z9.a_2.a.f("Handle " + exception + " in CoroutineExceptionHandler", new Object[0]);
                return;
            }
            case 2: {
                Z9.a_2.a.f("Handle " + exception + " in CoroutineExceptionHandler", new Object[0]);
                return;
            }
            default:
                return;
        }
    }
}
