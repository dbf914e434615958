/*
 * Base DialogFragment that inflates a data-binding layout, binds the view model from the
 * subclass's createViewModel, and prepares a progress dialog. Android calls onCreate before
 * onCreateView, so the view model exists before the binding is inflated. onViewCreated needs both:
 * it sets the model as binding variable 1 and then builds the dialog. The fragment is registered
 * on EventBus only between onStart and onStop, so RefreshEvent reaches it only while started.
 * FragmentStartedLauncher.launch(this) is called last, after the binding and dialog are ready.
 */
package app.base;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlinx.coroutines.CoroutineScope;

import events.RefreshEvent;

/**
 * Unlike BaseFragment, this keeps no toast or activity field. Its coroutine scope is taken from
 * the fragment itself rather than from its view.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DialogFragment {
    public View rootView;
    public ViewDataBinding binding;
    public BaseViewModel viewModel;
    public ProgressDialog progressDialog;
    public Handler mainHandler;
    /**
     * Kind 1 makes handleException log each uncaught coroutine error through Timber and otherwise
     * swallow it.
     */
    public final LoggingExceptionHandler exceptionHandler = new LoggingExceptionHandler(CoroutineExceptionHandler.Key, 1);

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is built here, before any view exists, so a subclass's createViewModel must
        // not touch the binding or rootView.
        viewModel = createViewModel();
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding b = DataBindingUtil.inflate(layoutInflater, 2131492922, viewGroup, false);
        binding = b;
        Intrinsics.checkNotNull(binding);
        View root = binding.getRoot();
        rootView = root;
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The check comes first, so a repeated onStart does not register the fragment twice. onStop
        // removes it under the same check before super.onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewDataBinding currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        // executePendingBindings applies the new variable at once instead of on the next frame, so
        // the view shows model state before the launcher starts.
        currentBinding.setVariable(1, viewModel);
        ViewDataBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.executePendingBindings();
        // A new ProgressDialog is built on each onViewCreated from the current context. Its title
        // and message are set here, but it is not shown.
        progressDialog = new ProgressDialog(getContext());
        ProgressDialog progressDialog = this.progressDialog;
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.setTitle(2131820817);
        ProgressDialog progressDialog2 = this.progressDialog;
        Intrinsics.checkNotNull(progressDialog2);
        progressDialog2.setMessage(getString(2131821055));
        FragmentStartedLauncher.launch(this);
    }

    public Object collectState(CoroutineScope state, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The base version returns Unit without collecting anything. Subclasses override it.
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The first call creates a Handler on the main looper, and later calls return the same one.
     */
    public final Handler getMainHandler() {
        if (this.mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
        return this.mainHandler;
    }

    public final boolean isHostInvalid() {
        // getContext() is tested first, so requireActivity() is only called when there is a host. A
        // true result means UI work should be skipped.
        return getContext() == null || requireActivity().isDestroyed() || requireActivity().isFinishing();
    }

    /**
     * With the default EventBus thread mode, this runs on whichever thread posted the
     * RefreshEvent.
     */
    @Subscribe
    public final void onEvent(RefreshEvent event) {
        createViewModel();
    }

    /**
     * Called from onCreate and again on each RefreshEvent delivered while the fragment is started.
     */
    public abstract BaseViewModel createViewModel();
}
