/*
 * Runs one of several unrelated actions chosen by mode, using four untyped fields whose meaning
 * and cast type depend on that mode. Mode 0 stores a work progress row and completes a future.
 * Modes 1 to 4 drive a measurement delegate, with mode 2 posting a new mode-3 task that makes the
 * service call. Mode 5 fetches a cache entry over a parcel call, mode 6 reports an error and then
 * calls a sink, and mode 7 forwards to Bp.c. Any other mode closes a popup and may run a submenu
 * action, and any throwable leaves run unchanged through rethrow.
 */
package work.progress;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.MenuItem;

import androidx.work.impl.WorkDatabase;

import app.data.InsertionAdapter;
import app.data.WorkProgress;
import app.data.WorkProgressDao;
import app.data.WorkSpec;
import app.measurement.service.BundleSender;
import app.measurement.service.MeasurementDelegate;
import app.measurement.service.MeasurementHolder;
import app.measurement.service.MeasurementLogger;
import app.measurement.service.MeasurementRuntime;
import app.measurement.service.MeasurementServiceInterface;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.B6_2;
import com.google.android.gms.internal.ads.Bp;
import com.google.android.gms.internal.ads.Bs;
import com.google.android.gms.internal.ads.E4_2;
import com.google.android.gms.internal.ads.G4_2;
import com.google.android.gms.internal.ads.G6;
import com.google.android.gms.internal.ads.Kd;
import com.google.android.gms.internal.ads.Ko;
import com.google.android.gms.internal.ads.Ls;
import com.google.android.gms.internal.ads.Ot;
import com.google.android.gms.internal.ads.Rd;
import com.google.android.gms.internal.ads.Yb;
import com.google.android.gms.internal.ads.cd;
import com.google.android.gms.internal.ads.q5_2;
import com.google.android.gms.internal.ads.r5_2;
import com.google.android.gms.internal.ads.t5;
import com.google.android.gms.internal.ads.tg;
import com.google.android.gms.internal.ads.v5_2;
import com.google.android.gms.internal.ads.ws;
import com.google.android.gms.internal.ads.zzbay;
import com.google.android.gms.internal.ads.zzbbb;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzq;
import com.google.api.client.util.t_2;

import db.Database;

import futures.ResultFuture;

import java.io.IOException;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import menu.MenuPanel;
import menu.PopupItem;
import menu.PopupMenuHost;

import state.StateReleaser;

import work.Data;
import work.Logger;

public final class ProgressEventTask implements Runnable {
    /**
     * Values 0 through 7 pick a case in run; any other value, including a negative one, reaches
     * the default popup branch.
     */
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final Object sink;

    public ProgressEventTask(Object target, Object payload, Object extra, Object sink, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.sink = sink;
    }

    /**
     * The boolean is never read and only selects this overload, which rotates the arguments: new
     * ProgressEventTask(a, b, c, d, 5, true) gives payload a, extra b, sink c and target d.
     */
    public ProgressEventTask(Object target, Object payload, Object extra, Object sink, int mode, boolean reordered) {
        this.mode = mode;
        this.payload = target;
        this.extra = payload;
        this.sink = extra;
        this.target = sink;
    }

    @Override
    public final void run() {
        try {
            // bundle stays null unless case 3's service call returns a value, and only case 3
            // reads it.
            byte[] bundle = null;
            switch (mode) {
                case 0:
                {
                    // In case 0, target is the WorkProgressUpdater, payload the work's UUID, extra
                    // the progress Data and sink the future that reports the outcome.
                    ResultFuture future = (ResultFuture) sink;
                    UUID uuid = (UUID) payload;
                    String id = uuid.toString();
                    Logger logger = Logger.get();
                    int unused = WorkProgressUpdater.unusedCode;
                    Objects.toString(uuid);
                    Data data = (Data) extra;
                    Objects.toString(data);
                    logger.getClass();
                    WorkProgressUpdater updater = (WorkProgressUpdater) target;
                    WorkDatabase workDatabase = updater.workDatabase;
                    // The spec lookup, the insert and future.set all happen inside this outer
                    // transaction, which is marked successful only after the future is set, so a
                    // thrown error leaves it unmarked when endTransaction runs.
                    workDatabase.beginTransaction();
                    try {
                        WorkSpec workSpec = workDatabase.workSpecDao().getWorkSpec(id);
                        if (workSpec == null) {
                            // The catch below delivers this exception to the future instead of
                            // letting it escape run.
                            throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        // Progress is written only when the spec's state equals 2; for any other
                        // state nothing is stored, yet the future still completes with null.
                        if (workSpec.state == 2) {
                            WorkProgress workProgress = new WorkProgress(id, data);
                            WorkProgressDao progressDao = workDatabase.workProgressDao();
                            Database progressDatabase = (Database) progressDao.database;
                            // The insert has its own begin and end pair on the DAO's database,
                            // with endTransaction in finally so that transaction closes even if
                            // insert throws.
                            progressDatabase.assertNotSuspendingTransaction();
                            progressDatabase.beginTransaction();
                            try {
                                ((InsertionAdapter) progressDao.insertionAdapter).insert(workProgress);
                                progressDatabase.setTransactionSuccessful();
                            } finally {
                                progressDatabase.endTransaction();
                            }
                        } else {
                            Logger.get().getClass();
                        }
                        future.set(null);
                        workDatabase.setTransactionSuccessful();
                    } catch (Throwable e) {
                        try {
                            Logger failureLogger = Logger.get();
                            int unusedOnFailure = WorkProgressUpdater.unusedCode;
                            failureLogger.getClass();
                            future.setException(e);
                        } catch (Throwable e1) {
                            workDatabase.endTransaction();
                            throw e1;
                        }
                    }
                    workDatabase.endTransaction();
                    return;
                }
                case 1:
                {
                    // In case 1, target holds the measurement runtime, payload is an
                    // AtomicReference, and extra and sink are two strings passed with the app info
                    // to a mode-2 MeasurementRunnable; the worker-thread and initialization checks
                    // come before getAppInfo(false).
                    MeasurementDelegate delegate = ((MeasurementRuntime) ((MeasurementHolder) target).measurement).getService();
                    delegate.checkOnWorkerThread();
                    delegate.checkInitialized();
                    zzq appInfo = delegate.getAppInfo(false);
                    String first = (String) extra;
                    String second = (String) sink;
                    AtomicReference reference = (AtomicReference) payload;
                    delegate.runOnService(new MeasurementRunnable(delegate, reference, first, second, appInfo, 2));
                    return;
                }
                case 2:
                {
                    // In case 2, only an availability result of 0 sends the event to the service.
                    // It does so through a mode-3 task built with delegate as target, event as
                    // payload, app id as extra and callback as sink, which matches the casts in
                    // case 3.
                    MeasurementDelegate delegate = ((AppMeasurementDynamiteService) target).I.getService();
                    delegate.checkOnWorkerThread();
                    delegate.checkInitialized();
                    MeasurementRuntime runtime = (MeasurementRuntime) delegate.runtime;
                    BundleSender sender = runtime.utils;
                    MeasurementRuntime.checkReady(sender);
                    sender.getClass();
                    int availability = com.google.android.gms.common.d_2.b.c(((MeasurementRuntime) sender.runtime).context, 12451000);
                    K_2 callback = (K_2) payload;
                    // Any nonzero availability skips the service: a warning is logged and the
                    // callback receives a zero-length array rather than null.
                    if (availability != 0) {
                        MeasurementLogger logger = runtime.logger;
                        MeasurementRuntime.checkLoggerReady(logger);
                        logger.warning.log("Not bundling data. Service unavailable or out of date");
                        BundleSender emptySender = runtime.utils;
                        MeasurementRuntime.checkReady(emptySender);
                        emptySender.sendBundle(callback, new byte[0]);
                    } else {
                        zzaw event = (zzaw) extra;
                        String appId = (String) sink;
                        delegate.runOnService(new ProgressEventTask(delegate, event, appId, callback, 3));
                    }
                    return;
                }
                case 3:
                {
                    // Case 3 is reached from the task that case 2 posts.
                    K_2 callback = (K_2) sink;
                    MeasurementDelegate delegate = (MeasurementDelegate) target;
                    // The callback always receives the bundle, even when sending failed.
                    try {
                        MeasurementServiceInterface service = delegate.service;
                        MeasurementRuntime runtime = (MeasurementRuntime) delegate.runtime;
                        // Returning here still runs the finally block, so with no service the
                        // callback gets a null bundle; a RemoteException likewise leaves bundle
                        // null.
                        if (service == null) {
                            MeasurementLogger logger = runtime.logger;
                            MeasurementRuntime.checkLoggerReady(logger);
                            logger.error.log("Discarding data. Failed to send event to service to bundle");
                            return;
                        }
                        bundle = service.bundleEvent((zzaw) payload, (String) extra);
                        // afterServiceCall runs only when bundleEvent returned without throwing.
                        delegate.afterServiceCall();
                    } catch (RemoteException e) {
                        MeasurementLogger logger = ((MeasurementRuntime) delegate.runtime).logger;
                        MeasurementRuntime.checkLoggerReady(logger);
                        logger.error.logWithDetail("Failed to send event to the service to bundle", e);
                    } finally {
                        BundleSender sender = ((MeasurementRuntime) delegate.runtime).utils;
                        MeasurementRuntime.checkReady(sender);
                        sender.sendBundle(callback, bundle);
                    }
                    return;
                }
                case 4:
                {
                    // Case 4 mirrors case 1 but passes the K_2 callback instead of an
                    // AtomicReference and builds the MeasurementRunnable with mode 3.
                    MeasurementDelegate delegate = ((AppMeasurementDynamiteService) target).I.getService();
                    delegate.checkOnWorkerThread();
                    delegate.checkInitialized();
                    zzq appInfo = delegate.getAppInfo(false);
                    String first = (String) extra;
                    String second = (String) sink;
                    K_2 callback = (K_2) payload;
                    delegate.runOnService(new MeasurementRunnable(delegate, first, second, appInfo, callback, 3));
                    return;
                }
                case 5:
                {
                    // In case 5, target is the Rd that receives the outcome, extra the connection,
                    // sink the request and payload the Ls whose L state is released on each
                    // failure path handled below.
                    Ls ls = (Ls) payload;
                    q5_2 connection = (q5_2) extra;
                    Rd result = (Rd) target;
                    try {
                        E4_2 service = (r5_2) connection.getService();
                        // connection.k() selects the code passed to p, 2 when true and 1 when
                        // false. Both branches write the same request, read a zzbay from the reply
                        // and recycle the reply parcel once it is read.
                        boolean k1 = connection.k();
                        zzbbb request = (zzbbb) sink;
                        zzbay entry;
                        if (k1) {
                            Parcel parcel = service.k();
                            G4_2.c(parcel, request);
                            Parcel reply = service.p(parcel, 2);
                            entry = (zzbay) G4_2.a(reply, zzbay.CREATOR);
                            reply.recycle();
                        } else {
                            Parcel parcel = service.k();
                            G4_2.c(parcel, request);
                            Parcel reply = service.p(parcel, 1);
                            entry = (zzbay) G4_2.a(reply, zzbay.CREATOR);
                            reply.recycle();
                        }
                        // When entry.n() is false, the failure is passed to result.c and the Ls
                        // state is released before returning.
                        if (!entry.n()) {
                            result.c(new RuntimeException("No entry contents."));
                            StateReleaser.release((StateReleaser) ls.L);
                            return;
                        }
                        ParcelFileDescriptor.AutoCloseInputStream stream = entry.j();
                        t5 cacheStream = new t5(ls, stream);
                        // One byte is read to test the stream: -1 raises IOException, which the
                        // catch below handles like any other read failure. Otherwise the byte goes
                        // back through unread before the stream and the entry's flags and long are
                        // wrapped in the v5_2 given to result.b.
                        int read = cacheStream.read();
                        if (read == -1) {
                            throw new IOException("Unable to read from cache.");
                        }
                        cacheStream.unread(read);
                        boolean k2 = entry.k();
                        boolean q = entry.q();
                        long f = entry.f();
                        boolean p1 = entry.p();
                        result.b(new v5_2(cacheStream, k2, q, f, p1));
                    } catch (IOException | RemoteException e) {
                        Kd.zzh("Unable to obtain a cache service instance.", e);
                        result.c(e);
                        StateReleaser.release((StateReleaser) ls.L);
                    }
                    return;
                }
                case 6:
                {
                    // In case 6, the flag read for b9 picks which tracker field is rebuilt from
                    // tracker.a, i through Yb.s or h through Yb.f. That field then receives the
                    // method name and the throwable from extra.
                    B6_2 b9 = G6.b9;
                    boolean booleanValue = (Boolean) zzba.zzc().a(b9);
                    Ls ls = (Ls) payload;
                    Throwable th = (Throwable) extra;
                    if (booleanValue) {
                        tg tracker = (tg) ls.L;
                        tracker.i = Yb.s(tracker.a);
                        ((tg) ls.L).i.b("AttributionReporting.registerSourceAndPingClickUrl", th);
                    } else {
                        tg tracker = (tg) ls.L;
                        tracker.h = Yb.f(tracker.a);
                        ((tg) ls.L).h.b("AttributionReporting.registerSourceAndPingClickUrl", th);
                    }
                    // In both branches the target string is then passed to the Ot sink with a null
                    // second argument.
                    String url = (String) target;
                    ((Ot) sink).a(url, null);
                    return;
                }
                case 7:
                {
                    // Case 7 reads the cd field M and then calls Bp.c with extra, sink and target.
                    Object ignored = ((cd) payload).M;
                    Bp.c((Bs) extra, (ws) sink, (Ko) target);
                    return;
                }
                default:
                {
                    // A null payload skips the popup step; closeImmediately is set on the host
                    // only for the duration of close(false) and is reset afterward.
                    PopupItem popupItem = (PopupItem) payload;
                    if (popupItem != null) {
                        t_2 popup = (t_2) target;
                        ((PopupMenuHost) popup.J).closeImmediately = true;
                        popupItem.menuWrapper.close(false);
                        ((PopupMenuHost) popup.J).closeImmediately = false;
                    }
                    MenuItem item = (MenuItem) extra;
                    // The item's action runs only if the item is enabled and has a submenu; 4 is
                    // passed through as it stands.
                    if (item.isEnabled() && item.hasSubMenu()) {
                        ((MenuPanel) sink).performItemAction(item, null, 4);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw never receives a value; checked exceptions such
            // as IOException escape run unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast does no check at run time, and the original throwable
        // object is thrown unchanged.
        throw (T) thrown;
    }
}
