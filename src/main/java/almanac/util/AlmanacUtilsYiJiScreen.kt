// The Yi/Ji search screen's composables (split out of AlmanacUtils.kt): the result tabs, the date range and the result list.
package almanac.util

import app.calendar.grouping.YiJiSearchResultData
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
import androidx.compose.material.icons.filled.ArrowForward as ArrowRightAlt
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Calendar

/**
 * Builds the Yi/Ji search result screen in Compose. resultCardFromData flattens grouped search
 * results into one Calendar-to-label map and passes it to resultCard, which puts a title bar,
 * dateRangeRow and resultList inside a Scaffold. User actions leave through a single untyped
 * onEvent callback: a start or end chip sends its Pair, and a result row sends its Calendar.
 * resultCard gives one LazyListState to both the list and the top bar, so the title divider
 * follows scrolling. selectableTabRow is a separate segmented control. It slides an animated
 * backgroundBar under the selected selectableLabel and sizes the bar from its own measured layout.
 */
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
    // Animates from the previous tab's color to the new tab's color each time selectedIndex
    // changes, running alongside the offset animation.
    val indicatorColor by animateColorAsState(selectedColorList[selectedIndex])
    val density = LocalDensity.current
    val cornerRadius = 8.dp
    // Each layout pass converts the pixel size to dp through the current density and writes it to
    // state. That write recomposes the tab row so the bar takes the new size.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(colorResource(2131099919))
            .onGloballyPositioned { coordinates ->
                rowWidth = with(density) { coordinates.size.width.toDp() }
                rowHeight = with(density) { coordinates.size.height.toDp() }
            },
    ) {
        // Drawn before the Row so the labels paint on top of it. The bar is one tab's share of the
        // width, and only its offset moves.
        backgroundBar(
            modifier = Modifier.height(rowHeight).width(rowWidth / items.size),
            position = indicatorOffset,
            color = indicatorColor,
        )
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Every label has weight 1f, so each one is exactly rowWidth / items.size wide and
            // lines up with the bar. A click only reports the index; the bar moves only when the
            // caller passes that index back as selectedIndex.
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

/**
 * Shows only the Pair's second string, but a click hands back the whole Pair. The RowScope
 * receiver allows weight(1f), so in dateRangeRow the two chips split the space left beside the
 * arrow icon.
 */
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

/**
 * By default fills all the space it is given and centers a spinner in it.
 */
@Composable
fun loadingBox(modifier: Modifier = Modifier.fillMaxSize()) {
    Box(modifier = modifier) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

/**
 * The offset shifts only where the box is drawn, not its layout slot, so moving the bar never
 * pushes the labels aside.
 */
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
    // indication = null removes the press ripple, so the only visible selection cue is the bar
    // behind the label plus the text style below.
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
fun dateLabelItem(
    calendar: Calendar,
    label: String,
    selected: Boolean,
    onClick: (Calendar) -> Unit,
) {
    // The vertical padding comes before clip and background, so the 8dp gap between rows stays
    // uncolored.
    val modifier = Modifier
        .padding(vertical = 8.dp)
        .fillMaxWidth()
        .wrapContentHeight()
        .clip(RoundedCornerShape(8.dp))
    // Picks between two pairs of color resources. resultList passes the same selected value to
    // every row, so all rows switch colors together.
    val backgroundColor = if (selected) colorResource(2131099924) else colorResource(2131099920)
    val borderColor = if (selected) colorResource(2131099925) else colorResource(2131099921)
    // The border is drawn over the background. clickable comes before the inner padding, so a tap
    // anywhere on the chip, padding included, fires onClick.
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
    // An empty map shows a centered message instead of the list. The shared listState then stays
    // at index 0, so resultCard's divider stays hidden.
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
    // Hoisted here so the top bar's divider logic and resultList read the same scroll position.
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
                // For example, once item 3 is the first visible row, isAtTop becomes false and the
                // divider appears. Scrolling back to item 0 hides it again.
                if (showDivider) {
                    HorizontalDivider()
                }
            }
        },
        content = { padding ->
            Column(modifier = Modifier.padding(padding)) {
                // yiJiLabel is shown twice, once in the top bar and again as this row's bold
                // heading.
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

/**
 * The cast is unchecked and assumes data.result maps Int groups to lists of Calendar/label pairs.
 * flatten keeps group order, and toMap keeps the last value for a repeated Calendar at its first
 * position. So {1: [(c1,"a")], 2: [(c1,"b"), (c2,"c")]} becomes {c1: "b", c2: "c"}.
 */
@Suppress("UNCHECKED_CAST")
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
        selected = data.isYiSelected,
        result = (data.result as Map<Int, List<Pair<Calendar, String>>>).values.flatten().toMap(),
        onEvent = onEvent,
    )
}

/**
 * Stacks, top to bottom: the bold label, the description, a divider, a section title from a string
 * resource, the start-to-end chips, and a closing divider. Both chips send their Pair to onEvent
 * unchanged.
 */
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
            // Decorative only; a null contentDescription keeps accessibility services from
            // announcing it.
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

