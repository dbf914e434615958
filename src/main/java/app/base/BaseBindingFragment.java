package app.base;

import C1.v_2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.X_2;

import e9.y_2;
import e9.z_2;

import events.RefreshEvent;

/**
 * Unlike BaseFragment, this keeps no toast or activity field. Its coroutine scope is taken from
 * the fragment itself rather than from r().
 */
public abstract class BaseBindingFragment<T extends v_2, V extends BaseViewModel> extends P1.m_2 {
    public View rootView;
    public v_2 binding;
    public BaseViewModel viewModel;
    public ProgressDialog progressDialog;
    public Handler mainHandler;
    public final LoggingExceptionHandler exceptionHandler = new LoggingExceptionHandler(e9.v_2.I, 1);

    @Override
    public void A(Context context) {
        O8.i_2.e("context", context);
        super.A(context);
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
        }
    }

    @Override
    public void B(Bundle savedInstanceState) {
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
        v_2 b = C1.f_2.b(layoutInflater, 2131492922, viewGroup, false);
        binding = b;
        O8.i_2.b(binding);
        View root = binding.M;
        rootView = root;
        return root;
    }

    @Override
    public final void E() {
        super.E();
    }

    @Override
    public final void F() {
        super.F();
    }

    @Override
    public final void J() {
        super.J();
        // The check comes first, so a repeated J does not register the fragment twice. K removes
        // it under the same check before super.K.
        if (!P9.d_2.b().e(this)) {
            P9.d_2.b().j(this);
        }
    }

    @Override
    public final void K() {
        if (P9.d_2.b().e(this)) {
            P9.d_2.b().l(this);
        }
        super.K();
    }

    @Override
    public void L(View view, Bundle bundle) {
        O8.i_2.e("view", view);
        v_2 currentBinding = binding;
        O8.i_2.b(currentBinding);
        currentBinding.r(1, viewModel);
        v_2 binding = this.binding;
        O8.i_2.b(binding);
        binding.h();
        progressDialog = new ProgressDialog(k());
        ProgressDialog progressDialog = this.progressDialog;
        O8.i_2.b(progressDialog);
        progressDialog.setTitle(2131820817);
        ProgressDialog progressDialog2 = this.progressDialog;
        O8.i_2.b(progressDialog2);
        progressDialog2.setMessage(p(2131821055));
        androidx.lifecycle.r_2 scope = X_2.h(this);
        BaseBindingFragment$collectState$1 launcher = new BaseBindingFragment$collectState$1(this, null);
        // Failures in the collecting coroutine go to exceptionHandler kind 1, which only logs
        // them.
        z_2.t(scope, this.exceptionHandler, 0, launcher, 2);
    }

    public Object collectState(y_2 state, F8.d_2 continuation) {
        // The base version returns C8.v_2.I without collecting anything. Subclasses override it.
        return C8.v_2.I;
    }

    public final Handler getMainHandler() {
        // Created on first use and reused afterwards. It is bound to the main looper whichever
        // thread calls this.
        if (this.mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
        return this.mainHandler;
    }

    public final boolean isHostInvalid() {
        // k() is tested first, so P() is only called when k() is non-null. A true result means UI
        // work should be skipped.
        return k() == null || P().isDestroyed() || P().isFinishing();
    }

    @P9.j_2
    public final void onEvent(RefreshEvent event) {
        createViewModel();
    }

    public abstract BaseViewModel createViewModel();
}
