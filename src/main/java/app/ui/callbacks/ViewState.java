/*
 * Wraps one object in value and adapts it to many callback and helper roles: focus and keyboard
 * handling, swipe dismissal, toolbar menu relays, bookmark forwarding, path segment recording,
 * drawing transforms, content-provider queries, crash-event logging, crash-settings fetching,
 * bridging tasks to continuations, purchase-consume results and reflective instance creation. Each
 * method casts value to the type its role expects, so only the methods that match what the
 * instance was built around may be called. A mismatched non-null value fails with a
 * ClassCastException. Methods shared by several roles pick their branch from tag2, which the
 * constructors set. Apart from the constructors, setValue is the only method here that replaces
 * value, and logEvent later reads what it stored.
 */
package app.ui.callbacks;

import android.app.AlarmManager;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import app.base.BaseActivity;
import app.base.MessageToast;
import app.billing.TaskRunnable;
import app.data.Tasks;
import app.data.UpdateBatch;
import app.settings.CrashSettingsSink;

import appbar.MenuHostWrapper;

import behavior.DismissListener;

import bookmark.BookmarkListener;
import bookmark.BookmarkPresenter;

import cache.ItemCache;

import com.google.android.gms.internal.ads.XF;
import com.google.android.gms.internal.ads.Y9_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.api.client.util.t_2;
import com.google.gson.JsonIOException;
import com.velrobex.chineselunarcalendar.data.model.Bookmark;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;
import com.velrobex.chineselunarcalendar.ui.remindersettings.ReminderSettingsActivity;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel;

import common.OffsetPacker;
import common.RecordHelper;

import compat.ContentInfoCompat;
import compat.ContentSource;
import compat.ViewCompat;

import components.ComponentUtils;

import coroutines.Continuation;

import crash.CrashContext;

import dismiss.DismissCallback;

import events.EventSink;

import fetch.Fetcher;

import graphics.Matrix;
import graphics.TransformBuilder;

import handler.MainThreadHandler;

import handlers.ViewHandler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import listeners.BookmarkNotifier;

import logging.Logger2;

import menuhost.ActionItemListener;

import menus.MenuPanel;
import menus.ToolbarMenuCallback;

import app.billing2.BillingResult;

import observers.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import path.CloseSegment;
import path.HorizontalLine;
import path.LineSegment;
import path.MoveSegment;
import path.QuadSegment;
import path.RectSegment;
import path.VerticalLine;

import permissions.PermissionChecker;

import providers.DefaultProvider;

import query.SearchQueryHandler;

import reflect.TaskSource;
import reflect.UnsafeAllocator;

import reflection.ReflectionHelper;

import reporting.CrashEvent;
import reporting.CrashReporterCore;
import reporting.CrashSession;
import reporting.IoUtils;
import reporting.SessionState;

import request.RequestFactory;

import reset.Resettable;

import result.ResultKt;

import search.SearchViewHolder;

import settings.ParsedSettings;
import settings.SettingsV3Transform;

import store.EntryStore;

import support.HttpRequestBuilder;
import support.UiScheduler;

import tasks.FailureListener;
import tasks.Notifier;
import tasks.Task;
import tasks.TaskCompletionHandler;
import tasks.ValueHolder;

import text.Strings;

import unit.OffsetUnpacker;
import unit.SizeUnpacker;

import widget.ClipReceiver;
import widget.MenuHostRef;
import widget.PanelCallback;

public class ViewState implements ClipReceiver, BookmarkListener, Notifier, Observer, DismissCallback, TaskSource, Fetcher, Resettable, EventSink, FailureListener, ViewHandler, ValueHolder, ToolbarMenuCallback, PanelCallback, ContentSource {
    /**
     * Chooses the branch in close, resolveResult, construct and the two settings-opening methods.
     * The constructors taking no int fix it at 11, 23 or 28, ViewState(int, ViewState) fixes it at
     * 25, and the other constructors store the int as passed.
     */
    public final int tag2;
    /**
     * Holds the wrapped object. Its runtime type must match the role the caller uses, because
     * every method casts it without checking.
     */
    public Object value;

    public ViewState(int tag2, Object value) {
        this.tag2 = tag2;
        this.value = value;
    }

    /**
     * Does nothing when no view is held. Otherwise it picks a view to act on and queues a
     * TaskRunnable (tag 19) on it.
     */
    public void requestFocusDelayed() {
        final View view = (View) this.value;
        if (view == null) {
            return;
        }
        View view_find_focusable;
        // A text editor, or a view shown in edit mode, takes focus itself. Any other view defers
        // to whatever already has focus in its window.
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            view_find_focusable = view;
        } else {
            view_find_focusable = view.getRootView().findFocus();
        }
        // When nothing in the window has focus, the window's content root (android.R.id.content)
        // is used instead.
        if (view_find_focusable == null) {
            view_find_focusable = view.getRootView().findViewById(android.R.id.content);
        }
        // The runnable is posted to the chosen view's queue, so it runs later on the UI thread. It
        // is posted only when that view's window currently has focus.
        if (view_find_focusable != null && view_find_focusable.hasWindowFocus()) {
            view_find_focusable.post(new TaskRunnable(19, view_find_focusable));
        }
    }

    /**
     * A null value makes this a no-op. Otherwise it hides the soft keyboard attached to the view's
     * window token, passing no flags.
     */
    public void hideKeyboard() {
        View view = (View) this.value;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Produces an object with "name" set to str and "parameters" holding every bundle entry. For
     * example, the name "open" with a bundle {id=5} gives name "open" and parameters {"id":5}, and
     * an empty bundle gives parameters {}.
     */
    public static String bundleToJson(String str, Bundle bundle) throws JSONException {
        JSONObject jsonObjectPut = new JSONObject();
        JSONObject jSONObject = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject.put(str2, bundle.get(str2));
        }
        jsonObjectPut.put("name", str);
        jsonObjectPut.put("parameters", jSONObject);
        return jsonObjectPut.toString();
    }

    @Override
    public boolean dismissView(View view) {
        // Dismisses the view only when the behavior allows it. It then moves the view a full width
        // off screen, makes it transparent and notifies the listener, if one is set.
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.value;
        boolean canDismiss = swipeDismissBehavior.canSwipeDismissView(view);
        int isRtl = 0;
        if (canDismiss) {
            WeakHashMap viewMap = ViewCompat.a;
            if (view.getLayoutDirection() == 1) {
                isRtl = 1;
            }
            int swipeDirection = swipeDismissBehavior.swipeDirection;
            // The view moves left by its width when the swipe direction is 0 in a right-to-left
            // layout (layout direction 1) or 1 in a left-to-right one. Every other case moves it
            // right. For example, a 300-pixel view with direction 1 in a left-to-right layout is
            // offset by -300.
            ViewCompat.offsetLeftAndRight(view, swipeDirection == 0 && isRtl != 0 || swipeDirection == 1 && isRtl == 0 ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            DismissListener dismissListener = swipeDismissBehavior.listener;
            if (dismissListener != null) {
                dismissListener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuPanel menuPanel, MenuItem menuItem) {
        // The click listener is expected to be another ViewState whose value is a Toolbar. With no
        // listener, the item counts as unhandled.
        PanelCallback panelCallback = ((ActionMenuView) this.value).mOnMenuItemClickListener;
        boolean handled = false;
        if (panelCallback != null) {
            Toolbar toolbar = (Toolbar) ((ViewState) panelCallback).value;
            // Menu providers get the first chance to handle the item.
            for (ActionItemListener itemListener : (CopyOnWriteArrayList<ActionItemListener>) toolbar.mMenuHostHelper.mMenuProviders) {
                // The first provider that handles the item stops the dispatch, so providers later
                // in the list never see it.
                if (itemListener.owner.dispatchMenuItem()) {
                    return true;
                }
            }
            MenuHostRef menuListener = toolbar.mOnMenuItemClickListener;
            // Falls back to the toolbar's own click listener, which passes the item to the window
            // callback with feature id 0. A missing listener or a false result from that callback
            // returns false.
            if (menuListener == null || !((MenuHostWrapper) menuListener).actionBar.windowCallback.onMenuItemSelected(0, menuItem)) {
                return handled;
            }
            return true;
        }
        return handled;
    }

    @Override
    public void setFlags(int i) {
        XF.v((ContentInfo.Builder) this.value, i);
    }

    @Override
    public void setLinkUri(Uri uri) {
        XF.w((ContentInfo.Builder) this.value, uri);
    }

    /**
     * Forwards to the presenter's listener as read at call time, so an event fired while no
     * listener is set is dropped. The other bookmark callbacks and notifyCallback follow the same
     * pattern.
     */
    @Override
    public void onBookmarkAdded(Bookmark bookmark, int i) {
        BookmarkPresenter bookmarkPresenter = (BookmarkPresenter) this.value;
        BookmarkListener bookmarkListener = bookmarkPresenter.listener;
        if (bookmarkListener != null) {
            bookmarkListener.onBookmarkAdded(bookmark, i);
        }
    }

    @Override
    public void onBookmarkMoved(Bookmark bookmark, int i) {
        BookmarkPresenter bookmarkPresenter = (BookmarkPresenter) this.value;
        BookmarkListener bookmarkListener = bookmarkPresenter.listener;
        if (bookmarkListener != null) {
            bookmarkListener.onBookmarkMoved(bookmark, i);
        }
    }

    @Override
    public void onBookmarkRemoved(Bookmark bookmark, int i) {
        BookmarkPresenter bookmarkPresenter = (BookmarkPresenter) this.value;
        BookmarkListener bookmarkListener = bookmarkPresenter.listener;
        if (bookmarkListener != null) {
            bookmarkListener.onBookmarkRemoved(bookmark, i);
        }
    }

    @Override
    public void onBookmarkUpdated(Bookmark bookmark, int i) {
        BookmarkPresenter bookmarkPresenter = (BookmarkPresenter) this.value;
        BookmarkListener bookmarkListener = bookmarkPresenter.listener;
        if (bookmarkListener != null) {
            bookmarkListener.onBookmarkUpdated(bookmark, i);
        }
    }

    @Override
    public void notifyCallback() {
        BookmarkNotifier bookmarkNotifier = ((BookmarkPresenter) this.value).listener;
        if (bookmarkNotifier != null) {
            bookmarkNotifier.notifyCallback();
        }
    }

    @Override
    public ContentInfoCompat buildContentInfo() {
        // Builds the platform ContentInfo from the builder held since the ClipData constructor and
        // wraps it in the compat type through t_2.
        return new ContentInfoCompat(new t_2(((ContentInfo.Builder) this.value).build()));
    }

    @Override
    public void close() {
        // Tag 19 treats value as the path segment list and appends the closing segment. Every
        // other tag treats value as a provider client and releases it, skipping a null client.
        switch (this.tag2) {
            case 19:
                ((ArrayList) this.value).add(CloseSegment.INSTANCE);
                break;
            default:
                ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
                if (contentProviderClient != null) {
                    contentProviderClient.release();
                    break;
                }
                break;
        }
    }

    @Override
    public Cursor queryProvider(Uri uri, String[] strArr, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // Uses the fixed selection "query = ?", so selectionArgs should hold exactly one
            // value. A missing client or a RemoteException yields null instead of a cursor.
            return contentProviderClient.query(uri, strArr, "query = ?", selectionArgs, null, null);
        } catch (RemoteException unused) {
            return null;
        }
    }

    @Override
    public void setValue(CrashSession crashSession) {
        // Replaces the wrapped object with the crash session that logEvent reads.
        this.value = crashSession;
    }

    @Override
    public Object resolveResult(Task task) throws Exception {
        // Tag 3 returns an already-completed task holding a shallow copy of the wrapped
        // collection, so later changes to the source do not reach the result. Every other tag runs
        // the wrapped Callable and lets its exception propagate.
        switch (this.tag2) {
            case 3:
                ArrayList arrayList = new ArrayList();
                arrayList.addAll((Collection) this.value);
                return Tasks.forResult(arrayList);
            default:
                return ((Callable) this.value).call();
        }
    }

    @Override
    public void logEvent(String str, Bundle bundle) {
        // Nothing is logged until setValue has supplied a crash session.
        CrashSession crashSession = (CrashSession) this.value;
        if (crashSession != null) {
            try {
                // The serialized event gets the "$A$:" prefix before it is queued.
                String strConcat = "$A$:" + bundleToJson(str, bundle);
                SessionState state = crashSession.session;
                state.getClass();
                // The event time is relative to the session start. For example, a start of 1000 ms
                // and a current time of 4500 ms give 3500.
                long jCurrentTimeMillis = System.currentTimeMillis() - state.startTime;
                CrashReporterCore crashReporterCore = state.reporter;
                crashReporterCore.getClass();
                CrashEvent crashEvent = new CrashEvent(crashReporterCore, jCurrentTimeMillis, strConcat);
                crashReporterCore.queue.enqueue(crashEvent);
            } catch (JSONException unused) {
                // The event is dropped when it cannot be serialized.
            }
        }
    }

    @Override
    public void applyExtras(Bundle bundle) {
        XF.x((ContentInfo.Builder) this.value, bundle);
    }

    @Override
    public void onMenuChanged(MenuPanel menuPanel) {
        // Forwards menu changes to the ActionMenuView's builder callback, but only when one is
        // set.
        ToolbarMenuCallback toolbarMenuCallback = ((ActionMenuView) this.value).mMenuBuilderCallback;
        if (toolbarMenuCallback != null) {
            toolbarMenuCallback.onMenuChanged(menuPanel);
        }
    }

    /**
     * Appends to the segment list created by the tag 19 constructor, which starts with room for 32
     * entries. The other add methods below append their own segment types the same way, in call
     * order.
     */
    public void addLineTo(float f, float f2) {
        ((ArrayList) this.value).add(new LineSegment(f, f2));
    }

    public void addMoveTo(float f, float f2) {
        ((ArrayList) this.value).add(new MoveSegment(f, f2));
    }

    public void addQuadTo(float f, float f2) {
        ((ArrayList) this.value).add(new QuadSegment(f, f2));
    }

    public void addRectSegment(float f, float f2, float f3, float f4) {
        ((ArrayList) this.value).add(new RectSegment(f, f2, f3, f4));
    }

    /**
     * Translates to the pivot packed in j, scales, and then translates back, so the pivot stays
     * fixed. For example, a pivot of (50, 50) with scale 2 keeps (50, 50) in place and maps (60,
     * 50) to (70, 50).
     */
    public void translatePivot(float f, float f2, long j) {
        Matrix matrixGetMatrix = ((UpdateBatch) this.value).getMatrix();
        matrixGetMatrix.translate(OffsetUnpacker.getX(j), OffsetUnpacker.getY(j));
        matrixGetMatrix.scale(f, f2);
        matrixGetMatrix.translate(-OffsetUnpacker.getX(j), -OffsetUnpacker.getY(j));
    }

    public void translate(float f, float f2) {
        ((UpdateBatch) this.value).getMatrix().translate(f, f2);
    }

    /**
     * Treats f and f2 as the left and top insets and f3 and f4 as the right and bottom insets. It
     * shrinks the size by them and shifts the origin by the left and top insets. For example, a
     * 100x50 size with insets 10, 5, 20, 5 becomes 70x40, translated by (10, 5).
     */
    public void resizeAndOffset(float f, float f2, float f3, float f4) {
        UpdateBatch updateBatch = (UpdateBatch) this.value;
        Matrix matrixGetMatrix = updateBatch.getMatrix();
        long jPack = OffsetPacker.pack(SizeUnpacker.getWidth(updateBatch.getSize()) - (f3 + f), SizeUnpacker.getHeight(updateBatch.getSize()) - (f4 + f2));
        // Insets larger than the current size are rejected before anything changes. Because the
        // test is written as !(x >= 0), a NaN width or height is rejected too.
        if (!(SizeUnpacker.getWidth(jPack) >= 0.0f) || !(SizeUnpacker.getHeight(jPack) >= 0.0f)) {
            throw new IllegalArgumentException("Width and height must be greater than or equal to zero".toString());
        }
        updateBatch.setSize(jPack);
        matrixGetMatrix.translate(f, f2);
    }

    public void addHorizontalLine(float f) {
        ((ArrayList) this.value).add(new HorizontalLine(f));
    }

    public void addVerticalLine(float f) {
        ((ArrayList) this.value).add(new VerticalLine(f));
    }

    /**
     * Returns the TransformBuilder created by the tag 10 constructor.
     */
    public TransformBuilder getBuffer() {
        return (TransformBuilder) this.value;
    }

    /**
     * Copies the entries while holding the store's lock and then wraps the copy as read-only, so
     * later writes to the store do not appear in the returned map.
     */
    public Map snapshot() {
        EntryStore entryStore = (EntryStore) ((AtomicMarkableReference) this.value).getReference();
        Map map;
        synchronized (entryStore) {
            map = Collections.unmodifiableMap(new HashMap(entryStore.entries));
        }
        return map;
    }

    /**
     * Requests crash settings over HTTP. On a usable JSON reply it parses the settings, caches
     * them to a file, records the instance id and publishes the parsed result. Any failure before
     * parsing leaves everything unchanged, and the returned task is always already completed with
     * null.
     */
    @Override
    public Task fetchSettings(Object obj) throws JSONException {
        JSONObject jSONObject;
        Void unused = (Void) obj;
        CrashContext crashContext = (CrashContext) this.value;
        g1_2 settingsCall = (g1_2) crashContext.settingsSource;
        Y9_2 appData = (Y9_2) crashContext.appData;
        settingsCall.getClass();
        FileWriter fileWriter = null;
        try {
            // The query parameters come from g1_2.h applied to the app data, and the URL comes
            // from the settings source.
            HashMap mapH = g1_2.h(appData);
            ((RequestFactory) settingsCall.K).getClass();
            String str = (String) settingsCall.J;
            HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
            httpRequestBuilder.url = str;
            httpRequestBuilder.queryParams = mapH;
            httpRequestBuilder.headers = new HashMap();
            HashMap headers = (HashMap) httpRequestBuilder.headers;
            headers.put("User-Agent", "Crashlytics Android SDK/18.2.13");
            headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
            g1_2.d(httpRequestBuilder, appData);
            mapH.toString();
            BillingResult billingResult = httpRequestBuilder.execute();
            int i = billingResult.code;
            // Only status codes 200 to 203 are read. Any other status, or a body that is not valid
            // JSON, is treated like a network failure.
            if (i != 200 && i != 201 && i != 202 && i != 203) {
                jSONObject = null;
            } else {
                String body = billingResult.body;
                try {
                    jSONObject = new JSONObject(body);
                } catch (Exception e) {
                    jSONObject = null;
                }
            }
        } catch (IOException e) {
            // An IOException during the request also leaves jSONObject null, which skips the rest
            // of the method.
            jSONObject = null;
        }
        if (jSONObject != null) {
            t_2 jsonParser = (t_2) crashContext.defaultSettings;
            jsonParser.getClass();
            // A settings_version of exactly 3 selects SettingsV3Transform, and any other version
            // selects the DefaultProvider. A missing settings_version makes getInt throw a
            // JSONException out of this method.
            ParsedSettings parsedSettings = (jSONObject.getInt("settings_version") != 3 ? new DefaultProvider(29) : new SettingsV3Transform())
                    .fromJson((DefaultProvider) jsonParser.J, jSONObject);
            long expiresAt = parsedSettings.expiresAt;
            t_2 cacheFile = (t_2) crashContext.cacheFile;
            cacheFile.getClass();
            try {
                // The expiry is added to the JSON before the write, so the cached file carries it.
                // Writer errors are swallowed, and the writer is always closed.
                jSONObject.put("expires_at", expiresAt);
                File file = (File) cacheFile.J;
                fileWriter = new FileWriter(file);
                fileWriter.write(jSONObject.toString());
                fileWriter.flush();
            } catch (Exception e) {
                // Caching the settings is best effort.
            } finally {
                IoUtils.closeQuietly(fileWriter);
            }
            jSONObject.toString();
            String instanceId = (String) appData.g;
            // Stores the app data's instance id in the "com.google.firebase.crashlytics"
            // preferences before the settings are published.
            SharedPreferences.Editor editorEdit = ((Context) crashContext.context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            editorEdit.putString("existing_instance_identifier", instanceId);
            editorEdit.apply();
            ((AtomicReference) crashContext.settingsRef).set(parsedSettings);
            ((TaskCompletionHandler) ((AtomicReference) crashContext.listenerRef).get()).complete(parsedSettings);
        }
        // The completed null task is returned whether or not new settings were applied, so callers
        // must read the result from settingsRef or the listener.
        return Tasks.forResult(null);
    }

    /**
     * Tag 28 holds what XF.i returns for the clip and int. setFlags, setLinkUri, applyExtras and
     * buildContentInfo cast that object to ContentInfo.Builder.
     */
    public ViewState(ClipData clipData, int i) {
        this.tag2 = 28;
        this.value = XF.i(clipData, i);
    }

    private final void noop() {
    }

    /**
     * Tag 5 starts with an ItemCache, tag 10 with a TransformBuilder and tag 19 with an empty
     * segment list. Every other tag leaves value null.
     */
    public ViewState(int tag2) {
        this.tag2 = tag2;
        switch (tag2) {
            case 5:
                this.value = new ItemCache();
                return;
            case 10:
                this.value = new TransformBuilder();
                return;
            case 19:
                this.value = new ArrayList(32);
                return;
            default:
                return;
        }
    }

    /**
     * Wraps another ViewState under tag 25, whatever int is passed.
     */
    public ViewState(int tag2, ViewState other) {
        this.tag2 = 25;
        this.value = other;
    }

    /**
     * The flag picks the store capacity: 8192 when true, 1024 otherwise. The store is held
     * unmarked in an AtomicMarkableReference, which snapshot reads.
     */
    public ViewState(boolean large) {
        this.tag2 = 11;
        new AtomicReference(null);
        EntryStore entryStore = new EntryStore(large ? 8192 : 1024);
        this.value = new AtomicMarkableReference(entryStore, false);
    }

    /**
     * The unstable client may be null. queryProvider returns null and close skips the release in
     * that case.
     */
    public ViewState(Context context, Uri uri) {
        this.tag2 = 23;
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * An exception takes priority: the continuation resumes with a failure result. Only a task
     * without an exception is checked for cancellation, and any remaining task resumes with its
     * result.
     */
    @Override
    public void onTaskComplete(Task task) {
        Exception exception = task.getException();
        if (exception == null) {
            if (task.canceled) {
                ((Continuation) this.value).cancel(null);
            } else {
                ((Continuation) this.value).resumeWith(task.getResult());
            }
        } else {
            ((Continuation) this.value).resumeWith(ResultKt.createFailure(exception));
        }
    }

    /**
     * Reports every consume failure to the activity through handleError. Only a failure whose
     * message says the product is not purchased also restarts to home first.
     */
    @Override
    public void onConsumeFailed(Throwable th) {
        Logger2.logger.error("onConsumeFailed onConsumeFailed: " + th);
        String message = th.getMessage();
        SettingsViewModel settingsViewModel = (SettingsViewModel) this.value;
        // A message about missing purchase history skips the restart check but still reaches
        // handleError below.
        if (message == null || !Strings.contains(message, "User purchase history not available")) {
            String message2 = th.getMessage();
            if (message2 != null && Strings.contains(message2, "Fail to consume product because product is not purchased.")) {
                CrashSettingsSink crashSettingsSink = (CrashSettingsSink) settingsViewModel.tag;
                if (crashSettingsSink != null) {
                    ((BaseActivity) crashSettingsSink).restartToHome();
                }
            }
        }
        CrashSettingsSink crashSettingsSink2 = (CrashSettingsSink) settingsViewModel.tag;
        if (crashSettingsSink2 != null) {
            ((BaseActivity) crashSettingsSink2).handleError(th);
        }
    }

    /**
     * Tag 12 opens the app's notification settings from a ReminderActivity. Every other tag treats
     * value as a ReminderSettingsActivity and requests the notification permission only from API
     * 33.
     */
    @Override
    public void openNotificationSettings() {
        switch (this.tag2) {
            case 12:
                Intent intent = new Intent();
                Context context = (ReminderActivity) this.value;
                // From API 26 the package goes in the standard extra. Older releases receive both
                // the "app_package" and "app_uid" extras with the same action.
                if (26 <= Build.VERSION.SDK_INT) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                }
                context.startActivity(intent);
                break;
            default:
                // Other tags request the permission only from API 33.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentUtils.requestNotificationPermission((ReminderSettingsActivity) this.value);
                }
                break;
        }
    }

    /**
     * Only tag 12 acts. On API 26 and above it first runs a PermissionChecker for the activity.
     */
    @Override
    public void openReminderSettings() {
        switch (this.tag2) {
            case 12:
                Context context = (ReminderActivity) this.value;
                if (26 <= Build.VERSION.SDK_INT) {
                    new PermissionChecker(context).check();
                }
                int requestCode = PermissionChecker.requestCode;
                AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                // From API 31, an app that cannot schedule exact alarms is sent to the exact-alarm
                // request screen instead of the reminder settings screen. Lower APIs always open
                // the settings screen.
                if (31 <= Build.VERSION.SDK_INT && !alarmManager.canScheduleExactAlarms()) {
                    context.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
                    return;
                } else {
                    context.startActivity(new Intent(context, (Class<?>) ReminderSettingsActivity.class));
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Both text callbacks pass the full current text to the same search, so each keystroke
     * triggers a search.
     */
    @Override
    public void onQueryTextChange(String str) {
        Preconditions.checkNotNullParameter("query", str);
        ((SearchQueryHandler) (SearchViewHolder) this.value).search(str);
    }

    @Override
    public void onTextChanged(String str) {
        Preconditions.checkNotNullParameter("newText", str);
        ((SearchQueryHandler) (SearchViewHolder) this.value).search(str);
    }

    /**
     * On success, a debug toast is posted through the activity's UI scheduler while the activity
     * is not finishing. Then the app restarts to home whenever a sink is set, whether or not the
     * activity is finishing.
     */
    @Override
    public void onConsumeSuccess() {
        Logger2.logger.debug("consumeRemoveAds onConsumeSuccess");
        SettingsViewModel settingsViewModel = (SettingsViewModel) this.value;
        CrashSettingsSink crashSettingsSink = (CrashSettingsSink) settingsViewModel.tag;
        if (crashSettingsSink != null) {
            BaseActivity baseActivity = (BaseActivity) crashSettingsSink;
            if (!baseActivity.isFinishing()) {
                UiScheduler uiHandler = baseActivity.getUiHandler();
                MessageToast messageToast = new MessageToast(false, baseActivity, "DEBUG ONLY FEATURE: Consuming Remove Ads Success", 1);
                ((MainThreadHandler) uiHandler.handler).post(uiHandler.wrapRunnable(messageToast));
            }
        }
        CrashSettingsSink crashSettingsSink2 = (CrashSettingsSink) settingsViewModel.tag;
        if (crashSettingsSink2 != null) {
            ((BaseActivity) crashSettingsSink2).restartToHome();
        }
    }

    /**
     * Creates an instance reflectively, choosing the strategy by tag: 6 allocates without running
     * any constructor, 7 builds an EnumMap, and every other tag calls a stored no-argument
     * constructor.
     */
    @Override
    public Object construct() {
        switch (this.tag2) {
            case 6:
                Class cls = (Class) this.value;
                try {
                    // Any allocation failure is rethrown as a RuntimeException that names the
                    // class and suggests registering an InstanceCreator or adding a no-args
                    // constructor.
                    return UnsafeAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            case 7:
                Type type = (Type) this.value;
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumMap type: " + type.toString());
                }
                // The map's key class is the first type argument. For example, EnumMap<Color,
                // String> yields new EnumMap(Color.class), while a raw EnumMap or a non-class
                // argument throws JsonIOException.
                Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (type2 instanceof Class) {
                    return new EnumMap((Class) type2);
                }
                throw new JsonIOException("Invalid EnumMap type: " + type.toString());
            default:
                Constructor constructor = (Constructor) this.value;
                try {
                    return constructor.newInstance(null);
                } catch (InstantiationException e2) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e2);
                } catch (InvocationTargetException e3) {
                    // The exception thrown by the constructor itself is unwrapped from
                    // InvocationTargetException, so it becomes the cause instead of the reflective
                    // wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e3.getCause());
                } catch (IllegalAccessException e4) {
                    RecordHelper recordHelper = ReflectionHelper.recordHelper;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e4);
                }
        }
    }
}
