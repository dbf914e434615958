/*
 * Binds the day-page layout to a YunoLunarDetailsPresenter: eleven observable string fields fill
 * four named text views and seven unnamed ones, and five views forward taps to presenter load
 * methods. setViewModel and field-change callbacks set bits in mDirtyFlags and call requestRebind;
 * executeBindings then takes and clears the mask under the lock and touches only the views whose
 * bits are set. Each text read goes through text(), which re-registers the field, so the observers
 * follow whichever presenter is current.
 */
package app.details.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.almanac.ui.custom.ImpactFontTextView;
import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.generated.callback.OnClickListener;

import ui.details.YunoLunarDetailsPresenter;

/**
 * Binding of layout layout_yuno_lunar_display (the day page body): Gregorian month name, the big
 * day number, weekday and lunar month/day from the presenter; taps open the details sheets (the info icon: the day's
 * details, the Yi/Ji link: Yi, the footer: the year, the clash text: clash and evil spirit, the solar-term text: the term).
 * Dirty bits: 0x1-0x8 the four texts, 0x10 view model, 0x20 full rebind.
 */
public final class LayoutYunoLunarDisplayBinding extends DetailsBindingBase implements OnClickListener.Listener {
    /**
     * Puts the two icons in binding slots 6 and 7, so mapBindings fills those indexes with them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_icon, 6);
        sViewsWithIds.put(R.id.info_icon, 7);
    }

    /**
     * Each callback carries the source id that _internalCallbackOnClick switches on.
     */
    private final OnClickListener mCallback1;
    private final OnClickListener mCallback2;
    private final OnClickListener mCallback3;
    private final OnClickListener mCallback4;
    private final OnClickListener mCallback5;
    /**
     * -1 has every bit set; the constructor's invalidateAll replaces it with 0x20 before any bind
     * runs.
     */
    private long mDirtyFlags = -1L;
    // the stem-branch summary, year and day summaries, clash, solar term, Yi and Ji: views with no id of their own
    private final TextView[] mboundViews = new TextView[7];

    public LayoutYunoLunarDisplayBinding(View root) {
        // 15 slots: 0 is the root layout, 1 to 5 the tagged views, 6 and 7 the icons above, and 8
        // to 14 the seven unnamed text views.
        this(root, mapBindings(null, root, 15, null, sViewsWithIds));
    }

    private LayoutYunoLunarDisplayBinding(View root, Object[] bindings) {
        super(null, root, (IconTextView) bindings[6], (IconTextView) bindings[7], (LinearLayout) bindings[4],
                (TextView) bindings[1], (ImpactFontTextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Copies slots 8 to 14 in order, so mboundViews[i] lines up with local field id 4 + i.
        for (int i = 0; i < mboundViews.length; i++) {
            mboundViews[i] = (TextView) bindings[8 + i];
            mboundViews[i].setTag(null);
        }
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.infoContainer.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        // Schedules the first full bind, which also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x20 alone matches every mask tested in executeBindings
            // (0x31, 0x32, 0x34, 0x38, ~0xF and 0x20), so all views are refreshed.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the view model; any other id returns false, telling the caller this
        // layout has no such variable.
        if (1 == variableId) {
            setViewModel((YunoLunarDetailsPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(YunoLunarDetailsPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-field changes (fieldId 0) for local ids 0 to 10 are accepted; anything else
        // reports no change.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3 + mboundViews.length) {
            return false;
        }
        synchronized (this) {
            // Ids 0 to 3 keep their own bit, ids 4 to 10 move up two places past 0x10 and 0x20.
            // Example: id 5 (the year summary) sets 1L << 7 = 0x80.
            mDirtyFlags |= localFieldId < 4 ? 1L << localFieldId : 1L << (localFieldId + 2);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the mask in one locked step means a change arriving mid-bind
            // sets fresh bits and triggers its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one presenter even if setViewModel runs meanwhile.
        YunoLunarDetailsPresenter presenter = this.viewModel;
        // 0x31 is the text's own bit 0 plus the view-model and full-rebind bits.
        if ((dirtyFlags & 0x31L) != 0) {
            dateText.setText(text(0, presenter != null ? presenter.twentyEightStarText : null));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            titleText.setText(text(1, presenter != null ? presenter.solarTermSummary : null));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            subtitleText.setText(text(2, presenter != null ? presenter.ganZhiText : null));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            footerText.setText(text(3, presenter != null ? presenter.monthDetailText : null));
        }
        // Any bit above 0xF, that is a new view model, a full rebind or any of bits 6 to 12,
        // rewrites all seven unnamed views together.
        if ((dirtyFlags & ~0xFL) != 0) {
            // The array order must match local ids 4 to 10 and mboundViews; with no presenter
            // every entry is null and each view gets null text.
            ObservableField<String>[] fields = presenter == null ? null : new ObservableField[] {presenter.twelveGodsDetail,
                    presenter.yearSummary, presenter.lunarDateText, presenter.clashText, presenter.solarTermLine,
                    presenter.hourStemText, presenter.solarTermDateText};
            for (int i = 0; i < mboundViews.length; i++) {
                mboundViews[i].setText(text(4 + i, fields != null ? fields[i] : null));
            }
        }
        // Listeners go on only during a full rebind, since the callbacks are final and never
        // change with the presenter.
        if ((dirtyFlags & 0x20L) != 0) {
            infoIcon.setOnClickListener(mCallback1);
            infoContainer.setOnClickListener(mCallback2);
            footerText.setOnClickListener(mCallback3);
            mboundViews[3].setOnClickListener(mCallback4);
            mboundViews[4].setOnClickListener(mCallback5);
        }
    }

    /**
     * Registering under localFieldId routes later changes of this field back to onFieldChange with
     * that id.
     */
    private String text(int localFieldId, ObservableField<String> field) {
        updateRegistration(localFieldId, field);
        return field != null ? field.get() : null;
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        YunoLunarDetailsPresenter presenter = this.viewModel;
        // A tap while no presenter is set is dropped.
        if (presenter == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                presenter.loadDayDetails();
                break;
            case 2:
                presenter.loadYi();
                break;
            case 3:
                presenter.loadYearInfo();
                break;
            case 4:
                presenter.loadDetails();
                break;
            case 5:
                presenter.loadSolarTerm();
                break;
        }
    }
}
