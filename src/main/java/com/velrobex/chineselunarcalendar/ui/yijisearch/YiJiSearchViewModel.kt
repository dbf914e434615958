package com.velrobex.chineselunarcalendar.ui.yijisearch

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.almanac.loader.LanguageRepository
import app.almanac.loader.RecentYiJiHistoryLoader
import app.almanac.loader.ReminderRepository
import app.base.BaseActivity
import iap.ads.BaseIapAdsViewModel
import app.calendar.grouping.ApplySelection
import app.calendar.grouping.CalendarEvent
import app.calendar.grouping.FilterYiJiResults
import app.calendar.grouping.Idle
import app.calendar.grouping.ObserveSearchTrigger
import app.calendar.grouping.OnBackClick
import app.calendar.grouping.OnClearAllClick
import app.calendar.grouping.OnCloseSearch
import app.calendar.grouping.OnDateChipClick
import app.calendar.grouping.OnOpenSearch
import app.calendar.grouping.OnRemoveRecentlySelectedYiJi
import app.calendar.grouping.OnResultDateClick
import app.calendar.grouping.OnSearchYiJi
import app.calendar.grouping.OnTabSelected
import app.calendar.grouping.RefreshPage
import app.calendar.grouping.ResetFilter
import app.calendar.grouping.SelectedYiJi
import app.calendar.grouping.YiJiSearchUiState
import app.modules.AppModule
import com.velrobex.chineselunarcalendar.data.local.prefs.model.RecentlySearchedYiJiList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listeners.OnDateSelected
import util.Quadruple
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The Yi/Ji search screen: the activity categories (recent searches first), the text filter, and for a picked
 * activity every day of the date range whose 宜 (or 忌) list holds it. The navigator is the activity in [tag].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class YiJiSearchViewModel(dataManager: ReminderRepository, prefs: AppModule?) : BaseIapAdsViewModel(dataManager, prefs) {

    private val repository: LanguageRepository get() = dataManager as LanguageRepository

    /** The start of the date range (today at first). */
    @JvmField
    val endDateState = MutableStateFlow<Calendar?>(null)
    val startDateState: MutableStateFlow<Calendar?> get() = endDateState
    val endDate: StateFlow<Calendar?> get() = endDateState

    /** The end of the date range (a month after the start at first). */
    @JvmField
    val selectedDateState = MutableStateFlow<Calendar?>(null)
    val selectedDate: StateFlow<Calendar?> get() = selectedDateState

    /** True once the range is set; false while a picked date is being applied. */
    @JvmField
    val expandedState = MutableStateFlow(false)
    val includeStart: StateFlow<Boolean> get() = expandedState

    /** True: the 宜 (Yi) tab; false: the 忌 (Ji) tab. */
    @JvmField
    val isYiSelectedState = MutableStateFlow(true)
    val includeEnd: StateFlow<Boolean> get() = isYiSelectedState

    /** The picked activity (id, label), or null while the categories show. */
    val selection = MutableStateFlow<Pair<Int, String>?>(null)
    val isSearchMode = MutableStateFlow(false)
    val query = MutableStateFlow("")

    /** The categories with the recent searches ("history") first when there are any, and the notChinese flag. */
    @Suppress("UNCHECKED_CAST")
    private val groups = flow { emit(ObserveSearchTrigger(this@YiJiSearchViewModel, repository)(true)) }
        .flatMapLatest { categories ->
            if (categories == null) flowOf(null)
            else dataManager.localDataRepository.recentlySearchedYiJiFlow
                .map(RecentYiJiHistoryLoader(repository, null) as suspend (RecentlySearchedYiJiList) -> Pair<String, List<Pair<Int, String>>>)
                .map { entry -> mergeHistory(entry, categories as Pair<Map<String, Any?>, Any?>) }
        }

    val uiState: StateFlow<Any?> = combine(selection, groups, isSearchMode, query) { a, b, c, d -> Quadruple(a, b, c, d) }
        .transformLatest { FilterYiJiResults(repository, this@YiJiSearchViewModel)(this, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Idle as YiJiSearchUiState)

    /** The activity showing this model, through which messages, pickers and the result go. */
    val navigator: Navigator? get() = (tag as? BaseActivity)?.let { Navigator(it) }

    class Navigator(val activity: BaseActivity) {
        fun showMessage(messageRes: Int, @Suppress("UNUSED_PARAMETER") isLong: Boolean) = activity.showMessageRes(messageRes)
    }

    /**
     * The start (today when none) at midnight, so whole days are compared, kept within the range the search takes:
     * not after the end and at most [MAX_RANGE_DAYS] before it.
     */
    fun clampStartDate(start: Calendar?, end: Calendar?): Calendar {
        val day = atMidnight(start ?: Calendar.getInstance())
        if (end == null) return day
        val last = atMidnight(end)
        val first = (last.clone() as Calendar).apply { add(Calendar.DATE, -MAX_RANGE_DAYS) }
        return if (day.after(last)) last else if (day.before(first)) first else day
    }

    /** The end (a month after the start when none) at midnight, not before the start and at most [MAX_RANGE_DAYS] after it. */
    fun clampEndDate(start: Calendar?, end: Calendar?): Calendar {
        val first = atMidnight(start ?: Calendar.getInstance())
        val day = atMidnight(end ?: (first.clone() as Calendar).apply { add(Calendar.MONTH, 1) })
        val last = (first.clone() as Calendar).apply { add(Calendar.DATE, MAX_RANGE_DAYS) }
        return if (day.before(first)) first else if (day.after(last)) last else day
    }

    /**
     * A picked date: index 0 sets the start, any other the end; the other end is clamped after it. The day is
     * taken at midnight, as the clamps do, so the range scan (which compares full timestamps) keeps its last day.
     */
    fun onDatePicked(index: Int, picked: Calendar) {
        val calendar = atMidnight(picked)
        expandedState.update { false }
        if (index == 0) {
            endDateState.update { calendar }
            selectedDateState.update { clampEndDate(calendar, it) }
        } else {
            selectedDateState.update { calendar }
            endDateState.update { clampStartDate(it, calendar) }
        }
        expandedState.update { true }
    }

    fun onEvent(event: CalendarEvent) {
        when (event) {
            is SelectedYiJi -> {
                viewModelScope.launch { ApplySelection(this@YiJiSearchViewModel, event)() }
                selection.value = event.yiJiId to event.yiJiLabel
            }
            is OnRemoveRecentlySelectedYiJi -> viewModelScope.launch { RefreshPage(this@YiJiSearchViewModel, event)() }
            OnClearAllClick -> viewModelScope.launch { ResetFilter(this@YiJiSearchViewModel)() }
            is OnSearchYiJi -> query.value = event.query
            OnOpenSearch -> isSearchMode.value = true
            OnCloseSearch -> {
                query.value = ""
                isSearchMode.value = false
            }
            OnBackClick -> when {
                selection.value != null -> selection.value = null
                isSearchMode.value -> onEvent(OnCloseSearch)
                else -> navigator?.activity?.finish()
            }
            is OnTabSelected -> isYiSelectedState.value = event.index == 0
            is OnDateChipClick -> {
                val activity = navigator?.activity as? YiJiSearchActivity ?: return
                val date = (if (event.index == 0) endDateState.value else selectedDateState.value) ?: Calendar.getInstance()
                activity.showDatePicker(date, repository.locale, OnDateSelected { onDatePicked(event.index, it) })
            }
            is OnResultDateClick -> navigator?.activity?.run {
                // Home shows the picked day: it reads the "dateKey" extra as yyyyMMdd.
                val key = SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = event.date.timeZone }.format(event.date.time)
                setResult(Activity.RESULT_OK, Intent().putExtra("dateKey", key))
                finish()
            }
        }
    }

    companion object {
        /** The longest range the date search takes (ComputeYiJiDates refuses more than 730 days). */
        const val MAX_RANGE_DAYS = 730

        /** The recent searches, when there are any, go ahead of the categories (MergeSelectionSuspendLambda). */
        @JvmStatic
        fun mergeHistory(entry: Pair<String, List<*>>, categories: Pair<Map<String, Any?>, Any?>): Pair<Map<String, Any?>, Any?> {
            if (entry.second.isEmpty()) return categories
            val map = LinkedHashMap<String, Any?>()
            map[entry.first] = entry.second
            map.putAll(categories.first)
            return map to categories.second
        }

        private fun atMidnight(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }
}
