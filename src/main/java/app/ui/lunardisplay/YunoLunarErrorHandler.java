/*
 * Acts as both the completion action and the error consumer of a delayed Completable. On
 * completion it posts a task to the fragment's root view. On error it hands the error to the
 * fragment and ends loading. Both paths reach the fragment through the view model's tag, which
 * must hold a YunoLunarDisplayFragment.
 */
package app.ui.lunardisplay;

import app.base.BaseFragment;

import app.billing.TaskRunnable;

import app.databinding.FragmentYunoLunarDisplayBinding;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import com.velrobex.chineselunarcalendar.ui.yunolunardisplay.YunoLunarDisplayViewModel;

public final class YunoLunarErrorHandler implements Consumer<Throwable>, Action {

    public final YunoLunarDisplayViewModel model;

    public YunoLunarErrorHandler(YunoLunarDisplayViewModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        YunoLunarDisplayViewModel model = this.model;
        Intrinsics.checkNotNullParameter(model, "this$0");
        Object tag = model.tag;
        Intrinsics.checkNotNull(tag);
        BaseFragment fragment = (YunoLunarDisplayFragment) tag;
        Object binding = fragment.binding;
        // A null binding throws here, so completion after the view's binding is cleared posts
        // nothing.
        Intrinsics.checkNotNull(binding);
        ((FragmentYunoLunarDisplayBinding) binding).getRoot().post(new TaskRunnable(17, fragment));
    }

    @Override
    public void accept(Throwable object) {
        // The error goes to the fragment before loading is cleared. isDataLoaded is left as it was.
        Throwable error = (Throwable) object;
        YunoLunarDisplayViewModel model = this.model;
        Intrinsics.checkNotNullParameter(model, "this$0");
        Object tag = model.tag;
        Intrinsics.checkNotNull(tag);
        ((BaseFragment) ((YunoLunarDisplayFragment) tag)).handleError(error);
        model.loading.set(false);
    }
}
