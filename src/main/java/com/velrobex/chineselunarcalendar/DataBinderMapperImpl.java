/*
 * Maps the app's twelve layouts to their binding classes in the same way as the almanac_ui mapper.
 * A layout id becomes a key from 1 to 12, and the root view's tag is compared with
 * "layout/<name>_0": a matching tag yields a new binding, while a wrong tag throws. A null tag
 * throws a RuntimeException, and unknown layout ids return null. collectDependencies lists only
 * the almanac_ui mapper, which handles five more layouts.
 */
package com.velrobex.chineselunarcalendar;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.databinding.BookmarkBinding;
import app.databinding.HomeBinding;
import app.databinding.ReminderBindingImpl;
import app.databinding.ReminderSettingsBinding;
import app.databinding.SettingsFragmentBinding;
import app.databinding.SplashScreenBinding;
import app.databinding.YiJiSearchBinding;
import app.databinding.DialogFragmentDetailsBinding;
import app.databinding.FragmentYunoLunarDisplayBinding;
import app.databinding.ItemBookmarkBinding;
import app.databinding.ItemBookmarkHeaderBinding;
import app.databinding.ItemReminderBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;



import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout ids and values are the switch cases below; an absent id reads as 0, the one
   * value no case uses.
   */
  public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    LAYOUT_ID_LOOKUP.put(R.layout.activity_bookmark, 1);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_home, 2);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_reminder, 3);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_reminder_settings, 4);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, 5);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 6);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_yiji_search, 7);
    LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_details, 8);
    LAYOUT_ID_LOOKUP.put(R.layout.fragment_yuno_lunar_display, 9);
    LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark, 10);
    LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark_header, 11);
    LAYOUT_ID_LOOKUP.put(R.layout.item_reminder, 12);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 5 is only a size hint; one mapper is added.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new com.velrobex.almanac_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_bookmark maps to 10, so case 10 runs and returns an
    // ItemBookmarkBinding if the tag reads "layout/item_bookmark_0".
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every known layout needs a tag on its root, so this check comes before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Keys 1 to 12 follow the order of the puts in the static block.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so a tag that is not a String just fails the match
          // and reaches the throw below.
          if("layout/activity_bookmark_0".equals(tag)) {
            return new BookmarkBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_bookmark is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_home_0".equals(tag)) {
            return new HomeBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_reminder_0".equals(tag)) {
            return new ReminderBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_reminder is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_reminder_settings_0".equals(tag)) {
            return new ReminderSettingsBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_reminder_settings is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_settings_0".equals(tag)) {
            return new SettingsFragmentBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_splash_0".equals(tag)) {
            return new SplashScreenBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_yiji_search_0".equals(tag)) {
            return new YiJiSearchBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_yiji_search is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/dialog_fragment_details_0".equals(tag)) {
            return new DialogFragmentDetailsBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_details is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_yuno_lunar_display_0".equals(tag)) {
            return new FragmentYunoLunarDisplayBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_yuno_lunar_display is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/item_bookmark_0".equals(tag)) {
            return new ItemBookmarkBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_bookmark is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/item_bookmark_header_0".equals(tag)) {
            return new ItemBookmarkHeaderBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_bookmark_header is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/item_reminder_0".equals(tag)) {
            return new ItemReminderBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_reminder is invalid. Received: " + tag);
        }
      }
    }
    // Only layout ids without an entry in LAYOUT_ID_LOOKUP end here; each switch case returns or
    // throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below against an empty array.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, keyed by the layout id.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    // This overload never builds a binding: for a known layout it only rejects an untagged first
    // view, and all paths return null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Only "layout/<name>_0" root tags are registered here; they are found by layout id above.
    return 0;
  }

  /**
   * Returns null for any id, as this mapper keeps no id-to-name table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
