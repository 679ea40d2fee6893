/*
 * Maps this module's five layouts to their generated bindings. A layout resource id is first
 * turned into a local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then
 * equal that layout's "layout/<name>_0" text before the binding is built. getLayoutId goes the
 * other way, from tag to layout id, through LayoutTagMap. Layout ids missing from the lookup get
 * null, so no binding comes from this mapper for them.
 */
package com.dornerio.tbapp.scholarship_module;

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
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_SCHOLARSHIPSURVEYACTIVITY = 1;
  private static final int LAYOUT_SCHOLARSHIPTESTDETAILACTIVITY = 2;
  private static final int LAYOUT_SCHOLARSHIPTESTSUCCESSFULQUESTIONITEM = 3;
  private static final int LAYOUT_SCHOLARSHIPTESTSUCCESSFULTEXTITEM = 4;
  private static final int LAYOUT_SCHOLARSHIPTESTWONCARD = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_survey_activity, LAYOUT_SCHOLARSHIPSURVEYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_detail_activity, LAYOUT_SCHOLARSHIPTESTDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_successful_question_item, LAYOUT_SCHOLARSHIPTESTSUCCESSFULQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_successful_text_item, LAYOUT_SCHOLARSHIPTESTSUCCESSFULTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_test_won_card, LAYOUT_SCHOLARSHIPTESTWONCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout from another module reads 0 here and falls through to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // A known layout's root must carry a tag; an untagged view is an error, not a fallback.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's "_0" tag, and otherwise throws with the layout's
      // name and the tag received.
      switch (localizedLayoutId) {
        case LAYOUT_SCHOLARSHIPSURVEYACTIVITY: {
          if ("layout/scholarship_survey_activity_0".equals(tag)) {
            return new scholarshipbinding.ScholarshipSurveyActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_survey_activity is invalid. Received: " + tag);
        }
        case LAYOUT_SCHOLARSHIPTESTDETAILACTIVITY: {
          if ("layout/scholarship_test_detail_activity_0".equals(tag)) {
            return new scholarshipbinding.ScholarshipTestDetailActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_detail_activity is invalid. Received: " + tag);
        }
        case LAYOUT_SCHOLARSHIPTESTSUCCESSFULQUESTIONITEM: {
          if ("layout/scholarship_test_successful_question_item_0".equals(tag)) {
            return new app.scholarship.databinding.ScholarshipTestSuccessfulQuestionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_successful_question_item is invalid. Received: " + tag);
        }
        case LAYOUT_SCHOLARSHIPTESTSUCCESSFULTEXTITEM: {
          if ("layout/scholarship_test_successful_text_item_0".equals(tag)) {
            return new app.scholarship.databinding.ScholarshipTestSuccessfulTextItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_successful_text_item is invalid. Received: " + tag);
        }
        case LAYOUT_SCHOLARSHIPTESTWONCARD: {
          if ("layout/scholarship_test_won_card_0".equals(tag)) {
            return new bindings.FragmentSuperLandingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scholarship_test_won_card is invalid. Received: " + tag);
        }
      }
    }
    // An unknown layout id builds nothing here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // With no views there is nothing to bind.
    if (views == null || views.length == 0) {
      return null;
    }
    // A known layout whose first view is untagged throws; otherwise this mapper builds no binding
    // from several root views and returns null.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same not-found value the id lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class, so Java fills the map only when getLayoutId first reads it.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(5);

    static {
      tagToLayoutId.put("layout/scholarship_survey_activity_0", R.layout.scholarship_survey_activity);
      tagToLayoutId.put("layout/scholarship_test_detail_activity_0", R.layout.scholarship_test_detail_activity);
      tagToLayoutId.put("layout/scholarship_test_successful_question_item_0", R.layout.scholarship_test_successful_question_item);
      tagToLayoutId.put("layout/scholarship_test_successful_text_item_0", R.layout.scholarship_test_successful_text_item);
      tagToLayoutId.put("layout/scholarship_test_won_card_0", R.layout.scholarship_test_won_card);
    }
  }
}
