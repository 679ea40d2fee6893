/*
 * Handles data binding for the single layout in this module. A static SparseIntArray turns that
 * layout's resource id into the local constant 1, the switch checks the root view's tag and builds
 * LayoutSyriLinPitchCardBindingImpl, and getLayoutId maps the tag string back to the resource id.
 */
package com.dornerio.tbapp.reqcallback_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import reqcallbackbindings.LayoutSyriLinPitchCardBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Starts at 1 because SparseIntArray.get gives 0 for absent keys, and getDataBinder reads 0 as
   * an unknown layout.
   */
  private static final int LAYOUT_LAYOUTSUPERLANDINGPITCHCARD = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_pitch_card, LAYOUT_LAYOUTSUPERLANDINGPITCHCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int internalId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
    if(localizedLayoutId > 0) {
      // Any other resource id reads back as 0 and returns null; a known id whose view has no tag
      // throws before the tag is compared.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTSUPERLANDINGPITCHCARD: {
          // Only "layout/layout_super_landing_pitch_card_0" is accepted; any other non-null tag
          // throws.
          if ("layout/layout_super_landing_pitch_card_0".equals(tag)) {
            return new LayoutSyriLinPitchCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_pitch_card is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int internalId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view method, a known id whose first view is untagged throws, and every
    // other path returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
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
    if (tag == null) {
      return 0;
    }
    // LayoutTagMap loads on this first access, and a tag that is not its one entry gives 0.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added, each created anew per call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutTagMap {

    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);

    static {
      tagToLayoutId.put("layout/layout_super_landing_pitch_card_0", R.layout.layout_super_landing_pitch_card);
    }
  }
}
