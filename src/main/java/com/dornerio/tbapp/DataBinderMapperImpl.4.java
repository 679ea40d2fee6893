package com.dornerio.tbapp;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import databinding.IncludePracticeMiniAnalysisWithNextButtonBindingImpl;
import databinding.ItemContinueWhereLeftBindingImpl;
import databinding.ItemEnrolledExamsBindingImpl;
import databinding.ItemMockTestsWhatWillYouGetBindingImpl;
import databinding.IncludePurchasedCourseEmptyDownloadsBindingImpl;
import databinding.ItemCourseExamListBindingImpl;
import databinding.ItemEnrolledExamsTitleBindingImpl;
import databinding.ItemMonthViewBindingImpl;
import databinding.IncludePurchasedCourseUnenrolledEmptyBindingImpl;
import databinding.ItemCourseExamListRvActivityBindingImpl;
import databinding.ItemExamCategoryBindingImpl;
import databinding.ItemNotificationBindingImpl;
import databinding.IncludePurchasedTestSeriesUnenrolledEmptyBindingImpl;
import databinding.ItemCourseInstructorBindingImpl;
import databinding.ItemExamsCategoryRvBindingImpl;
import databinding.ItemOurHappyStudentsBindingImpl;
import databinding.IncludeTestPassCardBindingImpl;
import databinding.ItemCourseOverviewTitleSelfPacedBindingImpl;
import databinding.ItemExamsCoveredListBindingImpl;
import databinding.ItemPassCourseOverviewBindingImpl;
import databinding.IncludeTestPassIHaveACouponItemBindingImpl;
import databinding.ItemCourseProductPitchCardBindingImpl;
import databinding.ItemFilterCardBindingImpl;
import databinding.ItemPassCourseOverviewFeaturesBindingImpl;
import databinding.IncludeToolbarNewExamBindingImpl;
import databinding.ItemCourseProductPitchLayoutBindingImpl;
import databinding.ItemFilterGroupBindingImpl;
import databinding.IncludeVideoScreenActionBindingImpl;
import databinding.ItemCourseWhatWillYouGetBindingImpl;
import databinding.ItemFilterTitleBindingImpl;
import databinding.IncludeItemSelectDashboardGraphViewBindingImpl;
import databinding.IncludeViewAllLayoutBindingImpl;
import databinding.ItemCoursesWhatWillYouGetBindingImpl;
import databinding.ItemGridHeaderExamScreenBindingImpl;
import databinding.IncludeItemTimetableGoToClassBindingImpl;
import databinding.ItemBuyTbPassWidgetBindingImpl;
import databinding.ItemDashboardPopularCourseBindingImpl;
import databinding.ItemImgTitleViewAllBindingImpl;
import databinding.IncludeLiveChatNotesBindingImpl;
import databinding.ItemChangePdfLanguageBindingImpl;
import databinding.ItemEnrollNewTestSeriesTitleBindingImpl;
import databinding.ItemLiveTestCardBindingImpl;
import databinding.IncludeNextActivityScheduleBindingImpl;
import databinding.ItemChooseLanguagePdfBindingImpl;
import databinding.ItemEnrollTargertsBindingImpl;
import databinding.ItemLiveTestListLayoutBindingImpl;
import databinding.IncludePassBuyLayoutBindingImpl;
import databinding.ItemCombinedPracticeBindingImpl;
import databinding.ItemEnrolledCoursesExamScreenBindingImpl;
import databinding.ItemLiveTestSectionHeadingBindingImpl;

/**
 * Maps layout ids 151 to 200 to their generated binding classes, creating the
 * matching binding for a view, throwing when the view's tag does not match the
 * layout and returning null when the id is not in this range.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds the binding for one layout id in the range 151 to 200. The id picks the binding class
   * and the tag must confirm it, because the id alone does not show which layout the view was
   * inflated from. A view whose tag names another layout is rejected rather than bound with the
   * wrong class.
   */
  private final ViewDataBinding createBindingForLayoutId(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // The ids run from 151 to 200 with no gaps, and each id maps to exactly one layout. The cases
    // follow the alphabetical order of the layout names, with the include_ layouts before the
    // item_ layouts. Adding a layout to this range needs both a new case and its exact tag
    // literal.
    switch(layoutId) {
      case   151: {
        // The literal is the receiver of equals, so a null tag just fails the match and reaches
        // the exception below with "Received: null" instead of throwing a NullPointerException.
        // The tag must equal the literal exactly, including the "layout/" prefix and the "_0"
        // suffix, and a tag that is not a String never matches. Every case below follows this same
        // rule.
        if ("layout/include_item_select_dashboard_graph_view_0".equals(tag)) {
          // A new binding object is built on every call, and nothing here keeps or reuses it.
          return new IncludeItemSelectDashboardGraphViewBindingImpl(component, view);
        }
        // Thrown for any mismatch, including a null or empty tag. The received tag is added to the
        // message, so it shows what the view actually carried next to the layout this id expects.
        throw new IllegalArgumentException("The tag for include_item_select_dashboard_graph_view is invalid. Received: " + tag);
      }
      case   152: {
        if ("layout/include_item_timetable_go_to_class_0".equals(tag)) {
          return new IncludeItemTimetableGoToClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_item_timetable_go_to_class is invalid. Received: " + tag);
      }
      case   153: {
        if ("layout/include_live_chat_notes_0".equals(tag)) {
          return new IncludeLiveChatNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_live_chat_notes is invalid. Received: " + tag);
      }
      case   154: {
        if ("layout/include_next_activity_schedule_0".equals(tag)) {
          return new IncludeNextActivityScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_next_activity_schedule is invalid. Received: " + tag);
      }
      case   155: {
        if ("layout/include_pass_buy_layout_0".equals(tag)) {
          return new IncludePassBuyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_pass_buy_layout is invalid. Received: " + tag);
      }
      case   156: {
        if ("layout/include_practice_mini_analysis_with_next_button_0".equals(tag)) {
          return new IncludePracticeMiniAnalysisWithNextButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_practice_mini_analysis_with_next_button is invalid. Received: " + tag);
      }
      case   157: {
        if ("layout/include_purchased_course_empty_downloads_0".equals(tag)) {
          return new IncludePurchasedCourseEmptyDownloadsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_purchased_course_empty_downloads is invalid. Received: " + tag);
      }
      case   158: {
        if ("layout/include_purchased_course_unenrolled_empty_0".equals(tag)) {
          return new IncludePurchasedCourseUnenrolledEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_purchased_course_unenrolled_empty is invalid. Received: " + tag);
      }
      case   159: {
        if ("layout/include_purchased_test_series_unenrolled_empty_0".equals(tag)) {
          return new IncludePurchasedTestSeriesUnenrolledEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_purchased_test_series_unenrolled_empty is invalid. Received: " + tag);
      }
      case   160: {
        if ("layout/include_test_pass_card_0".equals(tag)) {
          return new IncludeTestPassCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_test_pass_card is invalid. Received: " + tag);
      }
      case   161: {
        if ("layout/include_test_pass_i_have_a_coupon_item_0".equals(tag)) {
          return new IncludeTestPassIHaveACouponItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_test_pass_i_have_a_coupon_item is invalid. Received: " + tag);
      }
      case   162: {
        // This tag keeps the double underscore of the layout name include_toolbar__new_exam, while
        // the binding class name has none. The literal has to follow the layout name, not the
        // class name.
        if ("layout/include_toolbar__new_exam_0".equals(tag)) {
          return new IncludeToolbarNewExamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_toolbar__new_exam is invalid. Received: " + tag);
      }
      case   163: {
        if ("layout/include_video_screen_action_0".equals(tag)) {
          return new IncludeVideoScreenActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_video_screen_action is invalid. Received: " + tag);
      }
      case   164: {
        if ("layout/include_view_all_layout_0".equals(tag)) {
          return new IncludeViewAllLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_view_all_layout is invalid. Received: " + tag);
      }
      case   165: {
        if ("layout/item_buy_tb_pass_widget_0".equals(tag)) {
          return new ItemBuyTbPassWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_buy_tb_pass_widget is invalid. Received: " + tag);
      }
      case   166: {
        if ("layout/item_change_pdf_language_0".equals(tag)) {
          return new ItemChangePdfLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_change_pdf_language is invalid. Received: " + tag);
      }
      case   167: {
        if ("layout/item_choose_language_pdf_0".equals(tag)) {
          return new ItemChooseLanguagePdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_language_pdf is invalid. Received: " + tag);
      }
      case   168: {
        if ("layout/item_combined_practice_0".equals(tag)) {
          return new ItemCombinedPracticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_combined_practice is invalid. Received: " + tag);
      }
      case   169: {
        if ("layout/item_continue_where_left_0".equals(tag)) {
          return new ItemContinueWhereLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_continue_where_left is invalid. Received: " + tag);
      }
      case   170: {
        // item_course_exam_list and item_course_exam_list_rv_activity are separate layouts.
        // Because the match is exact and not a prefix test, this case never accepts a view tagged
        // with the longer name.
        if ("layout/item_course_exam_list_0".equals(tag)) {
          return new ItemCourseExamListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_exam_list is invalid. Received: " + tag);
      }
      case   171: {
        if ("layout/item_course_exam_list_rv_activity_0".equals(tag)) {
          return new ItemCourseExamListRvActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_exam_list_rv_activity is invalid. Received: " + tag);
      }
      case   172: {
        if ("layout/item_course_instructor_0".equals(tag)) {
          return new ItemCourseInstructorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_instructor is invalid. Received: " + tag);
      }
      case   173: {
        if ("layout/item_course_overview_title_self_paced_0".equals(tag)) {
          return new ItemCourseOverviewTitleSelfPacedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_overview_title_self_paced is invalid. Received: " + tag);
      }
      case   174: {
        if ("layout/item_course_product_pitch_card_0".equals(tag)) {
          return new ItemCourseProductPitchCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_product_pitch_card is invalid. Received: " + tag);
      }
      case   175: {
        if ("layout/item_course_product_pitch_layout_0".equals(tag)) {
          return new ItemCourseProductPitchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_product_pitch_layout is invalid. Received: " + tag);
      }
      case   176: {
        if ("layout/item_course_what_will_you_get_0".equals(tag)) {
          return new ItemCourseWhatWillYouGetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_what_will_you_get is invalid. Received: " + tag);
      }
      case   177: {
        // item_course_what_will_you_get (176) and item_courses_what_will_you_get differ only by
        // the "s". Each id accepts only its own tag, so swapping the two ids would make both cases
        // throw.
        if ("layout/item_courses_what_will_you_get_0".equals(tag)) {
          return new ItemCoursesWhatWillYouGetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_courses_what_will_you_get is invalid. Received: " + tag);
      }
      case   178: {
        if ("layout/item_dashboard_popular_course_0".equals(tag)) {
          return new ItemDashboardPopularCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_popular_course is invalid. Received: " + tag);
      }
      case   179: {
        if ("layout/item_enroll_new_test_series_title_0".equals(tag)) {
          return new ItemEnrollNewTestSeriesTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enroll_new_test_series_title is invalid. Received: " + tag);
      }
      case   180: {
        // The spelling "targerts" appears in both the tag and the binding class name. The literal
        // must keep it as long as the layout name does, because changing only the tag here makes
        // every view of this layout throw.
        if ("layout/item_enroll_targerts_0".equals(tag)) {
          return new ItemEnrollTargertsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enroll_targerts is invalid. Received: " + tag);
      }
      case   181: {
        if ("layout/item_enrolled_courses_exam_screen_0".equals(tag)) {
          return new ItemEnrolledCoursesExamScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enrolled_courses_exam_screen is invalid. Received: " + tag);
      }
      case   182: {
        if ("layout/item_enrolled_exams_0".equals(tag)) {
          return new ItemEnrolledExamsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enrolled_exams is invalid. Received: " + tag);
      }
      case   183: {
        if ("layout/item_enrolled_exams_title_0".equals(tag)) {
          return new ItemEnrolledExamsTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enrolled_exams_title is invalid. Received: " + tag);
      }
      case   184: {
        // item_exam_category and item_exams_category_rv (185) are separate layouts with close
        // names, and each id accepts only its own spelling.
        if ("layout/item_exam_category_0".equals(tag)) {
          return new ItemExamCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exam_category is invalid. Received: " + tag);
      }
      case   185: {
        if ("layout/item_exams_category_rv_0".equals(tag)) {
          return new ItemExamsCategoryRvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exams_category_rv is invalid. Received: " + tag);
      }
      case   186: {
        if ("layout/item_exams_covered_list_0".equals(tag)) {
          return new ItemExamsCoveredListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exams_covered_list is invalid. Received: " + tag);
      }
      case   187: {
        if ("layout/item_filter_card_0".equals(tag)) {
          return new ItemFilterCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_card is invalid. Received: " + tag);
      }
      case   188: {
        if ("layout/item_filter_group_0".equals(tag)) {
          return new ItemFilterGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_group is invalid. Received: " + tag);
      }
      case   189: {
        if ("layout/item_filter_title_0".equals(tag)) {
          return new ItemFilterTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_title is invalid. Received: " + tag);
      }
      case   190: {
        if ("layout/item_grid_header_exam_screen_0".equals(tag)) {
          return new ItemGridHeaderExamScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_header_exam_screen is invalid. Received: " + tag);
      }
      case   191: {
        if ("layout/item_img_title_view_all_0".equals(tag)) {
          return new ItemImgTitleViewAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_img_title_view_all is invalid. Received: " + tag);
      }
      case   192: {
        if ("layout/item_live_test_card_0".equals(tag)) {
          return new ItemLiveTestCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_test_card is invalid. Received: " + tag);
      }
      case   193: {
        if ("layout/item_live_test_list_layout_0".equals(tag)) {
          return new ItemLiveTestListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_test_list_layout is invalid. Received: " + tag);
      }
      case   194: {
        if ("layout/item_live_test_section_heading_0".equals(tag)) {
          return new ItemLiveTestSectionHeadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_test_section_heading is invalid. Received: " + tag);
      }
      case   195: {
        if ("layout/item_mock_tests_what_will_you_get_0".equals(tag)) {
          return new ItemMockTestsWhatWillYouGetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mock_tests_what_will_you_get is invalid. Received: " + tag);
      }
      case   196: {
        if ("layout/item_month_view_0".equals(tag)) {
          return new ItemMonthViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_month_view is invalid. Received: " + tag);
      }
      case   197: {
        if ("layout/item_notification_0".equals(tag)) {
          return new ItemNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case   198: {
        if ("layout/item_our_happy_students_0".equals(tag)) {
          return new ItemOurHappyStudentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_our_happy_students is invalid. Received: " + tag);
      }
      case   199: {
        if ("layout/item_pass_course_overview_0".equals(tag)) {
          return new ItemPassCourseOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pass_course_overview is invalid. Received: " + tag);
      }
      case   200: {
        // 200 is the top of this range, so any higher id skips every case and falls through to the
        // null return.
        if ("layout/item_pass_course_overview_features_0".equals(tag)) {
          return new ItemPassCourseOverviewFeaturesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pass_course_overview_features is invalid. Received: " + tag);
      }
    }
    // This is reached for any id outside 151 to 200, and the tag is never looked at. An unknown id
    // gives null, while a known id with the wrong tag throws, so callers must check for null
    // before using the result.
    return null;
  }
}
