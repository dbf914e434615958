/*
 * Runs the stored action only when the completed task reports success; unsuccessful tasks are
 * ignored without notice.
 */
package ads;

import functions.NoArgFunction;

import runtime.LambdaBase;
import runtime.Preconditions;

import tasks.BackgroundTask;
import tasks.CompletionListener;

public final class TaskCompletionListener implements CompletionListener {
    public final NoArgFunction action;

    public TaskCompletionListener(LambdaBase lambda) {
        // The lambda must also implement NoArgFunction, or this cast throws ClassCastException at
        // construction.
        this.action = (NoArgFunction) lambda;
    }

    @Override
    public void onComplete(final BackgroundTask task) {
        final NoArgFunction action = this.action;
        Preconditions.checkParameterNotNull("$onSuccess", action);
        Preconditions.checkParameterNotNull("task", task);
        if (task.isSuccessful()) {
            action.invoke();
        }
    }
}
