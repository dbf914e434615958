/*
 * Removes the timer entry for one generational id from a WorkTimers registry. If an entry was
 * present, it also removes that id's listener and posts a DelayHandlerTask with code 0 to the
 * listener's executor. The whole step runs while holding the registry's lock.
 */
package work.progress;

import app.data.WorkGenerationalId;

import delay.DelayHandler;
import delay.DelayHandlerTask;

import java.util.Objects;

import work.Logger;

public final class PendingRemovalTask implements Runnable {
    public final WorkTimers workerRegistry;
    public final WorkGenerationalId generationalId;

    public PendingRemovalTask(WorkTimers workTimers, WorkGenerationalId workGenerationalId) {
        this.workerRegistry = workTimers;
        this.generationalId = workGenerationalId;
    }

    @Override
    public final void run() {
        synchronized (workerRegistry.lock) {
            // remove returns the previous mapping, so the listener is touched only when a timer
            // was still registered; a null result changes nothing further.
            if ((PendingRemovalTask) workerRegistry.timerMap.remove(generationalId) != null) {
                TimerListener listener = (TimerListener) workerRegistry.listenerMap.remove(generationalId);
                if (listener != null) {
                    WorkGenerationalId id = generationalId;
                    // Only a DelayHandler listener is handled; any other TimerListener makes this
                    // cast throw inside the lock.
                    DelayHandler handler = (DelayHandler) listener;
                    Logger logger = Logger.get();
                    Objects.toString(id);
                    logger.getClass();
                    handler.executor.execute(new DelayHandlerTask(handler, 0));
                }
            } else {
                Logger logger = Logger.get();
                Objects.toString(generationalId);
                logger.getClass();
            }
        }
    }
}
