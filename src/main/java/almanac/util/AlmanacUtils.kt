package almanac.util

import almanac.data.AlmanacJsonData
import almanac.data.AssetUtil
import almanac.dialog.YiJiDialog
import almanac.lunar.LunarCalendarUtil
import almanac.lunar.LunarMonthUtil
import almanac.lunar.SolarTermData
import app.calendar.grouping.YiJiSearchResultData
import android.content.Context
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
import com.velrobex.almanac.base.CalculationTimeZoneUtil
import com.velrobex.almanac.base.model.yunolunar.BaseYunoLunar
import com.velrobex.almanac.base.model.yunolunar.FiveElements
import com.velrobex.almanac.base.model.yunolunar.GodDirection
import com.velrobex.almanac.base.model.yunolunar.YunoLunar
import com.velrobex.almanac.base.model.yunolunar.ZodiacChongSha
import java.io.Closeable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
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

@JvmField
var itemList: ArrayList<Any?>? = null

@JvmField
var dateFormat: SimpleDateFormat? = null

fun getAutofillIdCompat(view: View): AutofillIdCompat? {
    // Autofill ids exist from API 26 on. Below that, the result is always null.
    if (Build.VERSION.SDK_INT >= 26) {
        val id: AutofillId = view.autofillId
        return AutofillIdCompat.toAutofillIdCompat(id)
    }
    return null
}

fun getTextMetricsParams(view: TextView): PrecomputedTextCompat.Params {
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 28) {
        return PrecomputedTextCompat.Params(view.textMetricsParams)
    }
    // Below API 28 the params are rebuilt from the view. The paint is copied so later changes to
    // the view's paint do not affect it.
    val paint = TextPaint(view.paint)
    var breakStrategy: Int
    var hyphenationFrequency: Int
    // These defaults apply only until the view's own values replace them on API 23 and later.
    // Below 23, both are 0.
    if (Build.VERSION.SDK_INT >= 23) {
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
    // Password fields always lay out left to right.
    if (view.transformationMethod is PasswordTransformationMethod) {
        textDirection = TextDirectionHeuristics.LTR
    } else if (sdkInt >= 28 && (view.inputType and 0xf) == 3) {
        // Phone input: follow the direction of the locale's digits
        val directionality = Character.getDirectionality(
            DecimalFormatSymbols.getInstance(view.textLocale).digitStrings[0].codePointAt(0)
        )
        textDirection =
            if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT &&
                directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
            ) {
                TextDirectionHeuristics.LTR
            } else {
                TextDirectionHeuristics.RTL
            }
    } else {
        // A value of 1 is View.LAYOUT_DIRECTION_RTL, which only changes the default used for
        // unlisted text directions.
        if (view.layoutDirection == 1) {
            isRtl = true
        }
        // Values 2..7 are the View.TEXT_DIRECTION_* constants, from ANY_RTL to FIRST_STRONG_RTL.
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

fun getTriggerName(tableName: String, triggerType: String): String {
    // The backticks keep the whole name one SQL identifier, even when the table name contains
    // special characters.
    return "`room_table_modification_trigger_${tableName}_$triggerType`"
}

/**
 * The passed calendar is modified: its zone is switched to the calculation zone and its year,
 * month and day are set back. The key therefore keeps the caller's civil date rather than shifting
 * the instant. Month and day are zero-padded to two digits.
 */
fun formatDateKey(calendar: Calendar): String {
    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH]
    val day = calendar[Calendar.DAY_OF_MONTH]
    calendar.timeZone = CalculationTimeZoneUtil.getCalculationTimeZone()
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month
    calendar[Calendar.DAY_OF_MONTH] = day
    // One formatter is created on first use and shared by all later calls.
    if (dateFormat == null) dateFormat =
        SimpleDateFormat("yyyy_MM_dd").apply { timeZone = CalculationTimeZoneUtil.getCalculationTimeZone() }
    return dateFormat!!.format(calendar.time)
}

/**
 * This returns the 5 bits starting at `offset`, in 0..31. For example, 0b1010100000 with offset 5
 * gives 0b10101 = 21.
 */
fun Int.extractBits(offset: Int) =
    (this shr offset) and 0b11111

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
 * Unspecified units give NaN. Em is a multiple of `fontSize`, so 1.5em at 20px gives 30px.
 */
fun convertTextUnitToPx(textUnit: TextUnit, fontSize: Float, density: Density): Float {
    val type = textUnit.type
    val ratio: Float
    if (type == TextUnitType.Sp) {
        // At a font scale up to 1.05, sp converts linearly. Above that, the sp value is taken as a
        // ratio of `fontSize` in sp, so it scales the same way as the font. For example, 16sp
        // against 48px that converts to 16sp gives ratio 1 and 48px.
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

fun Spannable.setForegroundColorSpan(color: Color, start: Int, end: Int) {
    // Color.Unspecified adds no span, so existing colors stay as they are.
    if (color != Color.Unspecified) {
        setSpan(ForegroundColorSpan(color.toArgb()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * The height must be non-negative.
 */
fun TextView.setFirstBaselineToTopHeightCompat(firstBaselineToTopHeight: Int) {
    Preconditions.checkArgumentNonnegative(firstBaselineToTopHeight)
    if (Build.VERSION.SDK_INT >= 28) {
        this.firstBaselineToTopHeight = firstBaselineToTopHeight
        return
    }
    // Below API 28 this is done with top padding. The font's top, or its ascent without font
    // padding, is negative, so padding = height + top. For example, height 30 with top -20 gives
    // padding 10. Heights not beyond the font's own top leave the padding unchanged.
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

fun Spannable.setFontSizeSpan(fontSize: TextUnit, density: Density, start: Int, end: Int) {
    val type = fontSize.type
    if (type == TextUnitType.Sp) {
        // Sp is turned into whole pixels. Any type other than Sp or Em adds no span.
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

fun TextView.setLastBaselineToBottomHeightCompat(lastBaselineToBottomHeight: Int) {
    Preconditions.checkArgumentNonnegative(lastBaselineToBottomHeight)
    // This always goes through padding. Bottom, or descent without font padding, is positive, so
    // padding = height − bottom. For example, 20 with bottom 8 gives 12. Smaller heights leave the
    // padding unchanged.
    val fontMetricsInt = paint.fontMetricsInt
    val fontMetricsBottom =
        if (includeFontPadding) fontMetricsInt.bottom else fontMetricsInt.descent
    if (lastBaselineToBottomHeight > abs(fontMetricsBottom)) {
        setPadding(paddingLeft, paddingTop, paddingRight, lastBaselineToBottomHeight - fontMetricsBottom)
    }
}

fun Spannable.setLocaleSpan(
    localeList: LocaleList?,
    start: Int,
    end: Int,
) {
    // A null list adds no span.
    if (localeList != null) {
        val localeSpan: Any
        if (Build.VERSION.SDK_INT >= 24) {
            localeSpan = O0.a_2.a.a(localeList)
        } else {
            // Below API 24 only the first locale is used, and an empty list falls back to the
            // current locale.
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

fun showHelpDialog(activity: AppCompatActivity) {
    val dialog = YiJiDialog(activity)
    dialog.apply {
        cancelable = true
        titleColor = ContextCompat.getColor(context, 2131099709)
        messageColor = ContextCompat.getColor(context, 2131099710)
        buttonColor = ContextCompat.getColor(context, android.R.color.white)
        icon = -1
        showIcon = false
        showTitle = false
        showMessage = false
        // 16dp is converted to pixels, rounding by adding 0.5 and truncating. A density of 2.0
        // gives 32.
        iconPadding = (16.0f * activity.resources.displayMetrics.density + 0.5).toInt().toFloat()
        showClose = false
        title = context.getString(2131821081)
        show(activity.getString(2131821082) + activity.getString(2131821222))
    }
}

fun Context.showInfoDialog() {
    val dialog = YiJiDialog(this)
    dialog.apply {
        cancelable = true
        titleColor = ContextCompat.getColor(context, 2131099709)
        messageColor = ContextCompat.getColor(context, 2131099710)
        buttonColor = ContextCompat.getColor(context, android.R.color.white)
        icon = -1
        showIcon = false
        showTitle = false
        showMessage = false
        iconPadding = (16.0f * this@showInfoDialog.resources.displayMetrics.density + 0.5).toInt().toFloat()
        showClose = false
        title = context.getString(2131821210)
        show(this@showInfoDialog.getString(2131821211) + this@showInfoDialog.getString(2131821222))
    }
}

/**
 * Runs [block] in the current thread and returns its result, or [COROUTINE_SUSPENDED] if it suspended.
 */
fun startCoroutineUndispatched(coroutine: j9.r_2, receiver: j9.r_2, block: (Any?, Any?) -> Any?): Any? {
    var result: Any?
    try {
        // Anything the block throws is wrapped as an e9.p_2 state instead of escaping straight
        // away.
        result = block(receiver, coroutine)
    } catch (e: Throwable) {
        result = e9.p_2(e, false)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = coroutine.W(result)
    // A state equal to e9.z_2.e is also reported to the caller as suspended.
    if (state === e9.z_2.e) {
        return COROUTINE_SUSPENDED
    }
    // An e9.p_2 state is rethrown as its stored throwable.
    if (state is e9.p_2) {
        throw state.a
    }
    return e9.z_2.B(state)
}

/**
 * Orientation 1 keeps width as the main axis, and any other value swaps width and height.
 */
fun orientedConstraints(constraints: Constraints, orientation: Int): Constraints {
    return if (orientation == 1) {
        Constraints(constraints.minWidth, constraints.maxWidth, constraints.minHeight, constraints.maxHeight)
    } else {
        Constraints(constraints.minHeight, constraints.maxHeight, constraints.minWidth, constraints.maxWidth)
    }
}

fun ActionMode.Callback?.unwrapActionModeCallback(): ActionMode.Callback? {
    // The inner callback is returned only for an x1.n_2 on API 26 or later. Anything else,
    // including null, comes back unchanged.
    if (this is x1.n_2 && Build.VERSION.SDK_INT >= 26) {
        return this.a
    }
    return this
}

fun ActionMode.Callback?.wrapActionModeCallback(
    view: TextView,
): ActionMode.Callback? {
    // Wrapping happens only on API 26..27, never wraps twice, and passes null through.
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

@Composable
fun selectableTabRow(
    modifier: Modifier,
    items: List<String>,
    selectedColorList: List<Color>,
    selectedIndex: Int = 0,
    onSelectedTab: (Int) -> Unit,
) {
    // Width and height are 0 until the first layout pass reports the real size, so the bar has no
    // size on the first frame.
    var rowWidth by remember { mutableStateOf(0.dp) }
    var rowHeight by remember { mutableStateOf(0.dp) }
    // Each tab is width / count wide, so with 3 tabs over 300dp, index 2 puts the bar at 200dp.
    // `selectedIndex` must be valid in both `items` and `selectedColorList`.
    val indicatorOffset by animateDpAsState((selectedIndex.toFloat() / items.size * rowWidth.value).dp)
    val indicatorColor by animateColorAsState(selectedColorList[selectedIndex])
    val density = LocalDensity.current
    val cornerRadius = 8.dp
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(colorResource(2131099919))
            .onGloballyPositioned { coordinates ->
                rowWidth = with(density) { coordinates.size.width.toDp() }
                rowHeight = with(density) { coordinates.size.height.toDp() }
            },
    ) {
        backgroundBar(
            modifier = Modifier.height(rowHeight).width(rowWidth / items.size),
            position = indicatorOffset,
            color = indicatorColor,
        )
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            items.forEachIndexed { index, text ->
                selectableLabel(
                    modifier = Modifier.weight(1f).wrapContentHeight().padding(cornerRadius),
                    onClick = { onSelectedTab(index) },
                    label = text,
                    selected = selectedIndex == index,
                )
            }
        }
    }
}

@Composable
fun RowScope.clickableDateItem(
    data: Pair<*, String>,
    onClick: (Pair<*, String>) -> Unit,
) {
    Text(
        text = data.second,
        modifier = Modifier
            .weight(1f)
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(2131099919))
            .clickable { onClick(data) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = colorResource(2131099918),
        textAlign = TextAlign.Center,
    )
}

@Composable
fun loadingBox(modifier: Modifier = Modifier.fillMaxSize()) {
    Box(modifier = modifier) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

@Composable
fun backgroundBar(
    modifier: Modifier,
    position: Dp,
    color: Color,
) {
    Box(
        modifier = modifier
            .offset(x = position)
            .clip(RoundedCornerShape(8.dp))
            .background(color),
    )
}

@Composable
fun selectableLabel(
    modifier: Modifier,
    onClick: () -> Unit,
    label: String,
    selected: Boolean,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { onClick() },
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = if (selected) Color.Black else MaterialTheme.colorScheme.onBackground,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

@Composable
fun contentLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Layout(content, modifier, L.F_2.a)
}

@Composable
fun dateLabelItem(
    calendar: Calendar,
    label: String,
    selected: Boolean,
    onClick: (Calendar) -> Unit,
) {
    val modifier = Modifier
        .padding(vertical = 8.dp)
        .fillMaxWidth()
        .wrapContentHeight()
        .clip(RoundedCornerShape(8.dp))
    val backgroundColor = if (selected) colorResource(2131099924) else colorResource(2131099920)
    val borderColor = if (selected) colorResource(2131099925) else colorResource(2131099921)
    Text(
        text = label,
        modifier = modifier
            .background(backgroundColor)
            .border(1.5.dp, SolidColor(borderColor), RoundedCornerShape(8.dp))
            .clickable { onClick(calendar) }
            .padding(horizontal = 8.dp, vertical = 8.dp),
        color = Color.Black,
        textAlign = TextAlign.Center,
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun resultList(
    resultMap: Map<Calendar, String>,
    listState: LazyListState = rememberLazyListState(),
    selected: Boolean,
    onClick: (Calendar) -> Unit,
) {
    if (resultMap.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 64.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = stringResource(2131820696))
        }
    } else {
        // Providing null turns off the overscroll effect for this list.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            LazyColumn(state = listState) {
                // Rows follow the map's iteration order, and every row gets the same `selected`
                // value.
                items(resultMap.entries.toList()) { entry ->
                    dateLabelItem(
                        calendar = entry.key,
                        label = entry.value,
                        selected = selected,
                        onClick = onClick,
                    )
                }
            }
        }
    }
}

@Composable
fun resultCard(
    yiJiLabel: String,
    yiJiDescription: String,
    startDateLabel: Pair<*, String>,
    endDateLabel: Pair<*, String>,
    selected: Boolean,
    result: Map<Calendar, String>,
    onEvent: (Any) -> Unit,
) {
    val listState = rememberLazyListState()
    // derivedStateOf limits recomposition to when the top-of-list flag flips, not on every scroll
    // step.
    val isAtTop by remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    // The divider under the title only shows once the list is scrolled
    val showDivider = !isAtTop && result.isNotEmpty()
    Scaffold(
        topBar = {
            Column {
                Text(
                    text = yiJiLabel,
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.titleLarge,
                )
                if (showDivider) {
                    HorizontalDivider()
                }
            }
        },
        content = { padding ->
            Column(modifier = Modifier.padding(padding)) {
                dateRangeRow(
                    label = yiJiLabel,
                    description = yiJiDescription,
                    onEvent = onEvent,
                    startDateLabel = startDateLabel,
                    endDateLabel = endDateLabel,
                )
                resultList(
                    resultMap = result,
                    listState = listState,
                    selected = selected,
                    onClick = { calendar -> onEvent(calendar) },
                )
            }
        },
    )
}

@Composable
fun resultCardFromData(
    data: YiJiSearchResultData,
    onEvent: (Any) -> Unit,
) {
    resultCard(
        yiJiLabel = data.yiJiLabel,
        yiJiDescription = data.yiJiDescription,
        startDateLabel = data.startDateLabel,
        endDateLabel = data.endDateLabel,
        selected = data.selected,
        result = data.result,
        onEvent = onEvent,
    )
}

@Composable
fun dateRangeRow(
    label: String,
    description: String,
    onEvent: (Any) -> Unit,
    startDateLabel: Pair<*, String>,
    endDateLabel: Pair<*, String>,
) {
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Text(
            text = label,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            text = description,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth())
        Text(
            text = stringResource(2131821248),
            modifier = Modifier.padding(horizontal = 16.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            clickableDateItem(
                data = startDateLabel,
                onClick = { onEvent(it) },
            )
            Icon(
                imageVector = Icons.Filled.ArrowRightAlt,
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 8.dp),
            )
            clickableDateItem(
                data = endDateLabel,
                onClick = { onEvent(it) },
            )
        }
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth())
    }
}

/**
 * This returns the position of the last entry whose start is at or before `index`, and the starts
 * must be in ascending order. For example, with starts [0, 5, 9] and index 7 the result is 1. With
 * no entries the loop never runs and 0 is returned.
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
            // If the next start is still at or before `index`, the search keeps going right.
            // Otherwise `mid` is the answer.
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
    // `index` must be in 0..size. The existing elements from `index` onward move two places right.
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
    // The array needs at least two elements, with `index` at most size − 2, and the pair at
    // `index` and `index + 1` is dropped.
    val result = arrayOfNulls<Any?>(array.size - 2)
    array.copyInto(result, 0, 0, index)
    array.copyInto(result, index, index + 2, array.size)
    return result
}

suspend fun awaitCloseChannel(scope: ProducerScope<*>, block: () -> Unit) {
    // This must run in the producer's own coroutine, because its Job is compared with the scope.
    check(coroutineContext[Job] === scope) { "awaitClose() can only be invoked from the producer context" }
    try {
        // This suspends until the channel is closed. A channel accepts only one close handler, so
        // a second registration throws.
        suspendCancellableCoroutine<Unit> { continuation ->
            scope.invokeOnClose { continuation.resume(Unit) }
        }
    } finally {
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
    var offset = byteStringOffset
    var from = fromIndex
    // The range must be non-empty, and every string in it must be at least `byteStringOffset`
    // bytes long. Byte groups are found by comparing neighbours, so `byteStrings` must be sorted,
    // with `indexes` giving each string's result value in the same order.
    require(from < toIndex)
    for (i in from until toIndex) {
        require(byteStrings[i].size >= offset)
    }
    var first = byteStrings[from]
    val last = byteStrings[toIndex - 1]
    var prefixIndex = -1
    // A string that ends exactly at this offset sorts first in the range. It becomes this node's
    // prefix match and is dropped from the choices. With no such string, -1 is written as the
    // prefix index.
    if (offset == first.size) {
        prefixIndex = indexes[from]
        from++
        first = byteStrings[from]
    }
    // Because the range is sorted, first and last differing at this offset means there are at
    // least two distinct bytes to choose between.
    if (first[offset] != last[offset]) {
        // Several distinct bytes at this offset: write a select node
        var selectChoiceCount = 1
        for (i in from + 1 until toIndex) {
            if (byteStrings[i - 1][offset] != byteStrings[i][offset]) {
                selectChoiceCount++
            }
        }
        // Offsets are counted in 4-byte ints. This node's select part has two header ints, then
        // `selectChoiceCount` bytes, then as many targets, so its children start after that. For
        // example, 3 choices written into an empty buffer at nodeOffset 0 put children at 0 + 2 +
        // 6 = 8.
        val childNodesOffset = node.size / 4 + nodeOffset + 2 + selectChoiceCount * 2
        node.writeInt(selectChoiceCount)
        node.writeInt(prefixIndex)
        for (i in from until toIndex) {
            val rangeByte = byteStrings[i][offset]
            if (i == from || rangeByte != byteStrings[i - 1][offset]) {
                // Each distinct byte is written once, unsigned, in 0..255, in the same order as
                // the targets that follow.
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
            // A string that is alone in its group and ends right after this byte needs no child
            // node, so its index is written directly. Otherwise the target is the child's int
            // offset, negated so it can be told apart from an index.
            if (rangeStart + 1 == rangeEnd && offset + 1 == byteStrings[rangeStart].size) {
                node.writeInt(indexes[rangeStart])
            } else {
                // `childNodes.size / 4` counts the child ints already written, so each new child
                // lands after its siblings.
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
        while (i < min && first[i] == last[i]) {
            scanByteCount++
            i++
        }
        // A scan node has two header ints, `scanByteCount` bytes and one trailing target, so its
        // child starts after those.
        val childNodesOffset = node.size / 4 + nodeOffset + 2 + scanByteCount + 1L
        // The count is stored negated, which marks a scan node, while a select node stores a
        // positive choice count.
        node.writeInt(-scanByteCount)
        node.writeInt(prefixIndex)
        val end = scanByteCount + offset
        while (offset < end) {
            node.writeInt(first[offset].toInt() and 0xff)
            offset++
        }
        if (from + 1 == toIndex) {
            // A lone remaining string must end exactly where the scanned bytes end, or its index
            // would sit at the wrong depth.
            check(end == byteStrings[from].size)
            node.writeInt(indexes[from])
        } else {
            val childNodes = Buffer()
            // `childNodes` is still empty at this point, so the child starts exactly at
            // `childNodesOffset`.
            node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
            writeTrie(childNodesOffset, childNodes, end, byteStrings, from, toIndex, indexes)
            node.writeAll(childNodes)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun Context.getYunoLunar(
    calendar: Calendar,
): YunoLunar {
    // Year, month and day are copied into a fresh calendar set to the calculation time zone, so
    // the civil date is kept whatever zone the caller used, and the caller's calendar is not
    // modified.
    val newCalendar = Calendar.getInstance()
    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH]
    val day = calendar[Calendar.DAY_OF_MONTH]

    newCalendar.timeZone = CalculationTimeZoneUtil.getCalculationTimeZone()
    newCalendar[Calendar.YEAR] = year
    newCalendar[Calendar.MONTH] = month
    newCalendar[Calendar.DAY_OF_MONTH] = day

    val solarYear = newCalendar[Calendar.YEAR]
    val solarMonth = newCalendar[Calendar.MONTH] + 1
    val solarDay = newCalendar[Calendar.DAY_OF_MONTH]
    val dayOfWeek = newCalendar[Calendar.DAY_OF_WEEK]
    val weekOfYear = newCalendar[Calendar.WEEK_OF_YEAR]
    val dayOfYear = newCalendar[Calendar.DAY_OF_YEAR]

    if (LunarCalendarUtil.baseCalendar == null) {
        LunarCalendarUtil.baseCalendar = Calendar.getInstance(LunarCalendarUtil.getTimeZone()).apply { set(1899, 1, 4) }
    }
    // Day stem-branch (0..59) counted from the base date
    val daysSinceBase = LunarCalendarUtil.daysBetween(LunarCalendarUtil.baseCalendar, newCalendar)
    // For d days since the base, the stem is d mod 10 and the branch is (d + 4) mod 12. The
    // expression 6·stem − 5·branch (mod 60) gives the single 0..59 index whose %10 is the stem and
    // %12 is the branch. For d = 0 this is (0 − 20 + 60) % 60 = 40, and 40 % 10 = 0, 40 % 12 = 4.
    // A negative d gives -1.
    val dayGanZhi = if (daysSinceBase + 1L > 0L) {
        (((daysSinceBase + 10L) % 10L).toInt() * 6 - ((daysSinceBase + 4L) % 12L).toInt() * 5 + 60) % 60
    } else {
        -1
    }
    val dayGan = dayGanZhi % 10
    val dayZhi = dayGanZhi % 12

    // Index of the solar term the day falls in
    val yearOffset = solarYear - 1900
    var termIndex: Int
    // The term table holds 24 day-of-year values per year, counted from 1900, and only years after
    // 1900 that are inside the table are looked up. Any other year gives -1.
    if (yearOffset > 0) {
        val termTable = SolarTermData.dayOfYearTable
        if (yearOffset < termTable.size / 24) {
            val start = yearOffset * 24
            val termDays = IntArray(24)
            for (i in start..start + 23) {
                termDays[i - start] = termTable[i]
            }
            var i = 0
            while (true) {
                // The result is the last term whose day is at or before the date. A date before
                // the first term gives -1, and a date after all 24 terms gives 23.
                if (i >= 24) {
                    termIndex = -1
                    break
                }
                val termDay = termDays[i]
                if (dayOfYear == termDay) {
                    termIndex = i
                    break
                }
                if (dayOfYear < termDay) {
                    termIndex = i - 1
                    break
                }
                i++
            }
            if (i == 24 && termIndex == -1) {
                termIndex = i - 1
            }
        } else {
            termIndex = -1
        }
    } else {
        termIndex = -1
    }

    if (LunarCalendarUtil.baseCalendar == null) {
        LunarCalendarUtil.baseCalendar = Calendar.getInstance(LunarCalendarUtil.getTimeZone()).apply { set(1899, 1, 4) }
    }
    val monthCount = (solarYear - LunarCalendarUtil.baseCalendar[Calendar.YEAR]) * 12
    // Two solar terms make one month, hence the integer division by 2. The same 6·stem − 5·branch
    // formula then turns the value into a 0..59 index.
    val monthValue = Math.floor(((termIndex + 2) / 2 + monthCount - 2).toDouble()) + 2.0
    var monthGanZhi = ((monthValue % 10.0).toInt() * 6 - (monthValue % 12.0).toInt() * 5 + 60) % 60
    var monthGan = monthGanZhi % 10
    var monthZhi = monthGanZhi % 12

    val lunarDate = LunarCalendarUtil.getLunarDate(newCalendar)
    val lunarYear = lunarDate[0]
    val lunarMonth = lunarDate[1]
    val lunarDay = lunarDate[2]
    // Subtracting 4 lines the year up with stem 0 and branch 0. For example, lunar year 1984 gives
    // 1980, whose %10 and %12 are both 0.
    val yearIndex = lunarYear - 4
    var yearGan = yearIndex % 10
    val yearZhi = yearIndex % 12
    val yearGanZhi = BaseYunoLunar.getGanZhiIndexFromGanIndexZhiIndex(yearGan, yearZhi)

    // The first hour's stem is twice the day stem, mod 10, and its branch is always 0. For
    // example, day stem 3 gives 6, and day stem 7 gives 14 % 10 = 4.
    val hourBaseGan = if (dayGan != 0) dayGan else 10
    val doubledGan = hourBaseGan * 2
    val firstHourGanZhi = BaseYunoLunar.getGanZhiIndexFromGanIndexZhiIndex(
        if (doubledGan >= 10) doubledGan % 10 else doubledGan,
        0
    )

    val referenceCalendar = Calendar.getInstance(LunarCalendarUtil.getTimeZone())
    referenceCalendar.set(1901, 0, 1)
    val leapMonthInfo = LunarCalendarUtil.getLeapMonthInfo(newCalendar)
    var dayCycleIndex: Int
    if (leapMonthInfo.size == 2) {
        val firstValue = leapMonthInfo[0]
        val lastValue = leapMonthInfo[leapMonthInfo.size - 1]
        val remainder = firstValue % 2
        var half = firstValue / 2
        if (remainder != 0) {
            half++
        }
        // The adjustment is half the first leap value, rounded up, plus one more when that value
        // is even and the second value is non-zero. For example, 5 gives 3, and 4 with a non-zero
        // second value also gives 3.
        val adjustment = if (lastValue != 0 && remainder == 0) half + 1 else half
        // The day difference is multiplied and then divided by 86400, so only its absolute value
        // matters here. The result is shifted by 5 minus the adjustment and taken mod 12. Any
        // value other than two leap entries gives -1.
        dayCycleIndex = Math.ceil(
            ((Math.abs((LunarCalendarUtil.daysBetween(newCalendar, referenceCalendar) + 1L) * 86400L) / 86400L + 5L - adjustment) % 12L).toDouble()
        ).toInt()
    } else {
        dayCycleIndex = -1
    }

    val hourGanZhiList = ArrayList<Int>()
    // The twelve hours take consecutive stem-branch indexes starting from the first hour.
    for (i in 0 until 12) {
        hourGanZhiList.add(firstHourGanZhi + i)
    }

    val currentTerm = LunarCalendarUtil.getCurrentSolarTerm(newCalendar)
    val nextTerm = LunarCalendarUtil.getNextSolarTerm(newCalendar)
    var termCalendar: Calendar = currentTerm.second
    val nextTermCalendar = nextTerm.second
    val solarTermIndex: Int
    // The earlier of the current and next solar terms is the one the date is compared against.
    if (termCalendar.after(nextTermCalendar)) {
        solarTermIndex = nextTerm.first
        termCalendar = nextTermCalendar
    } else {
        solarTermIndex = currentTerm.first
    }
    val termLunarDate = LunarCalendarUtil.getLunarDate(termCalendar)

    val isTermDay: Boolean
    val isTermEve: Boolean
    if (newCalendar[Calendar.YEAR] == termCalendar[Calendar.YEAR] &&
        newCalendar[Calendar.MONTH] == termCalendar[Calendar.MONTH] &&
        newCalendar[Calendar.DAY_OF_MONTH] == termCalendar[Calendar.DAY_OF_MONTH]
    ) {
        isTermDay = true
        isTermEve = false
    } else if (newCalendar[Calendar.YEAR] == termCalendar[Calendar.YEAR] &&
        newCalendar[Calendar.MONTH] == termCalendar[Calendar.MONTH] &&
        newCalendar[Calendar.DAY_OF_MONTH] == termCalendar[Calendar.DAY_OF_MONTH] - 1
    ) {
        // On the eve of an even-indexed term, the month index steps back one, wrapping 0 to 59,
        // and the day cycle steps forward one, wrapping 11 to 0.
        if (solarTermIndex % 2 == 0) {
            var previousMonthGanZhi = monthGanZhi - 1
            if (previousMonthGanZhi < 0) {
                previousMonthGanZhi = monthGanZhi + 59
            }
            monthGan = BaseYunoLunar.getGanIndexFromGanZhiIndex(previousMonthGanZhi)
            monthZhi = BaseYunoLunar.getZhiIndexFromGanZhiIndex(previousMonthGanZhi)
            val nextCycleIndex = dayCycleIndex + 1
            if (nextCycleIndex < 12) {
                dayCycleIndex = nextCycleIndex
            } else {
                dayCycleIndex -= 11
            }
            monthGanZhi = previousMonthGanZhi
        }
        isTermDay = false
        isTermEve = true
    } else {
        isTermDay = false
        isTermEve = false
    }

    val isAfterSpringStart = if (solarTermIndex == 2) isTermDay else solarTermIndex > 2
    // This is true only for term indexes 0..5, excluding 23.
    val isEarlyInYear = !(solarTermIndex == 23 || solarTermIndex >= 6)
    val isAfterLunarNewYear =
        solarMonth > 2 && lunarMonth != 11 && lunarMonth != -11 && lunarMonth != 12 && lunarMonth != -12 ||
            lunarMonth == 1 || lunarMonth == 2

    // The stem-branch year changes at the start of spring, not at lunar new year
    val adjustedYearZhi: Int
    var adjustedYearGanZhi: Int
    // The stem-branch year moves back one between lunar new year and the start of spring, wrapping
    // 0 to 59. It moves forward one when the start of spring has passed but lunar new year has
    // not.
    if (isAfterLunarNewYear && !isAfterSpringStart && isEarlyInYear) {
        adjustedYearGanZhi = yearGanZhi - 1
        if (adjustedYearGanZhi < 0) {
            adjustedYearGanZhi = yearGanZhi + 59
        }
        yearGan = BaseYunoLunar.getGanIndexFromGanZhiIndex(adjustedYearGanZhi)
        adjustedYearZhi = BaseYunoLunar.getZhiIndexFromGanZhiIndex(adjustedYearGanZhi)
    } else if (!isAfterLunarNewYear && isAfterSpringStart && isEarlyInYear) {
        adjustedYearGanZhi = yearGanZhi + 1
        if (adjustedYearGanZhi < 0) {
            adjustedYearGanZhi = yearGanZhi + 61
        }
        yearGan = BaseYunoLunar.getGanIndexFromGanZhiIndex(adjustedYearGanZhi)
        adjustedYearZhi = BaseYunoLunar.getZhiIndexFromGanZhiIndex(adjustedYearGanZhi)
    } else {
        adjustedYearGanZhi = yearGanZhi
        adjustedYearZhi = yearZhi
    }

    // Month and day are packed as month·100 + day, so the fourth month's 20th day becomes 420.
    // Dates from 1222 onward and up to 119 fall to sign 9, 120..218 map to 10, and 219..320 map to
    // 11.
    val monthDay = (newCalendar[Calendar.MONTH] + 1) * 100 + newCalendar[Calendar.DAY_OF_MONTH]
    val zodiacSign = when {
        monthDay >= 321 && monthDay <= 419 -> 0
        monthDay >= 420 && monthDay <= 520 -> 1
        monthDay >= 521 && monthDay <= 620 -> 2
        monthDay >= 621 && monthDay <= 722 -> 3
        monthDay >= 723 && monthDay <= 822 -> 4
        monthDay >= 823 && monthDay <= 922 -> 5
        monthDay >= 923 && monthDay <= 1022 -> 6
        monthDay >= 1023 && monthDay <= 1121 -> 7
        monthDay >= 1122 && monthDay <= 1221 -> 8
        monthDay < 1222 && monthDay > 119 -> if (monthDay <= 218) 10 else 11
        else -> 9
    }

    var monthDayFirstList: List<String> = ArrayList()
    var monthDaySecondList: List<String> = ArrayList()
    val monthDayJson = AlmanacJsonData.getMonthDayJson(this)
    // The key is "monthZhi-dayGanZhi". When no entry exists for it, both lists stay empty.
    if (monthDayJson.r("$monthZhi-$dayGanZhi") != null) {
        monthDayFirstList = AlmanacJsonData.getMonthDayJson(this).r("$monthZhi-$dayGanZhi").N["JSYQ"] as List<String>
        monthDaySecondList = AlmanacJsonData.getMonthDayJson(this).r("$monthZhi-$dayGanZhi").N["XSYJ"] as List<String>
    }

    val keyParts = LunarCalendarUtil.getKeyParts(newCalendar)
    // On the eve of an even-indexed term, the lookup uses the next key month, wrapping 11 to 0, to
    // match the month step made above.
    if (isTermEve && solarTermIndex % 2 == 0) {
        val parsed = Integer.parseInt(keyParts[1])
        val next = parsed + 1
        keyParts[1] = (if (next > 11) parsed - 11 else next).toString()
    }
    val termDayFirstList: List<String>
    val termDaySecondList: List<String>
    if (AlmanacJsonData.getTermDayJson(this).r(keyParts[1] + "-" + keyParts[0]) != null) {
        termDayFirstList = AlmanacJsonData.getTermDayJson(this).r(keyParts[1] + "-" + keyParts[0]).N["y"] as List<String>
        termDaySecondList = AlmanacJsonData.getTermDayJson(this).r(keyParts[1] + "-" + keyParts[0]).N["j"] as List<String>
    } else {
        termDayFirstList = ArrayList()
        termDaySecondList = ArrayList()
    }

    val lunarMonthValue = LunarMonthUtil.getMonthValue(lunarYear, lunarMonth)
    // The file is read from assets only once and then cached for later calls.
    if (AlmanacJsonData.fetusGodJson == null) {
        AlmanacJsonData.fetusGodJson = Q2.a_2.j(AssetUtil.readAssetFile(this, "fetusgod_id.txt", "fetusgod_id"))
    }
    val fetusGodId: Int = Integer.valueOf(AlmanacJsonData.fetusGodJson.s(keyParts[1] + "-" + keyParts[0]))

    // Position in the 28-day cycle
    var mansion: Int
    // Calendar.THURSDAY is 5. On that weekday the mansion is taken from the 28-day cycle as the
    // start of its week band: 1, 8, 15 or 22.
    if (newCalendar[Calendar.DAY_OF_WEEK] == 5) {
        val daysBeforeYear = (newCalendar[Calendar.YEAR] - 1) * 365
        val dayNumber = newCalendar[Calendar.DAY_OF_YEAR] + daysBeforeYear
        val cycleYear = newCalendar[Calendar.YEAR]
        // One extra day is counted in leap years for dates from March onward.
        val leapCorrection = if ((cycleYear % 4 == 0 && cycleYear % 100 != 0 || cycleYear % 400 == 0) &&
            (newCalendar[Calendar.MONTH] + 2 > 3 || newCalendar[Calendar.MONTH] + 2 == 3 && newCalendar[Calendar.DAY_OF_MONTH] >= 1)
        ) 1 else 0
        val cycle = ((dayNumber + Math.floor(((newCalendar[Calendar.YEAR] - 1) / 4 - 13 + leapCorrection).toDouble()) + 23.0) % 28.0).toInt()
        mansion = if (cycle >= 1 && cycle <= 7) {
            1
        } else if (cycle >= 8 && cycle <= 14) {
            8
        } else if (cycle >= 15 && cycle <= 21) {
            15
        } else {
            22
        }
    } else {
        // Other weekdays are counted from the previous day. Its weekday offset is shifted by the
        // band of its cycle value, and 28 wraps to 0.
        val previousDay = newCalendar.clone() as Calendar
        previousDay.add(Calendar.DAY_OF_YEAR, -1)
        var weekOffset = (previousDay[Calendar.DAY_OF_WEEK] + 3) % 7
        val daysBeforeYear = (previousDay[Calendar.YEAR] - 1) * 365
        val dayNumber = previousDay[Calendar.DAY_OF_YEAR] + daysBeforeYear
        val cycleYear = previousDay[Calendar.YEAR]
        val leapCorrection = if ((cycleYear % 4 == 0 && cycleYear % 100 != 0 || cycleYear % 400 == 0) &&
            (previousDay[Calendar.MONTH] + 2 > 3 || previousDay[Calendar.MONTH] + 2 == 3 && previousDay[Calendar.DAY_OF_MONTH] >= 1)
        ) 1 else 0
        val cycle = ((dayNumber + Math.floor(((previousDay[Calendar.YEAR] - 1) / 4 - 13 + leapCorrection).toDouble()) + 23.0) % 28.0).toInt()
        if (cycle < 1 || cycle > 7) {
            if (cycle >= 8 && cycle <= 14) {
                weekOffset += 7
            } else if (cycle >= 15 && cycle <= 21) {
                weekOffset += 14
            } else {
                weekOffset += 21
                weekOffset %= 28
            }
        }
        mansion = weekOffset + 1
        if (mansion >= 28) {
            mansion = 0
        }
    }
    val mansionGroup = if (mansion >= 1 && mansion <= 7) {
        0
    } else if (mansion >= 8 && mansion <= 14) {
        3
    } else if (mansion >= 5 && mansion <= 21) {
        2
    } else {
        1
    }

    val zodiacChongSha = LunarCalendarUtil.getZodiacChongSha(dayZhi, yearGanZhi, dayGanZhi)
    val dayFiveElements = FiveElements(dayGanZhi)
    val monthFiveElements = FiveElements(monthGanZhi)
    val yearFiveElements = FiveElements(adjustedYearGanZhi)
    val lunarYearFiveElements = FiveElements(yearGanZhi)
    val hourChongShaList = ArrayList<ZodiacChongSha>()
    val hourFiveElementsList = ArrayList<FiveElements>()
    for (i in 0 until 12) {
        hourChongShaList.add(LunarCalendarUtil.getZodiacChongSha(i, adjustedYearGanZhi, dayGanZhi))
        val hourGanZhi = hourGanZhiList[i]
        hourFiveElementsList.add(FiveElements(hourGanZhi))
    }

    val monthZhiOffset = when (monthZhi) {
        0, 6 -> 8
        1, 7 -> 10
        2, 8 -> 0
        3, 9 -> 2
        4, 10 -> 4
        5, 11 -> 6
        else -> 0
    }
    // The day officer is the day branch measured from a start that depends on the month branch,
    // kept in 0..11. For example, month branch 0 (offset 8) and day branch 3 give −5 + 12 = 7.
    val dayOffset = dayZhi - monthZhiOffset
    val dayOfficerIndex = if (dayOffset < 0) dayOffset + 12 else dayOffset

    val hourIndexList = ArrayList<Int>()
    val hourLuckyList = ArrayList<Boolean>()
    for (hour in 0 until 12) {
        val dayZhiOffset = when (dayZhi) {
            0, 6 -> 8
            1, 7 -> 10
            2, 8 -> 0
            3, 9 -> 2
            4, 10 -> 4
            5, 11 -> 6
            else -> 0
        }
        var hourIndex = hour - dayZhiOffset
        if (hourIndex < 0) {
            hourIndex += 12
        }
        hourIndexList.add(hourIndex)
        // Hours whose shifted index is 0, 1, 4, 5, 7 or 10 are marked lucky.
        hourLuckyList.add(hourIndex == 0 || hourIndex == 1 || hourIndex == 4 || hourIndex == 5 || hourIndex == 7 || hourIndex == 10)
    }

    val wealthDirections = AlmanacJsonData.wealthGodDirections
    // Each direction array is indexed by a stem, so it needs an entry for every stem 0..9.
    val wealthGod = GodDirection(GodDirection.GOD_OF_WEALTH, wealthDirections[dayGan])
    val happinessDirections = AlmanacJsonData.happinessGodDirections
    val happinessGod = GodDirection(GodDirection.GOD_OF_HAPPINESS, happinessDirections[dayGan])
    val prosperityDirections = AlmanacJsonData.prosperityGodDirections
    val prosperityGod = GodDirection(GodDirection.GOD_OF_PROSPERITY, prosperityDirections[dayGan])
    val hourWealthGods = ArrayList<GodDirection>()
    val hourHappinessGods = ArrayList<GodDirection>()
    val hourProsperityGods = ArrayList<GodDirection>()
    for (i in 0 until hourGanZhiList.size) {
        val hourGan = BaseYunoLunar.getGanIndexFromGanZhiIndex(hourGanZhiList[i])
        hourWealthGods.add(GodDirection(GodDirection.GOD_OF_WEALTH, wealthDirections[hourGan]))
        hourHappinessGods.add(GodDirection(GodDirection.GOD_OF_HAPPINESS, happinessDirections[hourGan]))
        hourProsperityGods.add(GodDirection(GodDirection.GOD_OF_PROSPERITY, prosperityDirections[hourGan]))
    }

    // Solar term date as dd-MM-yyyy
    val termYear = termCalendar[Calendar.YEAR]
    val termMonth = termCalendar[Calendar.MONTH] + 1
    val termDay = termCalendar[Calendar.DAY_OF_MONTH]
    val termDayText = termDay.toString()
    val paddedTermDay = if (termDay < 10) "0$termDayText" else termDayText
    val termMonthText = termMonth.toString()
    // The text is zero-padded as dd-MM-yyyy, so day 5 of month 3 becomes "05-03-" followed by the
    // year.
    val termDate = paddedTermDay + "-" + (if (termMonth < 10) "0$termMonthText" else termMonthText) + "-" + termYear

    return YunoLunar(
        solarYear, solarMonth, solarDay, dayOfWeek, weekOfYear, yearGan, adjustedYearZhi, adjustedYearGanZhi,
        monthGan, monthZhi, monthGanZhi, dayGan, dayZhi, dayGanZhi, hourGanZhiList, termDayFirstList,
        termDaySecondList, monthDayFirstList, monthDaySecondList, dayOfficerIndex, hourIndexList, hourLuckyList,
        yearZhi, zodiacSign, isTermDay, isTermEve, solarTermIndex, termLunarDate, termDate, lunarDay, lunarMonth,
        lunarMonthValue, mansionGroup, fetusGodId, mansion, zodiacChongSha, hourChongShaList, dayCycleIndex,
        dayFiveElements, monthFiveElements, yearFiveElements, lunarYearFiveElements, hourFiveElementsList,
        wealthGod, hourWealthGods, happinessGod, hourHappinessGods, prosperityGod, hourProsperityGods,
    )
}

fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    if (closeable != null) {
        // Without a pending failure, a close error propagates. With one, the close error is added
        // as suppressed, so the original exception stays the one thrown.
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
 * Bit 2 keeps the given maxWidth from `constraints`. Bit 4 keeps their minHeight, and minHeight is
 * 0 otherwise. maxHeight is always copied. For example, mask 6 keeps both.
 */
fun copyConstraints(minWidth: Int, maxWidth: Int, mask: Int, constraints: Constraints): Constraints {
    return Constraints(
        minWidth,
        if ((mask and 2) != 0) constraints.maxWidth else maxWidth,
        if ((mask and 4) != 0) constraints.minHeight else 0,
        constraints.maxHeight,
    )
}

fun createLibraryVersionComponent(name: String, version: String): Component<*> {
    val libraryVersion = LibraryVersion.create(name, version)
    val builder = Component.intoSetBuilder(LibraryVersion::class.java)
    // The factory always returns the one LibraryVersion created above.
    builder.factory { libraryVersion }
    return builder.build()
}

fun sameValue(first: Int, second: Int): Boolean {
    return first == second
}

fun joinList(separator: String, list: List<*>): String {
    val builder = StringBuilder()
    builder.append("")
    val size = list.size
    var count = 0
    for (i in 0 until size) {
        val element = list[i]
        if (++count > 1) {
            builder.append(separator)
        }
        // Null elements are appended as "null". An empty list gives "". For example, ["a", 1, 'c']
        // joined by "," gives "a,1,c".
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
    // A Context must be registered in the container. The version is read only when the component
    // is created.
    val builder = Component.intoSetBuilder(LibraryVersion::class.java)
    builder.add(Dependency.required(Context::class.java))
    builder.factory { container ->
        LibraryVersion.create(name, extractor.extract(container.get(Context::class.java)))
    }
    return builder.build()
}

fun getItemList(): List<Any?> {
    // The list is created once, and every later call returns that same instance.
    if (itemList == null) {
        itemList = ArrayList()
    }
    return itemList!!
}
