/*
 * Exposes DEFAULT_ID, which is set to 0 when the class is initialized.
 */
package app.text;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        new AtomicInteger((int) (System.currentTimeMillis() % 720000000L));
    }
}
