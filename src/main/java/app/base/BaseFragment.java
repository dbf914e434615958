/*
 * Base Fragment that inflates a data-binding layout, binds the subclass's view model, and turns
 * errors into toasts on the main thread. It holds the host BaseActivity from onAttach to onDetach,
 * plus a UiScheduler whose handler runs the toast tasks. handleError logs the error, picks a
 * message and posts a ProxyNotificationTask. When no message is found, it falls back to showToast,
 * which posts a ResourceToast with a fixed resource. Both paths check isHostInvalid first and skip
 * posting when there is no live host. onViewCreated is final here, so subclasses add start-time
 * work through onStartedCollect.
 */
package app.base;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import config.ConfigAdapter;

import handler.MainThreadHandler;

import events.RefreshEvent;

import util.UiScheduler;

public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends Fragment {
    public BaseActivity activity;
    public ViewDataBinding binding;
    public ProgressDialog progressDialog;
    public View rootView;
    public Toast toast;
    public UiScheduler dispatcher;
    public BaseViewModel viewModel;
    /**
     * Kind 2 selects the Timber logging branch of LoggingExceptionHandler.
     */
    public final LoggingExceptionHandler exceptionHandler = new LoggingExceptionHandler(CoroutineExceptionHandler.Key, 2);

    // Shows the fallback error message
    public static void showToast(BaseFragment fragment) {
        // Nothing is posted when the host is gone. cancelPrevious is false, so a toast already on
        // screen is left to finish, and the task makes a short toast.
        if (!fragment.isHostInvalid()) {
            // The task is wrapped by the dispatcher and posted to its handler, which is cast to
            // MainThreadHandler, so the toast is built on the main thread.
            UiScheduler dispatcher = fragment.getDispatcher();
            boolean cancelPrevious = false;
            ResourceToast toastTask = new ResourceToast(cancelPrevious, fragment);
            ((MainThreadHandler) dispatcher.handler).post(dispatcher.wrap(toastTask));
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            // activity stays null when the host is not a BaseActivity, and onDetach resets it to
            // null.
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dispatcher is created before super.onCreate. getDispatcher also creates one if the
        // field is still null.
        dispatcher = new UiScheduler(9, (byte) 0);
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ViewDataBinding b = DataBindingUtil.inflate(layoutInflater, 2131492929, viewGroup, false);
        binding = b;
        Intrinsics.checkNotNull(b);
        // Using the view's lifecycle owner lets observable data in the binding update the views
        // only while the view lifecycle is active.
        b.setLifecycleOwner(getViewLifecycleOwner());
        ViewDataBinding viewDataBinding = binding;
        Intrinsics.checkNotNull(viewDataBinding);
        View root = viewDataBinding.getRoot();
        rootView = root;
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public final void onStart() {
        super.onStart();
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
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewDataBinding viewDataBinding = binding;
        Intrinsics.checkNotNull(viewDataBinding);
        viewDataBinding.setVariable(1, viewModel);
        ViewDataBinding viewDataBinding2 = binding;
        Intrinsics.checkNotNull(viewDataBinding2);
        viewDataBinding2.executePendingBindings();
        progressDialog = new ProgressDialog(getContext());
        ProgressDialog progressDialog = this.progressDialog;
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.setTitle(2131820817);
        ProgressDialog progressDialog2 = this.progressDialog;
        Intrinsics.checkNotNull(progressDialog2);
        progressDialog2.setMessage(getString(2131821055));
        timber.log.Timber.d("subscribeToStateFlows", new Object[0]);
        // Called after binding and dialog setup, so the launched work sees a fully prepared view.
        LifecycleScopeLauncher.launch(this);
    }

    public final UiScheduler getDispatcher() {
        if (this.dispatcher == null) {
            this.dispatcher = new UiScheduler(9, (byte) 0);
        }
        UiScheduler uiScheduler = this.dispatcher;
        Intrinsics.checkNotNull(uiScheduler);
        return uiScheduler;
    }

    /**
     * Message order is the cause's localized message, then the cause's message, then the error's
     * localized and plain messages. Example: a RuntimeException wrapping a cause whose message is
     * "timeout" shows "timeout". A null error skips the stack trace, is still passed to
     * ConfigAdapter.logError, and gets the fallback toast.
     */
    public final void handleError(Throwable th) {
        if (th != null) {
            th.printStackTrace();
        }
        ConfigAdapter.logError(th);
        if (th == null) {
            showToast(this);
            return;
        }
        // Prefer the cause's message, then the error's own
        Throwable cause = th.getCause();
        String localizedMessage;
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
        kotlin.Unit unit;
        if (localizedMessage != null) {
            if (!isHostInvalid()) {
                UiScheduler dispatcher = getDispatcher();
                // flag false keeps any current toast, and the task shows the message as a long
                // toast.
                ProxyNotificationTask notificationTask = new ProxyNotificationTask(false, this, localizedMessage);
                ((MainThreadHandler) dispatcher.handler).post(dispatcher.wrap(notificationTask));
            }
            // unit is set even when the host is invalid, so a found message that cannot be shown
            // does not produce the fallback toast either.
            unit = kotlin.Unit.INSTANCE;
        } else {
            unit = null;
        }
        // Reached only when every message source was null.
        if (unit == null) {
            showToast(this);
        }
    }

    /**
     * The || chain stops at a null context, so requireActivity is not reached without a host.
     */
    public final boolean isHostInvalid() {
        return getContext() == null || requireActivity().isDestroyed() || requireActivity().isFinishing();
    }

    @Subscribe
    public final void onEvent(RefreshEvent event) {
        createViewModel();
    }

    public abstract BaseViewModel createViewModel();

    /** Runs each time the fragment reaches STARTED; subclasses collect their state flows here. */
    public Object onStartedCollect(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The base version completes at once without suspending.
        return kotlin.Unit.INSTANCE;
    }
}
