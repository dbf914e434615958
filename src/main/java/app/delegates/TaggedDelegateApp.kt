package app.delegates

import ads.AdsManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.InverseBindingListener
import app.ads.AdLoadListener
import app.databinding.BookmarkBinding
import app.databinding.ReminderBindingImpl
import com.google.android.gms.ads.AdView

/**
 * The app members of the merged TaggedDelegate.kt (ad load callbacks, the text-change listener of the
 * bookmark and reminder bindings); its other members are library internals and stay in that file,
 * out of the build. kind picks the behavior, and each method casts delegate to the type its
 * behavior needs.
 */
class TaggedDelegate : AdLoadListener, InverseBindingListener {
    // Selects which of the behaviors below this instance provides.
    @JvmField
    val kind: Int

    // The object the selected behavior works on.
    @JvmField
    var delegate: Any? = null

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    override fun onAdFailed() {
        val view: View? = (delegate as AdsManager).bannerAdView as AdView?
        if (view != null) {
            view.visibility = View.INVISIBLE
        }
    }

    override fun onChange() {
        notifyTextChanged()
    }

    fun notifyTextChanged() {
        // Kind 21 uses the bookmark binding and every other kind uses the reminder binding. A null
        // view model or field makes this a no-op.
        when (kind) {
            21 -> {
                val impl = delegate as BookmarkBinding
                val text = impl.titleInput.text.toString()
                val viewModel = impl.mViewModel
                if (viewModel != null) {
                    val title = viewModel.bookmarkTitle
                    if (title != null) title.set(text)
                }
            }
            else -> {
                val impl = delegate as ReminderBindingImpl
                val text = impl.reminderEditText.text.toString()
                val viewModel = impl.viewModel
                if (viewModel != null) {
                    val title = viewModel.reminderText
                    if (title != null) title.set(text)
                }
            }
        }
    }

    override fun onAdLoaded() {
        val manager = delegate as AdsManager
        val view: View? = manager.bannerAdView as AdView?
        if (view != null) {
            view.visibility = View.VISIBLE
        }
        val group: ViewGroup? = manager.adContainer as FrameLayout?
        if (group != null) {
            // Old children are cleared before the ad view is added, since addView throws for a
            // view that already has a parent.
            group.removeAllViews()
        }
        val container: ViewGroup? = manager.adContainer as FrameLayout?
        if (container != null) {
            container.addView(manager.bannerAdView as AdView?)
        }
    }
}
