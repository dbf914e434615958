/*
 * Runs one of many unrelated deferred jobs: run() switches on kind and casts target to the type
 * that job needs, so a kind paired with the wrong target fails with a ClassCastException. The jobs
 * include querying billing product details, saving a string queue to preferences, loading emoji
 * font metadata, rebuilding a zoomable calendar layout, starting a constraint-tracked worker,
 * flushing queued text-input commands, recreating an activity, and comparing accessibility
 * semantics snapshots to send events. run() hands three of the longer jobs, kinds 4, 7 and 17, to
 * private helpers. Kind 2 creates a kind 3 instance that later cancels its constraint listener.
 * The class keeps no state besides kind and target, so each instance does one job on one object.
 */
package app.billing

import activity.ActivityDelegate
import activity.MenuActivity
import activity.PendingRunner
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Trace
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.K_2
import androidx.lifecycle.o_2
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import billingapi.ProductEntryBuilder
import callbacks.IndexedAction
import collection.ObjectSet
import collection.SetIterator
import com.google.android.gms.internal.ads.E1_2
import com.google.android.gms.internal.ads.Qm
import com.google.android.gms.internal.ads.Ub
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity
import com.velrobex.chineselunarcalendar.ui.splash.SplashActivity
import common.PreferenceQueue
import common.RichText
import common.TextRangeValue
import constraints.ConstraintController
import constraints.ConstraintListening
import coroutines.Cancellable
import databinding.LunarDisplayBinding
import app.delegates.TaggedDelegate
import dispatch.QueueDispatcher
import emoji.FontMetadataLoader
import executors.InlineExecutor
import fontio.FontFiles
import functional.LazyRef
import futures.CancelledState
import inputmethod.InputMethodHost
import insetsapi.ControllerHolder
import java.util.ArrayDeque
import keyboard.KeyboardController
import logging.Logger
import lunar.LunarDisplayFragment
import pending.PendingAction
import platform.AccessibilityBridge
import platform.ComposeHostView
import platform.NodeEntry
import platform.NodeSnapshot
import platform.PlatformUtils
import platform.ScrollScope
import queue.TaskQueue
import recreate.RecreateCallbacks
import recreate.RecreateHelper
import scheduling.ScheduledTask
import semantics.ActionEntry
import semantics.AxisRange
import semantics.RoleValue
import semantics.SemActions
import semantics.SemNode
import semantics.SemProps
import semanticsext.ConfigExt
import service.ServiceBinding
import state.StateUpdater
import strings.TextJoin
import taskexec.TaskExecutorImpl
import textinput.InputCommand
import textinput.TextInputSession
import typeface.TypefaceFactory
import workdata.SkuParams
import workimpl.WorkManagerCore
import workruntime.FailureResult
import workruntime.RetryResult
import workruntime.WorkLogger

/** Runs one of several deferred tasks, chosen by [kind], on [target]. */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {

  /**
   * Rewrites the whole queue into one preference string; it is called for kind 4 and expects
   * target to be a PreferenceQueue.
   */
  private fun persistQueue() {
    val store = target as PreferenceQueue
    // Holding the queue's own monitor keeps other code that locks the same deque from changing it
    // while it is being iterated, which would otherwise throw ConcurrentModificationException.
    synchronized(store.queue as ArrayDeque<*>) {
      val editor = (store.preferences as SharedPreferences).edit()
      val key = store.key as String
      val builder = StringBuilder()
      // Each item is followed by the separator, so the string ends with one. For example, items
      // "a" and "b" with separator "," give "a,b,".
      for (item in store.queue as ArrayDeque<String>) {
        builder.append(item)
        builder.append(store.separator as String)
      }
      // commit() writes synchronously inside the lock, so the stored string matches the queue as
      // it was during this pass.
      editor.putString(key, builder.toString()).commit()
    }
  }

  /**
   * Fetches a font, builds a typeface and reads its metadata, then reports the result to the
   * loader's callback. It is called for kind 7 and returns early when no callback is set.
   */
  private fun loadMetadata() {
    val loader = target as FontMetadataLoader
    // The callback is checked under the loader's lock. It is checked again with ?. before each
    // report, because it can be cleared while the font is being fetched.
    synchronized(loader.lock) {
      if (loader.callback == null) {
        return
      }
    }
    try {
      val font = loader.retrieveFont()
      val result = font.resultCode
      if (result == 2) {
        synchronized(loader.lock) {}
      }
      // Any result code other than 0 becomes an exception, so it ends in the catch block and
      // reaches onFailed.
      if (result != 0) {
        throw RuntimeException("fetchFonts result is not OK. ($result)")
      }
      val metadataRepo: Ub = try {
        // The outer trace section covers the typeface and file mapping. The inner one covers only
        // the metadata parsing. Each beginSection is closed in its own finally, so the sections
        // stay paired when something throws.
        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
        val context = loader.context
        val typeface = TypefaceFactory.impl.createFromFonts(context, arrayOf(font), 0)
        val buffer = FontFiles.mapFile(loader.context, font.uri)
        // A null mapped buffer or a null typeface is treated as failure, and the exception flows
        // to the catch block below.
        if (buffer == null || typeface == null) {
          throw RuntimeException("Unable to open file.")
        }
        try {
          Trace.beginSection("EmojiCompat.MetadataRepo.create")
          Ub(typeface, FontFiles.readMetadata(buffer))
        } finally {
          Trace.endSection()
        }
      } finally {
        Trace.endSection()
      }
      synchronized(loader.lock) {
        // Success is reported under the lock, and cleanUp runs afterwards outside it.
        loader.callback?.onLoaded(metadataRepo)
      }
      loader.cleanUp()
    } catch (e: Throwable) {
      synchronized(loader.lock) {
        loader.callback?.onFailed(e)
      }
      loader.cleanUp()
    }
  }

  /**
   * Moves the big-screen layout out of its scroll view into the fragment's zoom layout and
   * configures zooming. The zoomInitialized flag makes it run once per fragment.
   */
  private fun setupZoomLayout() {
    val fragment = target as LunarDisplayFragment
    // The flag is set before any work, so a repeated or re-entrant run does nothing even if a
    // later step throws.
    if (!fragment.zoomInitialized) {
      fragment.zoomInitialized = true
      val view: View = (fragment.binding!! as LunarDisplayBinding).contentView
        .findViewById<View>(R.id.lunar_big_screen_ll) as LinearLayout
      // The view's current size is copied into its layout params, so it keeps that size once it
      // leaves the scroll view. If the view has not been laid out yet, both values are 0.
      val width = view.width
      val height = view.height
      val layoutParams = view.layoutParams
      layoutParams.width = width
      layoutParams.height = height
      view.layoutParams = layoutParams
      // reassign views
      fragment.zoomLayout = (fragment.binding!! as LunarDisplayBinding).zoomLayout
      // modify layout
      (fragment.binding!! as LunarDisplayBinding).scrollView.removeView(view)
      val binding = fragment.binding!! as LunarDisplayBinding
      val scrollView = (fragment.binding!! as LunarDisplayBinding).scrollView
      // The now-empty scroll view is removed from the container, leaving the zoom layout to hold
      // the content.
      binding.container.removeView(scrollView)
      fragment.zoomLayout!!.addView(view)
      // The zoom layout gets the same pixel size that was captured from the content view.
      fragment.zoomLayout!!.layoutParams = RelativeLayout.LayoutParams(
        width,
        height
      )
      // setup zoomLayout
      fragment.zoomLayout!!.apply {
        setAlignment(49)
        setTransformation(2)
        I.d(1, 1.0f)
        I.c(1, 2.8f)
        setFlingEnabled(true)
        setScrollEnabled(true)
        setZoomEnabled(true)
        setOverPinchable(true)
        setOneFingerScrollEnabled(true)
        setTwoFingersScrollEnabled(false)
        setThreeFingersScrollEnabled(false)
        setHasClickableChildren(true)
        setHorizontalPanEnabled(true)
        setVerticalPanEnabled(true)
        setOverScrollHorizontal(false)
      }
    }
  }

  /**
   * Each branch expects a different target type. Kinds 0 to 21 have explicit branches, and any
   * other value goes to the accessibility snapshot comparison in else.
   */
  override fun run() {
    when (kind) {
      0 -> {
        val repo = target as BillingClientRepository
        val logger = Logger.tree
        logger.debug("Setup successful. Querying inventory.")
        // A null client skips the whole product query, but the autoRestorePurchases check after
        // this block still runs.
        val client = repo.myBillingClient
        if (client == null) {
          logger.debug("myBillingClient is NULL. Stop querySkuDetailsAsync")
        } else {
          val responseCode = client.checkFeature("fff").responseCode
          val inAppSkuList = repo.inAppSkuList
          val subSkuList = repo.subSkuList
          // A response code of 0 selects the product-details query. Any other code falls back to
          // the sku-list query further down.
          if (responseCode == 0) {
            logger.debug("BillingClient.FeatureType.PRODUCT_DETAILS is supported. Querying using QueryProductDetailsParams")
            val cachedProductDetailsMap = HashMap<String, Any?>()

            // Subscriptions are queried first when present. In-app products are queried here only
            // when the subscription list is empty, and the listener index passed differs between
            // the two, 1 and 2.
            if (subSkuList.isNotEmpty()) {
              logger.debug("Subscription SKU List for Querying:")
              subSkuList.forEach { Logger.tree.debug(it) }
              val productsList = subSkuList.map {
                val builder = ProductEntryBuilder()
                builder.productId = it
                builder.productType = "subs"
                builder.build()
              }
              // The same map, cachedProductDetailsMap, is given to both the runnable and the
              // listener, so they fill and read the same results.
              val queryProductDetailsParams = TaggedDelegate(18, false)
              queryProductDetailsParams.setProducts(productsList)

              val productDetailsResponseListener =
                ProductDetailsListener(repo, cachedProductDetailsMap, 1)

              // Query product details for subscriptions
              repo.executeServiceRequest(
                QueryDetailsRunnable(repo, queryProductDetailsParams, "subs", cachedProductDetailsMap, productDetailsResponseListener, 0)
              )
            } else {
              logger.debug("SUB SKU List is Empty. Skip query")
              if (inAppSkuList.isNotEmpty()) {
                logger.debug("INAPP SKU List for Querying:")
                inAppSkuList.forEach { Logger.tree.debug(it) }
                val productsList = inAppSkuList.map {
                  val builder = ProductEntryBuilder()
                  builder.productId = it
                  builder.productType = "inapp"
                  builder.build()
                }
                val queryProductDetailsParams = TaggedDelegate(18, false)
                queryProductDetailsParams.setProducts(productsList)

                val productDetailsResponseListener =
                  ProductDetailsListener(repo, cachedProductDetailsMap, 2)

                // Query product details for in-app products
                repo.executeServiceRequest(
                  QueryDetailsRunnable(repo, queryProductDetailsParams, "inapp", cachedProductDetailsMap, productDetailsResponseListener, 0)
                )
              } else {
                logger.debug("INAPP SKU List is Empty. Skip query")
                // With both lists empty, no request is sent and the listener gets the empty map at
                // once. If no listener is set, nothing is reported.
                repo.skuDetailsResponseListener?.onSkuDetailsResponse(
                  cachedProductDetailsMap
                )
              }
            }

          } else {
            logger.debug("BillingClient.FeatureType.PRODUCT_DETAILS is NOT supported. Querying using deprecated method...")

            // Query subscriptions
            logger.debug("Subscription SKU List for Querying:")
            for (sku in subSkuList) {
              Logger.tree.debug(sku)
            }
            // Each list is copied into a new ArrayList, so later changes to the repository's lists
            // do not change this request.
            val skuList = ArrayList<String>()
            skuList.addAll(subSkuList)

            // Query consumable items
            Logger.tree.debug("INAPP SKU List for Querying:")
            for (sku in inAppSkuList) {
              Logger.tree.debug(sku)
            }
            val skuList2 = ArrayList<String>()
            skuList2.addAll(inAppSkuList)

            val skuDetailsList = HashMap<String, Any?>()
            val queryProductDetailsParams = SkuParams()
            queryProductDetailsParams.skuList = ArrayList(skuList)
            queryProductDetailsParams.skuType = "subs"
            // Only subscriptions are sent in this request. The in-app list goes to
            // DetailsResponseHandler, together with the shared result map.
            val skuDetailsResponseListener =
              DetailsResponseHandler(3, skuList2, repo, skuDetailsList)
            repo.executeServiceRequest(
              QueryDetailsRunnable(
                repo,
                queryProductDetailsParams,
                "subs",
                skuDetailsList,
                skuDetailsResponseListener, 1
              )
            )
          }
        }

        // This runs after either query path and even when the client was null, because it sits
        // outside the client check.
        if (repo.autoRestorePurchases) {
          Logger.tree.debug("autoRestorePurchases is TRUE. start queryPurchasesAsync()")
          repo.queryPurchasesAsync()
        }
      }

      1 -> { (target as StateUpdater).update(false) }

      2 -> {
        val worker = target as ConstraintTrackingWorker
        // Nothing is done if P already holds a CancelledState.
        if (worker.P.value !is CancelledState) {
          val delegateClassName = worker.inputData
            .b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
          WorkLogger.get()
          // A missing or empty class-name argument is set as a FailureResult on P, at the else
          // below.
          if (!delegateClassName.isNullOrEmpty()) {
            // Create the actual worker.
            worker.Q = worker.workerFactory.b(
              worker.applicationContext,
              delegateClassName,
              worker.M
            )
            // If the worker factory returns null, P gets a FailureResult and no constraint
            // tracking starts.
            if (worker.Q == null) {
              worker.P.set(FailureResult())
            } else {
              val workManagerImpl =
                WorkManagerCore.getInstance(worker.applicationContext)
              val workSpecDao = workManagerImpl.database.specDao()
              val workId = worker.id.toString()
              val workSpec = workSpecDao.getSpec(workId)
              // A work id with no stored spec also ends as a FailureResult.
              if (workSpec == null) {
                worker.P.set(FailureResult())
              } else {
                val trackers = workManagerImpl.trackers
                val constraintsController = ConstraintController(trackers)
                val dispatcher =
                  (workManagerImpl.taskExecutor as TaskExecutorImpl).dispatcher
                // Constraint listening starts before P's listener is attached. The kind 3
                // TaskRunnable added next cancels this job on an inline executor once P completes,
                // whatever the result.
                val constraintsJob = ConstraintListening.listen(
                  constraintsController,
                  workSpec,
                  dispatcher,
                  worker
                )
                // Cancels the constraint tracking job once the result is set.
                worker.P.addListener(TaskRunnable(3, constraintsJob), InlineExecutor(0))
                // if the constraints are satisfied, we kick off the work chain.
                if (constraintsController.allMet(workSpec)) {
                  // The inner work's future gets an IndexedCallback on the background executor. A
                  // throw from startWork is caught, and P gets a RetryResult if O is true under
                  // the N lock, otherwise a FailureResult.
                  try {
                    val inner = worker.Q!!.startWork()
                    inner.addListener(
                      IndexedCallback(worker, 3, inner),
                      worker.backgroundExecutor
                    )
                  } catch (throwable: Throwable) {
                    synchronized(worker.N) {
                      if (worker.O) {
                        worker.P.set(RetryResult())
                      } else {
                        worker.P.set(FailureResult())
                      }
                    }
                  }
                } else {
                  // if the constraints are unmet, inform the worker that they should retry.
                  worker.P.set(RetryResult())
                }
              }
            }
          } else {
            worker.P.set(FailureResult())
          }
        }
      }

      3 -> {
        val job = target as Cancellable
        // Cancels the job with no cause. It is used as P's completion listener in kind 2.
        job.cancel(null)
      }

      4 -> {
        persistQueue()
      }

      5 -> {
        val controller = target as PendingAction
        // Once the action has been read, the callback is completed with null.
        controller.source.action
        controller.callback.complete(null)
      }

      6 -> {
        val session = target as TextInputSession
        // The pending-flush reference is cleared first, so a command queued while this runs can
        // schedule a new flush.
        session.pendingFlush = null
        val commands = session.commands
        val count = commands.count
        // Both values stay null unless a command sets them, and null means "leave as is". The loop
        // runs only when count is above 0.
        var restartInput: Boolean?
        var showKeyboard: Boolean?
        if (count > 0) {
          val items = commands.items
          var index = 0
          restartInput = null
          showKeyboard = null
          do {
            val command = items[index] as InputCommand
            // Ordinal 0 sets both values to true, and ordinal 1 sets both to false. For example,
            // ordinal 1 followed by a ShowKeyboard command gives restartInput false and
            // showKeyboard false, because the keyboard command is skipped.
            when (command.ordinal) {
              0 -> {
                restartInput = true
                showKeyboard = restartInput
              }
              1 -> {
                restartInput = false
                showKeyboard = restartInput
              }
              // Keyboard commands are ignored once input has been stopped
              2, 3 -> if (restartInput != false) {
                // A keyboard command overrides only the keyboard value. It shows the keyboard when
                // the command is ShowKeyboard and hides it for the other keyboard ordinal.
                showKeyboard = command == InputCommand.ShowKeyboard
              }
            }
          } while (++index < count)
        } else {
          restartInput = null
          showKeyboard = null
        }
        // The command buffer is cleared before the resulting calls are made, so every queued
        // command is used exactly once.
        commands.clear()
        // Input is restarted before the keyboard is shown when restartInput is true, and after the
        // keyboard is hidden when restartInput is false. So the order of these two calls depends
        // on the final state.
        val startInput = restartInput == true
        val host = session.host
        if (startInput) {
          ((host.imm as LazyRef).value as InputMethodManager).restartInput(host.view as View)
        }
        if (showKeyboard != null) {
          if (showKeyboard) {
            ((host.keyboardHolder as ControllerHolder).controller as KeyboardController).show()
          } else {
            ((host.keyboardHolder as ControllerHolder).controller as KeyboardController).hide()
          }
        }
        // In the stopped state the input method restarts after the hide call, so the keyboard is
        // dismissed before the input connection changes.
        if (restartInput == false) {
          ((host.imm as LazyRef).value as InputMethodManager).restartInput(host.view as View)
        }
      }

      7 -> {
        loadMetadata()
      }

      8 -> {
        // The task runs through a static helper rather than a method on the task.
        ScheduledTask.execute(target as ScheduledTask)
      }

      9 -> {
        val fragment = target as androidx.fragment.app.b_2
        val savedStateController = fragment.y0
        val savedState = fragment.L
        // The saved state is restored into the registry once, and the field is then cleared, so a
        // later run does not restore the same state again.
        savedStateController.registry.restore(savedState)
        fragment.L = null
      }

      10 -> {
        val owner = target as K_2
        val resumedCount = owner.J
        val registry = owner.N
        if (resumedCount == 0) {
          owner.K = true
          registry.d(o_2.ON_PAUSE)
        }
        if (owner.I == 0 && owner.K) {
          registry.d(o_2.ON_STOP)
          owner.L = true
        }
      }

      11 -> {
        (target as MenuActivity).invalidateOptionsMenu()
      }

      12 -> {
        // The pending runnable is cleared only after it returns. If it throws, it stays set and
        // will run again on the next run.
        val runner = target as PendingRunner
        val runnable = runner.pending
        if (runnable != null) {
          runnable.run()
          runner.pending = null
        }
      }

      13 -> {
        ActivityDelegate.process(target as ActivityDelegate)
      }

      14 -> {
        (target as Activity).run {
          // Nothing happens for a finishing activity. On SDK 28 and above, recreate() is called
          // directly.
          if (!isFinishing) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 28) {
              recreate()
            } else {
              // Only SDK 26 and 27 use the reflective relaunch method. Other older versions call
              // recreate() inside the same callback setup, provided a stop method was found.
              val needsReflection = sdkInt == 26 || sdkInt == 27
              val relaunchMethod = RecreateHelper.relaunchMethod
              if ((!needsReflection || relaunchMethod != null) &&
                (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)
              ) {
                try {
                  // A null token or a null activity thread skips the setup and falls through to
                  // the plain recreate() at the end.
                  val token = RecreateHelper.tokenField.get(this)
                  if (token != null) {
                    val activityThread = RecreateHelper.mainThreadField.get(this)
                    if (activityThread != null) {
                      val application = this.application
                      val callbacks = RecreateCallbacks(this)
                      // The lifecycle callbacks are registered before the relaunch. A Qm built
                      // from the callbacks and the token is posted to the main handler before the
                      // relaunch, and one built from the application and the callbacks is posted
                      // in finally, after it.
                      application.registerActivityLifecycleCallbacks(callbacks)
                      val handler = RecreateHelper.mainHandler
                      handler.post(Qm(callbacks, 20, token))
                      try {
                        if (needsReflection) {
                          relaunchMethod!!.invoke(
                            activityThread, token, null, null, 0, false, null, null, false, false
                          )
                        } else {
                          recreate()
                        }
                      } finally {
                        handler.post(Qm(application, 21, callbacks))
                      }
                      // Returning here skips the fallback recreate(). Any throwable from the
                      // reflection path is swallowed and leads to that fallback.
                      return
                    }
                  }
                } catch (e: Throwable) {
                  // Treat as failure below
                }
              }
              recreate()
            }
          }
        }
      }

      15 -> {
        val connection = target as ServiceBinding
        // The flag is cleared before unbindService, so a second run on the same binding throws
        // instead of unbinding twice.
        if (!connection.bound) {
          throw IllegalStateException("bindService must be called before unbind")
        }
        connection.bound = false
        connection.context.unbindService(connection)
      }

      16 -> {
        (target as SplashActivity).run {
          val extras = intent.extras
          if (extras != null) {
            // The home screen is opened in both branches. The MAIN_ACTIVITY_MESSAGE extra is
            // copied only when the incoming extras contain it.
            val i = Intent(activityContext, HomeActivity::class.java)
            val msg = extras.getString("MAIN_ACTIVITY_MESSAGE")

            if (msg != null) i.putExtra("MAIN_ACTIVITY_MESSAGE", msg)

            startActivity(i)
          } else {
            startActivity(Intent(activityContext, HomeActivity::class.java))
          }
          // The splash activity finishes after starting the home screen.
          finish()
        }
      }

      17 -> {
        setupZoomLayout()
      }

      18 -> {
        val dispatcher = target as QueueDispatcher
        // The dispatcher is only given a new IndexedTask built from itself; the task runs later,
        // when the queue processes it.
        val task = IndexedTask(21, dispatcher)
        (dispatcher.queue as TaskQueue).enqueue(task)
      }

      19 -> {
        val input = target as View
        (input.context.getSystemService("input_method") as InputMethodManager).showSoftInput(input, 0)
      }

      20 -> {
        val worker = target as CoroutineWorker
        // If N_2 holds a CancelledState, M is cancelled with no cause.
        if (worker.N_2.value is CancelledState) {
          worker.M.cancel(null)
        }
      }

      21 -> {
        val hostView = target as ComposeHostView
        // The pending flag is cleared first. A missing last hover event then throws a
        // NullPointerException through !!, and any action other than a hover exit throws an
        // IllegalStateException.
        hostView.hoverExitPending = false
        val event = hostView.lastHoverEvent!!
        if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
          throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
        }
        hostView.sendHoverEvent(event)
      }

      else -> {
        val bridge = target as AccessibilityBridge
        // Layout is forced first, so the semantics tree reflects the current frame. Subtree checks
        // run only while the bridge is enabled, and capture checks run only while a capture
        // session exists.
        bridge.view.measureAndLayout(true)
        val enabled = bridge.isEnabled()
        val rootView = bridge.view
        if (enabled) {
          bridge.checkSubtreeChanges(rootView.semanticsOwner.root(), bridge.previousRoot)
        }
        if (bridge.captureSession != null) {
          bridge.checkCaptureChanges(rootView.semanticsOwner.root(), bridge.previousRoot)
        }
        val currentNodes = bridge.currentNodes()
        val scrollScopes = bridge.scrollScopes
        // The old scroll scopes are copied before the list is cleared, so scopes of nodes that
        // still scroll can be reused and the rest are dropped.
        val oldScopes = ArrayList(scrollScopes)
        scrollScopes.clear()
        val ids = currentNodes.keys.iterator()
        val previousNodes = bridge.previousNodes
        nodeLoop@ while (ids.hasNext()) {
          val id = (ids.next() as Number).toInt()
          val snapshot = previousNodes[id] as NodeSnapshot?
          val node = (currentNodes[id] as NodeEntry?)?.node
            ?: throw IllegalStateException("no value for specified key")
          val nodeId = node.id
          val config = node.ownConfig
          // A node with no previous snapshot is new. Only its text is announced, and the change
          // checks are skipped.
          if (snapshot == null) {
            for (entry in config) {
              if (entry.key == SemProps.text) {
                val texts = config.props[SemProps.text] as List<*>?
                bridge.notifyTextChanged((texts?.firstOrNull() as RichText?).toString(), nodeId)
              }
            }
            continue
          }
          var changed = false
          val oldConfig = snapshot.config
          val entries = config.iterator()
          while (entries.hasNext()) {
            val entry = entries.next()
            val horizontalScroll = SemProps.horizontalScroll
            var isNewScope = false
            // Each node with a horizontal or vertical scroll entry keeps its old scope if it had
            // one. Otherwise it gets a new one, which forces the entry to be processed even when
            // its value equals the old one.
            if (entry.key == horizontalScroll || entry.key == SemProps.verticalScroll) {
              var scope = PlatformUtils.findScope(id, oldScopes)
              if (scope == null) {
                scope = ScrollScope(id, scrollScopes)
                isNewScope = true
              }
              scrollScopes.add(scope)
            }
            // An unchanged value needs no event, unless its scroll scope was just created
            if (!isNewScope && entry.value == ConfigExt.getOrNull(oldConfig, entry.key)) {
              continue
            }
            val key = entry.key
            val props = config.props
            // Text changes are announced only when the first text element differs. For example,
            // ["a","b"] changing to ["a","c"] sends nothing.
            if (key == SemProps.text) {
              val oldTexts = ConfigExt.getOrNull(oldConfig, SemProps.text) as List<*>?
              val oldText = oldTexts?.firstOrNull() as RichText?
              val newTexts = props[SemProps.text] as List<*>?
              val newText = newTexts?.firstOrNull() as RichText?
              if (oldText != newText) {
                bridge.notifyTextChanged(newText.toString(), nodeId)
              }
            } else if (key == SemProps.paneTitle) {
              val title = entry.value as String
              // A pane-title change is reported only when the old configuration already had a
              // title. Newly added panes are announced in the pane loop after the node loop.
              if (oldConfig.props.containsKey(SemProps.paneTitle)) {
                bridge.sendPaneEvent(id, 8, title)
              }
            } else if (key == SemProps.stateDescription || key == SemProps.toggleState) {
              AccessibilityBridge.sendEventDefault(bridge, bridge.toVirtualId(id), 2048, 64, 8)
              AccessibilityBridge.sendEventDefault(bridge, bridge.toVirtualId(id), 2048, 0, 8)
            } else if (key == SemProps.progress) {
              AccessibilityBridge.sendEventDefault(bridge, bridge.toVirtualId(id), 2048, 64, 8)
              AccessibilityBridge.sendEventDefault(bridge, bridge.toVirtualId(id), 2048, 0, 8)
            } else {
              val selectedKey = SemProps.selected
              val isSelected = key == selectedKey
              val layoutNode = node.layoutNode
              // A selected change on a node whose role is the same as role 4 sends a dedicated
              // event only while selected is true. The event carries the merged node's content
              // descriptions and texts, each joined with ",". All other selected changes send
              // content-change events.
              if (isSelected) {
                val role = ConfigExt.getOrNull(node.config(), SemProps.role) as RoleValue?
                if (role == null || !RoleValue.sameRole(role.value, 4)) {
                  AccessibilityBridge.sendEventDefault(bridge, bridge.toVirtualId(id), 2048, 64, 8)
                  AccessibilityBridge.sendEventDefault(bridge, bridge.toVirtualId(id), 2048, 0, 8)
                } else if (ConfigExt.getOrNull(node.config(), selectedKey) == true) {
                  val event = bridge.createEvent(bridge.toVirtualId(id), 4)
                  val mergedNode = SemNode(node.modifierNode, true, layoutNode, config)
                  val descriptions =
                    ConfigExt.getOrNull(mergedNode.config(), SemProps.contentDescription) as List<*>?
                  val description = if (descriptions != null) TextJoin.join(",", descriptions) else null
                  val texts = ConfigExt.getOrNull(mergedNode.config(), SemProps.text) as List<*>?
                  val text = if (texts != null) TextJoin.join(",", texts) else null
                  if (description != null) {
                    event.contentDescription = description
                  }
                  if (text != null) {
                    event.text.add(text)
                  }
                  bridge.sendEvent(event)
                } else {
                  AccessibilityBridge.sendEventDefault(bridge, bridge.toVirtualId(id), 2048, 0, 8)
                }
              } else if (key == SemProps.contentDescription) {
                val virtualId = bridge.toVirtualId(id)
                bridge.sendEventForVirtualView(virtualId, 2048, 4, entry.value as List<*>)
              } else {
                val editableText = SemProps.editableText
                val isEditable = key == editableText
                var plainText = ""
                var sequence: CharSequence = plainText
                if (isEditable) {
                  // An editable-text change sends a text diff only when the node supports setText.
                  // Otherwise it sends a single content-change event.
                  if (props.containsKey(SemActions.setText)) {
                    val beforeText: CharSequence =
                      ConfigExt.getOrNull(oldConfig, editableText) as RichText? ?: ""
                    val currentText = ConfigExt.getOrNull(config, editableText) as RichText?
                    if (currentText != null) {
                      sequence = currentText
                    }
                    val trimmedText = AccessibilityBridge.trimText(sequence)
                    val beforeLength = beforeText.length
                    val afterLength = sequence.length
                    val minLength = if (beforeLength > afterLength) afterLength else beforeLength
                    // Length of the common prefix
                    var start = 0
                    // The common prefix and the non-overlapping common suffix bound the edited
                    // region. For example, "cat" changed to "cart" gives start 2 and end 1, so
                    // removedCount is 0 and addedCount is 1.
                    while (start < minLength && beforeText[start] == sequence[start]) {
                      start++
                    }
                    // Length of the common suffix
                    var end = 0
                    while (end < minLength - start &&
                      beforeText[beforeLength - 1 - end] == sequence[afterLength - 1 - end]
                    ) {
                      end++
                    }
                    val removedCount = beforeLength - end - start
                    val addedCount = afterLength - end - start
                    val oldNode = snapshot.node
                    val setTextKey = SemActions.setText
                    // Each flag needs the old node to have supported setText. The flags compare
                    // whether the old and new merged configurations contain the password property.
                    val becamePassword =
                      oldNode.ownConfig.props.containsKey(setTextKey) &&
                        !oldNode.config().props.containsKey(SemProps.password) &&
                        node.config().props.containsKey(SemProps.password)
                    val stoppedBeingPassword =
                      oldNode.ownConfig.props.containsKey(setTextKey) &&
                        oldNode.config().props.containsKey(SemProps.password) &&
                        !node.config().props.containsKey(SemProps.password)
                    val event: AccessibilityEvent
                    // A plain edit sends a text-change event with the diff. Entering or leaving
                    // password mode sends a selection event spanning the whole new text instead.
                    if (!becamePassword && !stoppedBeingPassword) {
                      event = bridge.createEvent(bridge.toVirtualId(id), 16)
                      event.fromIndex = start
                      event.removedCount = removedCount
                      event.addedCount = addedCount
                      event.beforeText = beforeText
                      event.text.add(trimmedText)
                    } else {
                      event = bridge.createSelectionEvent(bridge.toVirtualId(id), 0, 0, afterLength, trimmedText)
                    }
                    event.className = "android.widget.EditText"
                    bridge.sendEvent(event)
                    // On a password switch, the same event is sent a second time, now carrying the
                    // current selection range.
                    if (becamePassword || stoppedBeingPassword) {
                      val range = (config.require(SemProps.selectionRange) as TextRangeValue).packed
                      // The selection range packs the start in the upper 32 bits and the end in
                      // the lower 32 bits. For example, (3L shl 32) or 7 gives fromIndex 3 and
                      // toIndex 7.
                      event.fromIndex = (range shr 32).toInt()
                      event.toIndex = (range and 0xffffffffL).toInt()
                      bridge.sendEvent(event)
                    }
                  } else {
                    AccessibilityBridge.sendEventDefault(bridge, bridge.toVirtualId(id), 2048, 2, 8)
                  }
                } else {
                  val selectionRange = SemProps.selectionRange
                  // The reported length and text come from the editable text when it is present.
                  // Otherwise they come from the empty default.
                  if (key == selectionRange) {
                    val richText = ConfigExt.getOrNull(config, editableText) as RichText?
                    if (richText != null) {
                      val rawText = richText.text
                      if (rawText != null) {
                        plainText = rawText
                        sequence = plainText
                      }
                    }
                    val range = config.require(selectionRange) as TextRangeValue
                    val virtualId = bridge.toVirtualId(id)
                    val packed = range.packed
                    bridge.sendEvent(
                      bridge.createSelectionEvent(
                        virtualId,
                        (packed shr 32).toInt(),
                        (packed and 0xffffffffL).toInt(),
                        plainText.length,
                        AccessibilityBridge.trimText(sequence)
                      )
                    )
                    bridge.updateSelection(nodeId)
                  } else if (key == horizontalScroll || key == SemProps.verticalScroll) {
                    bridge.notifySubtreeChanged(layoutNode)
                    // The !! cannot fail here: each scroll key added its scope to scrollScopes
                    // earlier in this same node pass.
                    val scope = PlatformUtils.findScope(id, scrollScopes)!!
                    scope.horizontalRange = props[horizontalScroll] as AxisRange?
                    scope.verticalRange = props[SemProps.verticalScroll] as AxisRange?
                    if (scope.allScopes.contains(scope)) {
                      val snapshotObserver = rootView.snapshotObserver
                      val block = IndexedAction(scope, 23, bridge)
                      snapshotObserver.observeReads(scope, bridge.scrollObserverCallback, block)
                    }
                  } else if (key == SemProps.focused) {
                    // Gaining focus sends an extra event. The content-change event is sent whether
                    // or not focus was gained.
                    if (entry.value as Boolean) {
                      bridge.sendEvent(bridge.createEvent(bridge.toVirtualId(nodeId), 8))
                    }
                    AccessibilityBridge.sendEventDefault(bridge, bridge.toVirtualId(nodeId), 2048, 0, 8)
                  } else {
                    val customActions = SemActions.customActions
                    if (key == customActions) {
                      val newActions = config.require(customActions) as List<*>
                      val oldActions = ConfigExt.getOrNull(oldConfig, customActions) as List<*>?
                      if (oldActions == null) {
                        if (newActions.isNotEmpty()) {
                          changed = true
                        }
                        continue
                      }
                      val newLabels = LinkedHashSet<Any?>()
                      if (newActions.size > 0) {
                        E1_2.y(newActions[0])
                        throw NullPointerException()
                      }
                      val oldLabels = LinkedHashSet<Any?>()
                      if (oldActions.size > 0) {
                        E1_2.y(oldActions[0])
                        throw NullPointerException()
                      }
                      if (newLabels.containsAll(oldLabels) && oldLabels.containsAll(newLabels)) {
                        changed = false
                        continue
                      }
                    } else if (entry.value is ActionEntry) {
                      val action = entry.value as ActionEntry
                      val oldValue = ConfigExt.getOrNull(oldConfig, entry.key)
                      // An action entry counts as unchanged when it is the same object, or when it
                      // has the same label and both callbacks are null or both are non-null.
                      if (action === oldValue) {
                        changed = false
                        continue
                      }
                      if (oldValue is ActionEntry) {
                        val oldLabel = oldValue.label
                        if (action.label == oldLabel) {
                          val oldCallback = oldValue.action
                          val newCallback = action.action
                          if ((newCallback != null || oldCallback == null) &&
                            (newCallback == null || oldCallback != null)
                          ) {
                            changed = false
                            continue
                          }
                        }
                      }
                    }
                    // Any other changed property that no branch handled marks the node changed.
                    changed = true
                  }
                }
              }
            }
          }
          // With no marked change, the node still gets a content-change event if a key from the
          // old configuration is missing from the new merged configuration. If every old key is
          // still present, the loop moves on to the next node.
          if (!changed) {
            // Also report a change when a property of the old configuration is gone
            val oldEntries = oldConfig.iterator()
            do {
              if (!oldEntries.hasNext()) {
                continue@nodeLoop
              }
              val entry = oldEntries.next()
              val mergedConfig = node.config()
              val oldKey = entry.key
            } while (mergedConfig.props.containsKey(oldKey))
          } else if (!changed) {
            continue
          }
          // One content-change event is sent per node that reached this point, no matter how many
          // of its properties changed.
          AccessibilityBridge.sendEventDefault(bridge, bridge.toVirtualId(id), 2048, 0, 8)
        }
        // Removed pane ids are collected first and deleted after the loop, so paneIds is not
        // changed while it is being iterated.
        val removedPanes = ObjectSet(0)
        val paneIds = bridge.paneIds
        val paneIterator = SetIterator(paneIds)
        while (paneIterator.hasNext()) {
          val id = (paneIterator.next() as Number).toInt()
          val node = (bridge.currentNodes()[id] as NodeEntry?)?.node
          // A pane whose node is gone or no longer has a pane title is reported as removed, with
          // its old title when a snapshot had one.
          if (node != null && node.config().props.containsKey(SemProps.paneTitle)) {
            continue
          }
          removedPanes.add(id)
          val snapshot = previousNodes[id] as NodeSnapshot?
          val oldConfig = snapshot?.config
          val title = if (oldConfig != null) {
            oldConfig.props[SemProps.paneTitle] as String?
          } else {
            null
          }
          bridge.sendPaneEvent(id, 32, title)
        }
        val removedCount = removedPanes.storedCount
        for (i in 0 until removedCount) {
          paneIds.remove(removedPanes.items[i])
        }
        // The previous snapshots are rebuilt from the current nodes, so the next run compares
        // against this frame.
        previousNodes.clear()
        for (entry in bridge.currentNodes().entries) {
          val mergedConfig = (entry.value as NodeEntry).node.config()
          val paneTitle = SemProps.paneTitle
          // A pane is announced only when add() returns true, that is, only when its id was not
          // already tracked. This reports each new pane once.
          if (mergedConfig.props.containsKey(paneTitle) && paneIds.add(entry.key)) {
            bridge.sendPaneEvent(
              (entry.key as Number).toInt(),
              16,
              (entry.value as NodeEntry).node.ownConfig.require(paneTitle) as String
            )
          }
          val key = entry.key
          val entryNode = (entry.value as NodeEntry).node
          val nodes = bridge.currentNodes()
          previousNodes.put(key, NodeSnapshot(entryNode, nodes))
        }
        val root = rootView.semanticsOwner.root()
        val nodes = bridge.currentNodes()
        // The root snapshot is replaced and the pending flag is cleared only after every event has
        // been sent.
        bridge.previousRoot = NodeSnapshot(root, nodes)
        bridge.checkPending = false
      }
    }
  }
}
