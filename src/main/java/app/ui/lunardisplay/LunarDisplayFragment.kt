/*
 * Shows the lunar details of one day, whose date arrives as a "yyyy_MM_dd" string under "DATE"
 * from newInstance. onCreateView parses that date, sets the presenter's languages and locales, and
 * starts loadLunarDisplay. The EventBus handlers act only while the view model's bookmarkLoading
 * is true and the event's day matches the view model's selectedDate. In that case they either
 * report the bookmark state or open a delete or edit dialog. A reload event clears bookmarkLoading
 * and runs the bookmark check again.
 */
package app.ui.lunardisplay

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import com.velrobex.chineselunarcalendar.R
import app.base.BaseFragment
import util.DateUtils.parseDate
import app.almanac.loader.LanguageRepository
import app.databinding.FragmentYunoLunarDisplayBinding as FragmentLunarDisplayBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.helpers.AppHelpers
import app.ui.callbacks.DialogClickListener
import app.ui.callbacks.EditDialogClickListener
import androidx.fragment.app.viewModels
import com.otaliastudios.zoom.ZoomLayout
import com.velrobex.chineselunarcalendar.eventbus.GetBookmarkIconDataEvent
import com.velrobex.chineselunarcalendar.eventbus.ReloadBookmarkDataEvent
import com.velrobex.chineselunarcalendar.eventbus.ShowBookmarkIconEvent
import com.velrobex.chineselunarcalendar.eventbus.ToggleBookmarkIconClickedEvent
import com.velrobex.chineselunarcalendar.ui.yunolunardisplay.YunoLunarDisplayViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity
import locale.LocaleHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class YunoLunarDisplayFragment :
        BaseFragment<FragmentLunarDisplayBinding, YunoLunarDisplayViewModel>(){

    /**
     * This is the current moment unless the "DATE" argument is present. It is only used to start
     * loading, because the event handlers compare against the view model's own selectedDate.
     */
    private lateinit var selectedDate: Calendar
    // Set once by the delayed zoom setup (TaskRunnable kind 17), which moves the page into the zoom layout.
    var zoomLayout: ZoomLayout? = null
    var zoomInitialized = false
    private var hasPendingUpdate = false;
    private var pendingCount = 0;
    /**
     * Because of the factory override below, this view model is created by the host activity's
     * factory but is scoped to this fragment.
     */
    private val lunarDisplayViewModel by viewModels<YunoLunarDisplayViewModel>()

    override fun createViewModel(): YunoLunarDisplayViewModel = lunarDisplayViewModel

    // The page's view model comes from the host activity's Hilt view-model factory.
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater,container,savedInstanceState)
        lunarDisplayViewModel.apply {
            // The event handlers cast tag back to this fragment to open dialogs, so it must be set
            // before any event arrives.
            tag = this@YunoLunarDisplayFragment
        }
        selectedDate = Calendar.getInstance()
        val bundle = requireArguments()
        // A missing or empty argument falls back to "", which leaves selectedDate at now. The
        // pattern must match the one used by newInstance.
        val dateStr = bundle.getString("DATE", "")
        if (!TextUtils.isEmpty(dateStr)) {
            val date = parseDate(dateStr, "yyyy_MM_dd")
            selectedDate.time = date
        }

        with(lunarDisplayViewModel) {
            val reminderRepository = dataManager as LanguageRepository

            val languageCode = reminderRepository.fetchLanguageCode()
            val isEnglish = languageCode.equals("en", ignoreCase = true)
            val isTw = reminderRepository.fetchLanguageCode().equals("zh_tw", ignoreCase = true)
            val defaultLocale = Locale.getDefault()

            // language is "zh", or "zhtw" when the code is "zh_tw" in any case. secondLanguage
            // keeps the raw code, except "zh_tw", whose table columns are named "zhtw".
            presenter.apply {
                this.secondLanguage = if (isTw) "zhtw" else languageCode
                this.language = "zh"
                if(isTw) this.language = "zhtw"
                this.locale = defaultLocale
                this.secondLocale = defaultLocale
                // With a default of zh_CN, locale stays zh_CN and secondLocale becomes English.
                // With a default of en_US, both are en_US.
                if(defaultLocale.language.contains("zh")){
                    this.secondLocale = Locale.ENGLISH
                }
                // The page is bilingual only when the stored language code is "en", compared
                // ignoring case.
                this.isBilingual = isEnglish
                this.view = settings
            }

            // The fragment's own selectedDate is named explicitly because the view model also has
            // a selectedDate.
            loadLunarDisplay(this@YunoLunarDisplayFragment.selectedDate)
        }
        return v
    }

    /** The page's search: opens the Yi/Ji search screen of the host. */
    fun search(date: Calendar?, query: String) {
        (activity as? HomeActivity)?.showYiJiSearch()
    }

    /** Opens the host's go-to-date picker on this page's day. */
    fun showDatePicker(calendar: Calendar?) {
        (activity as? HomeActivity)?.showDatePicker(calendar ?: selectedDate, LocaleHelper.appLocale ?: Locale.getDefault())
    }

    /**
     * The listener receives this fragment, the code 4 and the day, and it decides what OK does.
     * Cancel only dismisses the dialog.
     */
    fun showDeleteBookmarkDialog(calendar: Calendar) {
        AppHelpers.showDialog(
                activity,
                getString(R.string.show_delete_bookmark_dialog_title),
                getString(R.string.show_delete_bookmark_dialog_message),
                getString(android.R.string.ok),
                getString(R.string.label_cancel),
                DialogClickListener(this, 4, calendar)
        )
    }

    /**
     * Builds a cancelable dialog whose text field is prefilled with originalContentText. OK hands
     * the field, this fragment, the day and the code 2 to EditDialogClickListener. Cancel only
     * dismisses.
     */
    fun showEditBookmarkDialog(calendar: Calendar, originalContentText: String) {
        val inflater = View.inflate(context, R.layout.layout_add_reminder, null)
        val editText = inflater.findViewById<View>(R.id.diary_text_view) as EditText
        val builder = AlertDialogBuilder(requireActivity())
        editText.setText(originalContentText)
        editText.setHint(R.string.reminder_dialog_hint)
        builder.setTitle(R.string.reminder_dialog_title)
        builder.setView(inflater)
        builder.setCancelable(true)

        builder.setPositiveButton(
                android.R.string.ok,
                EditDialogClickListener(editText, this, calendar, 2)
        )
        builder.setNegativeButton(android.R.string.cancel, null)
        val editDialog = builder.create()
        // create() has already built the window, and the keyboard mode must be set before show()
        // so the keyboard opens with the dialog.
        editDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        editDialog.show()
        // The cursor is placed after the prefilled text so typing appends to it.
        editText.setSelection(editText.text.length)
    }

    /**
     * Only year, month and day are compared, so 2024-03-05 14:00 matches 2024-03-05 00:00. On a
     * match, the handler posts the view model's date and its lunarLoading flag as a
     * ShowBookmarkIconEvent.
     */
    @Subscribe
    public fun onEvent(event : GetBookmarkIconDataEvent){
        val viewModel = createViewModel();
        if(viewModel.bookmarkLoading &&
                event.calendar.get(Calendar.YEAR) == viewModel.selectedDate!!.get(Calendar.YEAR) &&
                event.calendar.get(Calendar.MONTH) == viewModel.selectedDate!!.get(Calendar.MONTH) &&
                event.calendar.get(Calendar.DAY_OF_MONTH) == viewModel.selectedDate!!.get(Calendar.DAY_OF_MONTH)
        ){
            EventBus.getDefault().post(
                    ShowBookmarkIconEvent(
                            viewModel.selectedDate,
                            viewModel.lunarLoading
                    )
            );
        }
    }

    @Subscribe
    public fun onEvent(event : ToggleBookmarkIconClickedEvent){
        val viewModel = createViewModel();
        val calendar = event.calendar;
        if(viewModel.bookmarkLoading &&
                calendar.get(Calendar.YEAR) == viewModel.selectedDate!!.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == viewModel.selectedDate!!.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == viewModel.selectedDate!!.get(Calendar.DAY_OF_MONTH)
        ){
            // A true lunarLoading leads to the delete dialog, and a false one leads to an edit
            // dialog with empty text. Both receive the event's calendar.
            if(viewModel.lunarLoading)(
                    viewModel.tag!! as YunoLunarDisplayFragment).showDeleteBookmarkDialog(calendar)
            else(viewModel.tag!! as YunoLunarDisplayFragment).showEditBookmarkDialog(calendar,"")
        }
    }

    @Subscribe
    public fun onEvent(event : ReloadBookmarkDataEvent){
        val viewModel = createViewModel();
        // This runs for any date. Clearing the flag first makes the two handlers above ignore
        // events until bookmarkLoading is true again.
        viewModel.bookmarkLoading = false
        viewModel.checkBookmark(viewModel.selectedDate)
    }

    companion object {

        fun newInstance(calendar: Calendar): YunoLunarDisplayFragment {
            // For example, 5 March 2024 becomes "2024_03_05", which onCreateView parses back with
            // the same pattern.
            val dateStr = SimpleDateFormat("yyyy_MM_dd").format(calendar.time)
            val fragment = YunoLunarDisplayFragment()
            val args = Bundle()
            args.putString("DATE", dateStr)
            fragment.arguments = args
            return fragment
        }
    }
}
