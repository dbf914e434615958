// Library internals under R8 names that were merged into AlmanacHelpers.kt (FocusStrategy, Guava IntMath, WorkManager,
// Compose text/lazy-layout/RowColumn internals, Firebase CycleDetector, Room): kept out of the build.
package app.almanac.util

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDragFinishedSignal
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowColumnParentData
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ceilToIntPx
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.foundation.text.selection.SelectionHandle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SearchBar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.LifecycleEventObserver
import androidx.room.RoomDatabase
import androidx.work.Logger
import com.google.firebase.components.Component
import com.google.firebase.components.CycleDetector
import com.google.firebase.components.DependencyCycleException
import com.velrobex.almanac.base.model.yunolunar.YunoLunar
import ui.details.DetailsTextBuilder
import common.LoadingContent
import datastore.DataStoreManager
import host.HostActivity
import result.PendingResult
import settings.MultiSelectSettingsItem
import settings.MultiSelectSettingsRow
import settings.SettingsItem
import settings.SwitchSettingsItem
import settings.SwitchSettingsRow
import settings.TextSettingsItem
import settings.TextSettingsRow
import theme.AlmanacTheme
import yiji.YiJiSearchError
import yiji.YiJiSearchEvent
import yiji.YiJiSearchLoading
import yiji.YiJiSearchSuccess
import yiji.YiJiSearchUiState
import java.io.File
import java.math.RoundingMode
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Subclasses must supply refreshState, buildIntent, onResultReceived and releaseResources; the
 * other hooks have defaults that do nothing, answer false or return null.
 */
abstract class AlmanacHelpers {
    abstract fun refreshState()
    abstract fun buildIntent(context: HostActivity?, updates: Any?): Intent
    open fun onReady() {}
    /**
     * The default false reports that back handling is not taken by this helper.
     */
    open fun canHandleBack(): kotlin.Boolean = false
    /**
     * The default returns null, so no pending view is created unless a subclass overrides this.
     */
    open fun onCreatePendingView(context: HostActivity, savedInstanceState: Any?): PendingResult? = null
    abstract fun onResultReceived(data: Intent?, requestCode: Int): Any?
    abstract fun releaseResources()
}

/**
 * Returns null when the child carries no RowColumnParentData; the weight getter below reads that
 * null as weight 0.
 */
fun toParentData(measurable: IntrinsicMeasurable): RowColumnParentData? = measurable.parentData as? RowColumnParentData

/**
 * A missing parent data counts as weight 0, so such a child is measured as fixed-size in
 * measureFlexChildren.
 */
val RowColumnParentData?.weight: Float get() = this?.weight ?: 0f

/**
 * Returns the intercepted continuation when this is a ContinuationImpl; any other continuation is
 * returned itself.
 */
fun <T> Continuation<T>.unwrapIntercepted(): Continuation<*> {
    (this as? ContinuationImpl)?.intercepted()?.let { return it }
    return this
}

/**
 * Tells whether candidateRect lies further than sourceRect in the given direction. For FOCUS_LEFT,
 * the candidate's right edge must be left of the source's right edge, or at most at its left edge,
 * and its left edge must be left of the source's left edge. Example: source 100..200, candidate
 * 20..150 gives 200 > 150 and 100 > 20, so true. Any other direction id throws
 * IllegalArgumentException.
 */
fun isBeyondInDirection(directionId: Int, sourceRect: Rect, candidateRect: Rect): kotlin.Boolean = when (directionId) {
    View.FOCUS_LEFT -> (sourceRect.right > candidateRect.right ||
                sourceRect.left >= candidateRect.right) &&
                sourceRect.left > candidateRect.left
    View.FOCUS_UP -> (sourceRect.bottom > candidateRect.bottom ||
                sourceRect.top >= candidateRect.bottom) &&
                sourceRect.top > candidateRect.top
    View.FOCUS_RIGHT -> (sourceRect.left < candidateRect.left ||
                sourceRect.right <= candidateRect.left) &&
                sourceRect.right < candidateRect.right
    View.FOCUS_DOWN -> (sourceRect.top < candidateRect.top ||
                sourceRect.bottom <= candidateRect.top) &&
                sourceRect.bottom < candidateRect.bottom
    else -> throw IllegalArgumentException("direction must be one of " +
                "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
}

/**
 * Returns false while there is no state or no layout coordinates; otherwise the handle position
 * must lie inside the visible bounds, with every edge inclusive.
 */
fun TextFieldSelectionManager.containsPointerPosition(includeMinimumTouchTarget: kotlin.Boolean): kotlin.Boolean {
    val node = state ?: return false
    val bounds = node.layoutCoordinates?.visibleBounds() ?: return false
    val position = getHandlePosition(includeMinimumTouchTarget)
    return bounds.left <= position.x && position.x <= bounds.right &&
            bounds.top <= position.y && position.y <= bounds.bottom
}

/**
 * Blends from minInteger at fraction 0 to maxInteger at fraction 1, and fractions outside 0..1
 * extrapolate. Example: 10, 20 and 0.25 give 0.75*10 + 0.25*20 = 12.5.
 */
fun lerp(minInteger: Float, maxInteger: Float, fraction: Float): Float {
    return (1 - fraction) * minInteger + fraction * maxInteger
}

/**
 * The integer variant takes the fraction first, scales the gap in double and rounds half up
 * through roundToInt. Example: fraction 0.5 from 3 to 8 gives 3 + round(2.5) = 6.
 */
fun lerp(fraction: Float, minInteger: Int, maxInteger: Int): Int {
    return minInteger + ((maxInteger - minInteger) * fraction.toDouble()).roundToInt()
}

/**
 * Base-2 logarithm of a positive int, rounded by mode; 0 and negative input throw
 * IllegalArgumentException.
 */
fun log2(i: Int, k: RoundingMode): Int {
    if (i <= 0) {
        throw IllegalArgumentException("x ($i) must be > 0")
    }
    when (k) {
        RoundingMode.UNNECESSARY -> {
            // only exact powers of two need no rounding
            if (!(i > 0 && (i and (i - 1)) == 0)) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }
        RoundingMode.DOWN, RoundingMode.FLOOR -> {}
        // The ceiling is the bit length of i - 1. For 5, the value 4 has 29 leading zeros, so the
        // result is 32 - 29 = 3; for 8, the value 7 also gives 3, with no rounding up.
        RoundingMode.UP, RoundingMode.CEILING -> return 32 - Integer.numberOfLeadingZeros(i - 1)
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP,
        RoundingMode.HALF_EVEN -> {
            val leadingZeros = Integer.numberOfLeadingZeros(i)
            val cmp: Int = -1257966797 ushr leadingZeros
            val logFloor: Int = 31 - leadingZeros
            // The half modes add one to the floor when i is below cmp, the constant shifted right
            // by the leading-zero count: (cmp - i) ushr 31 keeps only the sign bit, so it is 1
            // exactly when cmp - i is negative.
            return logFloor + ((cmp - i) ushr 31)
        }
        else -> throw AssertionError()
    }
    // DOWN, FLOOR and an exact UNNECESSARY all reach the floor, 31 minus the leading zeros.
    // Example: 5 has 29 leading zeros, giving 2.
    return 31 - Integer.numberOfLeadingZeros(i)
}

/**
 * Gap from the source's edge to the facing edge of destRect in the direction, clamped to 0 when
 * the two overlap or dest lies behind. Example for FOCUS_RIGHT: source right 100 and dest left 130
 * give 30.
 */
fun distanceInDirection(direction: Int, sourceRect: Rect, destRect: Rect): Int = max(0, when (direction) {
    View.FOCUS_LEFT -> sourceRect.left - destRect.right
    View.FOCUS_UP -> sourceRect.top - destRect.bottom
    View.FOCUS_RIGHT -> destRect.left - sourceRect.right
    View.FOCUS_DOWN -> destRect.top - sourceRect.bottom
    else -> throw IllegalArgumentException("direction must be one of " +
                "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
})

/**
 * Returns false unless candidateRect is in the beam and destRect is not. In that case it returns
 * true at once when destRect reaches past the source's leading edge. Otherwise FOCUS_LEFT and
 * FOCUS_RIGHT return true, while FOCUS_UP and FOCUS_DOWN compare the candidate's gap with dest's
 * far-edge distance.
 */
fun isBestCandidate(direction: Int, sourceRect: Rect, candidateRect: Rect, destRect: Rect): kotlin.Boolean {
    val candidateInBeam = isInBeam(direction, sourceRect, candidateRect)
    if (!isInBeam(direction, sourceRect, destRect) && candidateInBeam) {
        val dist: Int
        when (direction) {
            // For FOCUS_LEFT, dest's right edge beyond the source's left edge means dest is not
            // wholly to the left, so the in-beam candidate is taken.
            View.FOCUS_LEFT -> if (sourceRect.left < destRect.right) return true
            View.FOCUS_UP -> if (sourceRect.top < destRect.bottom) return true
            View.FOCUS_RIGHT -> if (sourceRect.right > destRect.left) return true
            View.FOCUS_DOWN -> if (sourceRect.bottom > destRect.top) return true
            else -> throw IllegalArgumentException("direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
            dist = distanceInDirection(direction, sourceRect, candidateRect)
            val beamDist: Int
            when (direction) {
                View.FOCUS_LEFT -> beamDist = sourceRect.left - destRect.left
                View.FOCUS_UP -> beamDist = sourceRect.top - destRect.top
                View.FOCUS_RIGHT -> beamDist = destRect.right - sourceRect.right
                View.FOCUS_DOWN -> beamDist = destRect.bottom - sourceRect.bottom
                else -> throw IllegalArgumentException("direction must be one of " +
                        "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // The far-edge distance is raised to at least 1 before the comparison. Example for
            // FOCUS_DOWN: source bottom 100, candidate top 120 (gap 20) and dest bottom 150
            // (distance 50) give 20 < 50, so true.
            return dist < max(1, beamDist)
        } else {
            return true
        }
    } else {
        return false
    }
}

/**
 * Overlap test on the axis across the direction. For left and right, the vertical ranges must
 * meet; for up and down, the horizontal ones. Edges are inclusive, so sharing only an edge counts
 * as in the beam.
 */
fun isInBeam(directionId: Int, sourceRect: Rect, candidateRect: Rect): kotlin.Boolean = when (directionId) {
    View.FOCUS_RIGHT, View.FOCUS_LEFT ->
        candidateRect.bottom >= sourceRect.top &&
                    candidateRect.top <= sourceRect.bottom
    View.FOCUS_UP, View.FOCUS_DOWN ->
        candidateRect.right >= sourceRect.left &&
                    candidateRect.left <= sourceRect.right
    else -> throw IllegalArgumentException("direction must be one of " +
                "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
}

/**
 * Valid element indices are 0..size-1; for size 3, index 3 throws.
 */
fun checkElementIndex(i: Int, j: Int) {
    if (i < 0 || i >= j) {
        throw IndexOutOfBoundsException("index: $i, size: $j")
    }
}

/**
 * A position index may equal the size, so for size 3 every index 0..3 passes.
 */
fun checkPositionIndex(i: Int, j: Int) {
    if (i < 0 || i > j) {
        throw IndexOutOfBoundsException("index: $i, size: $j")
    }
}

/**
 * Bounds are checked before order. Thus from -1 always reports IndexOutOfBounds, while from 2, to
 * 1 and size 5 give IllegalArgumentException.
 */
fun checkFromToIndices(i: Int, j: Int, k: Int) {
    if (i < 0 || j > k) {
        throw IndexOutOfBoundsException("fromIndex: $i, toIndex: $j, size: $k")
    } else if (i > j) {
        throw IllegalArgumentException("fromIndex: $i > toIndex: $j")
    }
}

/**
 * A block that is a BaseContinuationImpl builds the continuation through its own create with
 * receiver and completion. Any other block goes to G8.b_2 when completion's context is
 * EmptyCoroutineContext, and to G8.c_2 otherwise.
 */
fun <R, T> createCoroutineUnintercepted(
    completion: Continuation<T>,
    block: suspend R.() -> T,
    receiver: R
): Continuation<Unit> {
    return if (block is BaseContinuationImpl) {
        block.create(receiver, completion)
    } else {
        val context = completion.context
        if (context === EmptyCoroutineContext) {
            G8.b_2(completion, block, receiver)
        } else {
            G8.c_2(completion, context, block, receiver)
        }
    }
}

/**
 * Divides the first argument by the second and rounds the quotient by mode; a zero second argument
 * throws ArithmeticException.
 */
fun divideRounded(divisor: Int, dividend: Int, mode: RoundingMode): Int {
    if (dividend == 0) {
        throw ArithmeticException("/ by zero")
    } else {
        var bool = false
        val div = divisor / dividend
        // Truncating quotient and its remainder, e.g. 7 and 2 give div 3 and mod 1; an exact
        // division returns early under any mode.
        val mod = divisor - dividend * div

        if (mod == 0) {
            return div
        } else {
            // The sign bit of divisor xor dividend is set only when the signs differ; shr 31 turns
            // it into -1 or 0, and or 1 turns that into -1 or 1, the sign of the true quotient.
            // Example: -7 and 2 give -1.
            val signum = 1 or (divisor xor dividend shr 31) // if positive, 1, else -1
            when (mode) {
                // The remainder is already known to be nonzero here, so UNNECESSARY always throws.
                RoundingMode.UNNECESSARY -> {
                    if (mod != 0) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    return div
                }
                RoundingMode.DOWN -> return div
                RoundingMode.UP -> bool = true
                // Truncation already rounds toward zero, so CEILING moves away from zero only for
                // positive quotients and FLOOR only for negative ones. Example: -7 and 2 truncate
                // to -3, and FLOOR gives -4.
                RoundingMode.CEILING -> bool = signum > 0
                RoundingMode.FLOOR -> bool = signum < 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP,
                RoundingMode.HALF_EVEN -> {
                    val absRem = abs(mod)
                    // cmpRem compares the remainder with the distance left to the next multiple:
                    // positive above half, zero at exactly half. Example with 7 and 2: absRem 1
                    // and 1 - (2 - 1) = 0 is a tie, so HALF_UP gives 4, HALF_EVEN gives 4 because
                    // 3 is odd, and HALF_DOWN gives 3.
                    val cmpRem = absRem - (abs(dividend) - absRem)
                    bool = when {
                        cmpRem != 0 -> cmpRem > 0
                        mode == RoundingMode.HALF_UP -> true
                        mode == RoundingMode.HALF_EVEN -> div and 1 != 0
                        else -> false
                    }
                }
                else -> throw AssertionError()
            }
            return if (bool) div + signum else div
        }
    }
}

/**
 * On API 23 and above, when a database named androidx.work.workdb exists at the default database
 * path, renames it to the same name under File(x2.a_2.a.a(context), ...). It also renames each
 * companion file formed by appending a suffix from x2.m_2.a.
 */
fun migrateWorkDatabase(context: Context) {
    val db = context.getDatabasePath("androidx.work.workdb")
    if (Build.VERSION.SDK_INT >= 23 && db.exists()) {
        Logger.get()
        val migrationPaths: Map<File, File> = if (Build.VERSION.SDK_INT >= 23) {
            val databasePath = context.getDatabasePath("androidx.work.workdb")
            val db2: File = if (Build.VERSION.SDK_INT < 23) {
                context.getDatabasePath("androidx.work.workdb")
            } else {
                File(x2.a_2.a.a(context), "androidx.work.workdb")
            }
            // Each suffix maps the old path plus suffix to the new path plus suffix, and then the
            // main database pair is added.
            x2.m_2.a.associate { suffix ->
                File(databasePath.path + suffix) to File(db2.path + suffix)
            } + (databasePath to db2)
        } else {
            emptyMap()
        }

        migrationPaths.forEach { migrationPath ->
            val oldDbPath = migrationPath.key
            val newDbPath = migrationPath.value
            // Pairs whose old file does not exist are skipped.
            if (oldDbPath.exists()) {
                if (newDbPath.exists()) {
                    Logger.get()
                    newDbPath.toString()
                }

                if (oldDbPath.renameTo(newDbPath)) {
                    oldDbPath.toString()
                    newDbPath.toString()
                } else {
                    oldDbPath.toString()
                    newDbPath.toString()
                }
                Logger.get()
            }
        }
    }
}

/**
 * Builds the constraints for text layout. Width is capped at maxWidth only when the text wraps or
 * ellipsizes and the incoming width is bounded; otherwise it is Int.MAX_VALUE. When that differs
 * from minWidth, the ceiling of maxIntrinsicWidth is clamped into minWidth..width. Example: min 0,
 * max 300, softWrap and intrinsic 120.4 give 121. Only maxHeight is kept from the input, and both
 * minimums become 0.
 */
fun checkPrecondition(
    constraints: Constraints,
    softWrap: kotlin.Boolean,
    overflow: TextOverflow,
    maxIntrinsicWidth: Float
): Constraints {
    val width = if ((softWrap || overflow == TextOverflow.Ellipsis) &&
            constraints.hasBoundedWidth) constraints.maxWidth else Int.MAX_VALUE
    val finalWidth = if (constraints.minWidth != width) {
        maxIntrinsicWidth.ceilToIntPx().coerceIn(constraints.minWidth, width)
    } else {
        width
    }
    return Constraints(maxWidth = finalWidth, maxHeight = constraints.maxHeight)
}

/**
 * Caps the first value at 262142, then caps the second by a tier chosen from the first: 262142
 * below 8191, 65534 below 32767, 32766 below 65535, and 8190 otherwise. The pair then goes to
 * y4.e_2.n. Example: 10000 and 100000 give 10000 and 65534.
 */
fun constrainDimensions(i: Int, j: Int) : Long {
    val k = min(i, 262142)
    val l = if (k < 8191) min(j, 262142) else if (k < 32767) min(j, 65534) else if (k < 65535) min(j, 32766) else min(j, 8190)
    return y4.e_2.n(k, l)
}

/**
 * Centre offset across the direction, computed with integer halves. For left and right it is the
 * vertical offset: tops 0 and 10 with heights 20 and 30 give |10 - 25| = 15.
 */
fun getCenterDistanceInDirection(directionId: Int, sourceRect: Rect, candidateRect: Rect): Int = when (directionId) {
    View.FOCUS_LEFT, View.FOCUS_RIGHT -> kotlin.math.abs(
        sourceRect.top + sourceRect.height() / 2 -
                    (candidateRect.top + candidateRect.height() / 2)
    )
    View.FOCUS_UP, View.FOCUS_DOWN -> kotlin.math.abs(
        sourceRect.left + sourceRect.width() / 2 -
                    (candidateRect.left + candidateRect.width() / 2)
    )
    else -> throw IllegalArgumentException("direction must be one of " +
                "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
}

fun createUnintercepted(initializer: () -> Any?): w0.h {
    return w0.h(initializer)
}

/**
 * NaN is rejected with IllegalArgumentException before Math.round, which rounds halves upward: 2.5
 * becomes 3 and -2.5 becomes -2.
 */
fun roundToInt(nr: Float): Int {
    require(!(nr.isNaN())) { "Cannot round NaN value." }

    return Math.round(nr)
}

fun roundToLong(nr: Double): Long {
    require(!(java.lang.Double.isNaN(nr))) { "Cannot round NaN value." }

    return Math.round(nr)
}

/**
 * Runs block for each inputs value that snapshotFlow emits. It first cancels and joins the run for
 * the previous value, so at most one block runs at a time. A block that completes cancels the
 * whole scope with AnchoredDragFinishedSignal, which is caught below so that the call returns
 * normally.
 */
suspend fun <I> executeSuspendWithRetry(inputs: () -> I, block: suspend (I) -> Unit) {
    try {
        coroutineScope {
            var previousJob: Job? = null
            snapshotFlow(inputs).collect { latestInputs ->
                previousJob?.let {
                    it.cancel(AnchoredDragFinishedSignal())
                    it.join()
                }
                // UNDISPATCHED starts block at once in the collector's frame, running until its
                // first suspension.
                previousJob = launch(start = CoroutineStart.UNDISPATCHED) {
                    block(latestInputs)
                    this@coroutineScope.cancel(AnchoredDragFinishedSignal())
                }
            }
        }
    } catch (finished: AnchoredDragFinishedSignal) {
        // the restart signal ends the previous run normally
    }
}

suspend fun <T> animateValue(state: AnchoredDraggableState<T>, targetValue: T, velocity: Float) {
    // Inside the drag, the latest target is looked up in the anchors, and a target with no anchor
    // (NaN position) does nothing. A NaN current offset starts the animation from 0, and each
    // animated value is passed to dragTo with its velocity.
    state.anchoredDrag(targetValue, MutatePriority.Default) { anchors, latestTarget ->
        val targetOffset = anchors.positionOf(latestTarget)
        if (!targetOffset.isNaN()) {
            val startOffset = if (state.offset.isNaN()) 0f else state.offset
            animate(startOffset, targetOffset, velocity, state.animationSpec) { value, currentVelocity ->
                dragTo(value, currentVelocity)
            }
        }
    }
}

@Composable
fun renderPointerArea(
    isStartHandle: kotlin.Boolean,
    direction: ResolvedTextDirection,
    manager: TextFieldSelectionManager
) {
    // The drag observer survives recomposition and is rebuilt only when the handle side or the
    // manager changes; as the pointerInput key, it also restarts gesture detection.
    val observer = remember(isStartHandle, manager) { manager.handleDragObserver(isStartHandle) }
    SelectionHandle(
        offsetProvider = { manager.getHandlePosition(isStartHandle) },
        isStartHandle = isStartHandle,
        direction = direction,
        handlesCrossed = manager.value.selection.reversed,
        modifier = Modifier.pointerInput(observer) { detectDownAndDragGesturesWithObserver(observer) }
    )
}

/**
 * The holder is cast to SaveableStateHolder, so any other type throws ClassCastException; saved
 * state for the item is kept under key.
 */
@Composable
fun renderItem(itemProvider: LazyLayoutItemProvider, saveableStateHolder: Any, index: Int, key: Any) {
    (saveableStateHolder as SaveableStateHolder).SaveableStateProvider(key) {
        itemProvider.Item(index, key)
    }
}

/**
 * Intrinsic size of a row or column built from its children's measures. When arrangement equals
 * crossAxisSpacing, it adds the spacing between children, the fixed children's sizes, and the
 * largest size-per-weight times the total weight. Example: sizes 50 (weight 0), 30 (weight 1) and
 * 80 (weight 2) with spacing 10 give 20 + 50 + 40*3 = 190. Otherwise it returns the largest
 * measure across children.
 */
fun measureFlexChildren(
    children: List<IntrinsicMeasurable>,
    type: IntrinsicMeasurable.(Int) -> Int,
    mainSize: IntrinsicMeasurable.(Int) -> Int,
    availableHeight: Int,
    mainAxisSpacing: Int,
    arrangement: Int,
    crossAxisSpacing: Int
): Int {
    var sum = 0

    when (arrangement) {
        crossAxisSpacing -> {
            if (children.isNotEmpty()) {
                var maxCrossAxisDimension = 0
                var visibleArrangedDimension = 0
                var totalFlex = 0f

                children.forEachIndexed {_, mo ->
                    val flex = toParentData(mo).weight
                    val mainDimension = mo.type(availableHeight)

                    if (flex == 0f) {
                        visibleArrangedDimension += mainDimension
                    } else if (flex > 0f) {
                        totalFlex += flex
                        maxCrossAxisDimension = max(maxCrossAxisDimension, (mainDimension/flex).roundToInt())
                    }
                }

                val totalFlexDimension = (maxCrossAxisDimension * totalFlex).roundToInt()

                sum += (children.size - 1) * mainAxisSpacing + totalFlexDimension + visibleArrangedDimension
            }
        }
        else -> {
            // Spacing is reserved first, but never more than availableHeight.
            var remainSpace = min(mainAxisSpacing * (children.size - 1), availableHeight)
            var maxFlexSize = 0f
            var maxVisibleDim = 0

            // Measure visible size for first
            children.forEachIndexed { index, ml ->
                val flex = toParentData(ml).weight
                if (flex == 0f) {
                    // Each fixed child gets at most the space still unreserved, and its type
                    // measure at that size can raise the running maximum.
                    val freeSpacePerMainDimension = min(
                        ml.mainSize(Int.MAX_VALUE),
                        availableHeight - remainSpace
                    )
                    remainSpace += freeSpacePerMainDimension
                    maxVisibleDim = max(maxVisibleDim, ml.type(freeSpacePerMainDimension))
                } else if (flex > 0f) {
                    maxFlexSize += flex
                }
            }

            // Share per unit of weight: 0 with no weighted children, unbounded when the height is
            // unbounded, and otherwise the leftover (never below 0) divided by the total weight.
            // Example: 100 available, 40 reserved and weights 1 and 2 give 20, so the children are
            // measured at 20 and 40.
            val availableMainAxisDimensionsPerFlex = when {
                maxFlexSize == 0f -> 0
                availableHeight == Int.MAX_VALUE -> Int.MAX_VALUE
                else -> ((availableHeight - remainSpace).coerceAtLeast(0)/maxFlexSize).roundToInt()
            }

            // For those have flex, measure their largest sizes
            children.forEach { ml ->
                val flex = toParentData(ml).weight
                if (flex > 0f) {
                    val flexHeight = if (availableMainAxisDimensionsPerFlex == Int.MAX_VALUE) {
                        Int.MAX_VALUE
                    } else {
                        (availableMainAxisDimensionsPerFlex * flex).roundToInt()
                    }
                    maxVisibleDim = max(maxVisibleDim, ml.type(flexHeight))
                }
            }

            sum += maxVisibleDim
        }
    }

    return sum
}

/**
 * Fails on a duplicate provider or a dependency cycle among components. Each provided interface is
 * keyed by interface and set-ness, and direct-injection dependencies become edges between nodes.
 * Nodes are then removed in turn, starting with those nothing depends on. If fewer nodes are
 * removed than there are components, the nodes still holding both dependents and dependencies are
 * reported in a DependencyCycleException.
 */
fun validateDependencyGraph(components: ArrayList<Component<*>>): kotlin.Unit {
    val graph: HashMap<CycleDetector.Dep, HashSet<CycleDetector.ComponentNode>> = HashMap(components.size)

    components.forEach { component ->
        val componentNode = CycleDetector.ComponentNode(component)
        component.providedInterfaces.forEach { providedInterface ->
            val isSet = !component.isValue
            val providedKey = CycleDetector.Dep(providedInterface, isSet)

            if (!graph.containsKey(providedKey)) graph[providedKey] = HashSet()
            val providers = graph[providedKey]!!

            if (providers.isNotEmpty() && !isSet) throw IllegalArgumentException("Multiple components provide $providedInterface.")

            providers.add(componentNode)
        }
    }

    graph.values.forEach { providerSet ->
        providerSet.forEach { providerNode ->
            providerNode.component.dependencies.forEach { dependency ->
                if (dependency.isDirectInjection) {
                    val dependencyKey = CycleDetector.Dep(dependency.`interface`, dependency.isSet)
                    // A dependency that no component provides adds no edge.
                    val requiredDependencies = graph[dependencyKey] ?: setOf<CycleDetector.ComponentNode>()

                    requiredDependencies.forEach { requiredNode ->
                        providerNode.dependencies.add(requiredNode)
                        requiredNode.dependents.add(providerNode)
                    }
                }
            }
        }
    }

    val all =  HashSet<CycleDetector.ComponentNode>()
    graph.values.forEach { all.addAll(it) }

    // nodes nothing depends on are removed first, then their dependencies in turn
    val pending = HashSet<CycleDetector.ComponentNode>()
    all.forEach { if (it.dependents.isEmpty()) pending.add(it) }

    var processed = 0
    while (!pending.isEmpty()) {
        val node = pending.iterator().next()
        pending.remove(node)
        processed++
        node.dependencies.forEach {
            it.dependents.remove(node)
            if (it.dependents.isEmpty()) pending.add(it)
        }
    }

    // A count below components.size means some nodes never ran out of dependents, which happens
    // when they lie on a cycle or depend on one.
    if (processed != components.size)  {
        val cycle = ArrayList<Any>()
        all.forEach {
            if (!it.dependents.isEmpty() && !it.dependencies.isEmpty()) {
                cycle.add(it.component)
            }
        }
        throw DependencyCycleException("Dependency cycle detected: ${cycle.toTypedArray().contentToString()}")
    }
}

fun <T : RoomDatabase> buildDatabase(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> {
    // isNotBlank rejects an empty name and one made only of whitespace, both with
    // IllegalArgumentException, before any builder is made.
    require(name.isNotBlank()) { "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder" }

    return RoomDatabase.Builder(context, klass, name)
}

