/*
 * Holds the WorkDatabase that ProgressEventTask's mode 0 reads from its target, along with a
 * TaskExecutor. Loading the class sets unusedCode to 0 and calls Logger.tag with the class name.
 */
package work.progress;

import androidx.work.impl.WorkDatabase;

import tasks.TaskExecutor;

import work.Logger;
import work.ProgressUpdater;

public final class WorkProgressUpdater implements ProgressUpdater {
    public static final int unusedCode;
    public final WorkDatabase workDatabase;
    public final TaskExecutor taskExecutor;

    static {
        unusedCode = 0;
        Logger.tag("WorkProgressUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
