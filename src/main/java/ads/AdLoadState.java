/*
 * Holds one ad load's state: the loaded ad, loading and loaded flags, and an atomic flag marking
 * that loading started.
 */
package ads;

import adapi.AdSource;

import admodel.LoadedAd;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdLoadState implements AdSource {
    public LoadedAd ad;
    public boolean isLoading;
    public boolean isLoaded;
    public final AtomicBoolean hasStarted = new AtomicBoolean(false);

    public AdLoadState() {
        new AtomicBoolean(false);
    }
}
