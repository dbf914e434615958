package app.calendar.grouping

import app.almanac.loader.ReminderRepository
import util.Quadruple
import java.util.Calendar
import java.util.LinkedHashMap

/** What the Yi/Ji search screen shows: Idle, Selection, ResultWrapper or EmptySelectionState. */
interface YiJiSearchUiState

/** Nothing loaded yet: the screen shows its loading box. */
object Idle : YiJiSearchUiState

/** The user's actions on the Yi/Ji search screen, handled by YiJiSearchViewModel.onEvent. */
sealed class CalendarEvent

/** An activity chip was picked: its dates are listed and it goes to the recent list. */
data class SelectedYiJi(val yiJiId: Int, val yiJiLabel: String) : CalendarEvent()

data class OnRemoveRecentlySelectedYiJi(val yiJiId: Int) : CalendarEvent()

data class OnSearchYiJi(val query: String) : CalendarEvent()

object OnClearAllClick : CalendarEvent()

object OnOpenSearch : CalendarEvent()

object OnCloseSearch : CalendarEvent()

object OnBackClick : CalendarEvent()

/** Result tab: 0 宜 (Yi), 1 忌 (Ji). */
data class OnTabSelected(val index: Int) : CalendarEvent()

/** Date chip of the range: 0 start, otherwise end. */
data class OnDateChipClick(val index: Int) : CalendarEvent()

data class OnResultDateClick(val date: Calendar) : CalendarEvent()

/** The Selection state's data from any map of the loaded groups (a filtered copy keeps their order). */
fun SelectionData(map: Map<*, *>, isCompositeLabel: Boolean) = YiJiSearchSelectionData(LinkedHashMap(map), isCompositeLabel)

/** Groups the computed dates by year for the selected (id, label): YearGroupingLambda, on ComputeYiJiDates' result. */
@Suppress("UNCHECKED_CAST")
fun MapYiJiDates(repository: ReminderRepository, selected: Pair<*, *>, name: String): suspend (Any) -> Any {
    val grouping = YearGroupingLambda(repository, selected as Pair<Calendar?, String>, name)
    return { grouping(it as Quadruple<Pair<Calendar?, String>, Pair<Calendar?, String>, Pair<List<Calendar>, List<Calendar>>, Boolean>) }
}

/** The Hilt injector of YiJiSearchActivity (its members are injected by the hand-built container). */
interface YiJiSearchActivityInjector

/** YiJiSearchActivity's companion. */
class YiJiSearchCompanion
