package com.dornerio.tbapp.doubt;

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

  private static final int LAYOUT_ITEMHEADING = 1;
  private static final int LAYOUT_SUBJECTFILTERRVITEM = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_heading, LAYOUT_ITEMHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_filter_rv_item, LAYOUT_SUBJECTFILTERRVITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ITEMHEADING: {
          if ("layout/item_heading_0".equals(tag)) {
            return new databinding.ItemHeadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_heading is invalid. Received: " + tag);
        }
        case LAYOUT_SUBJECTFILTERRVITEM: {
          if ("layout/subject_filter_rv_item_0".equals(tag)) {
            return new databinding.SubjectFilterRvItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subject_filter_rv_item is invalid. Received: " + tag);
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
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/item_heading_0", R.layout.item_heading);
      tagToLayoutId.put("layout/subject_filter_rv_item_0", R.layout.subject_filter_rv_item);
    }
  }
}
