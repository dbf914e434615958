/*
 * Acts as a provider that hands out one dependency, chosen by kind. Kinds 0, 4 and 5 return
 * process-wide singletons from getInstance. Kinds 1 to 3 read and cast fields of the
 * DependencyHolder given at construction. Any other kind returns fallbackCache. Each branch passes
 * its value through NonNullCheck.check before returning it.
 */
package app.calendar.perf;

import provider.Provider;

import cache.Cache;

import trace.Tracer;

import validation.NonNullCheck;

import almanac.util.Settings;

import app.data.DependencyHolder;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import monitoring.Monitor;

public final class ProviderFactory implements Provider {
    /**
     * Selects the branch in get; it is fixed at construction.
     */
    public final int kind;
    public final DependencyHolder dependencies;

    public ProviderFactory(DependencyHolder dependencyHolder, int i) {
        this.kind = i;
        this.dependencies = dependencyHolder;
    }

    @Override
    public final Object get() {
        // get builds nothing itself; repeated calls return whatever the singleton or holder field
        // holds at that moment.
        switch (this.kind) {
            case 0: {
                Monitor monitor = Monitor.getInstance();
                NonNullCheck.check(monitor);
                return monitor;
            }
            case 1: {
                // The cast throws ClassCastException if the holder field holds a different type;
                // the same holds for the tracer and cache casts below.
                Settings settings = (Settings) this.dependencies.settings;
                NonNullCheck.check(settings);
                return settings;
            }
            case 2: {
                Tracer tracer = (Tracer) this.dependencies.tracer;
                NonNullCheck.check(tracer);
                return tracer;
            }
            case 3: {
                Cache cache = (Cache) this.dependencies.cache;
                NonNullCheck.check(cache);
                return cache;
            }
            case 4: {
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                NonNullCheck.check(remoteConfigManager);
                return remoteConfigManager;
            }
            case 5: {
                SessionManager sessionManager = SessionManager.getInstance();
                NonNullCheck.check(sessionManager);
                return sessionManager;
            }
            // Every kind outside 0 to 5, including negative values, lands here.
            default: {
                Cache fallbackCache = (Cache) this.dependencies.fallbackCache;
                NonNullCheck.check(fallbackCache);
                return fallbackCache;
            }
        }
    }
}
