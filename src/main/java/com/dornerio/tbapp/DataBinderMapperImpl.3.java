package com.dornerio.tbapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.FragmentCourseOverviewBinding;
import app.databinding2.FragmentPracticeAttemptDialogBinding;
import app.databinding2.FragmentSavedVideoSubjectsBinding;
import app.databinding2.IncludeBuyPassHatItemBinding;
import app.databinding2.FragmentCourseResourceBinding;
import app.databinding2.FragmentPracticeReattemptDialogBinding;
import app.databinding2.FragmentSpecificCategoryTestsBinding;
import app.databinding2.IncludeValneTroCardBinding;
import app.databinding2.FragmentCourseResourceCommonBinding;
import app.databinding2.FragmentPreparationExamBinding;
import app.databinding2.FragmentSubjectwiseBinding;
import app.databinding2.IncludeValneTroOfferTimerLayoutBinding;
import app.databinding2.FragmentCourseSearchBinding;
import app.databinding2.FragmentPreviousYearPaperLoadingBinding;
import app.databinding2.FragmentSuggestedTestsBinding;
import app.databinding2.IncludeValneTroStripBinding;
import app.databinding2.FragmentCourseSearchSectionBinding;
import app.databinding2.FragmentPreviousyearPaperPDFBinding;
import app.databinding2.FragmentTestsByCategoryBinding;
import app.databinding2.IncludeCourseVideoNextActivityBottomsheetFragmentBinding;
import app.databinding2.FragmentDailyPlanBinding;
import app.databinding2.FragmentSelvoLiaSelectDashboardBinding;
import app.databinding2.FragmentUnenrolledCourseBinding;
import app.databinding2.IncludeEnrollmentLayoutBinding;
import app.databinding2.FragmentEarningsBinding;
import app.databinding2.FragmentSelvoLiaStudyPlanBinding;
import app.databinding2.FragmentUnenrolledTestSeriesBinding;
import app.databinding2.IncludeIHaveACouponItemBinding;
import app.databinding2.FragmentEnrollNewTestSeriesBinding;
import app.databinding2.FragmentSelvoLiaTimetableViewBinding;
import app.databinding2.FragmentVideoSelectFromGalveVanBinding;
import app.databinding2.IncludeItemNextActivityBinding;
import app.databinding2.FragmentEnrollTestTargetsBinding;
import app.databinding2.FragmentReattemptPracticeBinding;
import app.databinding2.FreeCourseContentItemBinding;
import app.databinding2.PririRiaBindingImpl;
import app.databinding2.FragmentRegistrationNotPossibleBinding;
import app.databinding2.FreeCourseFeatureItemBinding;
import app.databinding2.FragmentBlogExamsBinding;
import app.databinding2.FragmentExploreTestSeriesBinding;
import app.databinding2.FragmentSavedArticlesBinding;
import databinding.GetPassBottomSheetBinding;
import app.databinding2.FragmentBlogSearchBinding;
import app.databinding2.FragmentLiveTestBinding2;
import app.databinding2.FragmentSavedArticlesFilterBinding;
import app.databinding2.HintDialogBinding;
import app.databinding2.FragmentBlogDrariRoBinding;
import app.databinding2.FragmentNewVaultBinding;
import app.databinding2.FragmentSavedVideoListBinding;
import app.databinding2.IncludeBatchFullStripBinding;

/**
 * Maps a layout's numeric id, together with the tag on its inflated root view, to the generated
 * binding class for that layout. This part handles only ids 101 to 150; the method below yields
 * null for every other id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 101 to 150 once the root view's tag matches the layout.
  private final ViewDataBinding createBindingForLayouts101To150(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Each case is one layout, numbered consecutively in alphabetical order of layout name, so
    // each id and its tag string form a fixed pair. Whatever supplies localizedLayoutId must use
    // the same numbering, or a correctly tagged view will be rejected by the tag check of
    // whichever case it lands in.
    switch(localizedLayoutId) {
      case 101: {
        // Calling equals on the literal rather than on tag means a null tag simply fails the
        // match. It then reaches the throw below with "Received: null" instead of raising a
        // NullPointerException. Only the exact "layout/<name>_0" form is accepted; any other
        // suffix, prefix or casing counts as a mismatch.
        if ("layout/fragment_blog_exams_0".equals(tag)) {
          // Every match builds a new binding around the given view, and nothing is cached here.
          // Two calls for the same view therefore return two separate binding objects.
          return new FragmentBlogExamsBinding(component, view);
        }
        // A known id with the wrong tag throws rather than returning null, so a view inflated from
        // a different layout is never bound to this class. The message carries the received tag so
        // the mismatch can be traced to the view that supplied it.
        throw new IllegalArgumentException("The tag for fragment_blog_exams is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/fragment_blog_search_0".equals(tag)) {
          return new FragmentBlogSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blog_search is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/fragment_blog_study_notes_0".equals(tag)) {
          return new FragmentBlogDrariRoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blog_study_notes is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/fragment_course_overview_0".equals(tag)) {
          return new FragmentCourseOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_overview is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/fragment_course_resource_0".equals(tag)) {
          return new FragmentCourseResourceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_resource is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/fragment_course_resource_common_0".equals(tag)) {
          return new FragmentCourseResourceCommonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_resource_common is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/fragment_course_search_0".equals(tag)) {
          return new FragmentCourseSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_search is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/fragment_course_search_section_0".equals(tag)) {
          return new FragmentCourseSearchSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_search_section is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/fragment_daily_plan_0".equals(tag)) {
          return new FragmentDailyPlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_plan is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/fragment_earnings_0".equals(tag)) {
          return new FragmentEarningsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earnings is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/fragment_enroll_new_test_series_0".equals(tag)) {
          return new FragmentEnrollNewTestSeriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enroll_new_test_series is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/fragment_enroll_test_targets_0".equals(tag)) {
          return new FragmentEnrollTestTargetsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enroll_test_targets is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/fragment_enrolled_tests_0".equals(tag)) {
          // The binding class name here does not follow the layout name. The tag string, not the
          // class name, is what links the view to this case, so renaming the layout or the class
          // must keep this pair in step.
          return new PririRiaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enrolled_tests is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/fragment_explore_test_series_0".equals(tag)) {
          return new FragmentExploreTestSeriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_test_series is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/fragment_live_test_0".equals(tag)) {
          // The class name carries a trailing 2 but still binds fragment_live_test; only the tag
          // comparison decides which class is built for id 115.
          return new FragmentLiveTestBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_test is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/fragment_new_vault_0".equals(tag)) {
          return new FragmentNewVaultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_vault is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/fragment_practice_attempt_dialog_0".equals(tag)) {
          return new FragmentPracticeAttemptDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice_attempt_dialog is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/fragment_practice_reattempt_dialog_0".equals(tag)) {
          return new FragmentPracticeReattemptDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice_reattempt_dialog is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/fragment_preparation_exam_0".equals(tag)) {
          return new FragmentPreparationExamBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preparation_exam is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/fragment_previous_year_paper_loading_0".equals(tag)) {
          return new FragmentPreviousYearPaperLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_previous_year_paper_loading is invalid. Received: " + tag);
      }
      case 121: {
        // The tag spells the name with separated letters, p_d_f, while the class uses PDF. The
        // comparison is exact, so a tag written with "pdf" would fall through to the throw below.
        if ("layout/fragment_previousyear_paper_p_d_f_0".equals(tag)) {
          return new FragmentPreviousyearPaperPDFBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_previousyear_paper_p_d_f is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/fragment_purchased_course_select_dashboard_0".equals(tag)) {
          return new FragmentSelvoLiaSelectDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchased_course_select_dashboard is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/fragment_purchased_course_study_plan_0".equals(tag)) {
          return new FragmentSelvoLiaStudyPlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchased_course_study_plan is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/fragment_purchased_course_timetable_view_0".equals(tag)) {
          return new FragmentSelvoLiaTimetableViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchased_course_timetable_view is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/fragment_reattempt_practice_0".equals(tag)) {
          return new FragmentReattemptPracticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reattempt_practice is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/fragment_registration_not_possible_0".equals(tag)) {
          return new FragmentRegistrationNotPossibleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_not_possible is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/fragment_saved_articles_0".equals(tag)) {
          return new FragmentSavedArticlesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_articles is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/fragment_saved_articles_filter_0".equals(tag)) {
          return new FragmentSavedArticlesFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_articles_filter is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/fragment_saved_video_list_0".equals(tag)) {
          return new FragmentSavedVideoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_video_list is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/fragment_saved_video_subjects_0".equals(tag)) {
          return new FragmentSavedVideoSubjectsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_video_subjects is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/fragment_specific_category_tests_0".equals(tag)) {
          return new FragmentSpecificCategoryTestsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_specific_category_tests is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/fragment_subjectwise_0".equals(tag)) {
          return new FragmentSubjectwiseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subjectwise is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/fragment_suggested_tests_0".equals(tag)) {
          return new FragmentSuggestedTestsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suggested_tests is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/fragment_tests_by_category_0".equals(tag)) {
          return new FragmentTestsByCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tests_by_category is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/fragment_unenrolled_course_0".equals(tag)) {
          return new FragmentUnenrolledCourseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unenrolled_course is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/fragment_unenrolled_test_series_0".equals(tag)) {
          return new FragmentUnenrolledTestSeriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unenrolled_test_series is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/fragment_video_select_from_study_tab_0".equals(tag)) {
          return new FragmentVideoSelectFromGalveVanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_select_from_study_tab is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/free_course_content_item_0".equals(tag)) {
          return new FreeCourseContentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_course_content_item is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/free_course_feature_item_0".equals(tag)) {
          return new FreeCourseFeatureItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_course_feature_item is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/get_testbook_pass_bottom_sheet_0".equals(tag)) {
          // This binding is imported from a different package than the others, and its name drops
          // part of the layout name. The import must keep pointing at that class for id 140 to
          // build it.
          return new GetPassBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for get_testbook_pass_bottom_sheet is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/hint_dialog_0".equals(tag)) {
          return new HintDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hint_dialog is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/include_batch_full_strip_0".equals(tag)) {
          return new IncludeBatchFullStripBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_batch_full_strip is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/include_buy_pass_hat_item_0".equals(tag)) {
          return new IncludeBuyPassHatItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_buy_pass_hat_item is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/include_course_pass_card_0".equals(tag)) {
          return new IncludeValneTroCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_course_pass_card is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/include_course_pass_offer_timer_layout_0".equals(tag)) {
          return new IncludeValneTroOfferTimerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_course_pass_offer_timer_layout is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/include_course_pass_strip_0".equals(tag)) {
          return new IncludeValneTroStripBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_course_pass_strip is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/include_course_video_next_activity_bottomsheet_fragment_0".equals(tag)) {
          return new IncludeCourseVideoNextActivityBottomsheetFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_course_video_next_activity_bottomsheet_fragment is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/include_enrollment_layout_0".equals(tag)) {
          return new IncludeEnrollmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_enrollment_layout is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/include_i_have_a_coupon_item_0".equals(tag)) {
          return new IncludeIHaveACouponItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_i_have_a_coupon_item is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/include_item_next_activity_0".equals(tag)) {
          return new IncludeItemNextActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_item_next_activity is invalid. Received: " + tag);
      }
    }
    // Reached for any id outside 101 to 150, including 0, negatives and 151 upward. Returning null
    // here, where an in-range id with the wrong tag throws, lets a caller tell "id not handled by
    // this range" apart from "id handled but view does not match".
    return null;
  }

}
