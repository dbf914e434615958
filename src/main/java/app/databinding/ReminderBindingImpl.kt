/*
 * Binds a ReminderViewModel to the reminder screen and handles the screen's clicks. Each
 * observable field of the model is registered under a local field id, and when one changes,
 * onFieldChange routes to an onChangeViewModel method that sets that field's bit in mDirtyFlags. A
 * later executeBindings pass copies only the marked values into text, visibility, switch and list
 * views. Clicks come back through _internalCallbackOnClick with a numeric callback id and act on
 * the view model and on its tag, which is cast to the hosting activity. The init block wires the
 * views and listeners and ends with invalidateAll, so the first pass binds everything.
 */
package app.databinding

import android.content.Intent
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.joanzapata.iconify.widget.IconTextView
import com.velrobex.chineselunarcalendar.R
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel
import com.velrobex.chineselunarcalendar.ui.remindersettings.ReminderSettingsActivity
import java.util.Calendar
import java.util.Locale
import androidx.databinding.adapters.TextViewBindingAdapter as BindingAdapters
import app.almanac.loader.ReminderLoader
import app.almanac.loader.LanguageRepository
import app.almanac.loader.ReminderRepository
import app.base.BaseActivity
import app.base.BaseViewModel
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import app.delegates.TaggedDelegate
import android.Manifest
import android.widget.CompoundButton
import androidx.core.app.ActivityCompat
import app.billing.DatePickerCallback
import app.handlers.TaggedConsumer
import app.lunar.LunarCalendarConverter
import notification.PermissionChecker
import app.settings.ReminderPermissionCallback
import reminderlist.ReminderAdapter as ReminderListAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiScheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as CallbackObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.exceptions.Exceptions as ComponentUtils
import com.velrobex.chineselunarcalendar.generated.callback.OnClickListener as BindingListener
import com.velrobex.chineselunarcalendar.generated.callback.OnClickListener.Listener as ReminderCallback
import app.ui.home.DialogClickListener
import app.ui.picker.LunarDatePickerDialog

/**
 * The superclass receives the views at indexes 18, 2, 8, 7, 4, 13 and 16 of the mapped array, and
 * init takes the other views it uses from the same array.
 */
class ReminderBindingImpl private constructor(view: View, bindings: Array<Any?>) : ReminderBinding(null, view,
	bindings[18] as FrameLayout,
	bindings[2] as IconTextView,
	bindings[8] as IconTextView,
	bindings[7] as RecyclerView,
	bindings[4] as RelativeLayout,
	bindings[13] as EditText,
	bindings[16] as Toolbar), ReminderCallback {

	/**
	 * Maps the 23 views of the inflated layout into one array, and sViewsWithIds fixes the slots
	 * of views found only by id, such as index 18 used above.
	 */
	constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 23, null, sViewsWithIds))

	/**
	 * Toggling the switch writes straight into isLeapMonth, and that change comes back as local
	 * field 8, setting bit 0x100 so the 0xD00 section re-reads it.
	 */
	val mCheckedListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, checked -> viewModel?.isLeapMonth?.set(checked) }
	/**
	 * Passed as the last argument of setTextWatcher on reminderEditText, so edits of that field
	 * are reported through it.
	 */
	val mCallbackRunnable: TaggedDelegate = TaggedDelegate(22, this)
	/**
	 * Bit n (1 shl n) marks local field n for n from 0 to 9, 0x400 marks a new view model and
	 * 0x800 a full rebind. It starts as all ones, but init replaces it through invalidateAll.
	 */
	var mDirtyFlags: Long = -1L
	val mContentFrame: FrameLayout
	val mCardContainer: CardView
	val mNotifyRow: LinearLayout
	val mTitleText: TextView
	val mEnableSwitch: SwitchCompat
	val mDateText: TextView
	val mTimeText: TextView
	val mRepeatText: TextView
	val mNoteText: TextView
	val mSubtitleText: TextView
	val mRootRow: RelativeLayout
	val mSaveListener: BindingListener
	val mDateClickListener: BindingListener
	val mTimeClickListener: BindingListener
	val mLunarClickListener: BindingListener
	val mBackClickListener: BindingListener
	val mDeleteClickListener: BindingListener
	val mRootClickListener: BindingListener

	/**
	 * Local field 3 (subtitleText) sets bit 8. Only fieldId 0, a change of the whole value,
	 * counts; any other id returns false and leaves the flags alone.
	 */
	fun onChangeViewModelSubtitle(index: Int): Boolean {
		if (index != 0) {
			return false
		}
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 8L
		}
		return true
	}

	/**
	 * Local field 2 (loginRequiredMessage) sets bit 4. Other fieldIds are rejected, as in the
	 * other change handlers.
	 */
	fun onChangeViewModelLabel(index: Int): Boolean {
		if (index != 0) {
			return false
		}
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 4L
		}
		return true
	}

	/**
	 * Callback ids are the numbers given to the BindingListener objects in init; for example
	 * mBackClickListener is 1 and mSaveListener is 3. Each case does nothing when no view model is
	 * set.
	 */
	override fun _internalCallbackOnClick(callbackId: Int, callbackArg_0: View?) {
		when (callbackId) {
			1 -> {
				val viewModel = this.viewModel

				if (viewModel != null) {
					// Clearing isEditing comes back as bit 0x20, and the next pass hides
					// mCardContainer.
					viewModel.isEditing.set(false)
				}
			}
			2 -> {
				val viewModel3 = this.viewModel

				if (viewModel3 != null) {
					// The tag holds the hosting activity, and without one the dialog is skipped.
					val host = viewModel3.tag
					if (host != null) {
						val activity3 = host as ReminderActivity
						// The message joins two strings with a blank line, and the button result
						// goes to a DialogClickListener built with the number 1.
						activity3.showConfirmDialog(activity3.getString(2131820669),
							activity3.getString(2131821227) + "\n\n" + activity3.getString(2131821226),
							activity3.getString(2131821225), activity3.getString(android.R.string.cancel),
							DialogClickListener(activity3, 1))
					}
				}
			}

			/*Settings button*/
			3 -> {
				val viewModel = this.viewModel

				if (viewModel != null) {
					// Unlike case 2, a missing tag here throws through the non-null assertion
					// instead of being skipped.
					val activity = viewModel.tag!! as ReminderActivity

					// Without the permission the settings screen is not opened; instead
					// ReminderPermissionCallback is registered and POST_NOTIFICATIONS is requested
					// with PermissionChecker.requestCode.
					if (PermissionChecker.hasPermission(activity)) {
						val intent = Intent(activity, ReminderSettingsActivity::class.java)
						activity.startActivity(intent)
					} else {
						ReminderPermissionCallback(activity).register()
						ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), PermissionChecker.requestCode)
					}
				}
			}
			4 -> {
				this.viewModel?.let {
					// Selection mode is left only while isRefreshing is true; otherwise the click
					// has no effect.
					if(it.isRefreshing.get())
					it.setSelectionMode(false)
				}
			}
			5 -> {
				this.viewModel?.let {
					val activity = it.tag!! as ReminderActivity

					// The picker opens on the lunar month and day the view model holds now, and
					// the chosen date is returned to a DatePickerCallback built with 17 and the
					// activity.
					val currentLunarDay=it.lunarDay
					val currentLunarMonth=it.lunarMonth

					val preknownLocale =Locale.TRADITIONAL_CHINESE
					val datePickerCallback = DatePickerCallback(17, activity)
					val lunarDatePickerDialog= LunarDatePickerDialog()
					lunarDatePickerDialog.locale = preknownLocale
					lunarDatePickerDialog.lunarDay = currentLunarDay
					lunarDatePickerDialog.lunarMonth = currentLunarMonth
					lunarDatePickerDialog.callback = datePickerCallback
					lunarDatePickerDialog.show(activity.supportFragmentManager, "dialog_lunar_month_date_picker")
				}
			}
			6 -> {
				this.viewModel?.let {
					val activity = it.tag!! as BaseActivity
					activity.hideKeyboard()
					it.setSelectionMode(false)
				}
			}
			7 -> {
				this.viewModel?.let {

					val activity = it.tag!! as BaseActivity

					activity.hideKeyboard()

					// The search starts in the current calendar year and compares each candidate
					// against the current moment.
					val todayDate = Calendar.getInstance()

					var year = todayDate.get(Calendar.YEAR)
					// Years from MAX_YEAR on are never tried, so the last year converted is 2098.
					val MAX_YEAR = 2099

					var isLeapMonth: ObservableBoolean = it.isLeapMonth
					var foundDate: Calendar? = null

					// Look for the first solar date after today that matches the chosen lunar date
					while (true) {
						// The leap flag is re-read on each pass, and resetting foundDate makes a
						// break on MAX_YEAR leave it null.
						isLeapMonth = it.isLeapMonth
						foundDate = null
						if (year >= MAX_YEAR) {
							break
						}
						var currentLunarMonth = it.lunarMonth
						val currentLunarDay = it.lunarDay
						if (isLeapMonth.get()) {
							// In a leap month the month is passed to the converter as a negative
							// number.
							currentLunarMonth *= -1
						}
						// A conversion that throws IndexOutOfBoundsException is logged and skipped
						// like a non-match. Example: if this year's occurrence of the chosen lunar
						// date is already before today, it is not after todayDate, so year rises
						// by one and next year's date is tried.
						try {
							foundDate = LunarCalendarConverter.convert(year, currentLunarMonth, currentLunarDay)
						}
						catch (e:IndexOutOfBoundsException){
							e.printStackTrace()
						}
						if (foundDate != null && foundDate.after(todayDate)) {
							foundDate = foundDate.clone() as Calendar
							break
						}
						year++
					}

					// No match was found before MAX_YEAR, so an error dialog is shown unless the
					// host activity is already finishing.
					if (foundDate == null) {
						val host = it.tag!!
						val errorTitle = it.getString(2131820705)
						val errorMessage = it.getString(2131821125)
						val hostActivity = host as BaseActivity
						if (!hostActivity.isFinishing) {
							hostActivity.openSettingsDialog(errorTitle, errorMessage)
						}
					} else {
						// The current reminderText is captured now and handed to the success
						// consumer together with the view model.
						val loadingMessage = it.reminderText.get()
						val repo = it.dataManager as ReminderRepository?
						val currentLunarMonth = it.lunarMonth
						val currentLunarDay = it.lunarDay
						val leapMonth = isLeapMonth.get()
						// The load is built from the chosen month, day and leap flag, and
						// dataManager has to cast to both ReminderRepository and
						// LanguageRepository.
						val query = ReminderLoader(repo as LanguageRepository, currentLunarMonth, currentLunarDay, leapMonth)
						// The loader runs on the io scheduler and its result arrives on the main
						// thread at the TaggedConsumer tagged 13. Errors go to RxJava's handler
						// for missing error callbacks.
						val task = Single.fromCallable(query)
						val ioTask = task.subscribeOn(Schedulers.io())
						val mainScheduler = UiScheduler.mainThread()
						val onSuccess = TaggedConsumer(it, 13, loadingMessage)
						val onError = ErrorHandlers.ON_ERROR_MISSING
						val observer = CallbackObserver(onSuccess, onError)
						try {
							// A NullPointerException from subscribe is rethrown unchanged and
							// fatal throwables are rethrown by throwIfFatal. Any other throwable
							// is wrapped as the cause of a new NullPointerException.
							ioTask.observeOn(mainScheduler).subscribe(observer)
						} catch (e: NullPointerException) {
							throw e
						} catch (e: Throwable) {
							ComponentUtils.throwIfFatal(e)
							val npe = NullPointerException("subscribeActual failed")
							npe.initCause(e)
							throw npe
						}
					}
				}
			}
		}
	}

	/**
	 * The flags are copied and cleared under the lock, so a change that arrives during this pass
	 * sets a fresh bit and is bound on the next pass instead of being lost.
	 */
	override fun executeBindings() {
		var dirtyFlags = 0L
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0L
		}
		val viewModel = this.viewModel
		var refreshVisibility = 0
		var labelText: String? = null
		var labelVisibility = 0
		var subtitleText: String? = null
		var items: ObservableArrayList<*>? = null
		var cardVisibility = 0
		var listVisibility = 0
		var leapMonthChecked = false
		var titleText: String? = null
		var iconVisibility = 0
		var messageText: String? = null
		// Each section reads one observable when its own bit, 0x400 or 0x800 is set, registers it
		// and keeps its value in a local, and the views are written afterwards. Example: if only
		// isEditing changed, dirtyFlags is 0x20, so only the 0xC20 mask matches and only
		// mCardContainer's visibility is set.
		if ((0xFFFL and dirtyFlags) != 0L) {
			val refreshFlags = dirtyFlags and 0xC01L
			if (refreshFlags != 0L) {
				val isRefreshing = viewModel?.isRefreshing
				// Registration attaches the change listener for this local field id to the current
				// observable and moves it when the view model is replaced.
				updateRegistration(0, isRefreshing)
				// A missing view model counts as false, so the row is hidden.
				val refreshing = isRefreshing?.get() ?: false
				if (refreshFlags != 0L) {
					dirtyFlags = dirtyFlags or if (refreshing) 8192L else 4096L
				}
				// The row is shown only while refreshing.
				refreshVisibility = if (!refreshing) View.GONE else View.VISIBLE
			}
			if ((dirtyFlags and 0xC02L) != 0L) {
				val title = viewModel?.lunarDateText
				updateRegistration(1, title)
				titleText = title?.get()
			}
			val labelFlags = dirtyFlags and 0xC04L
			if (labelFlags != 0L) {
				val label = viewModel?.loginRequiredMessage
				updateRegistration(2, label)
				labelText = label?.get()
				// A null or empty message hides mSubtitleText, and any text shows it.
				val hasLabel = !TextUtils.isEmpty(labelText)
				if (labelFlags != 0L) {
					dirtyFlags = dirtyFlags or if (hasLabel) 524288L else 262144L
				}
				labelVisibility = if (hasLabel) View.VISIBLE else View.GONE
			}
			if ((dirtyFlags and 0xC08L) != 0L) {
				val subtitle = viewModel?.subtitleText
				updateRegistration(3, subtitle)
				subtitleText = subtitle?.get()
			}
			if ((dirtyFlags and 0xC10L) != 0L) {
				// eventSource is registered as a list, so changes to its contents also arrive as
				// local field 4 and set bit 0x10.
				items = viewModel?.eventSource
				updateRegistration(4, items)
			}
			val cardFlags = dirtyFlags and 0xC20L
			if (cardFlags != 0L) {
				val isEditing = viewModel?.isEditing
				updateRegistration(5, isEditing)
				val editing = isEditing?.get() ?: false
				if (cardFlags != 0L) {
					dirtyFlags = dirtyFlags or if (editing) 2097152L else 1048576L
				}
				cardVisibility = if (!editing) View.GONE else View.VISIBLE
			}
			if ((dirtyFlags and 0xC40L) != 0L) {
				val message = viewModel?.reminderText
				updateRegistration(6, message)
				messageText = message?.get()
			}
			val listFlags = dirtyFlags and 0xC80L
			if (listFlags != 0L) {
				val isListVisible = viewModel?.isLoading
				updateRegistration(7, isListVisible)
				val listShown = isListVisible?.get() ?: false
				if (listFlags != 0L) {
					dirtyFlags = dirtyFlags or if (listShown) 32768L else 16384L
				}
				listVisibility = if (!listShown) View.GONE else View.VISIBLE
			}
			if ((dirtyFlags and 0xD00L) != 0L) {
				val isLeapMonth = viewModel?.isLeapMonth
				updateRegistration(8, isLeapMonth)
				leapMonthChecked = isLeapMonth?.get() ?: false
			}
			val iconFlags = dirtyFlags and 0xE00L
			if (iconFlags != 0L) {
				val isIconVisible = viewModel?.isSearching
				updateRegistration(9, isIconVisible)
				val iconShown = isIconVisible?.get() ?: false
				if (iconFlags != 0L) {
					dirtyFlags = dirtyFlags or if (iconShown) 131072L else 65536L
				}
				iconVisibility = if (iconShown) View.VISIBLE else View.GONE
			}
		}
		// Listeners and the text watcher are attached only on a full rebind (0x800), which init
		// triggers; a new view model alone (0x400) does not re-attach them.
		if ((dirtyFlags and 0x800L) != 0L) {
			dismissIcon.setOnClickListener(mBackClickListener)
			mNotifyRow.setOnClickListener(mLunarClickListener)
			mEnableSwitch.setOnCheckedChangeListener(mCheckedListener)
			mDateText.setOnClickListener(mDateClickListener)
			mTimeText.setOnClickListener(mDeleteClickListener)
			mRepeatText.setOnClickListener(mTimeClickListener)
			mRootRow.setOnClickListener(mRootClickListener)
			settingsRow.setOnClickListener(mSaveListener)
			BindingAdapters.setTextWatcher(reminderEditText, null, null, null, mCallbackRunnable)
		}
		if ((0xE00L and dirtyFlags) != 0L) {
			indicatorIcon.setVisibility(iconVisibility)
		}
		if ((0xC20L and dirtyFlags) != 0L) {
			mCardContainer.setVisibility(cardVisibility)
		}
		if ((0xC02L and dirtyFlags) != 0L) {
			BindingAdapters.setText(mTitleText, titleText)
		}
		if ((0xD00L and dirtyFlags) != 0L) {
			// The write is skipped when the switch already shows the value, as it does right after
			// a user toggle that mCheckedListener pushed into isLeapMonth.
			if (mEnableSwitch.isChecked != leapMonthChecked) {
				mEnableSwitch.isChecked = leapMonthChecked
			}
		}
		if ((0xC08L and dirtyFlags) != 0L) {
			BindingAdapters.setText(mNoteText, subtitleText)
		}
		if ((0xC04L and dirtyFlags) != 0L) {
			BindingAdapters.setText(mSubtitleText, labelText)
			mSubtitleText.setVisibility(labelVisibility)
		}
		if ((0xC01L and dirtyFlags) != 0L) {
			mRootRow.setVisibility(refreshVisibility)
		}
		if ((0xC80L and dirtyFlags) != 0L) {
			recyclerView.setVisibility(listVisibility)
		}
		if ((0xC10L and dirtyFlags) != 0L) {
			// The adapter's own list is cleared and refilled from eventSource, then fully redrawn.
			// With no adapter nothing happens, and a null source leaves the list empty.
			val adapter = recyclerView.adapter as ReminderListAdapter?
			if (adapter != null) {
				val list = adapter.items
				list.clear()
				if (items != null) list.addAll(items)
				adapter.notifyDataSetChanged()
			}
		}
		if ((0xC40L and dirtyFlags) != 0L) {
			BindingAdapters.setText(reminderEditText, messageText)
		}
	}

	/**
	 * Tags are cleared on every view this binding touches. Each BindingListener number below is
	 * the callback id that _internalCallbackOnClick handles.
	 */
	init {
		dismissIcon.setTag(null)
		indicatorIcon.setTag(null)
		mContentFrame = bindings[0] as FrameLayout
		mContentFrame.setTag(null)
		mCardContainer = bindings[1] as CardView
		mCardContainer.setTag(null)
		mNotifyRow = bindings[10] as LinearLayout
		mNotifyRow.setTag(null)
		mTitleText = bindings[11] as TextView
		mTitleText.setTag(null)
		mEnableSwitch = bindings[12] as SwitchCompat
		mEnableSwitch.setTag(null)
		mDateText = bindings[14] as TextView
		mDateText.setTag(null)
		mTimeText = bindings[15] as TextView
		mTimeText.setTag(null)
		mRepeatText = bindings[3] as TextView
		mRepeatText.setTag(null)
		mNoteText = bindings[5] as TextView
		mNoteText.setTag(null)
		mSubtitleText = bindings[6] as TextView
		mSubtitleText.setTag(null)
		mRootRow = bindings[9] as RelativeLayout
		mRootRow.setTag(null)
		recyclerView.setTag(null)
		settingsRow.setTag(null)
		reminderEditText.setTag(null)
		setRootTag(view)
		mSaveListener = BindingListener(this, 3)
		mDateClickListener = BindingListener(this, 6)
		mTimeClickListener = BindingListener(this, 2)
		mLunarClickListener = BindingListener(this, 5)
		mBackClickListener = BindingListener(this, 1)
		mDeleteClickListener = BindingListener(this, 7)
		mRootClickListener = BindingListener(this, 4)
		// This call comes after the listeners are assigned, because the first pass it schedules
		// attaches them to the views.
		invalidateAll()
	}

	/**
	 * Returns true while any dirty bit is set, including the 0x800 that invalidateAll leaves until
	 * the first pass runs.
	 */
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags == 0L) {
				return false
			}
		}
		return true
	}

	override fun invalidateAll() {
		synchronized(this) {
			// The flags are replaced rather than combined, and 0x800 alone is enough because every
			// section's mask includes it.
			mDirtyFlags = 0x800L
		}
		requestRebind()
	}

	/**
	 * The local field id selects the change handler whose bit is set. Field 9 (isSearching) is
	 * handled inline with bit 0x200, and unknown ids return false, so no rebind follows.
	 */
	override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
		when (localFieldId) {
			0 -> {
				obj as ObservableBoolean?
				return onChangeViewModelVisible(fieldId)
			}
			1 -> {
				return onChangeViewModelTitle(fieldId)
			}
			2 -> {
				return onChangeViewModelLabel(fieldId)
			}
			3 -> {
				return onChangeViewModelSubtitle(fieldId)
			}
			4 -> {
				return onChangeViewModelItems(fieldId)
			}
			5 -> {
				obj as ObservableBoolean?
				return onChangeViewModelLunar(fieldId)
			}
			6 -> {
				return onChangeViewModelDate(fieldId)
			}
			7 -> {
				obj as ObservableBoolean?
				return onChangeViewModelEnabled(fieldId)
			}
			8 -> {
				obj as ObservableBoolean?
				return onChangeViewModelInverted(fieldId)
			}
			9 -> {
				obj as ObservableBoolean?
				if (fieldId != 0) {
					return false
				}
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 0x200L
				}

				return true
			}
			else -> return false
		}
	}

	/**
	 * Only variable id 1 is accepted. Setting the view model marks 0x400 so every observable
	 * section re-reads from the new model; other ids return false.
	 */
	override fun setVariable(variableId: Int, value: Any?): Boolean {
		var it = false
		if (1 == variableId) {
			this.viewModel = value as ReminderViewModel?
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 0x400L
			}
			notifyChange()
			requestRebind()
			it = true
		}
		return it
	}

	/**
	 * Local field 1 (lunarDateText) sets bit 2.
	 */
	fun onChangeViewModelTitle(index: Int): Boolean {
		if (index != 0) {
			return false
		}
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 2L
		}
		return true
	}

	/**
	 * Local field 6 (reminderText) sets bit 64.
	 */
	fun onChangeViewModelDate(index: Int): Boolean {
		if (index != 0) {
			return false
		}
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 64L
		}
		return true
	}
	/**
	 * Local field 0 (isRefreshing) sets bit 1.
	 */
	fun onChangeViewModelVisible(index: Int): Boolean {
		if (index != 0) {
			return false
		}
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 1L
		}
		return true
	}
	/**
	 * Local field 8 (isLeapMonth) sets bit 256.
	 */
	fun onChangeViewModelInverted(index: Int): Boolean {
		if (index != 0) {
			return false
		}
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 256L
		}
		return true
	}
	/**
	 * Local field 7 (isLoading) sets bit 128.
	 */
	fun onChangeViewModelEnabled(index: Int): Boolean {
		if (index != 0) {
			return false
		}
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 128L
		}
		return true
	}
	/**
	 * Local field 5 (isEditing) sets bit 32.
	 */
	fun onChangeViewModelLunar(index: Int): Boolean {
		if (index != 0) {
			return false
		}
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 32L
		}
		return true
	}
	/**
	 * Local field 4 (eventSource) sets bit 16.
	 */
	fun onChangeViewModelItems(index: Int): Boolean {
		if (index != 0) {
			return false
		}
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 16L
		}
		return true
	}
	companion object {
		@JvmField
		val sViewsWithIds: SparseIntArray
		init {
			sViewsWithIds = SparseIntArray()
			sViewsWithIds.put(R.id.collapsing_toolbar_layout, 16)
			sViewsWithIds.put(R.id.date_picker_dialog_fragment, 17)
			sViewsWithIds.put(R.id.card_content_holder, 18)
			sViewsWithIds.put(R.id.date_picker_dialog_holder, 19)
			sViewsWithIds.put(R.id.card_header, 20)
			sViewsWithIds.put(R.id.card_header_layout, 21)
			sViewsWithIds.put(R.id.card_horizontal_divider, 22)
		}
	}

}
