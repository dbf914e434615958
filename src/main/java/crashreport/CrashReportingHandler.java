/*
 * Fronts a shared ServiceState, forwarding handler registration and Bundle logging to whatever
 * delegates that state holds, and swapping them when a component provider becomes available. While
 * the delegate is a DeferredEventSource, registered handlers are also kept in pendingEvents.
 * handle looks up a component under "clx", falling back to "crash". If one is found, it installs a
 * TaggedHolder and a Ub as the new delegate and logger. register and the swap synchronize on the
 * state object; log reads pending without that lock.
 */
package crashreport;

import app.data.DiffResult;

import state.ServiceState;

import components.ComponentEntry;
import components.ComponentHolder;
import components.ComponentRegistry;

import android.os.Bundle;

import com.google.android.gms.internal.ads.Ub;
import com.google.api.client.util.t_2;

import app.ui.callbacks.TaggedHolder;

import deferred.AvailabilityHandler;
import deferred.InstanceProvider;

import eventlogging.EventLogger;

import events.EventHandler;

import eventsources.DeferredEventSource;
import eventsources.EventSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class CrashReportingHandler implements EventSource, EventLogger, AvailabilityHandler {
    public final ServiceState sharedState;

    public CrashReportingHandler(ServiceState serviceState) {
        this.sharedState = serviceState;
    }

    @Override // eventsources.EventSource
    public void register(EventHandler eventHandler) {
        ServiceState serviceState = this.sharedState;
        synchronized (serviceState) {
            // Handlers are recorded only while registration is deferred, so the swap in handle can
            // hand them to the replacement.
            if ((EventSource) serviceState.delegate instanceof DeferredEventSource) {
                ((ArrayList) serviceState.pendingEvents).add(eventHandler);
            }
            ((EventSource) serviceState.delegate).register(eventHandler);
        }
    }

    @Override // eventlogging.EventLogger
    public void log(Bundle bundle) {
        ((EventLogger) this.sharedState.pending).log(bundle);
    }

    @Override // deferred.AvailabilityHandler
    public void handle(InstanceProvider provider) {
        ServiceState serviceState = this.sharedState;
        serviceState.getClass();
        ComponentHolder componentHolder = (ComponentHolder) provider.get();
        t_2 switchableDelegate = new t_2(7, componentHolder);
        DiffResult diffResult = new DiffResult(26);
        ComponentRegistry registry = (ComponentRegistry) componentHolder;
        // Tries "clx" first and "crash" only when that returns null. If neither is found, the
        // state is left untouched and deferred behaviour continues.
        ComponentEntry findEntry = registry.findEntry("clx", diffResult);
        if (findEntry == null) {
            findEntry = registry.findEntry("crash", diffResult);
        }
        if (findEntry != null) {
            TaggedHolder taggedHolder = new TaggedHolder(4);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            Ub ub = new Ub();
            ub.K = new Object();
            ub.I = switchableDelegate;
            // Ub receives the TimeUnit in milliseconds alongside the t_2 delegate built from the
            // component.
            ub.J = timeUnit;
            // The swap takes the same lock as register. A handler registered at the same moment
            // either lands in pendingEvents before this copy or goes to the new delegate
            // afterwards.
            synchronized (serviceState) {
                Iterator it = ((ArrayList) serviceState.pendingEvents).iterator();
                while (it.hasNext()) {
                    taggedHolder.value = (EventHandler) it.next();
                }
                diffResult.tagged = taggedHolder;
                diffResult.config = ub;
                serviceState.delegate = taggedHolder;
                // From here on, log calls reach the Ub instead of the previous logger.
                serviceState.pending = ub;
            }
        }
    }
}
