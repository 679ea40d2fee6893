/*
 * Looks up the binding class for this module's two layouts. A layout resource id is first turned
 * into a small internal number, and then the view's root tag is checked against the exact tag text
 * before the binding is built. A layout outside this module gives null, and a known layout with a
 * missing or different tag throws. getLayoutId runs the other way, from a tag back to a layout id.
 */
package com.dornerio.tbapp.ca_module;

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

  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not this module's.
   */
  private static final int LAYOUT_CANEWSLANGUAGEBOTTOMSHEET = 1;
  private static final int LAYOUT_FRAGMENTNEWSCARD = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ca_news_language_bottom_sheet, LAYOUT_CANEWSLANGUAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_card, LAYOUT_FRAGMENTNEWSCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, a layout id from another module looks up 0, fails the test below and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_CANEWSLANGUAGEBOTTOMSHEET: {
          // Only this exact tag text is accepted, so a root carrying any other tag throws instead
          // of being bound.
          if ("layout/ca_news_language_bottom_sheet_0".equals(tag)) {
            return new app.pelvazo.databinding.CaNewsLanguageBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ca_news_language_bottom_sheet is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTNEWSCARD: {
          if ("layout/fragment_news_card_0".equals(tag)) {
            return new databinding.NewsCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_card is invalid. Received: " + tag);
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
    // For a known layout only the first view's tag is checked, and no binding is built even when
    // the tag is present.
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
    // A tag absent from the map, such as one from another module's layout, yields 0, as a null tag
    // does.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/ca_news_language_bottom_sheet_0", R.layout.ca_news_language_bottom_sheet);
      tagToLayoutId.put("layout/fragment_news_card_0", R.layout.fragment_news_card);
    }
  }
}
