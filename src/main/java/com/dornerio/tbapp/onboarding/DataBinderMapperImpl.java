/*
 * Maps the onboarding module's 29 layout resources to their binding classes so the data binding
 * library can bind them. Lookup runs in two steps: INTERNAL_LAYOUT_ID_LOOKUP turns a layout
 * resource id into a small local number, then a switch on that number checks the root view's tag
 * and builds the matching binding. getLayoutId runs the reverse path, from a tag string back to a
 * resource id, through the table in InnerLayoutIdLookup. collectDependencies returns the mappers
 * of other modules. Both tables and the switch must list the same layouts under the same names.
 */
package com.dornerio.tbapp.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ExamCategoryItemBinding;
import databinding.ExamCategoryRvItemBinding;
import databinding.ExamMoreCategoryRvItemBinding;
import databinding.ExamSelectionBinding;
import databinding.FragmentExamCategoriesBinding;
import databinding.LocationPermissionBottomsheetBinding;
import databinding.MoreCategoriesLayoutBinding;
import databinding.MultiAppOnboardingFragmentBinding;
import databinding.NewExamRequestedFragmentBinding;
import databinding.OnboardingActivityBinding;
import databinding.OnboardingAllExamsFragmentBinding;
import databinding.OnboardingExamPrepFragmentBinding;
import databinding.OnboardingFragmentBinding;
import databinding.OnboardingRvFragmentBinding;
import databinding.OnboardingSearchFragmentBinding;
import databinding.OnboardingStateExamsFragmentBinding;
import databinding.OnboardingSubtitleItemBinding2;
import databinding.OnboardingSubtitleRvItemBinding;
import databinding.OnboardingTargetBottomsheetBinding;
import databinding.OnboardingTargetBottomsheetItemBinding;
import databinding.OnboardingTargetItemBinding;
import databinding.OnboardingTargetRvItemBinding;
import databinding.OnboardingTitleItemBinding;
import databinding.PopularCourseTagBinding;
import databinding.RequestNewExamFragmentBinding;
import databinding.RequestNewExamItemBinding2;
import databinding.RequestNewExamSearchSubtitleItemBinding;
import databinding.StateExamGridCardBinding;
import databinding.TargetSelectionFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 29 without gaps, one per layout. 0 is never used because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder reads that 0 as an unknown
   * layout. Adding a layout means a new constant here, a put in each static table and a case in
   * getDataBinder.
   */
  private static final int LAYOUT_EXAMCATEGORYITEM = 1;

  private static final int LAYOUT_EXAMCATEGORYRVITEM = 2;

  private static final int LAYOUT_EXAMMORECATEGORYRVITEM = 3;

  private static final int LAYOUT_EXAMSELECTION = 4;

  private static final int LAYOUT_FRAGMENTEXAMCATEGORIES = 5;

  private static final int LAYOUT_LOCATIONPERMISSIONBOTTOMSHEET = 6;

  private static final int LAYOUT_MORECATEGORIESLAYOUT = 7;

  private static final int LAYOUT_MULTIAPPONBOARDINGFRAGMENT = 8;

  private static final int LAYOUT_NEWEXAMREQUESTEDFRAGMENT = 9;

  private static final int LAYOUT_ONBOARDINGACTIVITY = 10;

  private static final int LAYOUT_ONBOARDINGALLEXAMSFRAGMENT = 11;

  private static final int LAYOUT_ONBOARDINGEXAMPREPFRAGMENT = 12;

  private static final int LAYOUT_ONBOARDINGFRAGMENT = 13;

  private static final int LAYOUT_ONBOARDINGRVFRAGMENT = 14;

  private static final int LAYOUT_ONBOARDINGSEARCHFRAGMENT = 15;

  private static final int LAYOUT_ONBOARDINGSTATEEXAMSFRAGMENT = 16;

  private static final int LAYOUT_ONBOARDINGSUBTITLEITEM = 17;

  private static final int LAYOUT_ONBOARDINGSUBTITLERVITEM = 18;

  private static final int LAYOUT_ONBOARDINGTARGETBOTTOMSHEET = 19;

  private static final int LAYOUT_ONBOARDINGTARGETBOTTOMSHEETITEM = 20;

  private static final int LAYOUT_ONBOARDINGTARGETITEM = 21;

  private static final int LAYOUT_ONBOARDINGTARGETRVITEM = 22;

  private static final int LAYOUT_ONBOARDINGTITLEITEM = 23;

  private static final int LAYOUT_POPULARCOURSETAG = 24;

  private static final int LAYOUT_REQUESTNEWEXAMFRAGMENT = 25;

  private static final int LAYOUT_REQUESTNEWEXAMITEM = 26;

  private static final int LAYOUT_REQUESTNEWEXAMSEARCHSUBTITLEITEM = 27;

  private static final int LAYOUT_STATEEXAMGRIDCARD = 28;

  /**
   * Highest local number. It equals the layout count and the initial capacity of both lookup
   * tables.
   */
  private static final int LAYOUT_TARGETSELECTIONFRAGMENT = 29;

  /**
   * Keyed by R.layout resource id and valued by the local constants above. The static block fills
   * it once when the class is initialized, and afterwards it is only read. The capacity of 29
   * matches the number of puts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // R is used unqualified and not imported, so it is this package's resource class. A layout id
    // from another module's R finds no entry here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_category_item, LAYOUT_EXAMCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_category_rv_item, LAYOUT_EXAMCATEGORYRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_more_category_rv_item, LAYOUT_EXAMMORECATEGORYRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_selection, LAYOUT_EXAMSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam_categories, LAYOUT_FRAGMENTEXAMCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_permission_bottomsheet, LAYOUT_LOCATIONPERMISSIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_categories_layout, LAYOUT_MORECATEGORIESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_app_onboarding_fragment, LAYOUT_MULTIAPPONBOARDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_exam_requested_fragment, LAYOUT_NEWEXAMREQUESTEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_activity, LAYOUT_ONBOARDINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_all_exams_fragment, LAYOUT_ONBOARDINGALLEXAMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_exam_prep_fragment, LAYOUT_ONBOARDINGEXAMPREPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_fragment, LAYOUT_ONBOARDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_rv_fragment, LAYOUT_ONBOARDINGRVFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_search_fragment, LAYOUT_ONBOARDINGSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_state_exams_fragment, LAYOUT_ONBOARDINGSTATEEXAMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_subtitle_item, LAYOUT_ONBOARDINGSUBTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_subtitle_rv_item, LAYOUT_ONBOARDINGSUBTITLERVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_target_bottomsheet, LAYOUT_ONBOARDINGTARGETBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_target_bottomsheet_item, LAYOUT_ONBOARDINGTARGETBOTTOMSHEETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_target_item, LAYOUT_ONBOARDINGTARGETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_target_rv_item, LAYOUT_ONBOARDINGTARGETRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_title_item, LAYOUT_ONBOARDINGTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popular_course_tag, LAYOUT_POPULARCOURSETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_new_exam_fragment, LAYOUT_REQUESTNEWEXAMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_new_exam_item, LAYOUT_REQUESTNEWEXAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_new_exam_search_subtitle_item, LAYOUT_REQUESTNEWEXAMSEARCHSUBTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.state_exam_grid_card, LAYOUT_STATEEXAMGRIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.target_selection_fragment, LAYOUT_TARGETSELECTIONFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh list and fresh mapper instances on every call, and the capacity of 4 equals
    // the number of entries added. The base adapters mapper comes first, followed by the mappers
    // of three other app modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view into its binding. For a layout id this mapper knows, the view's
   * tag must be present and must equal the expected string, or an exception is thrown. For any
   * other layout id the method returns null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, which fails the > 0 test and falls through to return null.
    // Example: R.layout.exam_selection maps to 4, passes the test, reaches the
    // LAYOUT_EXAMSELECTION case, and with tag "layout/exam_selection_0" returns an
    // ExamSelectionBinding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch. A missing tag therefore fails with the same
      // RuntimeException for every known layout, before any per-case comparison runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with the layout name written as
      // "layout/<name>_0", build the binding on an exact match, and throw otherwise. No case falls
      // through, since each one returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_EXAMCATEGORYITEM: {
          // Only the _0 form of each tag is accepted. A view tagged with any other string,
          // including another suffix, reaches the IllegalArgumentException below.
          if ("layout/exam_category_item_0".equals(tag)) {
            // The binding is built around the supplied view and component. Nothing is inflated
            // here, so the view must already come from the matching layout.
            return new ExamCategoryItemBinding(component, view);
          }
          // The message names the expected layout and includes the tag actually found, so the two
          // can be compared when this fires.
          throw new IllegalArgumentException("The tag for exam_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMCATEGORYRVITEM: {
          if ("layout/exam_category_rv_item_0".equals(tag)) {
            return new ExamCategoryRvItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_category_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMMORECATEGORYRVITEM: {
          if ("layout/exam_more_category_rv_item_0".equals(tag)) {
            return new ExamMoreCategoryRvItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_more_category_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMSELECTION: {
          if ("layout/exam_selection_0".equals(tag)) {
            return new ExamSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMCATEGORIES: {
          if ("layout/fragment_exam_categories_0".equals(tag)) {
            return new FragmentExamCategoriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONPERMISSIONBOTTOMSHEET: {
          if ("layout/location_permission_bottomsheet_0".equals(tag)) {
            return new LocationPermissionBottomsheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for location_permission_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_MORECATEGORIESLAYOUT: {
          if ("layout/more_categories_layout_0".equals(tag)) {
            return new MoreCategoriesLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for more_categories_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIAPPONBOARDINGFRAGMENT: {
          if ("layout/multi_app_onboarding_fragment_0".equals(tag)) {
            return new MultiAppOnboardingFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for multi_app_onboarding_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWEXAMREQUESTEDFRAGMENT: {
          if ("layout/new_exam_requested_fragment_0".equals(tag)) {
            return new NewExamRequestedFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_exam_requested_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGACTIVITY: {
          if ("layout/onboarding_activity_0".equals(tag)) {
            return new OnboardingActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGALLEXAMSFRAGMENT: {
          if ("layout/onboarding_all_exams_fragment_0".equals(tag)) {
            return new OnboardingAllExamsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_all_exams_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGEXAMPREPFRAGMENT: {
          if ("layout/onboarding_exam_prep_fragment_0".equals(tag)) {
            return new OnboardingExamPrepFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_exam_prep_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGFRAGMENT: {
          if ("layout/onboarding_fragment_0".equals(tag)) {
            return new OnboardingFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGRVFRAGMENT: {
          if ("layout/onboarding_rv_fragment_0".equals(tag)) {
            return new OnboardingRvFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_rv_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGSEARCHFRAGMENT: {
          if ("layout/onboarding_search_fragment_0".equals(tag)) {
            return new OnboardingSearchFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGSTATEEXAMSFRAGMENT: {
          if ("layout/onboarding_state_exams_fragment_0".equals(tag)) {
            return new OnboardingStateExamsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_state_exams_fragment is invalid. Received: " + tag);
        }
        // The onboarding_subtitle_item layout is bound to OnboardingSubtitleItemBinding2, a class
        // name that does not follow the layout name. Renaming either side means keeping this case
        // and its import in step.
        case  LAYOUT_ONBOARDINGSUBTITLEITEM: {
          if ("layout/onboarding_subtitle_item_0".equals(tag)) {
            return new OnboardingSubtitleItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_subtitle_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGSUBTITLERVITEM: {
          if ("layout/onboarding_subtitle_rv_item_0".equals(tag)) {
            return new OnboardingSubtitleRvItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_subtitle_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGTARGETBOTTOMSHEET: {
          if ("layout/onboarding_target_bottomsheet_0".equals(tag)) {
            return new OnboardingTargetBottomsheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_target_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGTARGETBOTTOMSHEETITEM: {
          if ("layout/onboarding_target_bottomsheet_item_0".equals(tag)) {
            return new OnboardingTargetBottomsheetItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_target_bottomsheet_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGTARGETITEM: {
          if ("layout/onboarding_target_item_0".equals(tag)) {
            return new OnboardingTargetItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_target_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGTARGETRVITEM: {
          if ("layout/onboarding_target_rv_item_0".equals(tag)) {
            return new OnboardingTargetRvItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_target_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGTITLEITEM: {
          if ("layout/onboarding_title_item_0".equals(tag)) {
            return new OnboardingTitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPULARCOURSETAG: {
          if ("layout/popular_course_tag_0".equals(tag)) {
            return new PopularCourseTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for popular_course_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTNEWEXAMFRAGMENT: {
          if ("layout/request_new_exam_fragment_0".equals(tag)) {
            return new RequestNewExamFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for request_new_exam_fragment is invalid. Received: " + tag);
        }
        // As with the subtitle case, request_new_exam_item builds RequestNewExamItemBinding2,
        // while its tag and error message use the plain layout name.
        case  LAYOUT_REQUESTNEWEXAMITEM: {
          if ("layout/request_new_exam_item_0".equals(tag)) {
            return new RequestNewExamItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for request_new_exam_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTNEWEXAMSEARCHSUBTITLEITEM: {
          if ("layout/request_new_exam_search_subtitle_item_0".equals(tag)) {
            return new RequestNewExamSearchSubtitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for request_new_exam_search_subtitle_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STATEEXAMGRIDCARD: {
          if ("layout/state_exam_grid_card_0".equals(tag)) {
            return new StateExamGridCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for state_exam_grid_card is invalid. Received: " + tag);
        }
        // Last case, local number 29. The lookup can only yield 0 or one of the values 1 to 29 put
        // in the static table, and 0 never reaches the switch, so no default branch is needed.
        case  LAYOUT_TARGETSELECTIONFRAGMENT: {
          if ("layout/target_selection_fragment_0".equals(tag)) {
            return new TargetSelectionFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for target_selection_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case inside the
    // switch either returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. It returns null for a null or empty array and
   * for unknown layout ids. For a known layout it only requires views[0] to carry a tag, throwing
   * if it does not, and then returns null, so this path never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-number step as the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] is read only after the emptiness check above, so an empty array cannot cause an
      // index error. Only the first view's tag is inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the lookup used when binding: a tag such as "layout/exam_selection_0" maps back to
   * R.layout.exam_selection. Returns 0 for a null tag and for any tag not in the table, including
   * one with another suffix.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // The first access to sKeys initializes InnerLayoutIdLookup. Its table is therefore built on
    // the first call to getLayoutId, not when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, and the null check keeps that null from being
    // unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag-to-layout table. Its keys must be the exact strings compared in getDataBinder,
   * and its values the same R.layout ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP. Otherwise a
   * tag could resolve to a layout the binder cannot build.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 29 entries, one per layout, written once in the static block below and only read
     * through getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      sKeys.put("layout/exam_category_item_0", R.layout.exam_category_item);
      sKeys.put("layout/exam_category_rv_item_0", R.layout.exam_category_rv_item);
      sKeys.put("layout/exam_more_category_rv_item_0", R.layout.exam_more_category_rv_item);
      sKeys.put("layout/exam_selection_0", R.layout.exam_selection);
      sKeys.put("layout/fragment_exam_categories_0", R.layout.fragment_exam_categories);
      sKeys.put("layout/location_permission_bottomsheet_0", R.layout.location_permission_bottomsheet);
      sKeys.put("layout/more_categories_layout_0", R.layout.more_categories_layout);
      sKeys.put("layout/multi_app_onboarding_fragment_0", R.layout.multi_app_onboarding_fragment);
      sKeys.put("layout/new_exam_requested_fragment_0", R.layout.new_exam_requested_fragment);
      sKeys.put("layout/onboarding_activity_0", R.layout.onboarding_activity);
      sKeys.put("layout/onboarding_all_exams_fragment_0", R.layout.onboarding_all_exams_fragment);
      sKeys.put("layout/onboarding_exam_prep_fragment_0", R.layout.onboarding_exam_prep_fragment);
      sKeys.put("layout/onboarding_fragment_0", R.layout.onboarding_fragment);
      sKeys.put("layout/onboarding_rv_fragment_0", R.layout.onboarding_rv_fragment);
      sKeys.put("layout/onboarding_search_fragment_0", R.layout.onboarding_search_fragment);
      sKeys.put("layout/onboarding_state_exams_fragment_0", R.layout.onboarding_state_exams_fragment);
      sKeys.put("layout/onboarding_subtitle_item_0", R.layout.onboarding_subtitle_item);
      sKeys.put("layout/onboarding_subtitle_rv_item_0", R.layout.onboarding_subtitle_rv_item);
      sKeys.put("layout/onboarding_target_bottomsheet_0", R.layout.onboarding_target_bottomsheet);
      sKeys.put("layout/onboarding_target_bottomsheet_item_0", R.layout.onboarding_target_bottomsheet_item);
      sKeys.put("layout/onboarding_target_item_0", R.layout.onboarding_target_item);
      sKeys.put("layout/onboarding_target_rv_item_0", R.layout.onboarding_target_rv_item);
      sKeys.put("layout/onboarding_title_item_0", R.layout.onboarding_title_item);
      sKeys.put("layout/popular_course_tag_0", R.layout.popular_course_tag);
      sKeys.put("layout/request_new_exam_fragment_0", R.layout.request_new_exam_fragment);
      sKeys.put("layout/request_new_exam_item_0", R.layout.request_new_exam_item);
      sKeys.put("layout/request_new_exam_search_subtitle_item_0", R.layout.request_new_exam_search_subtitle_item);
      sKeys.put("layout/state_exam_grid_card_0", R.layout.state_exam_grid_card);
      sKeys.put("layout/target_selection_fragment_0", R.layout.target_selection_fragment);
    }
  }
}
