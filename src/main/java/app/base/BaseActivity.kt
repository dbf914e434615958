/*
 * Base activity that inflates a data-binding layout, attaches a view model and sends toasts,
 * progress updates and dialogs through a UiScheduler, whose handler posts wrapped tasks to the
 * main thread. onCreate sets up the binding, view model, permission reference and progress dialog,
 * and launches a coroutine that reruns onStartedCollect each time the lifecycle reaches STARTED.
 * Permission answers arrive in onRequestPermissionsResult, which fills in the pending request held
 * by PermissionManager, delivers it and removes it. Between onStart and onStop the activity is
 * registered on the default EventBus.
 */
package app.base

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle.State as p_2
import analytics.AnalyticsLogger
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity
import config.ConfigAdapter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope as y_2
import event.BusEvent
import handler.MainThreadHandler
import androidx.appcompat.app.AppCompatActivity as l_2
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import permission.PermissionManager
import permission.PermissionState
import util.UiScheduler
import java.lang.ref.WeakReference

/**
 * Base class for all activities.
 */
abstract class BaseActivity : l_2() {

    /**
     * Filled by getViewModel in onCreate only if still null, so a model assigned earlier is kept,
     * then set as a layout binding variable.
     */
    @JvmField
    var viewModel: BaseViewModel? = null
    @JvmField var binding: ViewDataBinding? = null
    /**
     * Created at the end of onCreate; showProgress and hideProgress do nothing while it is null.
     */
    var progressDialog: ProgressDialog? = null
    @JvmField
    var uiHandler: UiScheduler? = null
    @JvmField
    var toast: Toast? = null
    /**
     * Assigned to the activity itself in onCreate; restartToHome reads it, so calling that earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    val scope = LoggingExceptionHandler(CoroutineExceptionHandler.Key, 0)

    abstract val layoutId: Int
    abstract val screenTitle: String

    /**
     * Also true once destroyed, so every isFinishing guard below skips posting work to a destroyed
     * activity as well as a finishing one.
     */
    final override fun isFinishing(): Boolean = isDestroyed || super.isFinishing()

    /**
     * Creates a scheduler on first use; onCreate always replaces it with a fresh one.
     */
    fun getUiHandler(): UiScheduler {
        if (uiHandler == null) {
            uiHandler = UiScheduler(9, 0)
        }
        return uiHandler!!
    }

    /**
     * The cast to MainThreadHandler throws ClassCastException if the scheduler's handler is of any
     * other type.
     */
    fun showMessage(message: String?) {
        if (!isFinishing) {
            getUiHandler().let { scheduler ->
                (scheduler.handler as MainThreadHandler).post(scheduler.wrap(MessageToast(false, this, message, 0)))
            }
        }
    }

    fun showMessageRes(messageRes: Int) {
        if (!isFinishing) {
            getUiHandler().let { scheduler ->
                (scheduler.handler as MainThreadHandler).post(scheduler.wrap(ResourceToast(false, this, messageRes, 0)))
            }
        }
    }

    /**
     * Prefers the cause's messages over the throwable's own. For example,
     * RuntimeException("outer") wrapping IOException("disk") shows "disk". A null throwable, or
     * one with no message at all, shows the fixed string resource instead.
     */
    fun handleError(e: Throwable?) {
        e?.printStackTrace()
        ConfigAdapter.logError(e)
        if (e != null) {
            val errorMessage = e.cause?.localizedMessage
                ?: e.cause?.message
                ?: e.localizedMessage
                ?: e.message
            errorMessage?.let {
                showMessage(it)
            } ?: run {
                showMessageRes(2131820705)
            }
        } else {
            showMessageRes(2131820705)
        }
    }

    /**
     * Does nothing when no view has focus.
     */
    fun hideKeyboard() {
        currentFocus?.let { view ->
            val inputMethodManager = getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun hideProgress() {
        progressDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * finishAffinity closes this activity and those below it in the task with the same affinity,
     * leaving HomeActivity as the one started here.
     */
    fun restartToHome() {
        val intent = Intent(context, HomeActivity::class.java).apply {
            flags = 872448000
        }
        startActivity(intent)
        finishAffinity()
    }

    fun logEvent(category: String?, event: String) {
        AnalyticsLogger.logEvent(this, category, event)
    }

    fun openSettingsDialog(title: String?, message: String?) {
        if (!isFinishing) {
            getUiHandler().let { scheduler ->
                (scheduler.handler as MainThreadHandler).post(
                    scheduler.wrap(DispatchTask(0, this, title, message))
                )
            }
        }
    }

    fun showConfirmDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        listener: DialogInterface.OnClickListener?
    ) {
        if (!isFinishing) {
            getUiHandler().let { scheduler ->
                (scheduler.handler as MainThreadHandler).post(
                    scheduler.wrap(ThemedDialogTask(this, title, message, positiveText, negativeText, listener))
                )
            }
        }
    }

    /**
     * Reuses ResourceToast with the caller's visibility flag and mode 1, where showMessageRes
     * passes false and 0.
     */
    fun setProgressShown(messageRes: Int, isVisible: Boolean) {
        if (!isFinishing) {
            val message = messageRes
            getUiHandler().let { scheduler ->
                (scheduler.handler as MainThreadHandler).post(scheduler.wrap(ResourceToast(isVisible, this, message, 1)))
            }
        }
    }

    fun showProgress() {
        progressDialog?.let { dialog ->
            if (!isFinishing && !dialog.isShowing) {
                dialog.show()
            }
        }
    }

    abstract fun getViewModel(): BaseViewModel

    /**
     * The default returns at once. repeatOnLifecycle cancels the overriding block when the
     * activity falls below STARTED and calls it again on the next start.
     */
    open suspend fun onStartedCollect(scope: y_2?): Any = Unit

    public override fun onCreate(savedInstanceState: Bundle?) {
        uiHandler = UiScheduler(9, 0)
        super.onCreate(savedInstanceState)
        // isInMultiWindowMode exists only from API 24, so older devices skip that check. The
        // orientation is forced only when a boolean resource is true and the requested orientation
        // is none of the four listed values.
        if ((Build.VERSION.SDK_INT < 24 || !isInMultiWindowMode) && resources.getBoolean(2131034120) &&
            requestedOrientation != 1 &&
            requestedOrientation != 9 &&
            requestedOrientation != 12 &&
            requestedOrientation != 7) {
            requestedOrientation = 1
        }

        val layout = layoutId
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layout)
        // With a lifecycle owner, LiveData used in the layout updates the views according to this
        // activity's lifecycle.
        this.binding = binding?.apply {
            lifecycleOwner = this@BaseActivity
        }

        if (viewModel == null) {
            viewModel = getViewModel()
        }

        binding?.setVariable(1, viewModel)
        // Applies the view model to the views at once instead of on the next frame.
        binding?.executePendingBindings()

        // A weak reference lets PermissionManager reach the activity without keeping it alive;
        // onResume sets it again so it points to the activity in front.
        PermissionManager.activityRef = WeakReference(this)
        context = this

        // Runs the subclass collection each time the activity reaches STARTED.
        lifecycleScope.launch(scope) {
            lifecycle.repeatOnLifecycle(
                p_2.STARTED
            ) {
                onStartedCollect(this)
            }
        }

        progressDialog = ProgressDialog(context).apply {
            setTitle(2131820817)
            setMessage(getString(2131821055))
        }
    }

    /**
     * Dismisses the dialog before the window it is attached to goes away.
     */
    public override fun onDestroy() {
        hideProgress()
        super.onDestroy()
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: BusEvent?) {
        // Called for each BusEvent posted while registered; the returned model is not used.
        getViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This menu id goes back and consumes the click; all others go to the superclass.
        return if (item.itemId == 16908332) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    public override fun onPause() {
        super.onPause()
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Answers are dropped while finishing or when the request code has no pending entry.
        if (!isFinishing) {
            val activity = PermissionManager.currentActivity()
            val requests = PermissionManager.requests
            if (requests.containsKey(requestCode)) {
                val permissionRequest = requests[requestCode]!!
                val results = permissionRequest.results
                for (i in permissions.indices) {
                    // A result of 0 counts as granted. Otherwise the answer from
                    // shouldShowRequestPermissionRationale decides between permanently denied and
                    // denied.
                    if (grantResults[i] == 0) {
                        results.map[permissions[i]] = PermissionState.GRANTED
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permissions[i])) {
                        results.map[permissions[i]] = PermissionState.PERMANENTLY_DENIED
                    } else {
                        results.map[permissions[i]] = PermissionState.DENIED
                    }
                }
                // The callback receives every permission in this answer. Removing the entry
                // afterwards means a second answer with the same code is ignored.
                permissionRequest.callback.deliver(permissionRequest.results)
                requests.remove(requestCode)
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        PermissionManager.activityRef = WeakReference(this)
    }

    public final override fun onStart() {
        super.onStart()
        // The check prevents a second registration, for which EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun onStop() {
        // Unregistering before super.onStop stops events from arriving once the activity is no
        // longer visible.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        super.onStop()
    }
}
