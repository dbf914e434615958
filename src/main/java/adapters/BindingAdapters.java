package adapters;

import listeners.CheckedChangeListener;

/** Static holder through which the ads module reaches the ads settings repository. */
public final class BindingAdapters {
    private BindingAdapters() {}

    public static CheckedChangeListener checkedChangeListener;
}
