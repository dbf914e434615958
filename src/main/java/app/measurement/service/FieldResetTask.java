/*
 * Runnable that edits its owner's entry fields when run, with the action code choosing which edit.
 */
package app.measurement.service;

public final class FieldResetTask implements Runnable {
    public final int action;
    public final EventDispatcher owner;

    public FieldResetTask(EventDispatcher owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // promote the pending entry to current
                this.owner.currentEntry = this.owner.pendingEntry;
                return;
            // Any action other than 0 clears the pending entry, while case 0 leaves it set.
            default:
                this.owner.pendingEntry = null;
                return;
        }
    }
}
