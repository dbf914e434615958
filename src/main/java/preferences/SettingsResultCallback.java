/*
 * Turns a document-picker result into a Uri and starts the backup or restore task chosen by index.
 * onActivityResult accepts either an ActivityResult, whose intent data holds the Uri, or a bare
 * Uri, so one class serves both kinds of launcher contract. Each task runs in the view model's
 * scope, which is cancelled when the view model is cleared.
 */
package preferences;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import app.settings.BookmarkBackupTask;
import app.settings.BookmarkRestoreTask;
import app.settings.ReminderBackupTask;
import app.settings.ReminderRestoreTask;

import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The results of the settings screen's four document pickers: 0 back up reminders and 1 back up
 * bookmarks (the created document's Uri), 2 restore bookmarks and 3 restore reminders (the picked
 * document). Each shows progress and runs its task in the view model's scope; a cancelled picker
 * does nothing.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SettingsResultCallback implements ActivityResultCallback {
    public final SettingsActivity activity;
    public final int index;

    public SettingsResultCallback(SettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onActivityResult(Object result) {
        final Uri uri;
        // An ActivityResult comes from an intent-based launcher; its data intent is null when the
        // user backs out, which yields a null Uri.
        if (result instanceof ActivityResult) {
            Intent data = ((ActivityResult) result).getData();
            uri = data != null ? data.getData() : null;
        } else {
            // Any other result must be a Uri (or null), because it is cast directly.
            uri = (Uri) result;
        }
        if (uri == null) {
            return;
        }
        activity.showProgress();
        final SettingsViewModel viewModel = activity.getSettingsViewModel();
        Function2<CoroutineScope, Continuation<? super Unit>, Object> task;
        // Any index other than 0, 1 or 2 falls to the default branch, so 3 and every out-of-range
        // index restore reminders.
        switch (index) {
            case 0:
                task = (scope, continuation) -> new ReminderBackupTask(viewModel, uri).run(continuation);
                break;
            case 1:
                task = (scope, continuation) -> new BookmarkBackupTask(viewModel, uri).run(continuation);
                break;
            case 2:
                task = (scope, continuation) -> new BookmarkRestoreTask(viewModel, uri).run(continuation);
                break;
            default:
                task = (scope, continuation) -> new ReminderRestoreTask(viewModel, uri).run(continuation);
                break;
        }
        // EmptyCoroutineContext adds nothing, so the coroutine uses the scope's own dispatcher,
        // and CoroutineStart.DEFAULT schedules it at once. The lambda is the coroutine body: it
        // gets the continuation and returns the task's run result.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
    }
}
