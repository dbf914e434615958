package home;

import com.velrobex.chineselunarcalendar.ui.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Follow-up of the notice panel's buttons (1 dismiss, 2 settings, 3 link): each closes the panel.
 */
public final class HomeViewModelAction implements Function1<Object, Unit> {
    public final HomeViewModel viewModel;
    public final int code;

    public HomeViewModelAction(HomeViewModel viewModel, int code) {
        this.viewModel = viewModel;
        this.code = code;
    }

    @Override
    public Unit invoke(Object ignored) {
        viewModel.showHeader.set(false);
        return Unit.INSTANCE;
    }
}
