/*
 * Removes its stored listener from the shared ListenerRegistry list by replacing the list with
 * CollectionUtils.minus of it, while holding the registry lock so that other updates made under
 * that lock cannot interleave.
 */
package ads;

import collections.CollectionUtils;

import functions.TwoArgFunction;

import registry.ListenerRegistry;

public final class ListenerUnregistrar {
    public final TwoArgFunction listener;

    public ListenerUnregistrar(final TwoArgFunction listener) {
        this.listener = listener;
    }

    public void removeListener() {
        final TwoArgFunction listener = this.listener;
        synchronized (ListenerRegistry.lock) {
            ListenerRegistry.listeners = CollectionUtils.minus((Iterable) ListenerRegistry.listeners, listener);
        }
    }
}
