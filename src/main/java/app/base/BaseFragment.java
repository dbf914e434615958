package app.base;

import C1.v_2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.X_2;

import common.ErrorUtils;

import e9.z_2;

import events.RefreshEvent;

import ui.UiScheduler;

/**
 * Keeps its own toast, which ResourceToast and ProxyNotificationTask replace on each message. UI
 * work is posted through a UiScheduler that is created on demand.
 */
public abstract class BaseFragment<T extends v_2, V extends BaseViewModel> extends androidx.fragment.app.b_2 {
    public BaseActivity activity;
    public v_2 binding;
    public ProgressDialog progressDialog;
    public View rootView;
    public Toast toast;
    public UiScheduler dispatcher;
    public BaseViewModel viewModel;
    public final LoggingExceptionHandler exceptionHandler = new LoggingExceptionHandler(e9.v_2.I, 2);

    // Shows the fallback error message
    public static void showToast(BaseFragment fragment) {
        // Nothing is posted once the host is gone. cancelPrevious is false, so any earlier toast
        // keeps running.
        if (!fragment.isHostInvalid()) {
            UiScheduler dispatcher = fragment.getDispatcher();
            boolean cancelPrevious = false;
            ResourceToast toastTask = new ResourceToast(cancelPrevious, fragment);
            ((U3.e_2) dispatcher.handler).post(dispatcher.wrap(toastTask));
        }
    }

    @Override
    public void A(Context context) {
        O8.i_2.e("context", context);
        super.A(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void B(Bundle savedInstanceState) {
        // dispatcher is set before super.B runs. getDispatcher recreates it with the same
        // arguments whenever it is null.
        dispatcher = new UiScheduler(9, (byte) 0);
        super.B(savedInstanceState);
        viewModel = createViewModel();
        if (k0) {
            k0 = false;
            if (u()) {
                if (!v()) {
                    b0.V.invalidateOptionsMenu();
                }
            }
        }
    }

    @Override
    public View C(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        O8.i_2.e("inflater", layoutInflater);
        v_2 b = C1.f_2.b(layoutInflater, 2131492929, viewGroup, false);
        binding = b;
        O8.i_2.b(b);
        b.p(r());
        v_2 viewDataBinding = binding;
        O8.i_2.b(viewDataBinding);
        View root = viewDataBinding.M;
        rootView = root;
        return root;
    }

    @Override
    public final void E() {
        m0 = true;
    }

    @Override
    public final void F() {
        // activity is cleared here and only set in A when the context is a BaseActivity, so it can
        // be null at any time.
        activity = null;
        m0 = true;
    }

    @Override
    public final void J() {
        m0 = true;
        if (!P9.d_2.b().e(this)) {
            P9.d_2.b().j(this);
        }
    }

    @Override
    public final void K() {
        if (P9.d_2.b().e(this)) {
            P9.d_2.b().l(this);
        }
        m0 = true;
    }

    @Override
    public final void L(View view, Bundle bundle) {
        O8.i_2.e("view", view);
        v_2 viewDataBinding = binding;
        O8.i_2.b(viewDataBinding);
        viewDataBinding.r(1, viewModel);
        v_2 viewDataBinding2 = binding;
        O8.i_2.b(viewDataBinding2);
        viewDataBinding2.h();
        progressDialog = new ProgressDialog(k());
        ProgressDialog progressDialog = this.progressDialog;
        O8.i_2.b(progressDialog);
        progressDialog.setTitle(2131820817);
        ProgressDialog progressDialog2 = this.progressDialog;
        O8.i_2.b(progressDialog2);
        progressDialog2.setMessage(p(2131821055));
        Z9.a_2.a.c("subscribeToStateFlows", new Object[0]);
        androidx.lifecycle.r_2 scope = X_2.h(r());
        BaseFragment$collectState$1 launcher = new BaseFragment$collectState$1(this, null);
        z_2.t(scope, this.exceptionHandler, 0, launcher, 2);
    }

    public final UiScheduler getDispatcher() {
        if (this.dispatcher == null) {
            this.dispatcher = new UiScheduler(9, (byte) 0);
        }
        UiScheduler uiScheduler = this.dispatcher;
        O8.i_2.b(uiScheduler);
        return uiScheduler;
    }

    public final void handleError(Throwable th) {
        if (th != null) {
            th.printStackTrace();
        }
        // report runs before the null check, so it also receives null.
        ErrorUtils.report(th);
        if (th == null) {
            showToast(this);
            return;
        }
        // Prefer the cause's message, then the error's own
        Throwable cause = th.getCause();
        String localizedMessage;
        // The order is: cause's localized message, cause's message, own localized message, own
        // message. For example, RuntimeException("outer") with cause IOException("disk") shows
        // "disk".
        if (cause == null || (localizedMessage = cause.getLocalizedMessage()) == null) {
            Throwable cause2 = th.getCause();
            localizedMessage = cause2 != null ? cause2.getMessage() : null;
            if (localizedMessage == null) {
                localizedMessage = th.getLocalizedMessage();
                if (localizedMessage == null) {
                    localizedMessage = th.getMessage();
                }
            }
        }
        B8.x_2 unit;
        // If there is a message but the host is invalid, nothing is shown and the fallback is
        // skipped too. Only a null message reaches the fallback toast.
        if (localizedMessage != null) {
            if (!isHostInvalid()) {
                UiScheduler dispatcher = getDispatcher();
                ProxyNotificationTask notificationTask = new ProxyNotificationTask(false, this, localizedMessage);
                ((U3.e_2) dispatcher.handler).post(dispatcher.wrap(notificationTask));
            }
            unit = B8.x_2.a;
        } else {
            unit = null;
        }
        if (unit == null) {
            showToast(this);
        }
    }

    public final boolean isHostInvalid() {
        // k() is tested first, so P() is only called when k() is non-null.
        return k() == null || P().isDestroyed() || P().isFinishing();
    }

    @P9.j_2
    public final void onEvent(RefreshEvent event) {
        createViewModel();
    }

    public abstract BaseViewModel createViewModel();
}
