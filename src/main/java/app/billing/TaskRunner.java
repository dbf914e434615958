/*
 * Runs one of many small jobs chosen by the kind given at construction, each reading its inputs
 * from two untyped fields, payload and target, that run casts to the types that branch expects.
 * The creator must pair each kind with objects of matching types, or run fails with a
 * ClassCastException. Branches acknowledge a billing purchase, notify state listeners, chain or
 * cancel futures for workers, complete tasks from callables, read and validate a stored App Check
 * token, run work under a thread priority and StrictMode policy, and restart the home screen after
 * a language or theme change. Kind 0 uses ComponentDispatcher as the acknowledge listener and its
 * logAcknowledgeResult for early failures.
 */
package app.billing;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.LongSparseArray;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.android.billingclient.api.Purchase;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.Kx;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import appcheck.TokenStore;
import billing.BillingClient;
import billing.BillingResults;
import calls.ServiceCall;
import checks.Preconditions;
import common.Checks;
import components.DeferredProvider;
import components.LazyValue;
import components.LazyValueSet;
import concurrent.ListenableResult;
import constraints.StateTracker;
import enums.EnumOrdinals;
import executors.ResultFuture;
import executors.ThreadConfig;
import fonts.FontCallback;
import futures.Cancellation;
import futures.SettableResult;
import inject.ProviderHandler;
import inject.ValueProvider;
import listeners.StateListener;
import logging.BindingAdapters;
import logs.WorkerLogging;
import messaging.MessageHandler;
import messaging.PendingCall;
import params.JoinerConfig;
import perf.PerfPreferences;
import perfmetrics.ApplicationState;
import perfmetrics.TraceBuilder;
import perfmetrics.TraceMetric;
import platform.SharedRegistry;
import profiles.AsyncHandlers;
import profiles.DelayedProfileTask;
import push.TokenHandler;
import remote.ValuePair;
import remote.ValueReceiver;
import resources.CacheCleaner;
import resources.ResourceCache;
import app.billing2.BillingResult;
import results.RetryResult;
import settings.SettingsCompanion;
import app.data.DispatchingHolder;
import tasks.CompletionSource;
import text.StringUtils;
import theme.ThemeHelper;
import tokens.XorEncoder;
import worker.WorkRunner;
import worker.WorkToken;

public final class TaskRunner implements Runnable {
    /**
     * Chooses the branch taken by run; values without a case run the default token branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * The constructor takes payload first and kind second, unlike the field order, so callers must
     * pass arguments in this order.
     */
    public TaskRunner(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    private final void provideValue() {
        DeferredProvider deferred = (DeferredProvider) this.payload;
        ValueProvider value = (ValueProvider) this.target;
        // Providing is one-shot: once the delegate has been replaced from EMPTY_PROVIDER, a second
        // call throws.
        if (deferred.delegate != DeferredProvider.EMPTY_PROVIDER) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        ProviderHandler callback;
        // The handler is taken and cleared and the delegate set as one step under the deferred's
        // lock; the handler is then invoked outside the lock, so it does not run while the monitor
        // is held.
        synchronized (deferred) {
            callback = deferred.handler;
            deferred.handler = null;
            deferred.delegate = value;
        }
        callback.handle(value);
    }

    private final void addToSet() {
        LazyValueSet queue = (LazyValueSet) this.payload;
        ValueProvider provider = (ValueProvider) this.target;
        // Under the queue's monitor the null test and the add happen as one step: while values is
        // null the provider waits in the pending list, and afterwards its value is fetched and
        // added at once.
        synchronized (queue) {
            if (queue.values == null) {
                queue.pendingProviders.add(provider);
            } else {
                queue.values.add(provider.get());
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    Purchase purchase = (Purchase) this.payload;
                    Preconditions.checkParameterNotNull("$purchase", purchase);
                    BillingManager2 billingManager = (BillingManager2) this.target;
                    Preconditions.checkParameterNotNull("this$0", billingManager);
                    String purchaseToken = purchase.c();
                    // A purchase without a token fails before any billing client work starts.
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    JoinerConfig builder = new JoinerConfig(3, false);
                    builder.purchaseToken = purchaseToken;
                    BillingClient billingClient = billingManager.billingClient;
                    Preconditions.checkNotNull(billingClient);
                    // This type-0 dispatcher is passed to the async acknowledge call and its retry
                    // path as the result listener.
                    ComponentDispatcher listener = new ComponentDispatcher(0);
                    // Preconditions are checked in order: client readiness, a non-empty token, and
                    // subscription support; each failure writes its own billing record and logs
                    // the matching result instead of calling the service.
                    if (!billingClient.isReady()) {
                        DispatchingHolder dispatchingHolder = billingClient.holder;
                        BillingResult result = BillingResults.SERVICE_DISCONNECTED;
                        dispatchingHolder.writeBillingRecord(BindingAdapters.buildRecord(2, 3, result));
                        ComponentDispatcher.logAcknowledgeResult(result);
                    } else if (TextUtils.isEmpty(builder.purchaseToken)) {
                        int responseCode = com.google.android.gms.internal.play_billing.m_2.a;
                        DispatchingHolder dispatchingHolder = billingClient.holder;
                        BillingResult result = BillingResults.EMPTY_PURCHASE_TOKEN;
                        dispatchingHolder.writeBillingRecord(BindingAdapters.buildRecord(26, 3, result));
                        ComponentDispatcher.logAcknowledgeResult(result);
                    } else if (!billingClient.supportsSubscriptions) {
                        DispatchingHolder dispatchingHolder = billingClient.holder;
                        BillingResult result = BillingResults.FEATURE_NOT_SUPPORTED;
                        dispatchingHolder.writeBillingRecord(BindingAdapters.buildRecord(27, 3, result));
                        ComponentDispatcher.logAcknowledgeResult(result);
                    } else if (billingClient.executeAsync(new ServiceCall(3, billingClient, builder, listener), 30000L,
                            new Kx(billingClient, 15, listener), billingClient.callbackHandler()) == null) {
                        BillingResult result = billingClient.getUnavailable();
                        billingClient.holder.writeBillingRecord(BindingAdapters.buildRecord(25, 3, result));
                        ComponentDispatcher.logAcknowledgeResult(result);
                    }
                    return;
                }
            case 1:
                {
                    List listenersList = (List) this.payload;
                    Preconditions.checkParameterNotNull("$listenersList", listenersList);
                    StateTracker tracker = (StateTracker) this.target;
                    Preconditions.checkParameterNotNull("this$0", tracker);
                    // The tracker's current state is read again for each listener, all on this
                    // thread in list order.
                    for (StateListener stateListener : (List<StateListener>) listenersList) {
                        stateListener.onStateChanged(tracker.currentState);
                    }
                    return;
                }
            case 2:
                {
                    worker.ForegroundTask task = (worker.ForegroundTask) this.payload;
                    SettableResult future = (SettableResult) this.target;
                    // If the task's own future was cancelled, the target future is cancelled too
                    // instead of being chained to the worker's foreground info.
                    if (!(task.future.value instanceof Cancellation)) {
                        future.setFuture(task.worker.getForegroundInfoAsync());
                    } else {
                        future.cancel(true);
                    }
                    return;
                }
            case 3:
                {
                    ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.payload;
                    ListenableResult innerFuture = (ListenableResult) this.target;
                    Preconditions.checkParameterNotNull("this$0", worker);
                    Preconditions.checkParameterNotNull("$innerFuture", innerFuture);
                    synchronized (worker.N) {
                        if (worker.O) {
                            SettableResult future = worker.P;
                            Preconditions.checkExpressionNotNull("future", future);
                            int level = WorkerLogging.level;
                            future.set(new RetryResult());
                        } else {
                            worker.P.setFuture(innerFuture);
                        }
                    }
                    return;
                }
            case 4:
                {
                    ((MessageHandler) this.payload).getClass();
                    MessageHandler.handleIntent((Intent) this.target);
                    return;
                }
            case 5:
                {
                    CompletionSource source = (CompletionSource) this.target;
                    PendingCall call = (PendingCall) this.payload;
                    call.getClass();
                    try {
                        // Any Exception from the call completes the source with that exception
                        // instead of escaping run.
                        source.setResult(call.call());
                    } catch (Exception e) {
                        source.setException(e);
                    }
                    return;
                }
            case 6:
                {
                    PerfPreferences perfPreferences = (PerfPreferences) this.payload;
                    Context context = (Context) this.target;
                    // Preferences are opened only once; with a null context they stay unset, so a
                    // later run can open them.
                    if (perfPreferences.preferences == null && context != null) {
                        perfPreferences.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    }
                    return;
                }
            case 7:
                {
                    Timer timer = AppStartTrace.e0;
                    AppStartTrace trace = (AppStartTrace) this.payload;
                    trace.getClass();
                    TraceMetric metric = (TraceMetric) ((TraceBuilder) this.target).build();
                    ApplicationState state = ApplicationState.FOREGROUND_BACKGROUND;
                    trace.J.c(metric, state);
                    return;
                }
            case 8:
                {
                    ValueReceiver receiver = (ValueReceiver) this.payload;
                    receiver.getClass();
                    ValuePair pair = (ValuePair) this.target;
                    receiver.deliver(pair.first, pair.second);
                    return;
                }
            case 9:
                {
                    LazyValue preferences = (LazyValue) ((TokenStore) this.payload).owner.lazyPreferences;
                    // Both the token type and the encoded token must be present for any parsing to
                    // happen; whatever path is taken, the completion source is completed with null
                    // at the end.
                    String type = ((SharedPreferences) preferences.get())
                            .getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                    String encoded = ((SharedPreferences) preferences.get())
                            .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                    if (type != null && encoded != null) {
                        // A stored token that cannot be read is removed from the preferences
                        try {
                            // Ordinal 0 expects a JSON object with token, receivedAt and
                            // expiresIn; ordinal 1 expects a dot-separated token whose second
                            // segment is Base64-decoded into a JSON object of claims.
                            int tokenType = EnumOrdinals.ordinal(StringUtils.toTokenType(type));
                            if (tokenType == 0) {
                                try {
                                    JSONObject object = new JSONObject(encoded);
                                    String token = object.getString("token");
                                    long receivedTime = object.getLong("receivedAt");
                                    long expirationTime = object.getLong("expiresIn");
                                    new XorEncoder(expirationTime, receivedTime, token);
                                } catch (JSONException e) {
                                    e.getMessage();
                                }
                            } else if (tokenType == 1) {
                                Checks.checkNotEmpty(encoded);
                                // A limit of -1 keeps trailing empty segments, so "a.b." splits
                                // into three parts.
                                String[] explodedToken = encoded.split("\\.", -1);
                                Map claims;
                                // With fewer than two segments there are no claims, so iat and exp
                                // both default to 0 below.
                                if (explodedToken.length < 2) {
                                    claims = Collections.emptyMap();
                                } else {
                                    claims = null;
                                    try {
                                        String decoded = new String(Base64.decode(explodedToken[1], 11), "UTF-8");
                                        if (!TextUtils.isEmpty(decoded)) {
                                            try {
                                                JSONObject object = new JSONObject(decoded);
                                                if (object != JSONObject.NULL) {
                                                    claims = android.support.v4.media.session.a_2.F(object);
                                                }
                                            } catch (Exception e) {
                                                e.toString();
                                                claims = Collections.emptyMap();
                                            }
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        e.toString();
                                        claims = Collections.emptyMap();
                                    }
                                    // Empty decoded text leaves claims null, which is turned into
                                    // an empty map here.
                                    if (claims == null) {
                                        claims = Collections.emptyMap();
                                    }
                                }
                                Checks.checkNotNull(claims);
                                Checks.checkNotEmpty("iat");
                                Integer issuedAt = (Integer) claims.get("iat");
                                // Claims are in seconds and are scaled to milliseconds: with iat
                                // 1000 and exp 4600, the first argument is (4600 - 1000) * 1000 =
                                // 3600000 and the second is 1000000.
                                long issuedAtSeconds = issuedAt == null ? 0L : issuedAt.longValue();
                                Checks.checkNotEmpty("exp");
                                Integer expiresAt = (Integer) claims.get("exp");
                                long expiresAtSeconds = expiresAt != null ? expiresAt.longValue() : 0L;
                                new XorEncoder((expiresAtSeconds - issuedAtSeconds) * 1000L, issuedAtSeconds * 1000L,
                                        encoded);
                            }
                        } catch (IllegalArgumentException e) {
                            // Removal goes through apply(), which writes asynchronously, so the
                            // source below is completed without waiting for the write.
                            e.getMessage();
                            ((SharedPreferences) preferences.get()).edit()
                                    .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                                    .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                        }
                    }
                    ((CompletionSource) this.target).setResult(null);
                    return;
                }
            case 10:
                this.provideValue();
                return;
            case 11:
                this.addToSet();
                return;
            case 12:
                {
                    ThreadConfig config = (ThreadConfig) this.payload;
                    // Priority and StrictMode policy are set on the running thread before the
                    // target runs; a null policy keeps the thread's current one, and neither
                    // setting is restored afterwards.
                    android.os.Process.setThreadPriority(config.priority);
                    StrictMode.ThreadPolicy policy = config.threadPolicy;
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy);
                    }
                    ((Runnable) this.target).run();
                    return;
                }
            case 13:
                {
                    Callable callable = (Callable) this.payload;
                    SharedRegistry registry = (SharedRegistry) this.target;
                    try {
                        // The callable's outcome goes to the registry's delegate future, either as
                        // its result or as its exception.
                        Object result = callable.call();
                        ((ResultFuture) registry.delegate).complete(result);
                    } catch (Exception e) {
                        ((ResultFuture) registry.delegate).fail(e);
                    }
                    return;
                }
            case 14:
                {
                    ((ProfileInstallerInitializer) this.payload).getClass();
                    // From API 28 the handler comes from AsyncHandlers.create on the main looper;
                    // older devices use a plain main-looper Handler.
                    Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.create(Looper.getMainLooper())
                            : new Handler(Looper.getMainLooper());
                    // Randomized delay before the profile work runs
                    int delay = new Random().nextInt(Math.max(1000, 1));
                    // nextInt(Math.max(1000, 1)) is nextInt(1000), giving 0 to 999, so the profile
                    // task is posted between 5000 and 5999 ms later.
                    handler.postDelayed(new DelayedProfileTask((Context) this.target, 0), delay + 5000);
                    return;
                }
            case 15:
                {
                    Runnable runnable = (Runnable) this.target;
                    worker.SerialExecutorTask task = (worker.SerialExecutorTask) this.payload;
                    task.getClass();
                    try {
                        // The finally block hands off to scheduleNext even when the runnable
                        // throws.
                        runnable.run();
                    } finally {
                        task.scheduleNext();
                    }
                    return;
                }
            case 16:
                ((FontCallback) this.payload).onFontRetrieved((Typeface) this.target);
                return;
            case 17:
                {
                    SettingsCompanion companion = SettingsActivity.Companion;
                    SettingsActivity settingsActivity = (SettingsActivity) this.target;
                    Preconditions.checkParameterNotNull("this$0", settingsActivity);
                    // Changes the process default locale before restarting; the home screen is
                    // started with a message extra telling it the language changed.
                    Locale.setDefault((Locale) this.payload);
                    Intent intent = new Intent(settingsActivity.context, HomeActivity.class);
                    intent.putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_LANGUAGE");
                    intent.addFlags(335642624);
                    // Zero transitions around finish and start keep the restart from animating.
                    settingsActivity.overridePendingTransition(0, 0);
                    settingsActivity.finish();
                    settingsActivity.overridePendingTransition(0, 0);
                    settingsActivity.startActivity(intent);
                    return;
                }
            case 18:
                {
                    SettingsCompanion companion = SettingsActivity.Companion;
                    SettingsActivity settingsActivity = (SettingsActivity) this.target;
                    Preconditions.checkParameterNotNull("this$0", settingsActivity);
                    // Applies the chosen theme before restarting the home screen with a
                    // theme-changed extra.
                    ThemeHelper.applyTheme((String) this.payload);
                    Intent intent = new Intent(settingsActivity.context, HomeActivity.class);
                    intent.putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_THEME");
                    intent.addFlags(335642624);
                    settingsActivity.overridePendingTransition(0, 0);
                    settingsActivity.finish();
                    settingsActivity.overridePendingTransition(0, 0);
                    settingsActivity.startActivity(intent);
                    return;
                }
            case 19:
                {
                    // Passing false to jobFinished tells the job scheduler this job does not need
                    // to be rescheduled.
                    int staticField = JobInfoSchedulerService.I;
                    ((JobInfoSchedulerService) this.payload).jobFinished((JobParameters) this.target, false);
                    return;
                }
            case 20:
                {
                    WorkRunner runner = (WorkRunner) this.payload;
                    Future future = (ListenableResult) this.target;
                    // Only cancellation propagates: if the runner's result future was not
                    // cancelled, the target future is left untouched.
                    if (runner.resultFuture.value instanceof Cancellation) {
                        future.cancel(true);
                    }
                    return;
                }
            case 21:
                // Pruning of the resource cache against the given sparse array is done entirely by
                // CacheCleaner.
                CacheCleaner.prune((ResourceCache) this.payload, (LongSparseArray) this.target);
                return;
            default:
                {
                    // Default kind: both the handler and the work token are null-checked before
                    // the token is handed to the handler's client.
                    TokenHandler tokenHandler = (TokenHandler) this.payload;
                    Preconditions.checkParameterNotNull("this$0", tokenHandler);
                    WorkToken token = (WorkToken) this.target;
                    Preconditions.checkParameterNotNull("$token", token);
                    ((g1_2) tokenHandler.client).o(token, 3);
                    return;
                }
        }
    }
}
