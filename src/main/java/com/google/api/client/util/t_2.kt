/*
 * Lets one object serve many unrelated callback interfaces. The constructor stores an integer kind
 * and a delegate object. Each method casts the delegate to the type it needs, then forwards to it
 * or acts on it. Methods shared by several roles (reminder actions, dispose, onMenuChanged,
 * onApplyWindowInsets, onMenuItemSelected, toString) switch on kind. The rest assume one delegate
 * type, so a caller must call only the methods that match what the instance was built with, or the
 * cast throws ClassCastException. The secondary constructors set kind from their argument's type.
 * The only state is kind plus the mutable delegate.
 */
package com.google.api.client.util

import actionbar.DialogParams
import actionbar.ToolbarBar
import analytics.EventLogger
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import bookmarkdialogs.BookmarkNavigator
import bookmarkdialogs.DeleteConfirmListener
import bookmarkdialogs.TitleInputListener
import bookmarkui.BookmarkItemListener
import bookmarkui.BookmarkSection
import collectionhelpers.ArraySearch
import collections.LongMap
import collections.Markers
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonIOException
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.data.model.Bookmark
import com.velrobex.chineselunarcalendar.data.model.Reminder
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel
import connector.EventConnectorImpl
import coordinator.ChildLayoutParams
import crashreports.CrashController
import crashreports.CrashWriteTask
import crashreports.TaskAwait
import crashsettings.SettingsProvider
import dialogs.DialogBuilder
import fallbackimpl.FallbackImpl
import filestore.CrashFiles
import fontprovider.ProviderQuery
import fragmenthost.MenuProviderEntry
import hostview.ComposeHostView
import itemactions.ItemActionListener
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuData
import menu.MenuEntry
import menu.PresenterCallback
import menu.ShownMenu
import menu.SubMenuData
import migrations.SchemaMigration
import platformimpl.PlatformImpl
import pointerinput.EventResult
import pointerinput.PointerEventBatch
import pointers.PointerChange
import pointers.PointerData
import pointers.PositionMapper
import pointers.PreviousPointer
import profiling.ResultCallback
import progress.ProgressCallback
import prompts.ConfirmDialogs
import reminderdialogs.ReminderNavigator
import reminderdialogs.ReminderTitleListener
import reminderlist.ReminderAdapter
import runnables.DelayedRunnable
import search.SearchController
import settingshost.SettingsScreen
import statecallbacks.StateCallback
import tasks.CancelListener
import tasks.FailureListener
import tasks.SuccessListener
import tasks.TaskCompletion
import tasks.TaskContinuation
import tasks.TaskHandle
import tasks.TaskSource
import textjoin.TextJoiner
import tracking.AnalyticsTracker
import viewcompat.ContentInfoSource
import viewcompat.InsetsSnapshot
import viewcompat.ViewSupport
import viewcompat.WindowInsetsListener
import widget.MenuHoverListener
import widget.OverflowPresenter
import widget.PanelCallback
import widget.QueryTextListener
import java.io.File
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.EnumSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.TreeMap
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/**
 * Callback object whose behaviour is chosen by [kind]; [delegate] holds the object each role works on.
 */
class t_2(
    val kind: Int,
    var delegate: Any?
) :

    WindowInsetsListener,
    BookmarkItemListener,
    ItemActionListener,
    ProviderQuery,
    SuccessListener,
    FailureListener,
    CancelListener,
    EventLogger,
    ResultCallback,
    TaskContinuation,
    MenuCallback,
    MenuHoverListener,
    StateCallback,
    QueryTextListener,
    ProgressCallback,
    PresenterCallback,
    PanelCallback,
    ContentInfoSource {
    /**
     * Joins elements with the separator of the TextJoiner delegate. The first element is appended
     * bare, and the separator goes before each later one, so a, b, c with separator " " gives "a b
     * c" and an empty iterable gives "". Elements that are not CharSequence go through toString().
     * A null element throws NullPointerException from requireNonNull. Appending through Appendable
     * declares IOException, which StringBuilder does not throw, so the catch only rewraps it as
     * AssertionError.
     */
    fun createStringJoiner(iterable: Iterable<*>): String {
        val joiner = delegate as TextJoiner
        val iterator: Iterator<*> = iterable.iterator()
        val builder = StringBuilder()
        try {
            if (iterator.hasNext()) {
                val hasNext = iterator.next()
                Objects.requireNonNull(hasNext)
                (builder as Appendable).append(if (hasNext is CharSequence) hasNext else hasNext.toString())
                while (iterator.hasNext()) {
                    (builder as Appendable).append(joiner.separator as CharSequence)
                    val next2 = iterator.next()
                    Objects.requireNonNull(next2)
                    (builder as Appendable).append(if (next2 is CharSequence) next2 else next2.toString())
                }
            }
            return builder.toString()
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    override fun onStateChanged(newState: Int) { }

    /**
     * Kind 16 ignores selection. Every other kind forwards to the listener of the ReminderAdapter
     * delegate and does nothing when that listener is null.
     */
    fun onReminderSelected(reminder: Reminder, position: Int) {
        when (kind) {
            16 -> { }
            else -> (delegate as ReminderAdapter).listener?.onReminderSelected(reminder, position)
        }
    }

    override fun onCancelled(i: Int) { }

    /**
     * Kind 16 asks for confirmation before deleting and hands reminder and position to
     * DeleteConfirmListener with final argument 1; confirmDeleteBookmark passes 0 there. Other
     * kinds forward to the adapter's listener, if set.
     */
    fun onReminderDeleteRequested(reminder: Reminder, position: Int) {
        when (kind) {
            16 -> {
                val reminderActivity = delegate as ReminderActivity
                ConfirmDialogs.show(
                    reminderActivity, reminderActivity.getString(R.string.delete_reminder),
                    reminderActivity.getString(R.string.confirm_delete_reminder),
                    reminderActivity.getString(android.R.string.yes),
                    reminderActivity.getString(2131820626),
                    DeleteConfirmListener(reminderActivity, reminder, position, 1)
                )
            }

            else -> (delegate as ReminderAdapter).listener?.onReminderDeleteRequested(reminder, position)
        }
    }

    /**
     * onSuccess, onError and onComplete all count down the same CountDownLatch delegate, which
     * kind 6 creates with count 1. The first of them releases any thread waiting on the latch, and
     * later calls leave it at zero.
     */
    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onError(e: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onComplete() {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Queries through the provider client held by kind 22. The selection is fixed to "query = ?"
     * and bound from strings2, with strings as the projection. Returns null when the client is
     * null or the call throws RemoteException.
     */
    override fun query(
        uri: Uri,
        strings: Array<String>?,
        strings2: Array<String>?
    ): Cursor? = try {
        (delegate as ContentProviderClient?)?.query(uri, strings, "query = ?", strings2, null, null)
    } catch (remoteException: RemoteException) {
        null
    }

    /**
     * Kind 16 opens a dialog prefilled with the reminder's title. The lunar month, day and leap
     * flag are read here and passed with the EditText to ReminderTitleListener, which runs on the
     * positive button. Other kinds forward to the adapter's listener.
     */
    fun onReminderEditRequested(reminder: Reminder, position: Int) {
        when (kind) {
            16 -> {
                // The navigator is cast to ReminderActivity below, so this path requires the view
                // model's navigator to be that activity; the !! throws when the navigator is
                // unset.
                val navigator = (delegate as ReminderActivity).getViewModel().navigator!! as ReminderNavigator
                val lunarMonth = reminder.getLunarMonth()
                val lunarDayOfMonth = reminder.getLunarDayOfMonth()
                val leapMonth = reminder.isLeapMonth()
                val title = reminder.getTitle()
                val activity = navigator as ReminderActivity
                val view = View.inflate(activity, 2131492925, null)
                val editText = view.findViewById<View>(2131296457) as EditText
                editText.setHint(2131821138)
                editText.setText(title)
                val builder = DialogBuilder(activity)
                builder.setTitle(2131821137)
                val params = builder.params as DialogParams
                params.customView = view
                params.hasCustomView = true
                builder.setPositiveButton(
                    android.R.string.ok,
                    ReminderTitleListener(editText, activity, lunarMonth, lunarDayOfMonth, leapMonth)
                )
                builder.setNegativeButton(android.R.string.cancel, null)
                val dialog: Dialog = builder.create()
                // dialog.window!! throws if the dialog has no window. The soft-input mode is set
                // on that window before show().
                val window: Window = dialog.window!!
                window.setSoftInputMode(5)
                dialog.show()
                // Once the dialog is shown, moves the cursor to the end of the prefilled title so
                // typing appends to it.
                editText.setSelection(editText.text.length)
            }
            else -> {
                (delegate as ReminderAdapter).listener?.onReminderEditRequested(reminder, position)
            }
        }
    }

    /**
     * Kinds 2 and 16 do nothing. Kind 4 notifies the BookmarkSection's close listener. Every other
     * kind forwards to the adapter's listener if one is set.
     */
    override fun dispose() {
        when (kind) {
            2 -> {
            }
            4 -> {
                (delegate as BookmarkSection).closeListener.onClosed()
            }
            16 -> {
            }
            else -> (delegate as ReminderAdapter).listener?.dispose()
        }
    }

    /**
     * When a submenu's panel changes state, its whole menu tree is closed from the root with false
     * passed to close. The change is then passed to the presenter's callback when it exists.
     */
    override fun onPanelStateChanged(listener: MenuData?, menuVisibility: Boolean) {
        if (listener is SubMenuData) {
            listener.parentMenu.getRoot().close(false)
        }
        val callback = (delegate as OverflowPresenter).callback
        callback?.onPanelStateChanged(listener, menuVisibility)
    }

    /**
     * getClipData, getContentInfo, getFlags2 and getSource2 all read directly from the ContentInfo
     * delegate stored by the kind-29 constructor.
     */
    override fun getClipData(): ClipData = (delegate as ContentInfo).clip

    /**
     * Releases the provider client acquired by the kind-22 constructor and skips a null client.
     * query must not be called after this.
     */
    override fun close() {
        (delegate as ContentProviderClient?)?.release()
    }

    /**
     * Removes every pending handler message whose token is this menu. This cancels the delayed
     * runnable that onPanelPrepared posts with the same token.
     */
    override fun onPanelDismissed(listener: MenuData?, menu: MenuItem?) {
        (delegate as CascadingPopup).handler.removeCallbacksAndMessages(listener)
    }

    /**
     * The error is shown only when a navigator is attached to the view model; otherwise it is
     * dropped.
     */
    fun reportError(error: Throwable) {
        val navigator = (delegate as SettingsViewModel).navigator
        if (navigator != null) {
            (navigator as SettingsScreen).showError(error)
        }
    }

    /**
     * Holds the CrashController's monitor while a CrashWriteTask is submitted to its worker and
     * awaited. Concurrent uncaught exceptions are therefore handled one at a time, and the calling
     * thread blocks until the write finishes. Any exception thrown while waiting is discarded.
     */
    fun handleUncaughtException(
        settingsProvider: SettingsProvider,
        thread: Thread,
        ex: Throwable
    ) {
        val controller = delegate as CrashController
        synchronized(controller) {
            Objects.toString(ex)
            thread.name
            // The time is read here, before submission, so the task carries the moment of the
            // exception rather than the moment the worker runs.
            val currentTimeMillis = System.currentTimeMillis()
            val writeTask = CrashWriteTask(
                controller,
                currentTimeMillis,
                ex,
                thread,
                settingsProvider
            )
            val argsMap = controller.worker.submit(writeTask)
            try {
                TaskAwait.await(argsMap)
            } catch (th: Exception) {
            }
        }
    }

    /**
     * Kind 12 treats the delegate as a ToolbarBar. If its overflow is showing, it reports the
     * panel closed with 108; otherwise it reports the menu opened only when onPreparePanel returns
     * true. Other kinds treat the delegate as a Toolbar and then notify its z0 listener if set.
     */
    override fun onMenuChanged(listener: MenuData) {
        when (kind) {
            12 -> {
                val actionBar = delegate as ToolbarBar
                val overflowShowing = actionBar.toolbarWrapper.toolbar.isOverflowShowing()
                val windowCallback = actionBar.windowCallback
                if (overflowShowing) {
                    windowCallback.onPanelClosed(108, listener)
                } else if (windowCallback.onPreparePanel(0, null, listener)) {
                    windowCallback.onMenuOpened(108, listener)
                }
            }
            else -> {
                val toolbar = delegate as Toolbar
                val presenter = toolbar.I.e0
                // Menu providers are invalidated only when there is no presenter or its overflow
                // is not showing.
                if (presenter == null || !presenter.isOverflowShowing()) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or
                    // removed during invalidateMenu do not disturb this loop.
                    for (entry in toolbar.r0.providers as CopyOnWriteArrayList<MenuProviderEntry>) {
                        entry.host.invalidateMenu()
                    }
                }
                val onMenuChanged = toolbar.z0
                onMenuChanged?.onMenuChanged(listener)
            }
        }
    }

    /**
     * Kind 1 handles a CoordinatorLayout and any other kind an AppBarLayout. Both branches return
     * the incoming insets object itself.
     */
    override fun onApplyWindowInsets(view: View?, insets: InsetsSnapshot?): InsetsSnapshot? {
        when (kind) {
            1 -> {
                val coordinatorLayout = delegate as CoordinatorLayout
                // Work happens only when the insets differ from the stored V, so repeating the
                // same insets triggers no relayout. W records whether the top inset is positive,
                // and drawing is turned off only when W is false and there is no background.
                if (!Objects.equals(coordinatorLayout.V, insets)) {
                    coordinatorLayout.V = insets
                    coordinatorLayout.W = insets!!.topInset() > 0
                    coordinatorLayout.setWillNotDraw(!coordinatorLayout.W && coordinatorLayout.getBackground() == null)
                    val impl = insets.impl
                    if (!impl.isConsumed()) {
                        val count: Int = coordinatorLayout.getChildCount()
                        for (i in 0 until count) {
                            val childAt: View = coordinatorLayout.getChildAt(i)
                            val viewMap: WeakHashMap<*, *> = ViewSupport.viewMap
                            if (childAt.getFitsSystemWindows() &&
                                (childAt.getLayoutParams() as ChildLayoutParams).behavior != null &&
                                impl.isConsumed()
                            ) {
                                break
                            }
                        }
                    }
                    coordinatorLayout.requestLayout()
                }

                return insets
            }
            else -> {
                val appBarLayout = delegate as AppBarLayout
                val viewMap: WeakHashMap<*, *> = ViewSupport.viewMap
                // Insets are kept only when the app bar fits system windows; otherwise null is
                // compared and stored. For example, with fitsSystemWindows false and O already
                // null, nothing changes and no layout is requested.
                val newInsets: InsetsSnapshot? = if (appBarLayout.getFitsSystemWindows()) insets else null
                if (!Objects.equals(appBarLayout.O, newInsets)) {
                    appBarLayout.O = newInsets
                    // Drawing is enabled only when a0 is non-null and the top inset is above zero.
                    appBarLayout.setWillNotDraw(!(appBarLayout.a0 != null && appBarLayout.getTopInset() > 0))
                    appBarLayout.requestLayout()
                }
                return insets
            }
        }
    }

    /**
     * Text changes and submissions both run the same search, so results update on each edit as
     * well as on submit.
     */
    override fun onQueryTextChange(newText: String) {
        (delegate as SearchController).search(newText)
    }

    /**
     * Indexes migrations in the LinkedHashMap delegate that kind 9 creates. The outer key is the
     * start version, and the inner TreeMap key is the end version, so each start's targets stay
     * sorted. For example, migrations from 1 to 2 and from 1 to 3 give {1: {2, 3}}. A later
     * migration with the same start and end replaces the earlier one.
     */
    fun addMigrations(vararg migrations: SchemaMigration) {
        for (migration in migrations) {
            val startVersion = migration.startVersion
            val map = delegate as LinkedHashMap<Int, TreeMap<Int, SchemaMigration>>
            var treeMap: TreeMap<Int, SchemaMigration>? = map[startVersion]
            if (treeMap == null) {
                treeMap = TreeMap()
                map[startVersion] = treeMap
            }
            if (treeMap.containsKey(migration.endVersion)) {
                Objects.toString(treeMap[migration.endVersion])
                migration.toString()
            }
            treeMap.set(migration.endVersion, migration)
        }
    }

    /**
     * Forwards the extras to the connector together with the fixed strings "clx" and "_ae".
     */
    override fun logEvent(extras: Bundle) {
        (delegate as EventConnectorImpl).logEvent("clx", extras, "_ae")
    }

    override fun onQueryTextSubmit(query: String) {
        (delegate as SearchController).search(query)
    }

    override fun getContentInfo(): ContentInfo = delegate as ContentInfo

    /**
     * Builds one PointerChange per pointer in the batch by pairing it with what the LongMap
     * delegate (kind 28) stored from earlier batches, then updates that store. A pointer with no
     * stored entry uses its own uptime and position as the previous values, with previous down
     * false. The new map is keyed by pointer id and returned in an EventResult with the batch and
     * 29.
     */
    fun applyUpdateBatch(e: PointerEventBatch, transaction: PositionMapper): EventResult {
        val pointers = e.changes as List<*>
        val newHashMap = LongMap<Any?>(pointers.size)
        for (index in pointers.indices) {
            val next = pointers[index] as PointerData
            val forKey = delegate as LongMap<Any?>
            val channelInfo = forKey.get(next.id) as PreviousPointer?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (channelInfo == null) {
                previousUptime = next.uptime
                previousPosition = next.position
                previousDown = false
            } else {
                // The stored position is in screen coordinates, so screenToLocal brings it into
                // the same local space as next.position before the two are paired.
                previousPosition = (transaction as ComposeHostView).screenToLocal(channelInfo.positionOnScreen)
                previousUptime = channelInfo.uptime
                previousDown = channelInfo.down
            }
            newHashMap.put(
                next.id, PointerChange(
                    next.id, next.uptime, next.position, next.down, next.pressure,
                    previousUptime, previousPosition, previousDown, next.type, next.historical,
                    next.scrollDelta, next.originalPosition
                )
            )
            // Pointers that are down are stored with their screen position, and a pointer that is
            // up has its entry removed. For example, a down at uptime 10 then a move at 20 gives a
            // change whose previous uptime is 10. After an up at 30, the next down for that id
            // starts with no history.
            if (next.down) {
                forKey.put(next.id, PreviousPointer(next.uptime, next.positionOnScreen, next.down))
            } else {
                // Removal works directly on the map's arrays. A binary search over the sorted keys
                // finds the slot, which is marked DELETED, and garbage is set to record that
                // deleted slots exist. An absent id or an already deleted slot leaves the map
                // unchanged.
                val indexOfKey = ArraySearch.binarySearch(forKey.keys, forKey.size, next.id)
                if (indexOfKey >= 0) {
                    val objArr = forKey.values
                    if (objArr[indexOfKey] !== Markers.DELETED) {
                        objArr[indexOfKey] = Markers.DELETED
                        forKey.garbage = true
                    }
                }
            }
        }
        return EventResult(newHashMap, 29, e)
    }

    /**
     * Returns false for the presenter's own menu, so only submenus reach the callback. Any other
     * menu must be a SubMenuData with a non-null item, or the cast or requireNonNull throws.
     * Returns false when there is no callback.
     */
    override fun onPanelOpened(listener: MenuData?): Boolean {
        val presenter = delegate as OverflowPresenter
        if (listener === presenter.menu) {
            return false
        }
        Objects.requireNonNull((listener as SubMenuData).item)
        val callback = presenter.callback
        return callback?.onPanelOpened(listener) ?: false
    }

    override fun getFlags2(): Int {
        return (delegate as ContentInfo).flags
    }

    /**
     * Copies a finished task's outcome into the TaskSource's completion: its result on success,
     * its exception otherwise. The continuation itself returns null.
     */
    override fun onTaskResult(task: TaskHandle): Any? {
        val succeeded = task.isSuccessful()
        val source = delegate as TaskSource
        if (succeeded) {
            (source.completion as TaskCompletion).setResult(task.getResult())
        } else {
            (source.completion as TaskCompletion).setException(task.getException())
        }
        return null
    }

    /**
     * For codes 6, 7 and 8, the data is cast to Throwable, which throws if it is something else.
     * The code is then stored on the receiver for every value.
     */
    override fun onRequestResult(resultCode: Int, resultData: Any?) {
        when (resultCode) {
            6, 7, 8 -> resultData as Throwable?
        }
        (delegate as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun getSource2(): Int = (delegate as ContentInfo).source

    /**
     * Builds an empty EnumSet for a declared type such as EnumSet<E>. The delegate must be a
     * ParameterizedType whose first argument is a Class, because noneOf needs the concrete enum
     * class. A raw type, a wildcard or a type variable throws JsonIOException.
     */
    override fun newEnumSet(): Any {
        val type = delegate as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Clears all pending handler work, then finds the prepared menu among the shown cascading
     * menus. It posts a DelayedRunnable to run 200 ms later, carrying the next shown menu, or null
     * when this menu is the last. The menu is the token, so onPanelDismissed can cancel the post.
     * A menu that is not shown returns after the clear.
     */
    override fun onPanelPrepared(listener: MenuData?, menu: MenuEntry?) {
        val popup = delegate as CascadingPopup
        val handler: Handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val listener2 = popup.shownMenus

        val indexOf1 = listener2.indexOfFirst { element ->
            listener === (element as ShownMenu).menu
        }
        if (indexOf1 == -1) {
            return
        }
        val indexOfListener = indexOf1 + 1
        val nextListener: ShownMenu? =
            if (indexOfListener < listener2.size) listener2[indexOfListener] as ShownMenu else null
        val runnable = DelayedRunnable(this, nextListener, menu, listener, 8)
        popup.handler.postAtTime(runnable, listener, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Kind 12 never handles a selection. Other kinds return true only when the toolbar's z0
     * listener exists and handles the item.
     */
    override fun onMenuItemSelected(listener: MenuData?, item: MenuItem?): Boolean {
        when (kind) {
            12 -> return false
            else -> {
                val onMenuItemSelected = (delegate as Toolbar).z0
                return onMenuItemSelected != null && onMenuItemSelected.onMenuItemSelected(listener, item)
            }
        }
    }

    /**
     * Only kind 29 prints as ContentInfoCompat around its ContentInfo; other kinds use the default
     * Object text.
     */
    override fun toString(): String {
        if (kind == 29) {
            return "ContentInfoCompat{" + (delegate as ContentInfo?) + "}"
        }
        return super.toString()
    }

    /**
     * Bookmarks reuse the reminder confirmation message, and DeleteConfirmListener gets final
     * argument 0.
     */
    override fun confirmDeleteBookmark(bookmark: Bookmark, i: Int) {
        val bookmarkActivity = delegate as BookmarkActivity
        ConfirmDialogs.show(
            bookmarkActivity, bookmarkActivity.getString(R.string.delete_bookmark),
            bookmarkActivity.getString(R.string.confirm_delete_reminder),
            bookmarkActivity.getString(android.R.string.yes),
            bookmarkActivity.getString(2131820626),
            DeleteConfirmListener(bookmarkActivity, bookmark, i, 0)
        )
    }

    /**
     * Follows the same dialog flow as the reminder editor, but the listener receives the
     * bookmark's Calendar. The navigator must be the BookmarkActivity itself, because it is cast
     * back to that type.
     */
    override fun editBookmarkTitle(bookmark: Bookmark, i: Int) {
        val navigator = (delegate as BookmarkActivity).getViewModel().navigator as BookmarkNavigator
        val calendar: Calendar = bookmark.getCalendar()
        val title = bookmark.getTitle()
        val activity = navigator as BookmarkActivity
        val view = View.inflate(activity, 2131492925, null)
        val editText = view.findViewById<View>(2131296457) as EditText
        editText.setHint(2131820613)
        editText.setText(title)
        val builder = DialogBuilder(activity)
        builder.setTitle(2131820612)
        val params = builder.params as DialogParams
        params.customView = view
        params.hasCustomView = true
        builder.setPositiveButton(android.R.string.ok, TitleInputListener(editText, activity, calendar, 0))
        builder.setNegativeButton(android.R.string.cancel, null)
        val dialog: Dialog = builder.create()
        val window: Window = dialog.window!!
        window.setSoftInputMode(5)
        dialog.show()
        editText.setSelection(editText.text.length)
    }

    /**
     * Logs the click, then returns the bookmark's date to the calling activity under "dateKey" as
     * a "yyyyMMdd" string. The date is formatted in the default time zone. The result code is -1
     * (RESULT_OK), and the activity finishes.
     */
    override fun returnBookmarkDate(bookmark: Bookmark, i: Int) {
        val bookmarkActivity: Activity = delegate as BookmarkActivity
        AnalyticsTracker.logEvent(
            bookmarkActivity,
            "BookmarkActivity",
            "Bookmark Click"
        )
        val intent = Intent()
        val time: Date = bookmark.getCalendar().time
        intent.putExtra(
            "dateKey",
            SimpleDateFormat("yyyyMMdd").format(time)
        )
        bookmarkActivity.setResult(-1, intent)
        bookmarkActivity.finish()
    }

    /**
     * Opens ReminderActivity with the same "dateKey" format plus the bookmark's title, and leaves
     * the bookmark screen open.
     */
    override fun openReminderFromBookmark(bookmark: Bookmark, i: Int) {
        val bookmarkActivity: Activity = delegate as BookmarkActivity

        val intent = Intent(bookmarkActivity, ReminderActivity::class.java)
        intent.putExtra(
            "dateKey",
            SimpleDateFormat("yyyyMMdd").format(bookmark.getCalendar().time)
        )
        intent.putExtra("title", bookmark.getTitle())
        bookmarkActivity.startActivity(intent)
    }

    companion object {
        /**
         * Builds kind 0 with a TextJoiner whose separator is a single space, for use by
         * createStringJoiner.
         */
        @JvmStatic
        fun create() = t_2(0, TextJoiner(' '.toString(), 2))

        // Object held by the single-argument constructor for each kind.
        private fun defaultDelegate(kind: Int): Any? = when (kind) {
            // Kinds 6, 9 and 28 get the latch, migration map and pointer map that their methods
            // cast to, and kind 17 gets null. Other kinds get PlatformImpl on API 24 and above, or
            // FallbackImpl(20) below it.
            6 -> CountDownLatch(1)
            9 -> LinkedHashMap<Any?, Any?>()
            17 -> null
            28 -> LongMap<Any?>(null)
            else -> if (Build.VERSION.SDK_INT >= 24) {
                PlatformImpl()
            } else {
                FallbackImpl(20)
            }
        }
    }

    /**
     * Kind 23 holds a File named "com.crashlytics.settings.json" inside the crash files directory.
     */
    constructor(crashFiles: CrashFiles) : this(
        23,
        File(crashFiles.filesDir as File, "com.crashlytics.settings.json")
    )

    constructor(kind: Int) : this(kind, defaultDelegate(kind))

    /**
     * Kind 22 acquires an unstable client, which is null when no provider matches the uri; query
     * and close both accept that null.
     */
    constructor(context: Context, uri: Uri) : this(
        22,
        context.contentResolver.acquireUnstableContentProviderClient(uri)
    )

    /**
     * Kind 29 wraps a platform ContentInfo for the accessors and toString above.
     */
    constructor(contentInfo: ContentInfo) : this(29, contentInfo)
}
