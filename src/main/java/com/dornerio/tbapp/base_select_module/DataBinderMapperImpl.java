/*
 * Turns a view inflated from the one layout this module owns into its binding, and turns that
 * layout's root tag back into its resource id. The view-based getDataBinder looks the resource id
 * up in a table of local numbers, checks the root view's tag, and only then builds the binding.
 * getLayoutId goes the other way, through a map keyed by the same tag string. A resource id or tag
 * outside this module gives null or 0 rather than an error.
 */
package com.dornerio.tbapp.base_select_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import com.dornerio.tbapp.R;

/**
 * The mapper of this module, which the other modules' mappers list among their dependencies: it
 * maps the module's layouts (by id and by root tag) to their generated bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_PURCHASEDCOURSESUGGESTEDACTIVITYITEM = 1;

  /**
   * Resource id to local number. SparseIntArray.get returns 0 for a missing key, so local numbers
   * start at 1 and a 0 result means the id is not this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_suggested_activity_item, LAYOUT_PURCHASEDCOURSESUGGESTEDACTIVITYITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag fails here with its own message, before the switch can treat it as a
      // wrong tag.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_PURCHASEDCOURSESUGGESTEDACTIVITYITEM: {
          if ("layout/purchased_course_suggested_activity_item_0".equals(tag)) {
            return new coursebinding.PurchasedCourseSuggestedActivityItemBindingImpl(bindingComponent, view);
          }
          // The id is this module's but the root carries some other tag, so the call fails and
          // reports the tag it received.
          throw new IllegalArgumentException("The tag for purchased_course_suggested_activity_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and every path returns null, so a known id with an
    // untagged first view is the only case that throws.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call that reaches this line runs LayoutTagMap's static block; an unknown tag gives
    // 0, the same as a null tag.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);

    static {
      tagToLayoutId.put("layout/purchased_course_suggested_activity_item_0", R.layout.purchased_course_suggested_activity_item);
    }
  }
}
