/*
 * Holds one EventTarget delegate, fixed at construction.
 */
package crashreport;

import events.EventTarget;

public final class ServiceHolder {
    public final EventTarget delegate;

    public ServiceHolder(EventTarget eventTarget) {
        this.delegate = eventTarget;
    }
}
