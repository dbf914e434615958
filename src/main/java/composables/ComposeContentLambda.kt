package composables

import almanac.util.loadingBox
import almanac.util.resultCardFromData
import almanac.util.selectableTabRow
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.almanac.util.renderContent
import app.almanac.util.renderYiJiCategories
import app.calendar.grouping.CalendarEvent
import app.calendar.grouping.OnBackClick
import app.calendar.grouping.OnClearAllClick
import app.calendar.grouping.OnCloseSearch
import app.calendar.grouping.OnDateChipClick
import app.calendar.grouping.OnOpenSearch
import app.calendar.grouping.OnRemoveRecentlySelectedYiJi
import app.calendar.grouping.OnResultDateClick
import app.calendar.grouping.OnSearchYiJi
import app.calendar.grouping.OnTabSelected
import app.calendar.grouping.ResultWrapper
import app.calendar.grouping.SelectedYiJi
import app.calendar.grouping.Selection
import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchActivity
import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchViewModel
import theme.AlmanacTheme
import yiji.YiJiSearchEvent
import yiji.YiJiSearchSuccess
import java.util.Calendar

/**
 * The Yi/Ji search screen's content, set on the activity's ComposeView (index 15 of the app's merged content
 * lambdas). Idle or no range yet: loading; Selection: the app bar (or search bar) and the categories; Result: the
 * 宜/忌 tabs and the days found.
 */
class ComposeContentLambda(val index: Int, val activity: YiJiSearchActivity) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = { YiJiSearchScreen(activity.getViewModel() as YiJiSearchViewModel) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

@Composable
fun YiJiSearchScreen(viewModel: YiJiSearchViewModel) {
    val state by viewModel.uiState.collectAsState()
    val onEvent: (CalendarEvent) -> Unit = viewModel::onEvent
    AlmanacTheme {
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                when (val current = state) {
                    is Selection -> {
                        renderContent(YiJiSearchSuccess(current.isInSearchFilterMode)) { event ->
                            when (event) {
                                is YiJiSearchEvent.QueryChange -> onEvent(OnSearchYiJi(event.query))
                                YiJiSearchEvent.OpenSearch -> onEvent(OnOpenSearch)
                                YiJiSearchEvent.CloseSearch -> onEvent(OnCloseSearch)
                                YiJiSearchEvent.BackClick -> onEvent(OnBackClick)
                                is YiJiSearchEvent.LifecycleChange -> {}
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        renderYiJiCategories(
                            current.data.data as LinkedHashMap<String, List<Pair<Int, String>>>,
                            current.data.isCompositeLabel,
                            { onEvent(OnBackClick) },
                            { onEvent(OnClearAllClick) },
                            { onEvent(OnRemoveRecentlySelectedYiJi(it)) },
                            { id, label -> onEvent(SelectedYiJi(id, label)) },
                        )
                    }
                    is ResultWrapper -> {
                        BackHandler { onEvent(OnBackClick) }
                        selectableTabRow(
                            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                            listOf(stringResource(YI_LABEL), stringResource(JI_LABEL)),
                            listOf(colorResource(2131099925), colorResource(2131099921)),
                            if (current.data.isYiSelected) 0 else 1,
                        ) { onEvent(OnTabSelected(it)) }
                        resultCardFromData(current.data) { clicked ->
                            when (clicked) {
                                is Calendar -> onEvent(OnResultDateClick(clicked))
                                is Pair<*, *> if clicked === current.data.startDateLabel -> onEvent(OnDateChipClick(0))
                                else -> onEvent(OnDateChipClick(1))
                            }
                        }
                    }
                    else -> loadingBox()
                }
            }
        }
    }
}

/** The tab labels 宜 and 忌 (strings_almanac.xml). */
private val YI_LABEL = com.velrobex.chineselunarcalendar.R.string.yiji_tab_yi
private val JI_LABEL = com.velrobex.chineselunarcalendar.R.string.yiji_tab_ji
