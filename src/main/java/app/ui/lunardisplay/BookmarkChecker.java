package app.ui.lunardisplay;

import com.velrobex.chineselunarcalendar.data.model.Optional;
import com.velrobex.chineselunarcalendar.eventbus.ShowBookmarkIconEvent;
import com.velrobex.chineselunarcalendar.ui.yunolunardisplay.YunoLunarDisplayViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Result of the page's bookmark lookup: marks the state as known, stores whether the day is
 * bookmarked and tells the home screen so it can set the toolbar icon.
 */
public final class BookmarkChecker implements Consumer<Object> {
    public final YunoLunarDisplayViewModel model;
    public final int mode;

    public BookmarkChecker(YunoLunarDisplayViewModel model, int mode) {
        this.model = model;
        this.mode = mode;
    }

    @Override
    public void accept(Object result) {
        boolean bookmarked = !((Optional) result).isEmpty();
        model.bookmarkLoading = true;
        model.lunarLoading = bookmarked;
        EventBus.getDefault().post(new ShowBookmarkIconEvent(model.selectedDate, bookmarked));
    }
}
