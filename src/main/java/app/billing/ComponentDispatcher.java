/*
 * Acts as many unrelated callbacks from one class, choosing the behaviour of each interface method
 * by the integer type given at construction. Its branches build Firebase components for a
 * dependency container, serialize report events and protobuf performance messages to bytes, turn
 * stored bookmark and reminder rows into sorted lists wrapped in a DataStream, compute text
 * selection ranges, and read platform attributes from a Context. The type never changes after
 * construction, so an instance always takes the same branch in each method. Any type not listed in
 * a method's switch falls to that method's default branch. TaskRunner creates a type-0 instance as
 * the purchase-acknowledge listener and calls logAcknowledgeResult when acknowledging fails early.
 */
package app.billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.velrobex.chineselunarcalendar.data.local.db.room.model.BookmarkRoom;
import com.velrobex.chineselunarcalendar.data.local.db.room.model.ReminderRoom;
import com.velrobex.chineselunarcalendar.data.model.Bookmark;
import com.velrobex.chineselunarcalendar.data.model.Reminder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import applog.AppLog;
import checks.Preconditions;
import collections.ListUtils;
import components.InstanceFactory;
import container.DependencyContainer;
import encoding.JsonEncoder;
import functions.Mapper;
import layout.SelectionInfo;
import mappers.ListMapper;
import messaging.EventEncoding;
import perfmetrics.PerfMetricMessage;
import platform.LibraryVersion;
import platform.SharedRegistry;
import platform.UserAgentPublisher;
import push.TokenResult;
import reactive.DataStream;
import reports.ReportEvent;
import app.billing2.BillingResult;
import state.AnchorInfo;
import state.SelectionLayout;
import state.SelectionModes;
import state.SelectionRange;
import strings.StringConcat;
import support.SupportUtils;
import tasks.PendingTask;
import tasks.SuccessStep;
import tasks.TaskContinuation;
import text.StringUtils;
import transport.Transformer;
import versions.VersionExtractor;

public final class ComponentDispatcher implements InstanceFactory, TaskContinuation, VersionExtractor, Transformer, Mapper, SuccessStep {
   /**
    * Selects the branch in every switch below; one number can mean different things per method,
    * e.g. 6 encodes a ReportEvent in apply but falls to the default factory in create.
    */
   public final int type;

   public ComponentDispatcher(int type) {
      this.type = type;
   }

   /**
    * A zero response code is logged together with that code; any other code is logged with the
    * result's debug message instead, so failures show the billing library's explanation rather
    * than the number.
    */
   public static void logAcknowledgeResult(BillingResult billingResult) {
      Preconditions.checkParameterNotNull("billingResult", billingResult);
      int responseCode = billingResult.responseCode;
      if (responseCode == 0) {
         String message = StringConcat.withInt("onAcknowledgePurchaseResponse: ", responseCode);
         Object[] args = new Object[0];
         AppLog.tree.debug(message, args);
      } else {
         String message = StringUtils.concat("onAcknowledgePurchaseResponse: ", billingResult.debugMessage);
         Object[] args = new Object[0];
         AppLog.tree.debug(message, args);
      }
   }

   /**
    * Type 7 reads the range straight from the layout's start and end offsets, types 8 and 9
    * delegate to adjustSelection with the primary or secondary mode, and every other type moves
    * only the dragged handle of the previous selection.
    */
   public SelectionRange computeRange(SelectionLayout layout) {
      switch (this.type) {
      case 7:
         {
            SelectionInfo info = (SelectionInfo) layout.info;
            // The range is marked crossed only when crossStatus returns 1; every other status
            // gives false here.
            return new SelectionRange(info.anchorAt(info.startOffset), info.anchorAt(info.endOffset), info.crossStatus() == 1);
         }
      case 8:
         return SupportUtils.adjustSelection(layout, SelectionModes.primary);
      case 9:
         return SupportUtils.adjustSelection(layout, SelectionModes.secondary);
      default:
         {
            SelectionRange range = (SelectionRange) layout.previousSelection;
            // With no previous selection there is no handle to move, so the whole range is rebuilt
            // in primary mode.
            if (range == null) {
               range = SupportUtils.adjustSelection(layout, SelectionModes.primary);
            } else {
               SelectionInfo info = (SelectionInfo) layout.info;
               boolean isStartHandle = layout.isStartHandle;
               AnchorInfo previousAnchor = range.end;
               AnchorInfo start = range.start;
               AnchorInfo updated;
               AnchorInfo newStart;
               AnchorInfo newEnd;
               // For the start handle, previousAnchor is reassigned to the old start, so the
               // comparison below always checks the moved anchor against its own former position;
               // for the end handle it already holds the old end.
               if (isStartHandle) {
                  updated = SupportUtils.adjustAnchor(layout, info, start);
                  newStart = updated;
                  newEnd = previousAnchor;
                  previousAnchor = start;
               } else {
                  updated = SupportUtils.adjustAnchor(layout, info, previousAnchor);
                  newStart = start;
                  newEnd = updated;
               }
               // When the adjusted anchor equals its former value, the previous range object is
               // returned unchanged.
               if (!Preconditions.areEqual(updated, previousAnchor)) {
                  // && binds tighter than ||, so this is crossed when the status is 1, or when the
                  // status is 3 and the start lies after the end; e.g. status 3 with start offset
                  // 12 and end offset 5 gives true.
                  boolean crossed = info.crossStatus() == 1 || info.crossStatus() == 3 && newStart.offset > newEnd.offset;
                  range = SupportUtils.ensureValid(new SelectionRange(newStart, newEnd, crossed), layout);
               }
            }
            return range;
         }
      }
   }

   @Override
   public Object apply(Object o) {
      switch (this.type) {
      case 6:
         {
            ReportEvent event = (ReportEvent) o;
            event.getClass();
            // Type 6 writes the event through the shared JSON encoder into an in-memory stream and
            // returns its bytes.
            JsonEncoder encoder = EventEncoding.ENCODER;
            encoder.getClass();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
               encoder.encode(event, stream);
            } catch (IOException e) {}
            return stream.toByteArray();
         }
      case 18:
         {
            com.google.protobuf.p_2 message = (PerfMetricMessage) o;
            message.getClass();
            try {
               // The array is allocated at the computed message size up front; if the check after
               // writing does not come out to zero, an IllegalStateException is thrown instead of
               // returning the array.
               int size = message.i(null);
               byte[] bytes = new byte[size];
               com.google.protobuf.f_2 output = new com.google.protobuf.f_2(size, bytes);
               message.j(output);
               if (size - output.f != 0) {
                  throw new IllegalStateException("Did not write as much data as expected.");
               }
               return bytes;
            } catch (IOException e) {
               throw new RuntimeException("Serializing " + PerfMetricMessage.class.getName()
                       + " to a byte array threw an IOException (should never happen).", e);
            }
         }
      case 19:
         {
            // Types 19 and 20 are identical: each BookmarkRoom row becomes a Bookmark, the list is
            // sorted, and it is wrapped in a DataStream; an empty input yields a stream of an
            // empty list, and a null input fails the parameter check.
            Preconditions.checkParameterNotNull("p0", o);
            ArrayList list = (ArrayList) o;
            ArrayList bookmarks = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
               bookmarks.add(new Bookmark((BookmarkRoom) list.get(i)));
            }
            ListUtils.sort(bookmarks);
            return DataStream.of(bookmarks);
         }
      case 20:
         {
            Preconditions.checkParameterNotNull("p0", o);
            ArrayList list = (ArrayList) o;
            ArrayList bookmarks = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
               bookmarks.add(new Bookmark((BookmarkRoom) list.get(i)));
            }
            ListUtils.sort(bookmarks);
            return DataStream.of(bookmarks);
         }
      case 21:
         {
            // Same conversion as the bookmark branches, but each row is a ReminderRoom turned into
            // a Reminder.
            Preconditions.checkParameterNotNull("p0", o);
            ArrayList list = (ArrayList) o;
            ArrayList reminders = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
               reminders.add(new Reminder((ReminderRoom) list.get(i)));
            }
            ListUtils.sort(reminders);
            return DataStream.of(reminders);
         }
      default:
         {
            // Every other type, including 0, hands the input to the ListMapper singleton and casts
            // its result to a DataStream.
            ListMapper mapper = ListMapper.INSTANCE;
            Preconditions.checkParameterNotNull("p0", o);
            return (DataStream) mapper.invoke(o);
         }
      }
   }

   @Override
   public Object create(DependencyContainer registry) {
      // Most types delegate to a registrar's static factory with the container; type 23 builds the
      // publisher itself.
      switch (this.type) {
      case 1:
         return FirebaseInstallationsRegistrar.a(registry);
      case 5:
         return FirebaseMessagingRegistrar.a(registry);
      case 12:
         return FirebasePerfRegistrar.a(registry);
      case 17:
         return AbtRegistrar.a(registry);
      case 23:
         {
            // Collects every LibraryVersion registered in the container; the publisher receives
            // this set together with the shared registry.
            Set versions = registry.getSet(LibraryVersion.class);
            SharedRegistry shared = SharedRegistry.instance;
            // Lazily create the shared instance under the class lock
            if (shared == null) {
               synchronized (SharedRegistry.class) {
                  // Re-reading inside the lock means two threads that both saw null before the
                  // lock still create only one SharedRegistry.
                  shared = SharedRegistry.instance;
                  if (shared == null) {
                     shared = new SharedRegistry(0);
                     SharedRegistry.instance = shared;
                  }
               }
            }
            return new UserAgentPublisher(versions, shared);
         }
      case 25:
         return FirebaseSessionsRegistrar.e(registry);
      case 26:
         return FirebaseSessionsRegistrar.f(registry);
      case 27:
         return FirebaseSessionsRegistrar.a(registry);
      case 28:
         return FirebaseSessionsRegistrar.b(registry);
      default:
         return FirebaseSessionsRegistrar.d(registry);
      }
   }

   public String getPlatformAttribute(Context context) {
      String value;
      ApplicationInfo applicationInfo;
      // Type 13 gives the target SDK, 14 the minimum SDK, 15 the device form factor, and any other
      // type the installer package name passed through FirebaseCommonRegistrar; a missing value
      // becomes an empty string in the first three branches.
      switch (this.type) {
      case 13:
         applicationInfo = context.getApplicationInfo();
         if (applicationInfo != null) {
            value = String.valueOf(applicationInfo.targetSdkVersion);
         } else {
            value = "";
         }
         break;
      case 14:
         applicationInfo = context.getApplicationInfo();
         // ApplicationInfo.minSdkVersion exists only from API 24, so older devices get an empty
         // string.
         if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            value = String.valueOf(applicationInfo.minSdkVersion);
         } else {
            value = "";
         }
         break;
      case 15:
         int sdkVersion = Build.VERSION.SDK_INT;
         // The checks run in order, so a device reporting both the television and watch features
         // gets "tv"; automotive is tested only from API 23 and embedded only from API 26.
         if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            value = "tv";
         } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            value = "watch";
         } else if (sdkVersion >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            value = "auto";
         } else if (sdkVersion >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            value = "embedded";
         } else {
            value = "";
         }
         break;
      default:
         String packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
         // No installer package is reported for some installs, e.g. side-loaded ones, so null
         // gives an empty string.
         if (packageName != null) {
            value = FirebaseCommonRegistrar.a(packageName);
         } else {
            value = "";
         }
      }
      return value;
   }

   @Override
   public Object then(PendingTask task) {
      // The task is never inspected: type 2 yields 403 and every other type yields -1.
      switch (this.type) {
      case 2:
         return 403;
      default:
         return -1;
      }
   }

   @Override
   public PendingTask onSuccess(Object o) {
      // The token result is ignored; the step always continues with an already completed task
      // holding null.
      TokenResult result = (TokenResult) o;
      return SupportUtils.completedTask(null);
   }
}
