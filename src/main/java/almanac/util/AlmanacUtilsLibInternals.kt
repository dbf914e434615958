// Library internals under R8 names that were merged into AlmanacUtils.kt (Compose, androidx text/view compat, okio,
// coroutines, Room, Firebase): kept out of the build, the callers use the real libraries (out-of-build.txt).
package almanac.util

import almanac.dialog.YiJiDialog
import app.calendar.grouping.YiJiSearchResultData
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.text.Spannable
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.view.ActionMode
import android.view.View
import android.view.autofill.AutofillId
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowRightAlt
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.text.PrecomputedTextCompat
import androidx.core.util.Preconditions
import androidx.core.view.autofill.AutofillIdCompat
import com.google.firebase.components.Component
import com.google.firebase.components.Dependency
import com.google.firebase.platforminfo.LibraryVersion
import com.google.firebase.platforminfo.LibraryVersionComponent
import java.io.Closeable
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.Buffer
import okio.ByteString

/**
 * View.getAutofillId exists only from API 26. Older versions get null.
 */
fun getAutofillIdCompat(view: View): AutofillIdCompat? {
    if (Build.VERSION.SDK_INT >= 26) {
        val id: AutofillId = view.autofillId
        return AutofillIdCompat.toAutofillIdCompat(id)
    }
    return null
}

/**
 * Builds PrecomputedTextCompat.Params that match how this TextView lays out text. On API 28 and up
 * the view's own params are copied. Below that they are assembled from a copy of its paint, its
 * break strategy, its hyphenation frequency and its text direction.
 */
fun getTextMetricsParams(view: TextView): PrecomputedTextCompat.Params {
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 28) {
        return PrecomputedTextCompat.Params(view.textMetricsParams)
    }
    val paint = TextPaint(view.paint)
    var breakStrategy: Int
    var hyphenationFrequency: Int
    if (Build.VERSION.SDK_INT >= 23) {
        // These defaults are overwritten just below on API 23 and up, so they end up as the view's
        // own values there and 0 below API 23.
        breakStrategy = 1
        hyphenationFrequency = 1
    } else {
        breakStrategy = 0
        hyphenationFrequency = 0
    }
    if (sdkInt >= 23) {
        breakStrategy = view.breakStrategy
        hyphenationFrequency = view.hyphenationFrequency
    }
    var isRtl = false
    val textDirection: TextDirectionHeuristic
    // Password fields are always laid out left to right.
    if (view.transformationMethod is PasswordTransformationMethod) {
        textDirection = TextDirectionHeuristics.LTR
    } else if (sdkInt >= 28 && (view.inputType and 0xf) == 3) {
        // Phone input: follow the direction of the locale's digits
        val directionality = Character.getDirectionality(
            DecimalFormatSymbols.getInstance(view.textLocale).digitStrings[0].codePointAt(0)
        )
        // The direction of the locale's first digit picks the heuristic. For example, Arabic-Indic
        // digits give RTL and ASCII digits give LTR.
        textDirection =
            if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT &&
                directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
            ) {
                TextDirectionHeuristics.LTR
            } else {
                TextDirectionHeuristics.RTL
            }
    } else {
        // 1 is View.LAYOUT_DIRECTION_RTL. It only decides the fallback for text directions 0 and
        // 1.
        if (view.layoutDirection == 1) {
            isRtl = true
        }
        // 2 to 7 are the View.TEXT_DIRECTION_* values ANY_RTL, LTR, RTL, LOCALE, FIRST_STRONG_LTR
        // and FIRST_STRONG_RTL. Any other value follows the layout direction found above.
        textDirection = when (view.textDirection) {
            2 -> TextDirectionHeuristics.ANYRTL_LTR
            3 -> TextDirectionHeuristics.LTR
            4 -> TextDirectionHeuristics.RTL
            5 -> TextDirectionHeuristics.LOCALE
            6 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
            7 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
            else -> if (isRtl) TextDirectionHeuristics.FIRSTSTRONG_RTL else TextDirectionHeuristics.FIRSTSTRONG_LTR
        }
    }
    return PrecomputedTextCompat.Params.Builder(paint)
        .setBreakStrategy(breakStrategy)
        .setHyphenationFrequency(hyphenationFrequency)
        .setTextDirection(textDirection)
        .build()
}

/**
 * For example, table "note" and type "INSERT" give `room_table_modification_trigger_note_INSERT`,
 * with the backticks included.
 */
fun getTriggerName(tableName: String, triggerType: String): String {
    return "`room_table_modification_trigger_${tableName}_$triggerType`"
}

/**
 * Reads the 5-bit field at the given offset. For example, 704.extractBits(5) is (704 shr 5) and
 * 31, which is 22.
 */
fun Int.extractBits(offset: Int) =
    (this shr offset) and 0b11111

/**
 * Returns the modifier as it is when `all` holds for every element. Otherwise it rebuilds the
 * chain with foldIn, starting from the empty Modifier, between the two composer calls.
 */
fun materializeModifier(composer: R.n_2, modifier: Modifier): Modifier {
    if (modifier.all(d0.h.I)) {
        return modifier
    }
    composer.V(1219399079)
    val result = modifier.foldIn<Modifier>(Modifier, D.n0_2(12, composer))
    composer.u(false)
    return result
}

/**
 * Returns the size in pixels. For Sp at a font scale of at most 1.05, it converts directly. Above
 * that, the size is taken relative to fontSize: a fontSize of 52 px that converts to 20 sp, with a
 * 30 sp unit, gives a ratio of 1.5 and 78 px. For Em, 1.5 em × 20 px gives 30 px. Any other type
 * gives NaN.
 */
fun convertTextUnitToPx(textUnit: TextUnit, fontSize: Float, density: Density): Float {
    val type = textUnit.type
    val ratio: Float
    if (type == TextUnitType.Sp) {
        if (!(density.fontScale > 1.05)) {
            return with(density) { textUnit.toPx() }
        }
        val fontSizeSp = with(density) { fontSize.toSp() }
        ratio = textUnit.value / fontSizeSp.value
    } else {
        if (type != TextUnitType.Em) {
            return Float.NaN
        }
        ratio = textUnit.value
    }
    return ratio * fontSize
}

/**
 * An Unspecified colour adds no span.
 */
fun Spannable.setForegroundColorSpan(color: Color, start: Int, end: Int) {
    if (color != Color.Unspecified) {
        setSpan(ForegroundColorSpan(color.toArgb()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Below API 28, the top padding is set so the first baseline sits at the requested distance from
 * the top. fontMetricsTop is negative, so with top −20 and a height of 32 the padding becomes 12.
 * A height of at most |top| leaves the padding unchanged. A negative height throws.
 */
fun TextView.setFirstBaselineToTopHeightCompat(firstBaselineToTopHeight: Int) {
    Preconditions.checkArgumentNonnegative(firstBaselineToTopHeight)
    if (Build.VERSION.SDK_INT >= 28) {
        this.firstBaselineToTopHeight = firstBaselineToTopHeight
        return
    }
    val fontMetricsInt = paint.fontMetricsInt
    val fontMetricsTop = if (includeFontPadding) {
        fontMetricsInt.top
    } else {
        fontMetricsInt.ascent
    }
    if (firstBaselineToTopHeight > abs(fontMetricsTop)) {
        setPadding(paddingLeft, firstBaselineToTopHeight + fontMetricsTop, paddingRight, paddingBottom)
    }
}

/**
 * Sp becomes an absolute pixel size, rounded. Em becomes a relative multiplier. Any other type
 * adds no span.
 */
fun Spannable.setFontSizeSpan(fontSize: TextUnit, density: Density, start: Int, end: Int) {
    val type = fontSize.type
    if (type == TextUnitType.Sp) {
        setSpan(
            AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } else if (type == TextUnitType.Em) {
        setSpan(RelativeSizeSpan(fontSize.value), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Bottom metrics are positive, so a height of 30 with bottom 8 sets a bottom padding of 22.
 * Heights of at most |bottom| leave the padding unchanged. Unlike the top variant, the padding is
 * computed on every API level.
 */
fun TextView.setLastBaselineToBottomHeightCompat(lastBaselineToBottomHeight: Int) {
    Preconditions.checkArgumentNonnegative(lastBaselineToBottomHeight)
    val fontMetricsInt = paint.fontMetricsInt
    val fontMetricsBottom =
        if (includeFontPadding) fontMetricsInt.bottom else fontMetricsInt.descent
    if (lastBaselineToBottomHeight > abs(fontMetricsBottom)) {
        setPadding(paddingLeft, paddingTop, paddingRight, lastBaselineToBottomHeight - fontMetricsBottom)
    }
}

/**
 * A null list adds no span. On API 24 and up, the span is built from the whole list. Below that,
 * only the first locale is used, or the current default when the list is empty.
 */
fun Spannable.setLocaleSpan(
    localeList: LocaleList?,
    start: Int,
    end: Int,
) {
    if (localeList != null) {
        val localeSpan: Any
        if (Build.VERSION.SDK_INT >= 24) {
            localeSpan = O0.a_2.a.a(localeList)
        } else {
            val platformLocale = (if (localeList.localeList.isEmpty()) {
                LocaleList.current[0]
            } else {
                localeList[0]
            }).a
            localeSpan = LocaleSpan((platformLocale as M0.a_2).a)
        }
        setSpan(localeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun Spannable.setSpanSafely(span: Any, start: Int, end: Int) {
    setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * Compatibility Text Appearance Method to support versions < API 23.
 */
fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) {
    if (Build.VERSION.SDK_INT >= 23) {
        setTextAppearance(resId)
    } else {
        setTextAppearance(context, resId)
    }
}

/**
 * Runs [block] in the current thread and returns its result, or [COROUTINE_SUSPENDED] if it suspended.
 */
fun startCoroutineUndispatched(coroutine: j9.r_2, receiver: j9.r_2, block: (Any?, Any?) -> Any?): Any? {
    // A throw from block is wrapped together with the exception and handed to coroutine.W like a
    // normal result. The returned state then decides the outcome: suspension, rethrowing its `a`,
    // or the unwrapped value.
    var result: Any?
    try {
        result = block(receiver, coroutine)
    } catch (e: Throwable) {
        result = e9.p_2(e, false)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = coroutine.W(result)
    if (state === e9.z_2.e) {
        return COROUTINE_SUSPENDED
    }
    if (state is e9.p_2) {
        throw state.a
    }
    return e9.z_2.B(state)
}

/**
 * Orientation 1 keeps the constraints as they are. Any other value swaps the axes: width 0..100
 * and height 0..50 become width 0..50 and height 0..100.
 */
fun orientedConstraints(constraints: Constraints, orientation: Int): Constraints {
    return if (orientation == 1) {
        Constraints(constraints.minWidth, constraints.maxWidth, constraints.minHeight, constraints.maxHeight)
    } else {
        Constraints(constraints.minHeight, constraints.maxHeight, constraints.minWidth, constraints.maxWidth)
    }
}

/**
 * The callback is only unwrapped on API 26 and up. Otherwise it is returned unchanged.
 */
fun ActionMode.Callback?.unwrapActionModeCallback(): ActionMode.Callback? {
    if (this is x1.n_2 && Build.VERSION.SDK_INT >= 26) {
        return this.a
    }
    return this
}

/**
 * Wraps a non-null callback together with the view, only on API 26 and 27. A callback that is
 * already wrapped is not wrapped again.
 */
fun ActionMode.Callback?.wrapActionModeCallback(
    view: TextView,
): ActionMode.Callback? {
    if (
        Build.VERSION.SDK_INT >= 26 &&
        Build.VERSION.SDK_INT <= 27 &&
        this !is x1.n_2 &&
        this != null
    ) {
        return x1.n_2(this, view)
    }
    return this
}

/**
 * Expects the `a` values of the entries to be ascending, and returns the position of the last one
 * that is less than or equal to index. With starts [0, 5, 10] and index 7, mid 1 moves low to 2,
 * and 7 < 10 sets low back to 1, so the result is 1. Index 12 gives 2.
 */
fun binarySearchIndex(index: Int, intervals: T.g_2): Int {
    var high = intervals.K - 1
    var low = 0
    while (low < high) {
        val mid = (high - low) / 2 + low
        val content = intervals.I
        val start = (content[mid] as F.d_2).a
        if (start != index) {
            if (start >= index) {
                high = mid - 1
                continue
            }
            low = mid + 1
            if (index >= (content[low] as F.d_2).a) {
                continue
            }
        }
        low = mid
        break
    }
    return low
}

/**
 *   [this]:  [ _, _, ... ] ---> [_, _, a, b, _, _, ...]
 */
fun Array<Any?>.insertPair(index: Int, a: Any?, b: Any?): Array<Any?> {
    // For example, [x, y, z].insertPair(1, a, b) gives [x, a, b, y, z]. index must be within
    // 0..size.
    val result = arrayOfNulls<Any?>(this.size + 2)
    this.copyInto(result, 0, 0, index)
    this.copyInto(result, index + 2, index, this.size)
    result[index] = a
    result[index + 1] = b
    return result
}

/**
 *   [array]:  [_, _, x, y, _, _, ... ] ---> [_, _, _, _, ...]
 */
fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
    // For example, removePair(1, [x, a, b, y]) gives [x, y]. index + 2 must not exceed the size.
    val result = arrayOfNulls<Any?>(array.size - 2)
    array.copyInto(result, 0, 0, index)
    array.copyInto(result, index, index + 2, array.size)
    return result
}

suspend fun awaitCloseChannel(scope: ProducerScope<*>, block: () -> Unit) {
    // Only the producer's own job may wait here, so calls from any other coroutine fail the check.
    check(coroutineContext[Job] === scope) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            scope.invokeOnClose { continuation.resume(Unit) }
        }
    } finally {
        // Runs on a normal close and also when the wait is cancelled, because it is in a finally
        // block.
        block()
    }
}

/**
 * Writes the trie node for [byteStrings] in [fromIndex] until [toIndex], all sharing the first
 * [byteStringOffset] bytes, into [node]; child nodes are written after it.
 */
fun writeTrie(
    nodeOffset: Long,
    node: Buffer,
    byteStringOffset: Int,
    byteStrings: ArrayList<ByteString>,
    fromIndex: Int,
    toIndex: Int,
    indexes: ArrayList<Int>,
) {
    // Nodes are sequences of 32-bit ints, and offsets count ints, not bytes. Entries with equal
    // bytes at the offset must be adjacent, as in a sorted list.
    var offset = byteStringOffset
    var from = fromIndex
    require(from < toIndex)
    for (i in from until toIndex) {
        require(byteStrings[i].size >= offset)
    }
    var first = byteStrings[from]
    val last = byteStrings[toIndex - 1]
    var prefixIndex = -1
    // An entry that ends exactly at the offset becomes this node's prefix match. For example, with
    // "ab", "abc" and "abd" at offset 2, prefixIndex is the index of "ab".
    if (offset == first.size) {
        prefixIndex = indexes[from]
        from++
        first = byteStrings[from]
    }
    // Different first and last bytes mean several branches, so a select node is written. Equal
    // bytes mean every entry shares them, and a scan node is written.
    if (first[offset] != last[offset]) {
        // Several distinct bytes at this offset: write a select node
        var selectChoiceCount = 1
        for (i in from + 1 until toIndex) {
            if (byteStrings[i - 1][offset] != byteStrings[i][offset]) {
                selectChoiceCount++
            }
        }
        // The children start after the two header ints and after one byte int and one target int
        // per choice. With 3 choices, that is 8 ints past this node's start.
        val childNodesOffset = node.size / 4 + nodeOffset + 2 + selectChoiceCount * 2
        node.writeInt(selectChoiceCount)
        node.writeInt(prefixIndex)
        for (i in from until toIndex) {
            val rangeByte = byteStrings[i][offset]
            if (i == from || rangeByte != byteStrings[i - 1][offset]) {
                node.writeInt(rangeByte.toInt() and 0xff)
            }
        }
        val childNodes = Buffer()
        var rangeStart = from
        while (rangeStart < toIndex) {
            val rangeByte = byteStrings[rangeStart][offset]
            var rangeEnd = toIndex
            for (i in rangeStart + 1 until toIndex) {
                if (rangeByte != byteStrings[i][offset]) {
                    rangeEnd = i
                    break
                }
            }
            // A single entry that ends right after this byte stores its non-negative index
            // directly instead of a child node.
            if (rangeStart + 1 == rangeEnd && offset + 1 == byteStrings[rangeStart].size) {
                node.writeInt(indexes[rangeStart])
            } else {
                // Child targets are written negated, so they can be told apart from result
                // indexes, which are 0 or more.
                node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                writeTrie(childNodesOffset, childNodes, offset + 1, byteStrings, rangeStart, rangeEnd, indexes)
            }
            rangeStart = rangeEnd
        }
        node.writeAll(childNodes)
    } else {
        // All entries share the next bytes: write a scan node
        val min = minOf(first.size, last.size)
        var scanByteCount = 0
        var i = offset
        // Counts the bytes that first and last share from the offset. For example, "abcx" and
        // "abcy" at offset 0 give 3.
        while (i < min && first[i] == last[i]) {
            scanByteCount++
            i++
        }
        // The children start after the two header ints, the scanned bytes and one int for the
        // index or the child target.
        val childNodesOffset = node.size / 4 + nodeOffset + 2 + scanByteCount + 1L
        // A negative count marks a scan node. Select nodes store a positive choice count.
        node.writeInt(-scanByteCount)
        node.writeInt(prefixIndex)
        val end = scanByteCount + offset
        while (offset < end) {
            node.writeInt(first[offset].toInt() and 0xff)
            offset++
        }
        if (from + 1 == toIndex) {
            // A lone entry has to end exactly after the scanned bytes.
            check(end == byteStrings[from].size)
            node.writeInt(indexes[from])
        } else {
            val childNodes = Buffer()
            node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
            writeTrie(childNodesOffset, childNodes, end, byteStrings, from, toIndex, indexes)
            node.writeAll(childNodes)
        }
    }
}

/**
 * Without a cause, an exception from close propagates. With a cause, it is added to the cause as
 * suppressed, so the first error stays the one that is thrown.
 */
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    if (closeable != null) {
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

fun Modifier.thenComposed(factory: @Composable Modifier.() -> Modifier): Modifier {
    // Appends d0.g_2(factory) after this chain's existing elements.
    return then(d0.g_2(factory))
}

fun orientationIndependentConstraints(constraints: Constraints, orientation: Int): Constraints {
    return Constraints(
        if (orientation == 1) constraints.minWidth else constraints.minHeight,
        if (orientation == 1) constraints.maxWidth else constraints.maxHeight,
        if (orientation == 1) constraints.minHeight else constraints.minWidth,
        if (orientation == 1) constraints.maxHeight else constraints.maxWidth,
    )
}

/**
 * Bit 2 of mask keeps the given maximum width, and bit 4 keeps the given minimum height, which is
 * otherwise 0. The maximum height is taken from constraints in every case. For example, mask 6
 * with minWidth 10 gives (10, constraints.maxWidth, constraints.minHeight, constraints.maxHeight).
 */
fun copyConstraints(minWidth: Int, maxWidth: Int, mask: Int, constraints: Constraints): Constraints {
    return Constraints(
        minWidth,
        if ((mask and 2) != 0) constraints.maxWidth else maxWidth,
        if ((mask and 4) != 0) constraints.minHeight else 0,
        constraints.maxHeight,
    )
}

/**
 * Registers a LibraryVersion with a fixed name and version in Firebase's set of LibraryVersion
 * components.
 */
fun createLibraryVersionComponent(name: String, version: String): Component<*> {
    val libraryVersion = LibraryVersion.create(name, version)
    val builder = Component.intoSetBuilder(LibraryVersion::class.java)
    builder.factory { libraryVersion }
    return builder.build()
}


fun joinList(separator: String, list: List<*>): String {
    val builder = StringBuilder()
    builder.append("")
    val size = list.size
    var count = 0
    for (i in 0 until size) {
        val element = list[i]
        // The separator goes before every element except the first, so ["a", null, 3] with ","
        // gives "a,null,3". StringBuilder appends a null CharSequence as "null".
        if (++count > 1) {
            builder.append(separator)
        }
        if (element == null || element is CharSequence) {
            builder.append(element as CharSequence?)
        } else if (element is Char) {
            builder.append(element)
        } else {
            builder.append(element.toString())
        }
    }
    builder.append("")
    return builder.toString()
}

fun createContextLibraryVersionComponent(
    name: String,
    extractor: LibraryVersionComponent.VersionExtractor<Context>,
): Component<*> {
    val builder = Component.intoSetBuilder(LibraryVersion::class.java)
    builder.add(Dependency.required(Context::class.java))
    // The version is read from the Context only when the component is created, so Context is
    // declared as a required dependency.
    builder.factory { container ->
        LibraryVersion.create(name, extractor.extract(container.get(Context::class.java)))
    }
    return builder.build()
}

@Composable
fun contentLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The measure policy passed here is fixed as L.F_2.a.
    Layout(content, modifier, L.F_2.a)
}

