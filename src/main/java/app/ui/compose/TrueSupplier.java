package app.ui.compose;

/**
 * Zero-argument supplier whose c() always returns Boolean.TRUE. DefaultProviders uses the shared
 * INSTANCE.
 */
public final class TrueSupplier extends O8.j_2 implements N8.a_2 {
    public static final TrueSupplier INSTANCE = new TrueSupplier(0);

    @Override
    public final Object c() {
        return Boolean.TRUE;
    }

    public TrueSupplier(int arity) {
        super(arity);
    }
}
