/*
 * Resolves this module's two layouts, the feedback sheet and the option row, to their binding
 * classes. getDataBinder first checks the layout id against an internal lookup and then checks the
 * root view's tag. getLayoutId turns a tag back into a layout id, and an unknown id or tag gives
 * null or 0.
 */
package com.dornerio.tbapp.feedback;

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

  private static final int LAYOUT_COMMONFEEDBACKBOTTOMSHEET = 1;

  private static final int LAYOUT_FEEDBACKOPTIONITEM = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not one of these two.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_feedback_bottomsheet, LAYOUT_COMMONFEEDBACKBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_option_item, LAYOUT_FEEDBACKOPTIONITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.feedback_option_item looks up to 2, and only a view tagged
    // "layout/feedback_option_item_0" gets a FeedbackOptionItemBindingImpl; any other tag throws.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_COMMONFEEDBACKBOTTOMSHEET: {
          if ("layout/common_feedback_bottomsheet_0".equals(tag)) {
            return new databinding.FeedbackBottomsheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_feedback_bottomsheet is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDBACKOPTIONITEM: {
          if ("layout/feedback_option_item_0".equals(tag)) {
            return new databinding.FeedbackOptionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedback_option_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id that is not in the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // Neither layout is bound from several root views, so after the tag check this always returns
    // null.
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
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // Returns 0 for a tag that is not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This holder class fills its map the first time getLayoutId touches it.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/common_feedback_bottomsheet_0", R.layout.common_feedback_bottomsheet);
      tagToLayoutId.put("layout/feedback_option_item_0", R.layout.feedback_option_item);
    }
  }
}
