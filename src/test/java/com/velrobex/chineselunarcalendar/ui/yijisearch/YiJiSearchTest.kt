/*
 * Drives YiJiSearchActivity under Robolectric through its view model and its Compose tree. It
 * covers the categories it loads, a search for one activity's days in February 2024, the
 * recent-searches list, the end-date chip and the result handed back to Home. await polls a
 * condition while running the main looper, returns the first non-null value and fails after 100
 * rounds. The search result is checked against the almanac: every day in the range whose yi list
 * holds the activity must appear, in ascending order.
 */
package com.velrobex.chineselunarcalendar.ui.yijisearch

import almanac.util.getYunoLunar
import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.velrobex.chineselunarcalendar.R
import dialogs.DatePickerDialogFragment
import app.calendar.grouping.OnResultDateClick
import app.calendar.grouping.ResultWrapper
import app.calendar.grouping.SelectedYiJi
import app.calendar.grouping.Selection
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.velrobex.chineselunarcalendar.AppStart
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The Yi/Ji search screen as a user drives it: categories, an activity's days in a range, recent searches, back to Home. */
@RunWith(RobolectricTestRunner::class)
class YiJiSearchTest {
    /** The app's store writes end within the test (AppStart.finishStoreWrites). */
    @After
    fun finishStoreWrites() = AppStart.finishStoreWrites()

    /**
     * Each round advances the shadow clock 50 ms, checks, then sleeps 20 ms, giving at most 5 s of
     * shadow time. Because repeat is inline, return it leaves await itself.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("screen state not reached")
    }

    /**
     * Months are 1-based here and shifted for Calendar; minutes are set to 30 and seconds to 0,
     * but milliseconds keep the current time's.
     */
    private fun day(y: Int, m: Int, d: Int, hour: Int) = Calendar.getInstance().apply { set(y, m - 1, d, hour, 30, 0) }

    @Test
    fun findsEveryDayTheDayPageListsAndReturnsThePickedDay() {
        val activity = Robolectric.buildActivity(YiJiSearchActivity::class.java).setup().get()
        val model = activity.getViewModel() as YiJiSearchViewModel
        // The Selection's data.data maps each category to its list of id and label pairs.
        val categories = await { model.uiState.value as? Selection }.data.data
        assertEquals(10, categories.size)
        @Suppress("UNCHECKED_CAST")
        val ids = categories.values.flatMap { (it as List<Pair<Int, String>>).map { p -> p.first } }
        // The ten categories together cover ids 1 to 112. Sets are compared, so an id listed in
        // two categories would still pass.
        assertEquals((1..112).toSet(), ids.toSet())

        // The first listed activity; the picked days carry a time of day, and the range ends on 29 Feb.
        model.onDatePicked(0, day(2024, 2, 1, 15))
        // Index 0 sets the start and 1 the end. A start at 15:30 and an end at 09:30 must still
        // include days 1 and 29, as the expected list below does.
        model.onDatePicked(1, day(2024, 2, 29, 9))
        val id = ids.first()
        model.onEvent(SelectedYiJi(id, "label"))
        val result = await { model.uiState.value as? ResultWrapper }.data
        @Suppress("UNCHECKED_CAST")
        val found = (result.result as Map<Int, List<Pair<Calendar, String>>>).values.flatten().map { it.first[Calendar.DAY_OF_MONTH] }
        // Each February day is checked at noon with getYunoLunar, and the days whose yi list holds
        // the id form the ascending expected list.
        val expected = (1..29).filter { id in activity.getYunoLunar(day(2024, 2, it, 12)).yi }
        assertEquals(expected, found)

        // The picked activity goes to the front of the recent searches.
        await { runBlocking { model.dataManager.localDataRepository.recentlySearchedYiJiFlow.first() }.yiJiIdList.takeIf { it.firstOrNull() == id } }

        // A tap on the result for 10 Feb must set RESULT_OK with dateKey 20240210 and finish; that
        // key is what Home's pager follows.
        model.onEvent(OnResultDateClick(day(2024, 2, 10, 0)))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("20240210", shadowOf(activity).resultIntent.getStringExtra("dateKey"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recentSearchesKeepTheNineNewestFirst() {
        val activity = Robolectric.buildActivity(YiJiSearchActivity::class.java).setup().get()
        val repository = (activity.getViewModel() as YiJiSearchViewModel).dataManager.localDataRepository
        runBlocking {
            // Clearing first makes the list independent of searches stored by earlier tests.
            repository.clearRecentYiJi()
            for (id in 1..10) repository.addRecentYiJi(id)
            repository.addRecentYiJi(5)
            // Adding 1 to 10 keeps the newest nine, 10 down to 2, and drops 1. Adding 5 again
            // moves it to the front without a duplicate, giving 5, 10, 9, 8, 7, 6, 4, 3, 2.
            assertEquals(listOf(5, 10, 9, 8, 7, 6, 4, 3, 2), repository.recentlySearchedYiJiFlow.first().yiJiIdList)
        }
    }

    @Test
    fun endChipSetsTheEndWhenBothChipsShowTheSameDay() {
        val activity = Robolectric.buildActivity(YiJiSearchActivity::class.java).setup().get()
        val model = activity.getViewModel() as YiJiSearchViewModel
        await { model.uiState.value as? Selection }
        model.onDatePicked(0, day(2024, 2, 10, 9))
        // Start and end are the same day, so both chips carry the same label text.
        model.onDatePicked(1, day(2024, 2, 10, 9))
        model.onEvent(SelectedYiJi(1, "label"))
        val label = await { model.uiState.value as? ResultWrapper }.data.endDateLabel.second
        // The start and end chips show the same text: the end chip is the second.
        val root = activity.findViewById<ComposeView>(R.id.compose_view).getChildAt(0) as ViewRootForTest
        val chips = await {
            // Only clickable nodes whose joined text equals the label count, and the wait lasts
            // until exactly two appear.
            root.semanticsOwner.getAllSemanticsNodes(true, true).filter {
                it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label
            }.takeIf { it.size == 2 }
        }
        // Index 1 is taken as the end chip, since the start chip comes first in the tree's order.
        chips[1].config[SemanticsActions.OnClick].action!!()
        val picker = await { activity.supportFragmentManager.findFragmentByTag("dialog_glc") as? DatePickerDialogFragment }
        picker.showDate(day(2024, 2, 20, 0))
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for a result whose end is the 20th. The start must still be the 10th, so the end
        // chip moved only the end.
        val result = await { (model.uiState.value as? ResultWrapper)?.data?.takeIf { it.endDateLabel.first[Calendar.DAY_OF_MONTH] == 20 } }
        assertEquals(10, result.startDateLabel.first[Calendar.DAY_OF_MONTH])
    }
}
