/*
 * Supplies the Compose pieces of a screen for searching YiJi entries, plus a lunar-date formatter
 * and a settings-row dispatcher. renderScreen wraps renderContent in AlmanacTheme and forwards
 * lifecycle events as YiJiSearchEvent.LifecycleChange. renderContent picks an error bar, a search
 * bar or title bar, or a loading view from the YiJiSearchUiState. renderYiJiCategories lays out a
 * category map as section headers with item chips, either as a flow or as a three-column grid.
 * Changes leave these functions only through onEvent, the passed lambdas or DataStoreManager
 * saves; the search query text and its focus requester are held locally in renderSearchBar.
 */
@file:JvmName("AlmanacHelpers")

package app.almanac.util

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.text.font.FontWeight
import app.almanac.format.LunarTextFormatter
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.LifecycleEventObserver
import com.velrobex.almanac.base.model.yunolunar.YunoLunar
import ui.details.DetailsTextBuilder
import almanac.util.loadingBox as LoadingContent
import datastore.DataStoreManager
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
 * Compares the language tag to "zh_tw" ignoring case, so "ZH_TW" gives the short locale "zhtw",
 * and any other tag, including an empty one, falls back to "zh". The month and day names then come
 * from LunarTextFormatter and are handed to DetailsTextBuilder.combine with the month first.
 */
fun formatLunarDate(lunar: YunoLunar, languageTag: String): String {
    val shortLocale: String = if (languageTag.equals("zh_tw", true)) "zhtw" else "zh"
    val dayStr = LunarTextFormatter.lunarDayName(shortLocale, lunar.lunarDayOfMonth)
    val monthStr = LunarTextFormatter.lunarMonthName(lunar.lunarMonth, 0, shortLocale, true, false)
    return DetailsTextBuilder.combine(monthStr, dayStr)
}

/**
 * Compares two Int values by value and returns true only when they are equal.
 */
fun isSameInt(first: Int, second: Int): kotlin.Boolean {
    return first == second
}

/**
 * Dispatches a settings item to its row composable by runtime type. For switch and multi-select
 * items, preference.second is used as the DataStore key and preference.third as the value shown
 * when preferences is null or holds nothing for that key. A change is saved asynchronously, and
 * the row shows it only when a new preferences snapshot is passed in, since no local copy is kept.
 * Text items show their summary, and any other item type renders nothing.
 */
@Composable
fun renderSettingsItem(
    item: SettingsItem,
    preferences: Preferences?,
    dataStoreManager: DataStoreManager
) {
    // The scope is remembered across recompositions and cancelled when this composable leaves
    // composition, so a save still running at that moment is cancelled along with it.
    val coroutineScope = rememberCoroutineScope()
    when (item) {
        is SwitchSettingsItem -> {
            val preference = item.preference
            SwitchSettingsRow(
                item,
                preferences?.get(preference.second) ?: preference.third,
                { checked ->
                    coroutineScope.launch { dataStoreManager.save(item.preference.second, checked) }
                }
            )
        }
        is MultiSelectSettingsItem -> {
            val preference = item.preference
            MultiSelectSettingsRow(
                item,
                preferences?.get(preference.second) ?: preference.third,
                { selected ->
                    coroutineScope.launch { dataStoreManager.save(item.preference.second, selected) }
                }
            )
        }
        is TextSettingsItem -> TextSettingsRow(item, summary = item.summary)
        else -> {}
    }
}

/**
 * When showClearButton is false, only the bold title is drawn and the callback is never wired,
 * which is why callers may pass an empty lambda there, as renderYiJiCategories does. When it is
 * true, the title and a clear-all button sit at opposite ends of one full-width row with the same
 * padding.
 */
@Composable
fun renderSectionHeader(
    text: String,
    showClearButton: kotlin.Boolean = false,
    onClearAllRecentlySearchedYiJi: () -> Unit
) {
    if (!showClearButton) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp),
            fontWeight = FontWeight.Bold
        )
    } else {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = 8.dp, top = 12.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = text, fontWeight = FontWeight.Bold)
            TextButton(
                onClick = onClearAllRecentlySearchedYiJi,
                modifier = Modifier.wrapContentSize()
            ) {
                // The same string resource serves as the button label and as the delete icon's
                // content description.
                Text(text = stringResource(2131820634))
                Spacer(Modifier.width(4.dp))
                Icon(Icons.Default.Delete, contentDescription = stringResource(2131820634))
            }
        }
    }
}

/**
 * Draws one chip for a YiJi id. Non-deletable chips are a single clickable Text; deletable chips
 * become a Row whose close button reports the id through onDeleteClick, while a tap anywhere else
 * calls onClick with the id. Modifier order matters here: clip comes before background so the fill
 * stays inside the rounded corners, and clickable comes before the inner padding so the padded
 * area is tappable too.
 */
@Composable
fun renderYiJiItem(
    modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    yiJiId: Int,
    yiJiLabel: String,
    isDeletable: kotlin.Boolean = false,
    onClick: (Int) -> Unit,
    onDeleteClick: (Int) -> Unit
) {
    if (!isDeletable) {
        Text(
            text = yiJiLabel,
            modifier = modifier
                .padding(8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(2131099922), RectangleShape)
                .border(1.5.dp, colorResource(2131099923), RoundedCornerShape(8.dp))
                .clickable { onClick(yiJiId) }
                .padding(horizontal = 8.dp, vertical = 12.dp),
            color = colorResource(2131099923),
            textAlign = TextAlign.Center
        )
    } else {
        Row(
            modifier = modifier
                .padding(8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(2131099922), RectangleShape)
                .border(1.5.dp, colorResource(2131099923), RoundedCornerShape(8.dp))
                .clickable { onClick(yiJiId) }
                .padding(horizontal = 0.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Row's inner padding is zero, so this spacer gives the label its start gap, while
            // the icon button's own size spaces the end.
            Spacer(Modifier.width(8.dp))
            Text(
                text = yiJiLabel,
                color = colorResource(2131099923),
                textAlign = TextAlign.Center
            )
            IconButton(onClick = { onDeleteClick(yiJiId) }) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    }
}

/**
 * The query lives in rememberSaveable, so the typed text survives configuration changes. Each edit
 * updates it and also sends QueryChange, and the trailing close button clears it and sends
 * QueryChange with an empty string. active is fixed at false and the content slot is empty, so the
 * bar never expands into its own content area.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderSearchBar(uiState: YiJiSearchSuccess, onEvent: (YiJiSearchEvent) -> Unit) {
    val query = rememberSaveable { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    SearchBar(
        query = query.value,
        onQueryChange = { text ->
            query.value = text
            onEvent(YiJiSearchEvent.QueryChange(text))
        },
        onSearch = {},
        active = false,
        onActiveChange = {},
        modifier = Modifier
            .padding(horizontal = 2.dp)
            .fillMaxWidth()
            .focusRequester(focusRequester),
        placeholder = {},
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = {
            IconButton(onClick = {
                query.value = ""
                onEvent(YiJiSearchEvent.QueryChange(""))
            }) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        },
        shape = RoundedCornerShape(8.dp),
        tonalElevation = 8.dp
    ) {}
    // While isSearching is true, system back is intercepted: the local text is cleared and
    // CloseSearch is sent instead of the screen handling back. When it is false, this handler is
    // disabled and back reaches other handlers.
    BackHandler(enabled = uiState.isSearching) {
        query.value = ""
        onEvent(YiJiSearchEvent.CloseSearch)
    }
    // The effect restarts on every change of isSearching but only requests focus when the value is
    // true, so focus moves into the field each time search opens.
    LaunchedEffect(uiState.isSearching) {
        if (uiState.isSearching) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Section order follows the map's iteration order, which LinkedHashMap keeps as insertion order.
 * The key "history" is treated specially: its header comes from a string resource with a clear-all
 * button, and its chips are deletable. Every other key is shown as its own header text with plain
 * chips. An empty map shows only a centered message.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderYiJiCategories(
    yiJiCategoryMap: LinkedHashMap<String, List<Pair<Int, String>>>,
    isFlowLayout: kotlin.Boolean,
    onBackClick: () -> Unit,
    onClearAllRecentlySearchedYiJiClick: () -> Unit,
    onRemoveRecentlySearchedYiJiClick: (Int) -> Unit,
    onYiJiClick: (Int, String) -> Unit
) {
    if (yiJiCategoryMap.isNotEmpty()) {
        // The whole list scrolls inside one Column with verticalScroll, so every section and chip
        // is composed at once, not lazily.
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            for (entry in yiJiCategoryMap.entries) {
                val isHistory = entry.key == "history"
                if (isHistory) {
                    renderSectionHeader(stringResource(2131821250), true, onClearAllRecentlySearchedYiJiClick)
                } else {
                    renderSectionHeader(entry.key, false, {})
                }
                // In flow mode, chips keep their natural width and wrap to as many per line as
                // fit. This spacer plus the one after the branch gives flow sections 16dp of
                // trailing space, while grid sections get 8dp.
                if (isFlowLayout) {
                    FlowRow {
                        for (item in entry.value) {
                            renderYiJiItem(
                                Modifier.wrapContentWidth().wrapContentHeight(),
                                item.first,
                                item.second,
                                isHistory,
                                { onYiJiClick(item.first, item.second) },
                                onRemoveRecentlySearchedYiJiClick
                            )
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                } else {
                    // three items per row
                    entry.value.forEachIndexed { index, _ ->
                        if (index % 3 == 0) {
                            Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                                val first = entry.value[index]
                                renderYiJiItem(
                                    Modifier.wrapContentHeight().weight(1f),
                                    first.first,
                                    first.second,
                                    isHistory,
                                    { onYiJiClick(entry.value[index].first, entry.value[index].second) },
                                    onRemoveRecentlySearchedYiJiClick
                                )
                                // getOrNull returns null past the end of the list, and the elvis
                                // branch then puts a Spacer of equal weight in that slot.
                                // renderYiJiItem returns Unit, so the spacer appears only in that
                                // case.
                                entry.value.getOrNull(index + 1)?.let { second ->
                                    renderYiJiItem(
                                        Modifier.wrapContentHeight().weight(1f),
                                        second.first,
                                        second.second,
                                        isHistory,
                                        { onYiJiClick(second.first, second.second) },
                                        onRemoveRecentlySearchedYiJiClick
                                    )
                                } ?: Spacer(Modifier.weight(1f))
                                entry.value.getOrNull(index + 2)?.let { third ->
                                    renderYiJiItem(
                                        Modifier.wrapContentHeight().weight(1f),
                                        third.first,
                                        third.second,
                                        isHistory,
                                        { onYiJiClick(third.first, third.second) },
                                        onRemoveRecentlySearchedYiJiClick
                                    )
                                } ?: Spacer(Modifier.weight(1f))
                            }
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
            }
            // After the last section, 128dp of empty space is added at the bottom of the scrolled
            // content.
            Spacer(Modifier.height(128.dp))
        }
    } else {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
            contentAlignment = Alignment.Center
        ) {
            // This branch runs only when the map has no entries.
            Text(text = stringResource(2131820696), textAlign = TextAlign.Center)
        }
    }
}

/**
 * Chooses the top area by the state's type. An error shows an app bar titled with the error
 * message that offers only a back action. On success, the two AnimatedVisibility blocks use
 * opposite visibility on isSearching: the search bar slides in and out above through negative
 * fullHeight, and the title bar slides in and out below through positive fullHeight. Both are
 * visible only while the animations run. Loading is matched by equality as a single value, and any
 * other state renders nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderContent(uiState: YiJiSearchUiState, onEvent: (YiJiSearchEvent) -> Unit) {
    when {
        uiState is YiJiSearchError -> {
            TopAppBar(
                title = { Text(text = uiState.message) },
                navigationIcon = {
                    IconButton(onClick = { onEvent(YiJiSearchEvent.BackClick) }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
        uiState is YiJiSearchSuccess -> {
            AnimatedVisibility(
                visible = uiState.isSearching,
                enter = slideInVertically { fullHeight: Int -> -fullHeight },
                exit = slideOutVertically { fullHeight: Int -> -fullHeight }
            ) {
                renderSearchBar(uiState, onEvent)
            }
            AnimatedVisibility(
                visible = !uiState.isSearching,
                enter = slideInVertically { fullHeight: Int -> fullHeight },
                exit = slideOutVertically { fullHeight: Int -> fullHeight }
            ) {
                TopAppBar(
                    title = { Text(text = stringResource(2131820892)) },
                    navigationIcon = {
                        IconButton(onClick = { onEvent(YiJiSearchEvent.BackClick) }) {
                            Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                        }
                    },
                    actions = {
                        IconButton(onClick = { onEvent(YiJiSearchEvent.OpenSearch) }) {
                            Icon(Icons.Default.Search, contentDescription = null)
                        }
                    }
                )
            }
        }
        uiState == YiJiSearchLoading -> LoadingContent()
        else -> {}
    }
}

/**
 * Only renderContent is themed, and the lifecycle observer is registered beside it. The
 * DisposableEffect is keyed on lifecycleOwner: a new owner removes the old observer and adds a new
 * one, and leaving composition removes it. The observer keeps the onEvent from when the effect
 * started, so a new onEvent alone does not restart it.
 */
@Composable
fun renderScreen(uiState: YiJiSearchUiState, onEvent: (YiJiSearchEvent) -> Unit) {
    AlmanacTheme {
        renderContent(uiState, onEvent)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            onEvent(YiJiSearchEvent.LifecycleChange(event))
        }
        // On registration the lifecycle replays the events up to its current state, so a screen
        // that is already resumed sends ON_CREATE, ON_START and ON_RESUME through onEvent at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

