/*
 * One callback class serves many unrelated call sites. Each instance carries a target, a payload
 * and a type code, and each interface method casts target and payload to whatever its caller
 * supplied. accept, proceed, create and execute branch on type; the other methods ignore it. The
 * work covered includes merging subscription purchase results into the billing controller, loading
 * batches of stored events with their metadata, and bookmark and reminder add-or-confirm flows. It
 * also covers remote config fetch bookkeeping, realtime connection handling, traced component
 * creation, a transactional bookmark delete, and event deletion and drop counting.
 */
package app.billing;

import fragments.SpecialEffectOperation;

import checks.NullChecks;

import dao.UiScheduler;
import dao.BookmarkDao;
import app.evvivia.DatabaseHolder;
import logging.Logger2;
import settings.FileSettingsHolder;
import bookmarkdialog.BookmarkHost;
import app.ui.callbacks.EditDialogClickListener;
import app.reminders.callbacks.ReminderDialogClickListener;
import app.reminders.callbacks.ReminderHost;
import app.almanac.util.AlmanacHelpers;
import observable.ObservableString;
import app.helpers.AppHelpers;
import response.BillingResponse;
import tasks.TaskCompletionHandler;
import tasks.TaskCompleteListener;
import tasks.TaskContinuation;
import tasks.TaskHandle;
import purchases.PurchasesQueryCallback;
import cancellation.CancelListener;
import components.ComponentSpec;
import components.InstanceFactory;
import reactive.CompletionCallback;
import reactive.ValueCallback;
import deferred.DeferredHandler;
import deferred.InstanceProvider;
import scheduling.Priority;
import scheduling.SchedulerCallback;
import guard.CriticalBlock;
import storage.DatabaseFunction;
import storage.EventMetadata;
import storage.EventStore;
import storage.PersistedEvent;
import storage.StoreConfig;
import transport.EventRecord;
import transport.TransportTarget;
import registry.ComponentLookup;
import versions.VersionInfo;
import requests.IntentHandler;
import requests.RequestDeduplicator;
import collections.KeyedMap;
import configfetch.FetchCoordinator;
import configfetch.MetadataStore;
import configfetch.RealtimeConnection;
import shared.BookmarkDeleteStatement;
import shared.TaskResults;
import uploads.Uploader;
import metrics.DropReason;
import calendarview.LunarTitleUpdater;
import results.TokenResult;
import text.StringHelpers;
import persistence.AppDatabaseBase;
import persistence.SharedStatement;
import sqlite.CompiledStatement;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;
import android.util.Log;

import androidx.databinding.ObservableBoolean;

import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;
import com.velrobex.almanac.base.model.yunolunar.YunoLunar;
import com.velrobex.chineselunarcalendar.data.model.Bookmark;
import com.velrobex.chineselunarcalendar.data.model.Optional;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Callback object shared by several call sites; {@code type} selects the behaviour of the
 * callbacks that have more than one use.
 */
public final class BillingTaskDispatcher implements PurchasesQueryCallback, TaskContinuation, TaskCompleteListener, CancelListener, InstanceFactory, ValueCallback, DeferredHandler, CompletionCallback, SchedulerCallback, CriticalBlock, DatabaseFunction {

	/**
	 * Picks the branch in accept, proceed, create and execute. A value that matches no case falls
	 * to the default branch, so the caller must pair the code with the target and payload types
	 * that branch casts to.
	 */
	public final int type;
	/**
	 * The object the callback acts on. Its runtime type depends on which interface method is
	 * called and, for the shared methods, on type.
	 */
	public final Object target;
	public final Object payload;

	public BillingTaskDispatcher(Object target, int type, Object payload) {
		this.type = type;
		this.target = target;
		this.payload = payload;
	}

	/**
	 * Receives the subscription purchase query. target is the purchase list being accumulated, and
	 * payload is the BillingManager2 that processes that list.
	 */
	@Override
	public void onPurchasesQueried(BillingResponse billingResult, List purchaseList) {
		final List purchases = (List) target;
		NullChecks.requireParameter("$purchasesAndSubscriptionsList", purchases);
		BillingManager2 manager = (BillingManager2) payload;
		NullChecks.requireParameter("this$0", manager);
		NullChecks.requireParameter("subscriptionResult", billingResult);
		NullChecks.requireParameter("subscriptionList", purchaseList);
		final int responseCode = billingResult.responseCode;
		String message;
		// Response code 0 is the billing library's success code. Only on success are the returned
		// purchases logged product id by product id and appended to the shared list.
		if (responseCode == 0) {
			message = StringHelpers.concat(responseCode, "queryPurchasesAsync SUBS subscriptionResult.responseCode: ", " subscriptionList:");
			Logger2.instance.debug(message, new Object[0]);
			Iterator purchaseIterator = ((Iterable) purchaseList).iterator();

			while (purchaseIterator.hasNext()) {
				Iterator productIterator = ((Purchase) purchaseIterator.next()).d().iterator();

				while (productIterator.hasNext()) {
					String productId = (String) productIterator.next();
					Logger2.instance.debug(productId, new Object[0]);
				}
			}

			purchases.addAll((Collection) purchaseList);
		} else {
			StringBuilder builder = new StringBuilder();
			builder.append("queryPurchasesAsync SUBS subscriptionResult.responseCode: ");
			builder.append(responseCode);
			builder.append(" debugMessage: ");
			builder.append(billingResult.debugMessage);
			message = builder.toString();
			Logger2.instance.debug(message, new Object[0]);
		}

		manager.processPurchases(purchases);
	}

	// Loads the events for the target and tops the batch up from the other priorities, then attaches their metadata.
	@Override
	public Object apply(Object events) {
		SQLiteDatabase db = (SQLiteDatabase) events;
		EventStore dbAccessor = (EventStore) target;
		TransportTarget request = (TransportTarget) payload;
		StoreConfig options = dbAccessor.config;
		// Events for the requested priority come first, up to loadBatchSize.
		ArrayList res = dbAccessor.loadEvents(db, request, options.loadBatchSize);

		// Fills the remaining room from each other priority in enum order, keeping the same
		// backend and extras. For example, batch size 100 with 70 events found leaves 30 for the
		// next priority. The loop stops as soon as the batch is full.
		for (Priority category : Priority.values()) {
			if (category == request.priority)
				continue;
			int remaining = options.loadBatchSize - res.size();
			if (remaining <= 0) {
				break;
			}

			UiScheduler eventRequestBuilder = TransportTarget.newBuilder();
			eventRequestBuilder.setBackendName(request.backendName);
			eventRequestBuilder.setPriority(category);
			eventRequestBuilder.extras = request.extras;

			res.addAll(dbAccessor.loadEvents(db, eventRequestBuilder.build(), remaining));
		}


		HashMap eventIdToMetadata = new HashMap();
		StringBuilder eventIdList = new StringBuilder();

		// Builds a selection such as event_id IN (3,7,9) from the ids of the loaded events, with
		// commas only between ids.
		eventIdList.append("event_id IN (");
		for (int i = 0; i < res.size(); i++) {
			eventIdList.append(((PersistedEvent) res.get(i)).id);
			if (i < res.size() - 1) {
				eventIdList.append(',');
			}
		}
		eventIdList.append(')');

		Cursor metadataCursor = db.query(
				"event_metadata",
				new String[]{"event_id", "name", "value"},
				eventIdList.toString(),
				null,
				null,
				null,
				null
		);

		// Groups metadata rows into one set per event id. The finally block closes the cursor even
		// if reading a row throws.
		try {
			while (metadataCursor.moveToNext()) {
				long id = metadataCursor.getLong(0);
				Set set = ((Set) eventIdToMetadata.get(id));
				if (set == null) {
					set = new HashSet();
					eventIdToMetadata.put(id, set);
				}
				set.add(new EventMetadata(metadataCursor.getString(1), metadataCursor.getString(2)));
			}
		} finally {
			metadataCursor.close();
		}

		// Each event that has metadata is replaced in place by a copy whose record carries every
		// name/value pair. Events without metadata keep their original object, and the list order
		// does not change.
		ListIterator iterator = res.listIterator();
		while (iterator.hasNext()) {
			PersistedEvent event = (PersistedEvent) iterator.next();
			if (!eventIdToMetadata.containsKey(event.id)) {
				continue;
			}

			FileSettingsHolder builder = event.record.toBuilder();
			for (EventMetadata metadata : ((Set<EventMetadata>) eventIdToMetadata.get(event.id))) {
				builder.put(metadata.name, metadata.value);
			}

			EventRecord metadata2 = builder.build();
			PersistedEvent copy = new PersistedEvent(event.id, event.transportTarget, metadata2);
			iterator.set(copy);
		}

		return res;
	}

	/**
	 * The argument is an Optional lookup result for type 11 and the default, or a lunar date for
	 * type 12. In every branch, payload is the title text.
	 */
	@Override
	public void accept(Object obj) {
		switch (type) {
			case 11: {
				BookmarkViewModel bookmarkViewModel = (BookmarkViewModel) target;
				Optional bookmarkOptional = (Optional) obj;
				bookmarkViewModel.getClass();
				String title = (String) payload;
				// With no stored bookmark for the view model's calendar, the bookmark is added
				// directly. Otherwise a confirmation dialog opens, and its listener gets the
				// calendar and title so the edit can go ahead on approval.
				if (bookmarkOptional.isEmpty()) {
					bookmarkViewModel.addBookmark(bookmarkViewModel.calendar, title);
				} else {
					BookmarkHost bookmarkHost = (BookmarkHost) bookmarkViewModel.navigator;
					Calendar calendar = bookmarkViewModel.calendar;

					BookmarkActivity bookmarkActivity = (BookmarkActivity) bookmarkHost;
					NullChecks.requireParameter("calendar", calendar);
					NullChecks.requireParameter("title", title);
					String title2 = bookmarkActivity.getString(2131820601);
					String message = bookmarkActivity.getString(2131820600);
					String yes = bookmarkActivity.getString(android.R.string.ok);
					String no = bookmarkActivity.getString(android.R.string.cancel);
					AppHelpers.showConfirmDialog(bookmarkActivity, title2, message, yes, no, new EditDialogClickListener(bookmarkActivity, calendar, title));
				}

				break;
			}
			case 12: {
				String newTitle;
				LunarTitleUpdater calendarViewModelUtilities = (LunarTitleUpdater) target;
				String oldTitle = (String) payload;

				YunoLunar yunoDate = (YunoLunar) obj;
				calendarViewModelUtilities.getClass();
				// Formats the lunar date using the old title, then appends the result in
				// parentheses to the current observable title. A title T becomes "T (formatted
				// date)".
				newTitle = AlmanacHelpers.formatLunarDate(yunoDate, oldTitle);
				ObservableString currentTitle = calendarViewModelUtilities.title;
				currentTitle.set((String) currentTitle.value + " (" + newTitle + ")");

				break;
			}
			default: {
				ReminderViewModel reminderViewModel = (ReminderViewModel) target;
				Optional reminderOptional = (Optional) obj;

				NullChecks.requireParameter("this$0", reminderViewModel);
				NullChecks.requireParameter("reminderOptional", reminderOptional);
				ObservableBoolean lunarFlag = reminderViewModel.isLunar;
				String title3 = (String) payload;
				// Follows the same add-or-confirm pattern as bookmarks, keyed by month, day and
				// the value of the lunar flag.
				if (reminderOptional.isEmpty()) {
					reminderViewModel.addReminder(reminderViewModel.month, reminderViewModel.day, lunarFlag.J, title3);
				} else {
					Object navigator = reminderViewModel.navigator;
					// The navigator must be set before an existing reminder can go through the
					// confirmation dialog.
					NullChecks.requireValue(navigator);
					ReminderHost reminderHost = (ReminderHost) navigator;
					int month = reminderViewModel.month;
					int day = reminderViewModel.day;
					boolean isLunar = lunarFlag.J;

					ReminderActivity reminderActivity = (ReminderActivity) reminderHost;
					NullChecks.requireParameter("title", title3);
					String title2 = reminderActivity.getString(2131821124);
					String message = reminderActivity.getString(2131821123);
					String yes = reminderActivity.getString(android.R.string.yes);
					String no = reminderActivity.getString(android.R.string.no);
					AppHelpers.showConfirmDialog(reminderActivity, title2, message, yes, no, new ReminderDialogClickListener(reminderActivity, month, day, isLunar, title3));
				}

				break;
			}
		}

	}

	/**
	 * Hands the stored intent to the target handler when the task finishes, whatever the task's
	 * outcome.
	 */
	@Override
	public void onTaskComplete(TaskHandle task) {
		((IntentHandler) target).deliver((Intent) payload);
	}

	/**
	 * Continuation run after a task completes. Types 2 and 6 update state and pass the task
	 * through, type 7 chains a fetch, and the default handles the realtime connection task held in
	 * payload.
	 */
	@Override
	public Object proceed(TaskHandle task) {
		switch (type) {
			case 2: {
				RequestDeduplicator localCache = (RequestDeduplicator) target;
				String key = (String) payload;
				// The request has finished, so it is no longer pending.
				synchronized (localCache) {
					((KeyedMap) localCache.pendingRequests).remove(key);
				}
				// Returns the same task, so the caller sees its result or error unchanged.
				return task;
			}
			case 6: {
				FetchCoordinator remoteConfigFetchAndActivateHandler = (FetchCoordinator) target;
				Date date = (Date) payload;
				remoteConfigFetchAndActivateHandler.getClass();

				// On success, status -1 and the fetch time from payload are written in one edit
				// under the metadata lock. On failure, a throttling exception and any other
				// exception are recorded differently. A failed task with no exception records
				// nothing.
				if (task.isSuccess()) {
					MetadataStore metadataClient = remoteConfigFetchAndActivateHandler.metadataStore;
					synchronized (metadataClient.lock) {
						metadataClient.preferences
								.edit()
								.putInt("last_fetch_status", -1)
								.putLong("last_fetch_time_in_millis", date.getTime())
								.apply();
					}
				}
				else {
					final Exception exception = task.getError();
					if (exception != null) {
						if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
							remoteConfigFetchAndActivateHandler.metadataStore.markThrottled();
						}
						else {
							remoteConfigFetchAndActivateHandler.metadataStore.markFailed();
						}
					}
				}
				return task;
			}
			case 7: {
				// Chains a fetch, passing 0L as the time argument and the payload map.
				return ((FetchCoordinator) target).fetchIfNeeded(task, 0L, (Map) payload);
			}
			default: {
				// payload is a task that yields the HTTP connection. A failed task is turned into
				// an IOException so that the shared failure handling below runs.
				final RealtimeConnection realtime = (RealtimeConnection) target;
				final TaskHandle connectionTask = (TaskHandle) payload;
				realtime.getClass();

				HttpURLConnection connection = null;
				Integer statusCode = null;
				HttpURLConnection connection2;
				int code;

				try {
					if (!connectionTask.isSuccess()) {
						throw new IOException(connectionTask.getError());
					}
					// The in-progress flag is set only once a connection is obtained, and every
					// exit path below clears it again.
					realtime.setInProgress(true);
					connection2 = (HttpURLConnection) connectionTask.getValue();
					connection = connection2;
					code = connection2.getResponseCode();
					statusCode = code;
					// A 200 response resets the retry count to 8 and clears the backoff, then
					// listens on the stream. When listening returns, control reaches the cleanup
					// after the try block.
					if (code == 200) {
						synchronized (realtime) {
							realtime.remainingRetries = 8;
						}

						realtime.backoffStore.setBackoff(0, MetadataStore.RESET_BACKOFF);
						realtime.createStream(connection2).listen();
					}
				} catch (IOException ioException) {
					RealtimeConnection.closeConnection(connection);
					realtime.setInProgress(false);
					// A null status code means the failure came before any response, and that case
					// is treated as retriable.
					boolean hasRetriableCode = statusCode == null || RealtimeConnection.isRetriable(statusCode);

					// Retriable failures move the backoff time forward from the current time.
					if (hasRetriableCode) {
						realtime.clock.getClass();
						realtime.updateBackoffTime(new Date(System.currentTimeMillis()));
					}

					// A known status that is neither retriable nor 200 ends the attempts through
					// onConnectionFailed; for 403 the message is read from the error stream. Every
					// other case schedules a reconnect.
					if (!hasRetriableCode && statusCode.intValue() != 200) {
						String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", statusCode);
						String errorMessage = statusCode.intValue() == 403 ? RealtimeConnection.readErrorMessage(connection.getErrorStream()) : message;
						new FirebaseRemoteConfigServerException(statusCode.intValue(), 0, errorMessage);
						realtime.onConnectionFailed();
					} else {
						realtime.scheduleReconnect();
					}
					// An IOException ends in a completed task with a null value. Any other
					// throwable goes through the same cleanup and is then rethrown.
					return TaskResults.forValue(null);
				} catch (Throwable throwable) {
					RealtimeConnection.closeConnection(connection);
					realtime.setInProgress(false);
					boolean hasRetriableCode = statusCode == null || RealtimeConnection.isRetriable(statusCode);

					if (hasRetriableCode) {
						realtime.clock.getClass();
						realtime.updateBackoffTime(new Date(System.currentTimeMillis()));
					}

					if (!hasRetriableCode && statusCode.intValue() != 200) {
						String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", statusCode);
						String errorMessage = statusCode.intValue() == 403 ? RealtimeConnection.readErrorMessage(connection.getErrorStream()) : message;
						new FirebaseRemoteConfigServerException(statusCode.intValue(), 0, errorMessage);
						realtime.onConnectionFailed();
					} else {
						realtime.scheduleReconnect();
					}
					throw throwable;
				}

				// This is the normal exit, reached after the stream ends or after a non-200
				// answer. The connection is closed and the same status handling runs, and here a
				// 200 also leads to a reconnect.
				RealtimeConnection.closeConnection(connection2);
				realtime.setInProgress(false);
				boolean hasRetriableCode = RealtimeConnection.isRetriable(code);

				if (hasRetriableCode) {
					realtime.clock.getClass();
					realtime.updateBackoffTime(new Date(System.currentTimeMillis()));
				}

				if (hasRetriableCode || code == HttpURLConnection.HTTP_OK) {
					realtime.scheduleReconnect();
				} else {
					String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", statusCode);
					String errorMessage = code == HttpURLConnection.HTTP_FORBIDDEN ? RealtimeConnection.readErrorMessage(connection2.getErrorStream()) : message;
					new FirebaseRemoteConfigServerException(code, 0, errorMessage);
					realtime.onConnectionFailed();
				}
				return TaskResults.forValue(null);
			}
		}
	}

	/**
	 * Forwards the callback to both handlers in order, first the target and then the payload.
	 */
	@Override
	public void handle(InstanceProvider callback) {
		final DeferredHandler first = (DeferredHandler) target;
		DeferredHandler second = (DeferredHandler) payload;

		first.handle(callback);
		second.handle(callback);
	}

	/**
	 * Type 4 builds a VersionInfo from the name in target and a value that the payload reader
	 * takes from the Context. The default calls the payload component's factory inside a trace
	 * section named by target.
	 */
	@Override
	public Object create(ComponentLookup ref) {
		switch (type) {
			case 4:
				Context context = (Context) ref.get(Context.class);
				String contextTag = ((ContextVersionReader) payload).read(context);
				return new VersionInfo((String) target, contextTag);
			default:
				String traceName = (String) target;
				final ComponentSpec component = (ComponentSpec) this.payload;
				// endSection in finally keeps begin and end paired even when the factory throws.
				try {
					Trace.beginSection(traceName);
					return component.factory.create(ref);
				}
				finally {
					Trace.endSection();
				}
		}
	}

	// Deletes the bookmark stored for the given date.
	@Override
	public void run() {
		BookmarkDao bookmarkDao = ((DatabaseHolder) target).database.bookmarkDao();
		String ids = Bookmark.generateBookmarkRoomId((Calendar) payload);
		AppDatabaseBase database = (AppDatabaseBase) bookmarkDao.db;
		database.assertNotMainThread();

		// The shared delete statement is acquired for this call and released in the outer finally,
		// so it is returned even when the transaction fails.
		SharedStatement statement = (BookmarkDeleteStatement) bookmarkDao.deleteStatement;
		CompiledStatement compiled = statement.acquire();
		// Binds the id generated from the calendar to parameter 1, or SQL NULL when no id was
		// generated.
		if (ids == null) {
			compiled.bindNull(1);
		} else {
			compiled.bindText(ids, 1);
		}

		try {
			// The transaction is marked successful only after the update. If the update throws,
			// endTransaction rolls it back.
			database.beginTransaction();
			try {
				compiled.executeUpdateDelete();
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		} finally {
			statement.release(compiled);
		}
	}

	/**
	 * A non-null exception fails the handler. Otherwise the handler succeeds with the token result
	 * held in payload.
	 */
	@Override
	public void onComplete(Exception obj) {
		TaskCompletionHandler completionHandler = (TaskCompletionHandler) target;
		if (obj != null) {
			completionHandler.fail(obj);
		}
		else {
			TokenResult result = (TokenResult) payload;
			completionHandler.succeed(result);
		}
	}

	/**
	 * Type 16 deletes stored events whose ids come from payload. The default records a drop count
	 * for each log source in the payload map.
	 */
	@Override
	public Object execute() {
		switch (type) {
			case 16: {
				Uploader param = (Uploader) target;
				EventStore store = (EventStore) param.eventStore;
				store.getClass();
				Iterable eventIds = (Iterable) payload;

				// An empty id collection skips the statement entirely, so no empty IN clause is
				// ever built.
				if (eventIds.iterator().hasNext()) {
					StringBuilder sql = new StringBuilder();
					sql.append("DELETE FROM events WHERE _id in ");
					sql.append(EventStore.toInClause(eventIds));
					store.getDatabase().compileStatement(sql.toString()).execute();
				}

				return null;
			}
			default: {
				final Uploader storeWriteHandler = (Uploader) target;
				storeWriteHandler.getClass();
				final Map mutations = (Map) payload;
				Iterator entries = mutations.entrySet().iterator();

				while (entries.hasNext()) {
					Map.Entry entry = (Map.Entry) entries.next();
					// Each map value is an Integer count widened to long. For example, an entry
					// mapping a source to 3 records 3 drops for that source under the fixed
					// reason.
					long count = (long) ((Integer) entry.getValue()).intValue();
					DropReason reason = DropReason.INVALID_PAYLOD;
					String logSource = (String) entry.getKey();
					((EventStore) storeWriteHandler.metricsStore).recordDrop(count, reason, logSource);
				}
				return null;
			}
		}
	}

	/**
	 * Ends the animator in target when the effect is cancelled. The operation is only turned into
	 * a string when verbose logging (level 2) is enabled for FragmentManager.
	 */
	@Override
	public void onCancel() {
		Object anim = target;
		SpecialEffectOperation op = (SpecialEffectOperation) payload;
		NullChecks.requireParameter("$operation", op);
		((Animator) anim).end();
		if (Log.isLoggable("FragmentManager", 2)) {
			op.toString();
		}
	}
}
