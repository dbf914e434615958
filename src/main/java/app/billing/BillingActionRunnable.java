/*
 * Runs one of fifteen small deferred actions chosen by the integer kind, with up to three untyped
 * arguments in owner, payload and extra whose meaning depends on that kind. Kinds 0 to 3 drive a
 * BillingManager2's client: they launch purchase flows from product or SKU details, consume a
 * purchase, and queue an in-app SKU query through BillingQueryRunnable. The other kinds show alert
 * dialogs, handle an intent, load an emoji font, apply deferred view state, end a view transition,
 * forward a perf session, dispatch metric records, log a personalization assignment, and by
 * default report a finished work runner to its listeners. run() casts the fields for the chosen
 * kind, so callers must pass argument types that match the kind.
 */
package app.billing;

import analytics.ComponentHolder;
import analytics.ComponentRegistry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.billing2.BillingResult;
import app.data.ConnectorStore;
import app.data.DispatchingHolder;
import app.data.ListHelpers;
import app.data.UpdateBatch;
import app.data.WorkId;
import app.delegates.AlertDialogBuilder;

import bindings.BindingAdapters;

import callables.ClientCallable;

import checks.Preconditions;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.ads.Sj;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;

import compat.AlertParams;
import compat.CompatActivity;

import completion.TaskSignal;

import configs.ConfigSnapshot;

import emoji.FontMetadataLoader;
import emoji.FontProviderEntry;
import emoji.FontRequestConfig;
import emoji.LoadCallbackAdapter;
import emoji.MetadataLoader;

import flowparams.FlowParams;

import flows.FlowParamsBuilder;

import futures.ResultFuture;

import intents.IntentHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import logging.Logger2;

import metrics.AppState;
import metrics.GaugeMetric;
import metrics.MetricRecord;
import metrics.MetricRecordBuilder;
import metrics.NetworkMetric;
import metrics.TraceMetric;

import options.FlowOptions;

import org.json.JSONObject;

import perf.MetricDispatcher;

import personalization.PersonalizationLogger;

import providers.ProviderHandle;

import purchasing.BillingConnection;
import purchasing.BillingResults;
import purchasing.ConsumeRequest;
import purchasing.ProductInfo;
import purchasing.ProductParams;

import runtime.LoadCallback;
import runtime.RuntimeLogger;

import timeouts.TimeoutTask;

import transitions.AnimationInfo;
import transitions.TransitionContainer;
import transitions.ViewCompat;

import viewstate.ViewStateApplier;

import workqueue.CompletionListener;
import workqueue.WorkProcessor;
import workqueue.WorkRunner;

import workspecs.WorkIds;

public final class BillingActionRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * The item being acted on for the billing kinds (product details, SKU details, purchase, SKU
     * list); for most other kinds the object that performs the action, such as the activity,
     * fragment, intent handler, dispatcher or work processor.
     */
    public final Object owner;
    /**
     * Always the BillingManager2 for kinds 0 to 3; otherwise the data the action uses, such as a
     * dialog title, intent, load callback, view, context, metric, config key or result future.
     */
    public final Object payload;
    /**
     * Depending on kind: the activity for a purchase flow, the consume callback, the SKU result
     * map, a dialog message, a completion signal, an executor, an app state, a config snapshot or
     * a work runner.
     */
    public final Object extra;

    /**
     * No check is made here that the arguments fit the kind; a mismatch only shows up as a
     * ClassCastException when run() executes.
     */
    public BillingActionRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    /**
     * Finds the device's font provider, stores the executor on the provider's loader under its
     * lock, and then starts a metadata load whose results reach the callback through a
     * LoadCallbackAdapter bound to the same executor. Any Throwable, including a missing provider,
     * goes to callback.onFailed and the executor is shut down.
     */
    private final void initEmojiFont() {
        FontRequestConfig config = (FontRequestConfig) this.owner;
        LoadCallback callback = (LoadCallback) this.payload;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
        // getClass() makes a null owner fail here with a NullPointerException, before any font
        // lookup.
        config.getClass();

        try {
            FontProviderEntry font = BindingAdapters.findFontProvider(config.context);
            if (font == null) {
                // This is thrown inside the try, so it reaches the catch below and is delivered to
                // the callback like any other failure.
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            } else {
                FontMetadataLoader provider = (FontMetadataLoader) ((MetadataLoader) font.loader);
                Object obj = provider.lock;

                // The executor is stored under provider.lock before load() is called, so it is
                // already set when loading begins.
                synchronized (obj) {
                    provider.executor = executor;
                }

                ((MetadataLoader) font.loader).load(new LoadCallbackAdapter(callback, executor));
            }
        } catch (Throwable error) {
            callback.onFailed(error);
            executor.shutdown();
        }
    }

    /**
     * Logs a personalization assignment for one config key, at most once for each distinct choice
     * id per key. It returns without logging when no analytics component is available, when the
     * snapshot has no personalization metadata or no values, when the key has no metadata entry,
     * or when that entry's choiceId is empty.
     */
    private final void logPersonalizationAssignment() {
        PersonalizationLogger holder = (PersonalizationLogger) this.owner;
        String key = (String) this.payload;
        ConfigSnapshot config = (ConfigSnapshot) this.extra;
        ConnectorStore store = holder.store;

        ComponentHolder componentHolder = ((ComponentHolder) ((ProviderHandle) store.connectorProvider).get());
        if (componentHolder == null) {
            return;
        }

        JSONObject choices = config.personalizationMetadata;
        if (choices.length() < 1) {
            return;
        }

        JSONObject arms = config.values;
        if (arms.length() < 1) {
            return;
        }

        JSONObject choice = choices.optJSONObject(key);
        if (choice == null) {
            return;
        }

        String choiceId = choice.optString("choiceId");
        if (choiceId.isEmpty()) {
            return;
        }

        // The comparison and the put share the map's own lock, so two threads reporting the same
        // pair cannot both get past it. For example, if key "x" already maps to "c1", another "c1"
        // returns here, while "c2" replaces the entry and logs again.
        Map map = (Map) store.assignedChoices;
        synchronized (map) {
            Map choiceMap = (Map) store.assignedChoices;
            if (choiceId.equals(choiceMap.get(key))) {
                return;
            }

            ((Map) store.assignedChoices).put(key, choiceId);
        }

        // The first event carries the whole assignment: the arm value is looked up in
        // config.values under the same key, and arm_index falls back to -1 when absent.
        Bundle bundle = new Bundle();
        bundle.putString("arm_key", key);
        bundle.putString("arm_value", arms.optString(key));
        bundle.putString("personalization_id", choice.optString("personalizationId"));
        bundle.putInt("arm_index", choice.optInt("armIndex", -1));
        bundle.putString("group", choice.optString("group"));

        ComponentRegistry component = (ComponentRegistry) componentHolder;
        component.logEvent("fp", bundle, "personalization_assignment");

        // The second event carries only the choice id, under the _fpc event name.
        Bundle bundle2 = new Bundle();
        bundle2.putString("_fpid", choiceId);
        component.logEvent("fp", bundle2, "_fpc");
    }

    /**
     * Convenience constructor for kind 5: the dialog has an empty title and uses str as its
     * message.
     */
    public BillingActionRunnable(BaseFragment fragment, String str) {
        this.kind = 5;
        this.owner = fragment;
        this.payload = "";
        this.extra = str;
    }

    @Override
    public final void run() {
        Object obj;
        Object obj2;
        Object obj5;
        Object obj6;
        Object obj9;
        Object obj10;
        Object obj12;

        // Kinds 0 to 14 each have a branch; any other value, negative ones included, falls to the
        // work-completion branch at the end.
        switch (this.kind) {
            case 0:
                obj = this.owner;
                // Each captured argument is handed to checkParameter together with its name before
                // it is cast and used.
                Preconditions.checkParameter("$productDetails", obj);
                obj2 = this.payload;
                Preconditions.checkParameter("this$0", obj2);
                obj5 = this.extra;
                Preconditions.checkParameter("$activity", obj5);

                Object[] args4 = new Object[0];
                Logger2.instance.log("Launching in-app purchase flow.", args4);

                // The product and, when offer details exist, their offer token are stored in the
                // builder. Both must be non-null, so a product whose token stays unset stops here
                // with a NullPointerException instead of reaching the billing client.
                Sj paramsBuilder = new Sj(4, false);
                paramsBuilder.J = (ProductInfo) obj;
                if (((ProductInfo) obj).offerDetails() != null) {
                    ((ProductInfo) obj).offerDetails().getClass();
                    String offerToken = ((ProductInfo) obj).offerDetails().offerToken;
                    paramsBuilder.K = offerToken;
                }

                if ((ProductInfo) paramsBuilder.J == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if ((String) paramsBuilder.K == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                }

                // The single product becomes a one-element list, which is copied into the flow
                // builder with options marked enabled.
                List productList = ListHelpers.listOf(new ProductParams(paramsBuilder));

                FlowParamsBuilder flowBuilder = new FlowParamsBuilder();
                FlowOptions flags = new FlowOptions(1);
                flags.enabled = true;
                flowBuilder.options = flags;
                flowBuilder.productParamsList = new ArrayList<>(productList);
                FlowParams flowParams = flowBuilder.build();

                // The manager's billing client must be non-null, and launchFlow then starts the
                // purchase flow on the given activity.
                BillingManager2 manager = (BillingManager2) obj2;
                BillingConnection client = manager.billingClient;
                Preconditions.checkNotNull(client);
                client.launchFlow((Activity) obj5, flowParams);
                return;
            // This is the older SKU path, with the same flow setup as kind 0, but the SkuDetails
            // go straight into the builder's list with no offer token.
            case 1:
                obj = this.owner;
                Preconditions.checkParameter("$skuDetails", obj);
                obj2 = this.payload;
                Preconditions.checkParameter("this$0", obj2);
                obj5 = this.extra;
                Preconditions.checkParameter("$activity", obj5);

                Object[] args2 = new Object[0];
                Logger2.instance.log("Launching in-app purchase flow.", args2);

                FlowParamsBuilder flowBuilder2 = new FlowParamsBuilder();
                FlowOptions flags2 = new FlowOptions(1);
                flags2.enabled = true;
                flowBuilder2.options = flags2;

                ArrayList<SkuDetails> list2 = new ArrayList<>();
                list2.add((SkuDetails) obj);
                flowBuilder2.skuDetailsList = list2;

                FlowParams flowParams2 = flowBuilder2.build();

                BillingManager2 manager2 = (BillingManager2) obj2;
                BillingConnection client2 = manager2.billingClient;
                Preconditions.checkNotNull(client2);

                Activity activity2 = (Activity) obj5;
                client2.launchFlow(activity2, flowParams2);
                return;
            // Consumes a purchase by its token. The callback is called right here when the client
            // is not ready (not-connected result) or when submit returns null (the client's
            // failed-submit result). Otherwise the callback is handed to the submitted
            // ClientCallable and to the TimeoutTask given a 30000 ms limit.
            case 2:
                obj = this.owner;
                Preconditions.checkParameter("$purchase", obj);
                obj2 = this.payload;
                Preconditions.checkParameter("this$0", obj2);
                obj5 = this.extra;
                Preconditions.checkParameter("$onConsumeListener", obj5);

                String purchaseToken = ((Purchase) obj).getPurchaseToken();
                // A purchase without a token is rejected before the billing client is touched.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                ConsumeRequest consumeRequest = new ConsumeRequest(0);
                consumeRequest.purchaseToken = purchaseToken;

                BillingManager2 manager3 = (BillingManager2) obj2;
                BillingConnection client3 = manager3.billingClient;
                Preconditions.checkNotNull(client3);

                if (!client3.isReady()) {
                    DispatchingHolder dispatchingHolder3 = client3.billingLogger;
                    BillingResult billingResult3 = BillingResults.notConnected;
                    dispatchingHolder3.writeBillingRecord(BindingAdapters.buildBillingLog(2, 4, billingResult3));
                    ((ConsumeCallback) obj5).onConsumed(billingResult3, consumeRequest.purchaseToken);
                } else {
                    if (client3.submit(new ClientCallable(2, client3, consumeRequest, (ConsumeCallback) obj5), 30000L, new TimeoutTask(1, client3, (ConsumeCallback) obj5, consumeRequest), client3.callbackHandler()) == null) {
                        BillingResult billingResult3 = client3.failedSubmitResult();
                        client3.billingLogger.writeBillingRecord(BindingAdapters.buildBillingLog(25, 4, billingResult3));
                        ((ConsumeCallback) obj5).onConsumed(billingResult3, consumeRequest.purchaseToken);
                    }
                }
                return;
            // Copies the SKU list into an "inapp" batch and queues a BillingQueryRunnable in mode
            // 1, which takes its SKU branch, through executeServiceRequest. Its results fill the
            // given map, and then the SkuQueryTask runs.
            case 3:
                obj = this.owner;
                Preconditions.checkParameter("$_inAppSkuList", obj);
                obj2 = this.payload;
                Preconditions.checkParameter("this$0", obj2);
                obj5 = this.extra;
                Preconditions.checkParameter("$skuResultMap", obj5);

                List<String> products = (List<String>) obj;

                UpdateBatch batch = new UpdateBatch();
                batch.skuList = new ArrayList<>(products);
                batch.skuType = "inapp";

                SkuQueryTask skuQueryTask = new SkuQueryTask((BillingManager2) obj2, (Map) obj5, 3);
                ((BillingManager2) obj2).executeServiceRequest(new BillingQueryRunnable((BillingManager2) obj2, batch, "inapp", (Map) obj5, skuQueryTask, 1));
                return;
            // Shows an alert over the activity, with payload as the title and extra as the
            // message.
            case 4:
                obj = this.owner;
                Preconditions.checkParameter("this$0", obj);
                AlertDialogBuilder builder4 = new AlertDialogBuilder((BaseActivity) obj);
                AlertParams alertParams = (AlertParams) builder4.params;
                alertParams.title = (String) this.payload;
                alertParams.message = (String) this.extra;
                builder4.create().show();
                return;
            // Handles title and message the same way as kind 4, but the dialog builder is given
            // the CompatActivity taken from the fragment.
            case 5:
                obj = this.owner;
                androidx.fragment.app.b_2 fragment = (BaseFragment) obj;
                Preconditions.checkParameter("this$0", fragment);
                CompatActivity activity5 = fragment.k();
                AlertDialogBuilder builder5 = new AlertDialogBuilder(activity5);
                AlertParams alertParams2 = (AlertParams) builder5.params;
                alertParams2.title = (String) this.payload;
                alertParams2.message = (String) this.extra;
                builder5.create().show();
                return;
            // handleIntent runs in a try with the signal completed in finally, so the signal
            // completes with null even when handling throws.
            case 6:
                obj = this.payload;
                obj5 = this.extra;
                obj10 = this.owner;
                Intent intent = (Intent) obj;
                TaskSignal handler = (TaskSignal) obj5;
                IntentHandler service = (IntentHandler) obj10;

                service.getClass();
                try {
                    service.handleIntent(intent);
                } finally {
                    handler.complete(null);
                }
                return;
            case 7:
                initEmojiFont();
                return;
            // The view state is applied only if the operation is still awaiting container changes.
            // Because the operation is removed first, running again for the same operation does
            // nothing.
            case 8:
                obj = this.owner;
                Preconditions.checkParameter("$awaitingContainerChanges", obj);
                obj2 = this.payload;
                Preconditions.checkParameter("$operation", obj2);
                obj5 = this.extra;
                Preconditions.checkParameter("this$0", obj5);

                ViewCompat operation = (ViewCompat) obj2;
                List changes = (List) obj;
                if (changes.contains(operation)) {
                    changes.remove(operation);
                    View view8 = operation.target.o0;
                    int visibility = operation.state;
                    Preconditions.checkExpression("view", view8);
                    ViewStateApplier.apply(view8, visibility);
                    return;
                } else {
                    return;
                }
            // The view's transition is ended in the container's ViewGroup first, and only then is
            // the animation info marked complete.
            case 9:
                obj = this.owner;
                Preconditions.checkParameter("this$0", obj);
                obj2 = this.extra;
                Preconditions.checkParameter("$animationInfo", obj2);

                View v = (View) this.payload;
                TransitionContainer container = (TransitionContainer) obj;
                container.viewGroup.endViewTransition(v);
                ((AnimationInfo) obj2).complete();
                return;
            case 10:
                obj = this.payload;
                Context context = (Context) obj;
                obj5 = this.extra;
                PerfSession perfSession = (PerfSession) obj5;
                SessionManager.c((SessionManager) this.owner, context, perfSession);
                return;
            // Kinds 11 to 13 differ only in the metric type: each sets its metric on a fresh
            // MetricRecord from a new builder, then dispatches the builder together with the app
            // state.
            case 11:
                obj6 = this.owner;
                MetricDispatcher publisher = (MetricDispatcher) obj6;
                publisher.getClass();
                MetricRecordBuilder builderS = MetricRecord.newBuilder();
                builderS.prepareWrite();
                MetricRecord msg = (MetricRecord) builderS.instance;
                TraceMetric event = (TraceMetric) this.payload;
                MetricRecord.setTraceMetric(msg, event);
                publisher.dispatch(builderS, (AppState) this.extra);
                return;
            case 12:
                obj6 = this.owner;
                MetricDispatcher publisher2 = (MetricDispatcher) obj6;
                publisher2.getClass();
                MetricRecordBuilder builderS2 = MetricRecord.newBuilder();
                builderS2.prepareWrite();
                MetricRecord msg2 = (MetricRecord) builderS2.instance;
                NetworkMetric event2 = (NetworkMetric) this.payload;
                MetricRecord.setNetworkMetric(msg2, event2);
                publisher2.dispatch(builderS2, (AppState) this.extra);
                return;
            case 13:
                obj9 = this.owner;
                MetricDispatcher publisher3 = (MetricDispatcher) obj9;
                publisher3.getClass();
                MetricRecordBuilder builderS3 = MetricRecord.newBuilder();
                builderS3.prepareWrite();
                MetricRecord msg3 = (MetricRecord) builderS3.instance;
                GaugeMetric event3 = (GaugeMetric) this.payload;
                MetricRecord.setGaugeMetric(msg3, event3);
                publisher3.dispatch(builderS3, (AppState) this.extra);
                return;
            case 14:
                logPersonalizationAssignment();
                return;
            // Reports a finished work runner. The future's Boolean becomes the success flag, and
            // it stays true if get() is interrupted or throws ExecutionException. Under the
            // processor's lock, the runner is removed only if it is still the one registered for
            // its work spec id, so a newer runner under that id is kept. Every listener then
            // receives the id and the flag.
            default:
                obj9 = this.payload;
                Future future = (ResultFuture) obj9;
                obj10 = this.extra;
                WorkRunner supportMessage = (WorkRunner) obj10;
                WorkProcessor requestHandler = (WorkProcessor) this.owner;
                requestHandler.getClass();

                boolean success = true;
                try {
                    Object result = future.get();
                    success = ((Boolean) result).booleanValue();
                } catch (InterruptedException ie) {
                } catch (ExecutionException ee) {
                }

                obj12 = requestHandler.lock;
                synchronized (obj12) {
                    WorkId request = WorkIds.idOf(supportMessage.workSpec);
                    String key = request.workSpecId;

                    WorkRunner active = requestHandler.findRunner(key);
                    if (active == supportMessage) {
                        requestHandler.removeRunner(key);
                    }

                    RuntimeLogger callback = RuntimeLogger.get();
                    callback.getClass();

                    ArrayList<CompletionListener> list20 = (ArrayList<CompletionListener>) requestHandler.listeners;
                    for (CompletionListener config : list20) {
                        config.onCompleted(request, success);
                    }
                }
                return;
        }
    }
}
