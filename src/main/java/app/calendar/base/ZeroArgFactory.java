/*
 * Singleton supplier whose get always returns DefaultPalette.INSTANCE, keeping no state of its
 * own.
 */
package app.calendar.base;

import function.AbstractFunction;

import supplier.LazySupplier;

public final class ZeroArgFactory extends AbstractFunction implements LazySupplier {
    public static final ZeroArgFactory INSTANCE = new ZeroArgFactory(0);

    public ZeroArgFactory(int i) {
        super(i);
    }

    @Override
    public final Object get() {
        return DefaultPalette.INSTANCE;
    }
}
