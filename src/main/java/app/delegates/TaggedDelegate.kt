/*
 * Adapts one delegate object to many callback and helper interfaces. The int kind and the delegate
 * are chosen by the constructor, and each method casts the delegate to the one type it needs. The
 * behaviours covered are stream serialization, ad view visibility, key-to-command mapping, a map
 * of scoped values that become sets once a key holds several, a compare-and-set store state, emoji
 * load state, and a measurement session lifecycle. On that session path, checkForegroundSession
 * and beginSession mark a session as pending and hand off to startNewSession. setProductList is
 * the only method that replaces the delegate after construction.
 */
package app.delegates

import ads.AdsManager
import android.app.ActivityManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.compose.runtime.ParcelableSnapshotMutableState
import app.ads.AdLoadListener
import app.billing.DatePickerCallback
import app.data.DispatchingHolder
import app.databinding.BookmarkBaseBinding
import app.databinding.BookmarkBinding
import app.databinding.ReminderBinding
import app.databinding.ReminderBindingImpl
import billing.ProductRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.play_billing.K0_2
import common.NotNullChecks
import common.ResponseListener
import compat.ModernImpl
import emoji.EmojiSupport
import flow.MutableValueFlow
import flow.ValueFlows
import functions.TaggedFunction
import inject.LazyProvider
import input.KeyCommandMapping
import input.MappedKeyCodes
import keys.KeyCode
import keys.KeyCodeConverter
import legacy.LegacyImpl
import measurement.ClientErrorHandler
import measurement.EventLogger
import measurement.MeasurementComponent
import measurement.MeasurementFlags
import measurement.MeasurementService
import measurement.NetworkRequestHandler
import measurement.SessionHandler
import measurement.SessionTracker
import net.AtomicAdapterKey
import runtime.EqualityPolicies
import runtime.ObservableState
import runtime.StateFactory
import scatter.HashScatterMap
import scatter.HashScatterSet
import scroll.ScrollSpec
import scroll.ScrollSpecDefaults
import sessions.SessionEvent
import sessions.TaggedCallback
import storage.ReadContinuation
import storage.SinkSerializer
import storage.WriteContinuation
import store.DataState
import store.ErrorState
import store.FinalState
import store.StoreState
import store.StreamSerializer
import store.UninitializedState
import streams.ByteSink
import streams.ByteSource
import streams.SinkOutputStream
import streams.SourceInputStream
import suppliers.SupplierSource
import suppliers.ValueSupplier
import suppliers.WrappedSupplier
import textstate.ConstantState
import textstate.EmojiInitCallback
import transport.EventPriority
import transport.PayloadEncoding
import transport.TransportEvent
import transport.TransportSource
import transport.runtime.DefaultTransportSource
import util.Requirements
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Every method relies on the constructor having stored a delegate of the matching type; calling a
 * method meant for another kind fails with a ClassCastException at its first cast.
 */
class TaggedDelegate : ScrollSpec, SinkSerializer<Any?>, AdLoadListener, ResponseListener, KeyCommandMapping,
    ValueSupplier<Any?>, DatePickerCallback, ClientErrorHandler, SessionHandler {
    // Selects which of the behaviors below this instance provides.
    val kind: Int

    // The object the selected behavior works on.
    var delegate: Any? = null

    /**
     * Stores the given kind and delegate as they are, with no check that they fit each other.
     */
    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Wraps the sink as an OutputStream for the delegate serializer. The suspension marker is
     * passed back unchanged so the caller suspends; any other result is collapsed to Unit.
     */
    override fun writeValue(value: Any?, out: ByteSink, continuation: WriteContinuation): Any? {
        val newOut = SinkOutputStream(out)
        val result = (delegate as StreamSerializer<Any?>).writeTo(value, newOut, continuation)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /**
     * Returns whatever the delegate serializer returns, including the suspension marker, after
     * wrapping the source as an InputStream.
     */
    override fun readValue(input: ByteSource, continuation: ReadContinuation): Any? {
        val newInput = SourceInputStream(input)
        return (delegate as StreamSerializer<Any?>).readFrom(newInput, continuation)
    }

    /**
     * Only a null or empty text is accepted: it logs an "_err" event with origin "auto", the given
     * bundle and the current wall-clock time. Any non-empty text throws before anything is logged.
     */
    override fun logClientError(text: String?, arguments: Bundle?) {
        val empty = TextUtils.isEmpty(text)
        val logger = delegate as EventLogger
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent("auto", "_err", arguments, true, true, System.currentTimeMillis())
    }

    /**
     * Forwards every argument unchanged to the delegate's network handler.
     */
    override fun onRequestFailed(
        source: String?,
        statusCode: Int,
        error: Throwable?,
        response: ByteArray?,
        headers: Map<*, *>?
    ) {
        (delegate as NetworkRequestHandler).handleResponse(source, statusCode, error, response, headers)
    }

    /**
     * INVISIBLE hides the ad view but keeps its layout space; a null ad view is ignored.
     */
    override fun onAdFailed() {
        val view: View? = (delegate as AdsManager).adView as AdView?
        if (view != null) {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Modifier checks run from most to least specific, so Ctrl+Shift+Left yields 35 and never
     * reaches the Ctrl-only branch, which would give 4. Shift+H matches neither Shift entry, gets
     * 0 and is passed on to the delegate mapping.
     */
    override fun translateKeyEvent(event: KeyEvent): Int {
        val shiftPressed = event.isShiftPressed

        // Compute modifier-specific commands; 0 means none matched.
        val command = if (shiftPressed && event.isCtrlPressed) {
            val key = KeyCodeConverter.fromAndroidKeyCode(event.keyCode)
            when {
                KeyCode.isSame(key, MappedKeyCodes.directionLeft) -> 35
                KeyCode.isSame(key, MappedKeyCodes.directionRight) -> 36
                KeyCode.isSame(key, MappedKeyCodes.directionUp) -> 38
                KeyCode.isSame(key, MappedKeyCodes.directionDown) -> 37
                else -> 0
            }
        } else if (event.isCtrlPressed) {
            val key = KeyCodeConverter.fromAndroidKeyCode(event.keyCode)
            when {
                KeyCode.isSame(key, MappedKeyCodes.directionLeft) -> 4
                KeyCode.isSame(key, MappedKeyCodes.directionRight) -> 3
                KeyCode.isSame(key, MappedKeyCodes.directionUp) -> 6
                KeyCode.isSame(key, MappedKeyCodes.directionDown) -> 5
                KeyCode.isSame(key, MappedKeyCodes.keyH) -> 20
                KeyCode.isSame(key, MappedKeyCodes.delete) -> 23
                KeyCode.isSame(key, MappedKeyCodes.backspace) -> 22
                KeyCode.isSame(key, MappedKeyCodes.backslash) -> 43
                else -> 0
            }
        } else if (event.isShiftPressed) {
            val key = KeyCodeConverter.fromAndroidKeyCode(event.keyCode)
            when {
                KeyCode.isSame(key, MappedKeyCodes.moveHome) -> 41
                KeyCode.isSame(key, MappedKeyCodes.moveEnd) -> 42
                else -> 0
            }
        } else if (event.isAltPressed) {
            val key = KeyCodeConverter.fromAndroidKeyCode(event.keyCode)
            when {
                KeyCode.isSame(key, MappedKeyCodes.backspace) -> 24
                KeyCode.isSame(key, MappedKeyCodes.delete) -> 25
                else -> 0
            }
        } else {
            0
        }
        // A zero command means no local mapping matched, so the delegate mapping decides the
        // result.
        return if (command == 0) (delegate as KeyCommandMapping).translateKeyEvent(event) else command
    }

    /**
     * Adds a value under a key. The first value is stored bare, a different second value (compared
     * by identity) converts the entry into a HashScatterSet, and later values join that set.
     * Adding the identical value again leaves the entry unchanged.
     */
    fun addScopedValue(key: Any?, value: Any?) {
        val map = delegate as HashScatterMap<Any?, Any?>
        val index = map.findKeyIndex(key)
        // A negative index encodes the free slot where the key would go.
        val absent = index < 0
        val current: Any? = if (absent) null else map.values[index]
        var updated: Any? = value
        if (current != null) {
            if (current is HashScatterSet<*>) {
                (current as HashScatterSet<Any?>).add(value)
                updated = current
            } else if (current !== value) {
                // A second value for the key turns the entry into a set.
                val newList = HashScatterSet<Any?>()
                newList.add(current)
                newList.add(value)
                updated = newList
            } else {
                updated = current
            }
        }
        // For a missing key, findKeyIndex returned the bitwise inverse of the free slot, so inv()
        // recovers it; for example, -6 gives slot 5.
        if (absent) {
            val slot = index.inv()
            map.keys[slot] = key
            map.values[slot] = updated
        } else {
            map.values[index] = updated
        }
    }

    /**
     * Reads the default value from the delegate serializer.
     */
    override fun getDefaultValue(): Any? {
        return (delegate as StreamSerializer<Any?>).defaultValue
    }

    /**
     * Copies the edit text into the view model's observable field. Kind 21 uses the bookmark
     * binding and every other kind the reminder binding; a null view model or null field makes the
     * call a no-op.
     */
    override fun notifyTextChanged() {
        when (kind) {
            21 -> {
                val impl: BookmarkBaseBinding = delegate as BookmarkBinding
                val text = impl.searchEditText.text.toString()
                val viewModel = impl.viewModel
                if (viewModel != null) {
                    val search = viewModel.searchQuery
                    if (search != null) search.set(text)
                }
            }
            else -> {
                val impl: ReminderBinding = delegate as ReminderBindingImpl
                val text = impl.reminderEditText.text.toString()
                val viewModel = impl.viewModel
                if (viewModel != null) {
                    val title = viewModel.reminderText
                    if (title != null) title.set(text)
                }
            }
        }
    }

    /**
     * Returns how much of delta can be consumed before limit + delta crosses induction. With delta
     * 10, limit 5 and induction 0, the overflow is 15 and 10 is returned. With delta -10, limit 4
     * and induction 0, the overflow is -6 and -6 is returned. With delta 10, limit -30 and
     * induction 0, the overflow is -20, which has not passed induction, so 0 is returned.
     */
    fun clampDelta(delta: Float, limit: Float, induction: Float): Float {
        var result = delta
        val overflow = limit + result
        if ((result >= 0f && overflow <= induction) ||
            (result < 0f && overflow > induction)
        ) {
            // Nothing to scroll.
            return 0.0f
        }
        if (Math.abs(result) < Math.abs(overflow - induction)) {
            // If the delta going in is smaller than the overflow, return the delta
            return result
        } else {
            // Otherwise scroll only by the overflow.
            return overflow - induction
        }
    }

    /**
     * Synchronized on this instance, so removals made through the same TaggedDelegate do not
     * overlap.
     */
    @Synchronized
    fun removeRoute(key: AtomicAdapterKey) {
        val set = delegate as LinkedHashSet<AtomicAdapterKey>
        set.remove(key)
    }

    /**
     * The flow is expected to hold a StoreState at all times; kind 6 seeds it with
     * UninitializedState.
     */
    fun getState(): StoreState {
        return (delegate as MutableValueFlow<*>).value as StoreState
    }

    /**
     * When the emoji load state is 1, a constant true is returned. Otherwise a fresh state
     * starting at false is returned, and an init callback is registered that receives that state
     * and this instance.
     */
    fun getLoadedState(): ObservableState<Boolean> {
        val emoji = EmojiSupport.get()
        val loaded: ObservableState<Boolean>
        if (emoji.getLoadState() == 1) {
            loaded = ConstantState(true)
        } else {
            val state: ParcelableSnapshotMutableState<Boolean> =
                StateFactory.createMutableState(false, EqualityPolicies.STRUCTURAL)
            emoji.registerInitCallback(EmojiInitCallback(state, this))
            loaded = state
        }
        return loaded
    }

    /**
     * Resolves the lazily provided transport, opens a JSON-encoded channel with a TaggedFunction
     * of kind 9 as transformer, and schedules the event at default priority with a TaggedCallback
     * of kind 15.
     */
    fun logSessionEvent(event: SessionEvent) {
        val transportSource = (delegate as LazyProvider<*>).get() as TransportSource
        val encoding = PayloadEncoding("json")
        val transformer = TaggedFunction(9, this)
        (transportSource as DefaultTransportSource)
            .openTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(TransportEvent(event, EventPriority.DEFAULT), TaggedCallback(15))
    }

    /**
     * Removes one value from a key's entry and reports whether anything was removed. A set entry
     * is searched by equality, and the key is dropped once the set becomes empty. A bare entry is
     * removed only when it equals the value. A missing key returns false.
     */
    fun removeScopedValue(key: Any?, value: Any?): Boolean {
        val map = delegate as HashScatterMap<Any?, Any?>
        val current = map.get(key) ?: return false
        if (current is HashScatterSet<*>) {
            val set = current as HashScatterSet<Any?>
            // Hash the value the way the set does, then probe its slot groups.
            val hash = (value?.hashCode() ?: 0) * -862048943
            val spread = hash xor (hash shl 16)
            val fingerprint = spread and 0x7f
            val mask = set.capacity
            // The starting offset uses the hash bits above the low seven, which form the
            // fingerprint, wrapped by the capacity mask.
            var probeOffset = (spread ushr 7) and mask
            var probeIndex = 0
            while (true) {
                val metadata = set.metadata
                val groupIndex = probeOffset shr 3
                val shift = (probeOffset and 7) shl 3
                val low = metadata[groupIndex] ushr shift
                // When shift is 0, the sign mask is 0, so the second long is excluded. This
                // matters because a JVM shift by 64 would act as a shift by 0 and corrupt the
                // group.
                val group = (((-shift.toLong()) shr 63) and (metadata[groupIndex + 1] shl (64 - shift))) or low
                val match = (fingerprint * 72340172838076673L) xor group
                // This bit arithmetic flags the bytes of the eight-slot group whose metadata may
                // equal the fingerprint; each flag is only a candidate.
                var matches = match.inv() and (match - 72340172838076673L) and -9187201950435737472L
                while (true) {
                    val index: Int
                    if (matches != 0L) {
                        index = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + probeOffset) and mask
                        // A fingerprint hit is confirmed by comparing the stored element; on a
                        // mismatch the lowest flag is cleared and the next candidate is tried.
                        if (set.elements[index] != value) {
                            matches = matches and (matches - 1L)
                            continue
                        }
                    } else {
                        // An empty slot in the group ends the search.
                        if ((group and (group.inv() shl 6) and -9187201950435737472L) == 0L) {
                            // The step grows by 8 on each probe (8, 16, 24 and so on), so
                            // successive groups are visited at widening distances, wrapped by the
                            // mask.
                            probeIndex += 8
                            probeOffset = (probeOffset + probeIndex) and mask
                            break
                        }
                        index = -1
                    }
                    val removed = index >= 0
                    if (removed) {
                        set.removeElementAt(index)
                    }
                    // An emptied set is not kept, so a key never maps to an empty set.
                    if (removed && set.isEmpty()) {
                        map.remove(key)
                    }
                    return removed
                }
            }
        }
        val removed: Boolean
        if (current == value) {
            map.remove(key)
            removed = true
        } else {
            removed = false
        }
        return removed
    }

    /**
     * Removes the scope, compared by identity, from every entry: it is deleted from each value
     * set, and a set left empty or a bare value equal to the scope removes that map slot.
     */
    fun removeScope(scope: Any?) {
        val map = delegate as HashScatterMap<Any?, Any?>
        val metadata = map.metadata
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var groupIndex = 0
            // Visit every occupied slot of the map, eight slots per group.
            while (true) {
                var slots = metadata[groupIndex]
                // A group is skipped only when the bit test shows none of its eight metadata bytes
                // marks an occupied slot.
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // Groups before lastGroup give 8 slots and lastGroup gives 7. For metadata of
                    // size 3, lastGroup is 1, so 8 + 7 = 15 slots are scanned.
                    val groupSize = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                    for (slot in 0 until groupSize) {
                        // A low byte below 128 marks an occupied slot; shifting by 8 afterwards
                        // moves to the next slot's byte.
                        if ((slots and 0xffL) < 128L) {
                            val index = (groupIndex shl 3) + slot
                            val value = map.values[index]
                            if (value is HashScatterSet<*>) {
                                val set = value as HashScatterSet<Any?>
                                val elements = set.elements
                                val setMetadata = set.metadata
                                val setLastGroup = setMetadata.size - 2
                                if (setLastGroup >= 0) {
                                    var setGroupIndex = 0
                                    while (true) {
                                        var setSlots = setMetadata[setGroupIndex]
                                        if (((setSlots.inv() shl 7) and setSlots and -9187201950435737472L) != -9187201950435737472L) {
                                            val setGroupSize = 8 - ((setGroupIndex - setLastGroup).inv() ushr 31)
                                            for (setSlot in 0 until setGroupSize) {
                                                if ((setSlots and 0xffL) < 128L) {
                                                    val elementIndex = (setGroupIndex shl 3) + setSlot
                                                    if (elements[elementIndex] === scope) {
                                                        set.removeElementAt(elementIndex)
                                                    }
                                                }
                                                setSlots = setSlots shr 8
                                            }
                                            if (setGroupSize != 8) {
                                                break
                                            }
                                        }
                                        if (setGroupIndex == setLastGroup) {
                                            break
                                        }
                                        setGroupIndex++
                                    }
                                }
                                if (set.isEmpty()) {
                                    map.removeValueAt(index)
                                }
                            } else {
                                if (value === scope) {
                                    map.removeValueAt(index)
                                }
                            }
                        }
                        slots = slots shr 8
                    }
                    // Only the final group is shorter than 8, so finishing it ends the scan.
                    if (groupSize != 8) {
                        return
                    }
                }
                if (groupIndex == lastGroup) {
                    return
                }
                groupIndex++
            }
        }
    }

    /**
     * Makes the ad view visible, empties the container, then adds the ad view to it. Emptying
     * first detaches the view if it was already there, so repeated loads do not stack it. Each
     * step is skipped when its view or container is null.
     */
    override fun onAdLoaded() {
        val manager = delegate as AdsManager
        val view: View? = manager.adView as AdView?
        if (view != null) {
            view.visibility = View.VISIBLE
        }
        val group: ViewGroup? = manager.adContainer as FrameLayout?
        if (group != null) {
            group.removeAllViews()
        }
        val container: ViewGroup? = manager.adContainer as FrameLayout?
        if (container != null) {
            container.addView(manager.adView as AdView?)
        }
    }

    /**
     * Entries of type "play_pass_subs" are left out of the type check. Types [subs,
     * play_pass_subs, subs] pass, while [subs, inapp] throw. An empty list throws before the
     * delegate is replaced.
     */
    fun setProductList(list: ArrayList<*>) {
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val set = HashSet<Any?>()
        for (item in list) {
            val product = item as ProductRequest
            if ("play_pass_subs" != product.productType) {
                set.add(product.productType)
            }
        }
        if (set.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        delegate = K0_2.r(list)
    }

    /**
     * Retries until compareAndSet succeeds against the value that was read. ErrorState and
     * UninitializedState are always replaced. A DataState at version 3 is replaced by version 5,
     * but version 2 leaves it as is, and that unchanged value is written back.
     */
    fun updateState(state: StoreState) {
        var flow: MutableValueFlow<Any?>
        var value: Any?
        var current: StoreState
        do {
            flow = delegate as MutableValueFlow<Any?>
            value = flow.value
            current = value as StoreState
            when (current) {
                is ErrorState -> current = state
                UninitializedState.INSTANCE -> current = state
                is DataState -> {
                    if (state.version > current.version) {
                        current = state
                    }
                }
                is FinalState -> {
                    // A final state is never replaced.
                }
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!flow.compareAndSet(value, current))
    }

    /**
     * Must run on the worker thread. If the session has expired, it is marked as pending, and a
     * new session starts now only while the process importance is foreground; otherwise the
     * pending flag stays set for a later beginSession.
     */
    fun checkForegroundSession() {
        val tracker = delegate as SessionTracker
        tracker.assertOnWorkerThread()
        val service = tracker.owner as MeasurementService
        val prefs = service.prefs
        MeasurementService.checkPrefs(prefs)
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val expiredPrefs = service.prefs
            MeasurementService.checkPrefs(expiredPrefs)
            expiredPrefs.startSessionPending.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = service.logger
                MeasurementService.checkLogger(logger)
                logger.verbose.log("Detected application was in foreground")
                startNewSession(false, System.currentTimeMillis())
            }
        }
    }

    /**
     * Requires the worker thread and an initialized tracker. An expired session at time j is
     * marked as pending, and the session store is cleared when the reset flag is on.
     */
    fun beginSession(loadFromCache: Boolean, j: Long) {
        val session = delegate as SessionTracker
        session.assertOnWorkerThread()
        session.assertInitialized()
        val current = session.owner as MeasurementService
        val prefs = current.prefs
        MeasurementService.checkPrefs(prefs)
        if (prefs.isSessionExpired(j)) {
            val expiredPrefs = current.prefs
            MeasurementService.checkPrefs(expiredPrefs)
            expiredPrefs.startSessionPending.set(true)
            t3_2.a()
            if (current.config.isFlagEnabled(null, MeasurementFlags.resetOnExpiry)) {
                current.sessionStore().clear()
            }
        }
        val timePrefs = current.prefs
        MeasurementService.checkPrefs(timePrefs)
        // The timestamp is updated to j on every call, whether or not the session had expired.
        timePrefs.sessionTimestamp.set(j)
        val pendingPrefs = current.prefs
        MeasurementService.checkPrefs(pendingPrefs)
        // The pending flag may also have been set by an earlier checkForegroundSession call made
        // while in the background.
        if (pendingPrefs.startSessionPending.get()) {
            startNewSession(loadFromCache, j)
        }
    }

    /**
     * Returns at once when the service is disabled, leaving the pending flag and the timestamp
     * untouched.
     */
    fun startNewSession(reset: Boolean, j: Long) {
        val logger = delegate as SessionTracker
        logger.assertOnWorkerThread()
        val delayed = logger.owner as MeasurementService
        if (!delayed.isEnabled()) return
        val prefs = delayed.prefs
        MeasurementService.checkPrefs(prefs)
        prefs.sessionTimestamp.set(j)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val log = delayed.logger
        MeasurementService.checkLogger(log)
        log.verbose.logValue("Session started, time", elapsedRealtime)
        // Session ids are whole seconds of j, so j = 5250 gives 5.
        val sessionId = j / 1000L
        val events = delayed.eventLogger
        MeasurementService.checkEventLogger(events)
        // The id is set as user property "_sid" before the pending flag is cleared and the "_s"
        // event is logged.
        events.setUserProperty(j, sessionId, "auto", "_sid")
        val pendingPrefs = delayed.prefs
        MeasurementService.checkPrefs(pendingPrefs)
        pendingPrefs.startSessionPending.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        // "_aib" is added only when the flag is enabled and the caller passed reset as true.
        if (delayed.config.isFlagEnabled(null, MeasurementFlags.tagSessionStart) && reset) {
            bundle.putLong("_aib", 1L)
        }
        val sessionEvents = delayed.eventLogger
        MeasurementService.checkEventLogger(sessionEvents)
        sessionEvents.logEventAt(j, bundle, "auto", "_s")
        P2_2.J.I.zza()
        // A referrer event is logged only when the flag is on and the stored referrer is
        // non-empty.
        if (delayed.config.isFlagEnabled(null, MeasurementFlags.logSessionReferrer)) {
            val referrerPrefs = delayed.prefs
            MeasurementService.checkPrefs(referrerPrefs)
            val reminder = referrerPrefs.referrer.get()
            if (!TextUtils.isEmpty(reminder)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", reminder)
                val referrerEvents = delayed.eventLogger
                MeasurementService.checkEventLogger(referrerEvents)
                referrerEvents.logEventAt(j, bundle2, "auto", "_ssr")
            }
        }
    }

    /**
     * Each call builds a new WrappedSupplier around the delegate's inner source.
     */
    override fun supply(): Any? {
        return WrappedSupplier((delegate as SupplierSource).inner as SupplierSource)
    }

    /**
     * The delegate stays null, and the boolean argument is not read.
     */
    constructor(kind: Int, noDelegate: Boolean) {
        this.kind = kind
    }

    /**
     * Fixes kind 25 and rejects a null component before storing it.
     */
    constructor(component: MeasurementComponent?) {
        this.kind = 25
        NotNullChecks.checkNotNull(component)
        this.delegate = component
    }

    /**
     * Kinds 1, 6, 10 and 15 get specific delegates; any other kind gets an empty LinkedHashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> delegate = ScrollSpecDefaults.animationSpec
            6 -> delegate = ValueFlows.create(UninitializedState.INSTANCE)
            // On API 28 and above the modern implementation is chosen, otherwise the legacy one,
            // both created with 7.
            10 -> delegate = if (Build.VERSION.SDK_INT >= 28) ModernImpl(7) else LegacyImpl(7)
            15 -> delegate = HashScatterMap<Any?, Any?>()
            else -> delegate = LinkedHashSet<Any?>()
        }
    }

    /**
     * Fixes kind 14 and rejects a null EditText before wrapping it.
     */
    constructor(editText: EditText?) {
        this.kind = 14
        Requirements.requireNonNull("editText cannot be null", editText)
        this.delegate = DispatchingHolder(editText)
    }

    /**
     * Fixes kind 3 for the serializer methods writeValue, readValue and getDefaultValue.
     */
    constructor(delegate: StreamSerializer<*>) {
        this.kind = 3
        this.delegate = delegate
    }
}
