/*
 * Resolves this module's three layouts to their binding classes. getDataBinder turns a resource id
 * into a local index through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against
 * the one tag expected for that layout before it constructs the binding. getLayoutId goes the
 * other way, from a tag string to a resource id through LayoutTagMap. A layout id missing from the
 * table gives null from getDataBinder, and an unknown tag gives 0 from getLayoutId.
 */
package com.dornerio.tbapp.login;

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
   * These are the case labels of the switch in getDataBinder, and each one pairs with one entry of
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_ADDEDUCATIONBOTTOMSHEET = 1;
  private static final int LAYOUT_CATEGORYSELECTBOTTOMSHEET = 2;
  private static final int LAYOUT_FRAGMENTSIGNUPPERSONALDETAILS = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_education_bottom_sheet, LAYOUT_ADDEDUCATIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_select_bottom_sheet, LAYOUT_CATEGORYSELECTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_personal_details, LAYOUT_FRAGMENTSIGNUPPERSONALDETAILS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. The local indices start at 1 so that 0 can
    // mean the layout isn't one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout of this module inflated without a tag is an error, not a null result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ADDEDUCATIONBOTTOMSHEET: {
          // Only this exact tag string is accepted. A different tag on the same layout id throws
          // below.
          if ("layout/add_education_bottom_sheet_0".equals(tag)) {
            return new databinding.AddEducationBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_education_bottom_sheet is invalid. Received: " + tag);
        }
        case LAYOUT_CATEGORYSELECTBOTTOMSHEET: {
          if ("layout/category_select_bottom_sheet_0".equals(tag)) {
            return new databinding.CategorySelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for category_select_bottom_sheet is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSIGNUPPERSONALDETAILS: {
          if ("layout/fragment_signup_personal_details_0".equals(tag)) {
            return new loginbinding.SignUpDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_personal_details is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This multi-root form never creates a binding. It returns null for every input, and it throws
    // only when a known layout's first view has no tag.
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
    // A null tag maps to 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The map sits in a holder class, so it is built only when getLayoutId first reads it.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);

    static {
      tagToLayoutId.put("layout/add_education_bottom_sheet_0", R.layout.add_education_bottom_sheet);
      tagToLayoutId.put("layout/category_select_bottom_sheet_0", R.layout.category_select_bottom_sheet);
      tagToLayoutId.put("layout/fragment_signup_personal_details_0", R.layout.fragment_signup_personal_details);
    }
  }
}
