/*
 * Bundles many unrelated small behaviours into one class: the int kind picks the behaviour, and
 * the two untyped fields target and payload hold whatever state that behaviour needs. Each
 * constructor fixes kind and fills both fields with objects that a group of methods later casts
 * back. A method therefore works only on an instance built by the matching constructor; on any
 * other instance its casts or dereferences throw. Among the methods, only n, a, zza_3 and toString
 * switch on kind, and the rest assume their own layout. The behaviours cover work-dependency
 * queries, emoji text watching, gradient stops, stack trace trimming, JSON unwrapping, billing
 * logging, listener fan-out and ad-loading callbacks.
 */
package app.data;

import flow.Collector;

import flows.CollectSource;

import units.UnitValue;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.RemoteException;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.widget.EditText;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import events.CoreCallback;
import events.LoadErrorTask;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.internal.ads.A0_2;
import com.google.android.gms.internal.ads.B6_2;
import com.google.android.gms.internal.ads.BD;
import com.google.android.gms.internal.ads.G6;
import com.google.android.gms.internal.ads.Hn;
import com.google.android.gms.internal.ads.Ia;
import com.google.android.gms.internal.ads.JE;
import com.google.android.gms.internal.ads.Jv;
import com.google.android.gms.internal.ads.Jx;
import com.google.android.gms.internal.ads.Kd;
import com.google.android.gms.internal.ads.Ko;
import com.google.android.gms.internal.ads.MB;
import com.google.android.gms.internal.ads.MF;
import com.google.android.gms.internal.ads.Ms;
import com.google.android.gms.internal.ads.Nj;
import com.google.android.gms.internal.ads.Qd;
import com.google.android.gms.internal.ads.Re;
import com.google.android.gms.internal.ads.S3_2;
import com.google.android.gms.internal.ads.Te;
import com.google.android.gms.internal.ads.Tr;
import com.google.android.gms.internal.ads.U8_2;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.bf;
import com.google.android.gms.internal.ads.eb;
import com.google.android.gms.internal.ads.iH;
import com.google.android.gms.internal.ads.iI;
import com.google.android.gms.internal.ads.ln;
import com.google.android.gms.internal.ads.nH;
import com.google.android.gms.internal.ads.oi;
import com.google.android.gms.internal.ads.qA;
import com.google.android.gms.internal.ads.sH;
import com.google.android.gms.internal.ads.t9_2;
import com.google.android.gms.internal.ads.tB;
import com.google.android.gms.internal.ads.tH;
import com.google.android.gms.internal.ads.uH;
import com.google.android.gms.internal.ads.ut;
import com.google.android.gms.internal.ads.v0_2;
import com.google.android.gms.internal.ads.vh;
import com.google.android.gms.internal.ads.wh;
import com.google.android.gms.internal.ads.xa;
import com.google.android.gms.internal.ads.xh;
import com.google.android.gms.internal.ads.yv;
import com.google.android.gms.internal.ads.zx;
import com.google.android.gms.internal.ads.zzbym;
import com.google.android.gms.internal.ads.zzcei;
import com.google.android.gms.internal.ads.zzdkv;
import com.google.android.gms.internal.ads.zzfho;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.gms.internal.play_billing.E0_2;
import com.google.android.gms.internal.play_billing.r0_2;
import com.google.android.gms.internal.play_billing.u0_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.y0_2;
import com.google.api.client.util.y_2;

import launch.Coroutines;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompositeHandler implements callbacks.ResultCallback, y_2, CollectSource, prefs.ExpandListener, MediationAdLoadCallback, tB, Jx, zx, Nj, v_2, tasks.ResultStep, trimming.TraceTrimmer {
    // selects which of the merged behaviours this instance implements
    public final int kind;
    /**
     * Primary state slot whose runtime type depends on kind: for example an EntityAdapter for kind
     * 0, a HashMap for kind 14, and the float[] of stop positions for kind 28.
     */
    public Object target;
    /**
     * Secondary state slot, also typed by kind: for example the Database for kind 0, the int[] of
     * colors for kind 28, and the TraceTrimmer[] filters for kind 29.
     */
    public Object payload;

    /**
     * Generic constructor for kinds whose state the caller supplies ready-made; flag is not stored
     * anywhere.
     */
    public CompositeHandler(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds the kinds whose state can be created from nothing; any kind other than 10 or 14
     * leaves both slots null.
     */
    public CompositeHandler(int kind) {
        this.kind = kind;
        switch(kind) {
            case 10: {
                // target writes through to payload, so bytes written via the DataOutputStream are
                // read back from the ByteArrayOutputStream; 512 is only the initial capacity and
                // the buffer grows as needed.
                ByteArrayOutputStream buffer = new ByteArrayOutputStream(512);
                this.payload = buffer;
                this.target = new DataOutputStream(buffer);
                return;
            }
            case 14: {
                this.target = new HashMap();
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Kind 0 keeps the database in payload for getWorkSpecIdsByPrerequisite and isUnblocked, and
     * keeps an adapter over the same database in target.
     */
    public CompositeHandler(room.Database database) {
        this.kind = 0;
        this.payload = database;
        this.target = new EntityAdapter(database, 0);
    }

    /**
     * Kind 1 attaches a text watcher to the field and installs one shared editable factory on it.
     */
    public CompositeHandler(EditText editText) {
        this.kind = 1;
        this.payload = editText;
        emoji.EditTextWatcher watcher = new emoji.EditTextWatcher(editText);
        this.target = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked locking: the outer test avoids taking the lock once the factory exists,
        // and the inner test stops two threads that both saw null from each publishing a factory.
        if(emoji.WatcherEditableFactory.instance == null) {
            synchronized(emoji.WatcherEditableFactory.LOCK) {
                if(emoji.WatcherEditableFactory.instance == null) {
                    emoji.WatcherEditableFactory factory = new emoji.WatcherEditableFactory();
                    try {
                        // Looks up the class without initializing it; if the lookup throws,
                        // watcherClass keeps its previous value and the factory is still
                        // published.
                        emoji.WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, emoji.WatcherEditableFactory.class.getClassLoader());
                    }
                    catch(Throwable ignored) {
                        // the watcher class is optional
                    }
                    emoji.WatcherEditableFactory.instance = factory;
                }
            }
        }

        // Runs on every construction, so each EditText gets the shared factory, including those
        // built after the factory was created.
        editText.setEditableFactory(emoji.WatcherEditableFactory.instance);
    }

    /**
     * Kind 3 leaves the wrapper-key set in target empty, so k parses input directly without
     * searching for a wrapper field.
     */
    public CompositeHandler(json.ParserFactory requestPayload) {
        this.kind = 3;
        HashSet unwrappedFields = new HashSet();
        // getClass() serves only as a null check, throwing NullPointerException before the factory
        // is stored.
        requestPayload.getClass();
        this.payload = requestPayload;
        this.target = new HashSet(unwrappedFields);
    }

    /**
     * Kind 4 collects key=value strings through addEntry for toString, which prints the simple
     * class name of target first.
     */
    public CompositeHandler(Object listenerRegistrationKey) {
        this.kind = 4;
        checks.Checks.notNull(listenerRegistrationKey);
        this.target = listenerRegistrationKey;
        this.payload = new ArrayList();
    }

    public CompositeHandler(int integer, String key, ArrayList entries, byte[] body) {
        this.kind = 11;
        // A null list becomes an empty immutable list; otherwise payload is a read-only view of
        // the caller's list, so later changes to entries still show through.
        this.payload = entries == null ? Collections.emptyList() : Collections.unmodifiableList(entries);
        this.target = body;
    }

    public CompositeHandler(Context context) {
        this.kind = 23;
        A0_2 config = new A0_2(6);
        // Stores the application context rather than the given one, and that context is handed to
        // zza_3's default branch together with the config in target.
        this.payload = context.getApplicationContext();
        this.target = config;
    }

    /**
     * Kind 7 builds the logger used by writeBillingRecord and writeBillingStatus.
     */
    public CompositeHandler(Context context, y0_2 billingLibrarySessionData) {
        this.kind = 7;
        logging.BillingLogger logger = new logging.BillingLogger(0);
        try {
            transport.TransportHub.initialize(context);
            logger.eventTransport = transport.TransportHub.getInstance().newFactory(destinations.Destinations.DEFAULT).getTransport("PLAY_BILLING_LIBRARY", new encoding.EncodingName("proto"), logging.ProtoTransformer.INSTANCE);
        }
        catch(Throwable ignored) {
            // Any failure while setting up the transport marks the logger disabled instead of
            // propagating, so this constructor does not throw from that block.
            logger.disabled = true;
        }

        this.target = logger;
        this.payload = billingLibrarySessionData;
    }

    /**
     * Kind 5 keeps the source in target for collect, and keeps a source derived from it in
     * payload.
     */
    public CompositeHandler(state.StateSource render) {
        this.kind = 5;
        this.target = render;
        this.payload = new state.DerivedSource(render);
    }

    /**
     * Kind 28 with three stops at positions 0, 0.5 and 1; payload and target are always parallel
     * arrays of equal length.
     */
    public CompositeHandler(int firstColor, int middleColor, int lastColor) {
        this.kind = 28;
        this.payload = new int[]{firstColor, middleColor, lastColor};
        this.target = new float[]{0f, 0.5f, 1f};
    }

    /**
     * positions must be at least as long as colors, or the index goes out of bounds; each element
     * is unboxed, so a null entry throws NullPointerException.
     */
    public CompositeHandler(ArrayList colors, ArrayList positions) {
        this.kind = 28;
        int size = colors.size();
        this.payload = new int[size];
        this.target = new float[size];
        int index;
        for(index = 0; index < size; ++index) {
            ((int[])this.payload)[index] = ((Integer)colors.get(index)).intValue();
            ((float[])this.target)[index] = ((Float)positions.get(index)).floatValue();
        }
    }

    /**
     * Two-stop form with the colors at positions 0 and 1.
     */
    public CompositeHandler(int startColor, int endColor) {
        this.kind = 28;
        this.payload = new int[]{startColor, endColor};
        this.target = new float[]{0f, 1f};
    }

    /**
     * Kind 29: trim tries the filters in order and falls back to the depth trimmer in target.
     */
    public CompositeHandler(trimming.TraceTrimmer[] filters) {
        this.kind = 29;
        this.payload = filters;
        this.target = new strategies.DepthTrimmer(17);
    }

    /**
     * Kind 24 copies, for each entry of the flag array, the value stored under that entry's key
     * into a new SparseArray with the same keys.
     */
    public CompositeHandler(v0_2 flagSet, SparseArray values) {
        this.kind = 24;
        this.payload = flagSet;
        SparseBooleanArray flags = flagSet.a;
        SparseArray selected = new SparseArray(flags.size());
        int index;
        for(index = 0; index < flags.size(); ++index) {
            int key = flagSet.a(index);
            MF value = (MF)values.get(key);
            // A key with no value in values makes this throw NullPointerException, so every
            // flagged key must have an entry.
            value.getClass();
            selected.append(key, value);
        }

        this.target = selected;
    }

    public CompositeHandler(ut owner) {
        this.kind = 22;
        this.target = owner;
    }

    /**
     * Generic constructor where the caller chooses kind; context goes to payload and error goes to
     * target.
     */
    public CompositeHandler(Object context, int kind, Object error) {
        this.kind = kind;
        this.payload = context;
        this.target = error;
    }

    /**
     * Returns a trace of up to 1024 frames unchanged. A longer trace goes through the filters in
     * order until the result has at most 1024 frames, and the depth trimmer cuts whatever is still
     * longer. Example: for a 5000-frame trace that the first filter reduces to 800, the loop stops
     * before the second filter and 800 frames are returned.
     */
    @Override  // TraceTrimmer
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if(stackTrace.length <= 1024) {
            return stackTrace;
        }

        StackTraceElement[] result = stackTrace;
        trimming.TraceTrimmer[] filters = (trimming.TraceTrimmer[])this.payload;
        int length = filters.length;
        for(int index = 0; index < length; ++index) {
            trimming.TraceTrimmer filter = filters[index];
            // Tested before each filter, so no further filter runs once the trace is short enough.
            if(result.length <= 1024) {
                break;
            }

            result = filter.trim(stackTrace);
        }

        // Fallback for the case where no filter brought the trace down to 1024 frames.
        if(result.length > 1024) {
            return ((strategies.DepthTrimmer)this.target).trim(result);
        }

        return result;
    }

    /**
     * Wraps transform in a forwarding collector and collects from the source in target. The
     * suspension marker is passed back so the caller suspends; any other completion is reported as
     * Unit.
     */
    @Override
    public final Object collect(Collector collector, lambdas.Transform transform, continuations.ResumeHandle continuation) {
        forwarding.ForwardingCollector collectorWrapper = new forwarding.ForwardingCollector(this, transform, null);
        Object result = ((state.StateSource)this.target).collect(collector, collectorWrapper, continuation);
        if(result == suspension.SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }

        return UnitValue.INSTANCE;
    }

    /**
     * Launches a coroutine that records the purchase error on the holder in target, then forwards
     * the throwable to the callback in payload.
     */
    @Override
    public final void onError(Throwable throwable) {
        Coroutines.launch(Coroutines.newScope(), null, 0, new billing.PurchaseErrorUpdate(((app.billing.PurchaseStateHolder)this.target), null), 3);
        ((callbacks.ResultCallback)this.payload).onError(throwable);
    }

    /**
     * Failure path. Kind 16 forwards the throwable to the callback in payload and then schedules a
     * follow-up task; kind 18 ignores failures; every other kind clears the target's M field while
     * holding the target's lock.
     */
    @Override
    public final void n(Throwable throwable) {
        switch(this.kind) {
            case 16: {
                ((Jx)this.payload).n(throwable);
                Qd.e.execute(new S3_2(21, ((xh)this.target)));
                return;
            }
            case 18: {
                return;
            }
            default: {
                synchronized(((iI)this.target)) {
                    ((iI)this.target).M = null;
                    return;
                }
            }
        }
    }

    /**
     * Success path, split by the same kinds as n.
     */
    @Override
    public final void a(Object event) {
        switch(this.kind) {
            case 16: {
                List steps = ((vh)event).a;
                Jx callback = (Jx)this.payload;
                xh chain = (xh)this.target;
                // With a non-empty step list, builds a chain from an initial result, adding stages
                // per step on chain.a, and attaches a final ChainCallback. A null or empty list
                // skips the chain and executes a single task for the callback instead.
                if(steps != null && !steps.isEmpty()) {
                    futures.ListenableResult result = yv.o0(null);
                    for(futures.ListenableResult step : (List<futures.ListenableResult>)steps) {
                        result = yv.u0(yv.i0(result, Throwable.class, new t9_2(4, callback), chain.a), new wh(0, chain, callback, step), chain.a);
                    }

                    yv.y0(result, new ChainCallback(chain, callback, false), chain.a);
                }
                else {
                    chain.a.execute(new S3_2(22, callback));
                }

                return;
            }
            case 18: {
                ((bf)event).z0(((String)this.payload), ((U8_2)this.target));
                return;
            }
            default: {
                synchronized(((iI)this.target)) {
                    iI queue = (iI)this.target;
                    queue.M = null;
                    ((ArrayDeque)queue.L).addFirst(((Tr)this.payload));
                    iI current = (iI)this.target;
                    if(current.I == 1) {
                        current.f();
                    }

                    return;
                }
            }
        }
    }

    /**
     * Logs the adapter class name together with the error's code, message and domain, then reports
     * the error to the listener in three calls. A RemoteException from any call is logged, and the
     * calls after it are skipped.
     */
    @Override
    public final void onFailure(AdError adError) {
        xa listener = (xa)this.payload;
        try {
            Kd.zze(((Ia)this.target).I.getClass().getCanonicalName() + ("failed to load mediation ad: ErrorCode = " + adError.getCode() + ". ErrorMessage = " + adError.getMessage() + ". ErrorDomain = " + adError.getDomain()));
            listener.f0(adError.zza());
            listener.c1(adError.getMessage(), adError.getCode());
            listener.c(adError.getCode());
        }
        catch(RemoteException e) {
            Kd.zzh("", e);
        }
    }

    /**
     * String-only variant that reports code 0, because no error code is available.
     */
    @Override
    public final void onFailure(String message) {
        xa listener = (xa)this.payload;
        try {
            Kd.zze(((Ia)this.target).I.getClass().getCanonicalName() + ("failed to loaded mediation ad: " + message));
            listener.c1(message, 0);
            listener.c(0);
        }
        catch(RemoteException e) {
            Kd.zzh("", e);
        }
    }

    /**
     * Kind 15 wraps the inner result with the stored byte array and its length. Every other kind
     * builds a new object from the A0_2 config and the stored context, which is the layout kind 23
     * sets up.
     */
    @Override
    public final MB zza_3() {
        switch(this.kind) {
            case 15: {
                AtomicInteger counter = Te.c0;
                MB inner = ((tB)this.payload).zza_3();
                byte[] data = (byte[])this.target;
                return new Re(new qA(data), data.length, inner);
            }
            default: {
                A0_2 config = (A0_2)this.target;
                JE settingsHolder = new JE(null, config.I, config.J, false, ((SessionParams)config.K));
                return new BD(((Context)this.payload), settingsHolder);
            }
        }
    }

    @Override
    public final futures.ListenableResult zza_4() {
        AdLoaderHolder holder = (AdLoaderHolder)this.payload;
        zzbym request = (zzbym)this.target;
        holder.getClass();
        long timeoutMillis = (long)(((Long)zzba.zzc().a(G6.da)));
        Hn loader = (Hn)holder.loader;
        synchronized(loader) {
            if(loader.J) {
                return yv.v0(loader.I, timeoutMillis, TimeUnit.MILLISECONDS, loader.O);
            }

            loader.J = true;
            loader.Q = request;
            loader.d();
            futures.ListenableResult result = yv.v0(loader.I, timeoutMillis, TimeUnit.MILLISECONDS, loader.O);
            // This listener is attached only on the first call, not on repeated ones.
            result.addListener(new ln(2, loader), Qd.f);
            return result;
        }
    }

    /**
     * Stores the rewarded ad on the target before notifying the listener. It returns a wrapper
     * around the listener even when the notification threw RemoteException.
     */
    @Override
    public final Object onSuccess_2(Object result) {
        xa listener = (xa)this.payload;
        try {
            ((Ia)this.target).P = ((MediationRewardedAd)result);
            listener.zzo();
        }
        catch(RemoteException e) {
            Kd.zzh("", e);
        }

        return new eb(listener, 1);
    }

    /**
     * Counterpart of onError: launches the start-state update on the holder, then forwards onStart
     * to the wrapped callback.
     */
    @Override  // ResultCallback
    public final void onStart() {
        Coroutines.launch(Coroutines.newScope(), null, 0, new billing.PurchaseStateUpdate(((app.billing.PurchaseStateHolder)this.target), null), 3);
        ((callbacks.ResultCallback)this.payload).onStart();
    }

    /**
     * Sets the enabled state on the delegate, then shows through one of two calls chosen by
     * comparing the adapter's K with a configured minimum. Example: 5 against a minimum of 7 takes
     * the argument-less path; 7 or more passes the wrapped context. A zzfho from either phase is
     * logged and rethrown as zzdkv carrying its cause.
     */
    @Override  // Nj
    public final void f(boolean enabled, Context context, oi openBiddersObserverImpl) throws zzdkv {
        Ko loader = (Ko)this.target;
        ap adapter = (ap)this.payload;
        adapter.getClass();
        Throwable failure;
        // The labelled block lets both catch sites break out to the shared logging and rethrow
        // below; only the success path returns from inside it.
        showing: {
            int version;
            int minVersion;
            try {
                ((Ms)loader.b).c(enabled);
                version = ((zzcei)adapter.d).K;
                B6_2 flag = G6.y0;
                minVersion = (Integer)zzba.zzc().a(flag);
            }
            catch(zzfho e) {
                failure = e;
                break showing;
            }

            Object delegate = loader.b;
            try {
                if(version < minVersion) {
                    Ms ms = (Ms)delegate;
                    ms.getClass();
                    try {
                        ms.a.r();
                    }
                    catch(Throwable e) {
                        // Every throwable is wrapped, so the surrounding catch only has to handle
                        // zzfho.
                        throw new zzfho(e);
                    }
                }
                else {
                    Ms ms = (Ms)delegate;
                    ms.getClass();
                    try {
                        ms.a.i1(new wrappers.WrappedObject(context));
                    }
                    catch(Throwable e) {
                        throw new zzfho(e);
                    }
                }

                return;
            }
            catch(zzfho e) {
                failure = e;
            }
        }

        Kd.zzi("Cannot show interstitial.");
        throw new zzdkv(failure.getCause());
    }

    /**
     * Applies the class name in target and the context to the Ub in payload, and returns that same
     * instance, so repeated calls change shared state.
     */
    @Override
    public final Ub g(com.google.android.gms.internal.measurement.o_2 context) {
        String workerClassName = (String)this.target;
        Ub ub = (Ub)this.payload;
        ub.o(workerClassName, context);
        return ub;
    }

    /**
     * String concatenation renders a null value as "null"; toString joins the entries with ", ".
     */
    public final void addEntry(String key, Object value) {
        ((ArrayList)this.payload).add(key + "=" + value);
    }

    /**
     * A null id is bound as NULL, and since prerequisite_id=NULL never matches in SQL, the result
     * is then an empty list.
     */
    public final ArrayList getWorkSpecIdsByPrerequisite(String prerequisiteId) {
        room.BoundQuery query = room.BoundQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if(prerequisiteId == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(prerequisiteId, 1);
        }

        room.Database database = (room.Database)this.payload;
        database.assertNotSuspending();
        Cursor cursor = database.query(query, null);
        try {
            ArrayList ids = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                // A NULL column is kept as a null element rather than skipped.
                String id = cursor.isNull(0) ? null : cursor.getString(0);
                ids.add(id);
            }

            return ids;
        }
        finally {
            // The finally block closes the cursor and releases the query even when reading throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * True when no prerequisite of workSpecId has a state other than 2. The query yields 1 for
     * unblocked and 0 for blocked, and a cursor with no row returns false.
     */
    public final boolean isUnblocked(String workSpecId) {
        boolean unblocked = true;
        room.BoundQuery query = room.BoundQuery.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
        if(workSpecId == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(workSpecId, 1);
        }

        room.Database database = (room.Database)this.payload;
        database.assertNotSuspending();
        Cursor cursor = database.query(query, null);
        try {
            boolean result = false;
            if(cursor.moveToFirst()) {
                // Example: one prerequisite in state 0 gives COUNT(*)=1, the comparison yields 0,
                // and the method returns false.
                if(cursor.getInt(0) == 0) {
                    unblocked = false;
                }

                result = unblocked;
            }

            return result;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Schedules one task per registered listener through Jv.f. Iterating a CopyOnWriteArrayList
     * uses a snapshot, so listeners added or removed during dispatch cause no
     * ConcurrentModificationException.
     */
    public final void dispatchCompletion(nH data) {
        for(tH listener : (CopyOnWriteArrayList<tH>)this.target) {
            uH eventListener = listener.b;
            com.google.android.gms.internal.ads.q_2 task = new com.google.android.gms.internal.ads.q_2(12, this, eventListener, data);
            Jv.f(listener.a, task);
        }
    }

    /**
     * Same per-listener fan-out as dispatchCompletion, with each task carrying the error and the
     * cancelled flag.
     */
    public final void dispatchError(iH info, nH data, IOException error, boolean cancelled) {
        for(tH listener : (CopyOnWriteArrayList<tH>)this.target) {
            uH eventListener = listener.b;
            Jv.f(listener.a, new LoadErrorTask(this, eventListener, info, data, error, cancelled, 3));
        }
    }

    /**
     * Differs from dispatchStart and dispatchResponse only in the final int passed to sH: 2 here,
     * 1 and 0 there.
     */
    public final void dispatchRequest(iH info, nH data) {
        for(tH listener : (CopyOnWriteArrayList<tH>)this.target) {
            uH eventListener = listener.b;
            Jv.f(listener.a, new sH(this, eventListener, info, data, 2));
        }
    }

    public final void dispatchResponse(iH info, nH data) {
        for(tH listener : (CopyOnWriteArrayList<tH>)this.target) {
            uH eventListener = listener.b;
            Jv.f(listener.a, new sH(this, eventListener, info, data, 0));
        }
    }

    public final void dispatchStart(iH info, nH data) {
        for(tH listener : (CopyOnWriteArrayList<tH>)this.target) {
            uH eventListener = listener.b;
            Jv.f(listener.a, new sH(this, eventListener, info, data, 1));
        }
    }

    /**
     * Reads the original flag set in payload, not the copied values in target; a key that is
     * absent reads as false.
     */
    public final boolean isFlagSet(int flag) {
        return ((v0_2)this.payload).a.get(flag);
    }

    /**
     * Parses the stream into destinationClass. With wrapper keys set, it first skips fields whose
     * names are not wrapper keys and parses from the first match. Example: with keys {"data"},
     * input {"meta":{...},"data":{...}} skips meta and parses the data value. The parser is closed
     * here only on failure.
     */
    public Object k(InputStream inputStream, Class destinationClass) throws IOException {
        jsonimpl.StreamingParserFactory parserFactory = (jsonimpl.StreamingParserFactory)this.payload;
        // Both getClass() calls act as null checks before any parsing starts.
        parserFactory.getClass();
        inputStream.getClass();
        jsonimpl.StreamingParser parser = new jsonimpl.StreamingParser(parserFactory, parserFactory.factory.createParser(inputStream));
        HashSet wrapperKeys = (HashSet)this.target;
        if(!wrapperKeys.isEmpty()) {
            try {
                json.TokenType token = parser.startParsing();
                // skip fields until one of the wrapper keys is reached
                while(true) {
                    lowlevel.LowLevelParser underlying = parser.underlying;
                    String key;
                    if(token == json.TokenType.FIELD_NAME) {
                        key = underlying.currentName();
                        parser.nextToken();
                        if(!wrapperKeys.contains(key)) {
                            // Skips the unwanted field's value and moves to the next token before
                            // testing again.
                            parser.skipChildren();
                            token = parser.nextToken();
                            continue;
                        }
                    }
                    else {
                        key = null;
                    }

                    // Reached either on a matching key or on a token that is not a field name; the
                    // latter leaves key null, so the check fails with the list of expected keys.
                    validation.ArgumentChecks.checkArgument(key != null && jsonimpl.StreamingParserFactory.convertToken(((lowlevelbase.BaseParser)underlying).currentToken) != json.TokenType.END_OBJECT, "wrapper key(s) not found: %s", wrapperKeys);
                    break;
                }
            }
            catch(Throwable e) {
                parser.close();
                throw e;
            }
        }

        return parser.parse(destinationClass, true);
    }

    /**
     * A null settings message completes at once without doing any work. Otherwise the method
     * prepares the crash core, runs its report task on the executor in payload, and completes the
     * core's completion before returning an already-completed handle.
     */
    @Override
    public final tasks.TaskHandle fetch(Object message) {
        tasks.TaskHandle result;
        if((settings.AppSettings)message == null) {
            result = TaskFactory.completed(null);
        }
        else {
            CoreCallback callback = (CoreCallback)this.target;
            crashcore.CrashCore.prepare(((crashcore.CrashCore)((CoreHolder)callback.holder).core));
            CoreHolder holder = (CoreHolder)callback.holder;
            ((crashcore.CrashCore)holder.core).reportTask.runOn(null, ((Executor)this.payload));
            ((crashcore.CrashCore)holder.core).completion.complete(null);
            result = TaskFactory.completed(null);
        }

        return result;
    }

    /**
     * Adds the session data only when present, then the stats, and logs the record. Any throwable
     * is caught, so a logging failure never reaches the caller.
     */
    public final void writeBillingRecord(r0_2 buyStats) {
        try {
            u_2 builder = E0_2.n();
            y0_2 sessionData = (y0_2)this.payload;
            if(sessionData != null) {
                builder.c();
                E0_2.p(((E0_2)builder.J), sessionData);
            }

            builder.c();
            E0_2.q(((E0_2)builder.J), buyStats);
            ((logging.BillingLogger)this.target).log((E0_2)builder.a());
        }
        catch(Throwable e) {
            int ignored = com.google.android.gms.internal.play_billing.m_2.a;
        }
    }

    /**
     * Same record building as writeBillingRecord, carrying a status instead of stats.
     */
    public final void writeBillingStatus(u0_2 status) {
        try {
            u_2 builder = E0_2.n();
            y0_2 sessionData = (y0_2)this.payload;
            if(sessionData != null) {
                builder.c();
                E0_2.p(((E0_2)builder.J), sessionData);
            }

            builder.c();
            E0_2.m(((E0_2)builder.J), status);
            ((logging.BillingLogger)this.target).log((E0_2)builder.a());
        }
        catch(Throwable e) {
            int ignored = com.google.android.gms.internal.play_billing.m_2.a;
        }
    }

    /**
     * Sets the group's z0 to Integer.MAX_VALUE and then reschedules the adapter's sync runnable.
     * Removing it before posting leaves at most one pending copy on that handler.
     */
    @Override
    public void onExpand(Preference preference) {
        ((PreferenceGroup)this.payload).z0 = Integer.MAX_VALUE;
        prefs.GroupAdapter adapter = (prefs.GroupAdapter)this.target;
        Handler handler = adapter.handler;
        runnables.SyncRunnable sync = adapter.syncRunnable;
        handler.removeCallbacks(sync);
        handler.post(sync);
    }

    /**
     * Kind 4 renders as ClassName{k1=v1, k2=v2}, with the separator only between entries; for
     * example, entries a=1 and b=2 give {a=1, b=2} after the name. Other kinds use Object's
     * default.
     */
    @Override
    public String toString() {
        switch(this.kind) {
            case 4: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.target.getClass().getSimpleName());
                builder.append('{');
                ArrayList entries = (ArrayList)this.payload;
                int size = entries.size();
                for(int index = 0; index < size; ++index) {
                    builder.append((String)entries.get(index));
                    if(index < size - 1) {
                        builder.append(", ");
                    }
                }

                return builder.append('}').toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    private final void ignoreFailure(Throwable error) {
    }
}
