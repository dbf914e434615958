/*
 * Resolves a data-binding class for an inflated root view. LAYOUT_ID_LOOKUP turns a layout
 * resource id into a local key from 1 to 5, and the key picks a switch case. That case checks that
 * the view's tag is the expected "layout/<name>_0" string before it constructs the binding. Layout
 * ids not in the table give null, and collectDependencies adds no other mappers.
 */
package com.velrobex.almanac_ui;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.details.binding.DetailsItemBindingImpl;
import app.details.binding.DetailsRowBindingImpl;
import app.details.binding.DetailsSimpleBindingImpl;
import app.details.binding.LunarDetailsBindingImpl;
import app.details.binding.LayoutYunoLunarDisplayBinding;

import android.util.SparseIntArray;
import android.view.View;

import com.velrobex.chineselunarcalendar.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 means "not one of these layouts" and the
   * keys start at 1.
   */
  public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    LAYOUT_ID_LOOKUP.put(R.layout.item_description_text, 1);
    LAYOUT_ID_LOOKUP.put(R.layout.item_header_text, 2);
    LAYOUT_ID_LOOKUP.put(R.layout.item_sub_header_text, 3);
    LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment_details, 4);
    LAYOUT_ID_LOOKUP.put(R.layout.layout_yuno_lunar_display, 5);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero key skips the tag check and the switch and falls through to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly: a view tagged "layout/item_header_text_0" that is passed
          // with the item_description_text id throws instead of returning a binding.
          if("layout/item_description_text_0".equals(tag)) {
            return new DetailsItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_description_text is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/item_header_text_0".equals(tag)) {
            return new DetailsRowBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_header_text is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/item_sub_header_text_0".equals(tag)) {
            return new DetailsSimpleBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_sub_header_text is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/layout_fragment_details_0".equals(tag)) {
            return new LunarDetailsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_details is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/layout_yuno_lunar_display_0".equals(tag)) {
            return new LayoutYunoLunarDisplayBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_yuno_lunar_display is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from LAYOUT_ID_LOOKUP, since each known key either
    // returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is no root tag to inspect, so the result is null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only insists on a tag on the first view; every path still returns
    // null.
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

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
