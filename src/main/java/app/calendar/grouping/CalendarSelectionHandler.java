/*
 * Rewrites the date fields of a YiJiSearchViewModel when a Calendar is picked. With index 0, the
 * picked calendar becomes endDateState, and selectedDateState is replaced by what clampEndDate
 * returns. With any other index, the calendar becomes selectedDateState, and endDateState is
 * replaced by what clampStartDate returns. Both paths set expandedState to FALSE before touching
 * either date and set it to TRUE only after both dates are written. Observers of expandedState
 * therefore never see TRUE between the two date writes.
 */
package app.calendar.grouping;

import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchViewModel;

import java.util.Calendar;

public final class CalendarSelectionHandler extends O8.j_2 implements N8.c_2 {
    public final YiJiSearchViewModel $model;

    public CalendarSelectionHandler(YiJiSearchViewModel yiJiSearchViewModel, int index) {
        super(1);
        this.index = index;
        this.$model = yiJiSearchViewModel;
    }

    // Every state update retries its compare-and-set until it succeeds.
    @Override
    public final Object invoke(Object argument) {
        // Only 0 takes the first branch; every other index, such as 1 or 7, runs the default
        // branch.
        switch (this.index) {
            case 0: {
                Calendar calendar = (Calendar) argument;
                O8.i_2.e("calendar", calendar);
                YiJiSearchViewModel yiJiSearchViewModel = this.$model;
                h9.b0_2 expandedFlow = yiJiSearchViewModel.expandedState;
                Object expandedValue;
                do {
                    expandedValue = expandedFlow.getValue();
                    ((Boolean) expandedValue).getClass();
                } while (!expandedFlow.j(expandedValue, Boolean.FALSE));
                h9.b0_2 endDateFlow;
                Object endDateValue;
                do {
                    endDateFlow = yiJiSearchViewModel.endDateState;
                    endDateValue = endDateFlow.getValue();
                    Calendar previousEndDate = (Calendar) endDateValue;
                } while (!endDateFlow.j(endDateValue, calendar));
                h9.b0_2 selectedDateFlow;
                Object selectedDateValue;
                do {
                    selectedDateFlow = yiJiSearchViewModel.selectedDateState;
                } while (!selectedDateFlow.j(selectedDateValue = selectedDateFlow.getValue(), YiJiSearchViewModel.clampEndDate(yiJiSearchViewModel, calendar, (Calendar) selectedDateValue)));
                h9.b0_2 expandedAgainFlow;
                Object expandedAgainValue;
                do {
                    expandedAgainFlow = yiJiSearchViewModel.expandedState;
                    expandedAgainValue = expandedAgainFlow.getValue();
                    ((Boolean) expandedAgainValue).getClass();
                } while (!expandedAgainFlow.j(expandedAgainValue, Boolean.TRUE));
                return B8.x_2.a;
            }
            default: {
                Calendar calendar = (Calendar) argument;
                O8.i_2.e("calendar", calendar);
                YiJiSearchViewModel yiJiSearchViewModel = this.$model;
                h9.b0_2 expandedFlow = yiJiSearchViewModel.expandedState;
                Object expandedValue;
                do {
                    expandedValue = expandedFlow.getValue();
                    ((Boolean) expandedValue).getClass();
                } while (!expandedFlow.j(expandedValue, Boolean.FALSE));
                h9.b0_2 selectedDateFlow;
                Object selectedDateValue;
                do {
                    selectedDateFlow = yiJiSearchViewModel.selectedDateState;
                    selectedDateValue = selectedDateFlow.getValue();
                    Calendar previousSelectedDate = (Calendar) selectedDateValue;
                } while (!selectedDateFlow.j(selectedDateValue, calendar));
                h9.b0_2 endDateFlow;
                Object endDateValue;
                do {
                    endDateFlow = yiJiSearchViewModel.endDateState;
                } while (!endDateFlow.j(endDateValue = endDateFlow.getValue(), YiJiSearchViewModel.clampStartDate(yiJiSearchViewModel, (Calendar) endDateValue, calendar)));
                h9.b0_2 expandedAgainFlow;
                Object expandedAgainValue;
                do {
                    expandedAgainFlow = yiJiSearchViewModel.expandedState;
                    expandedAgainValue = expandedAgainFlow.getValue();
                    ((Boolean) expandedAgainValue).getClass();
                } while (!expandedAgainFlow.j(expandedAgainValue, Boolean.TRUE));
                return B8.x_2.a;
            }
        }
    }

    /**
     * Fixed at construction; chooses between the endDateState-first branch (0) and the
     * selectedDateState-first branch (anything else).
     */
    public final int index;
}
