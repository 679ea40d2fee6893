package com.dornerio.tbapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.HashMap;

// Maps layout tags to layout ids and checks view arrays passed in for binding.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sized for 371 distinct layouts. Of the 388 tags in LayoutIdLookup, 17 are "layout-land" tags
   * whose layout id is already listed under "layout", so 388 - 17 = 371. SparseIntArray.get
   * returns 0 for a missing key, so the "> 0" test below passes only for ids stored here with a
   * positive value.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(371);

  /**
   * Validates the views for a layout id and never builds a binding itself. If views is null,
   * empty, or the id has no positive entry in layoutIdLookup, it returns null without inspecting
   * any view. For a known id, it throws if the root has no tag. Every path that does not throw
   * returns null, so a null result does not tell an unknown layout apart from a tagged root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A known layout needs its root view to carry a tag
    if (views != null && views.length != 0 && layoutIdLookup.get(layoutId) > 0) {
      // Only views[0] is checked, as the root. Tags on any further views in the array are never
      // looked at.
      if (views[0].getTag() == null) {
        // This is an unchecked exception, so callers need no throws clause, and the error
        // propagates to whoever passed in the untagged root.
        throw new RuntimeException("view must have a tag");
      } else {
        return null;
      }
    }
    // Reached for a null or empty views array, and for any id stored with a value of 0 or less or
    // absent from layoutIdLookup.
    return null;
  }

  /**
   * Returns the layout resource id for a layout tag, or 0 when the tag is null or not in the
   * table. Both "layout/..." and "layout-land/..." tags of one layout give the same id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered without touching LayoutIdLookup, so it never triggers the table load.
    // HashMap.get(null) would also return null here because no null key is stored, so both paths
    // end in 0.
    if (tag == null) {
      return 0;
    }
    // The first read of layoutPathIds runs LayoutIdLookup's static initializer, which loads all
    // 388 entries exactly once. The JVM runs class initialization under its own lock, so
    // concurrent first calls wait and then see the fully loaded map.
    Integer tmpVal = LayoutIdLookup.layoutPathIds.get(tag);
    // The null check must come before unboxing, because unboxing a missing value for an unknown
    // tag would throw NullPointerException. Android never assigns 0 as a resource id, so callers
    // can read 0 as "no layout". Matching is exact: "layout/banner_card_item" without the "_0"
    // suffix returns 0, as does a tag from any folder not listed, such as
    // "layout-v21/banner_card_item_0".
    return tmpVal == null ? 0 : tmpVal;
  }

  // Layout tag ("layout/<name>_0", "layout-land/<name>_0") to layout resource id
  private static class LayoutIdLookup {
    /**
     * This map holds 388 entries. At the default load factor of 0.75, a requested capacity of 388
     * becomes a 512-slot table with a resize threshold of 384. Loading all 388 tags therefore
     * doubles the table to 1024 slots once. The capacity affects only sizing, never which keys are
     * found.
     */
    static final HashMap<String, Integer> layoutPathIds = new HashMap<String, Integer>(388);

    static {
      // Each key has the form "<folder>/<layout name>_0", and each value is the R.layout constant
      // for that name. When adding a layout that also has a landscape file, add one key per
      // folder. Raise this map's capacity by the number of keys and layoutIdLookup's capacity by
      // one; for example, a new layout with a landscape file makes 390 tags and 372 layouts.
      layoutPathIds.put("layout/active_user_pass_layout_0", R.layout.active_user_pass_layout);
      layoutPathIds.put("layout/activity_course_resource_0", R.layout.activity_course_resource);
      layoutPathIds.put("layout/activity_course_screen_0", R.layout.activity_course_screen);
      layoutPathIds.put("layout/activity_course_search_0", R.layout.activity_course_search);
      layoutPathIds.put("layout/activity_discuss_0", R.layout.activity_discuss);
      layoutPathIds.put("layout/activity_new_dashboard_0", R.layout.activity_new_dashboard);
      layoutPathIds.put("layout/activity_pdf_viewer_0", R.layout.activity_pdf_viewer);
      layoutPathIds.put("layout/activity_previous_year_paper_pdf_0", R.layout.activity_previous_year_paper_pdf);
      layoutPathIds.put("layout/activity_saved_videos_0", R.layout.activity_saved_videos);
      layoutPathIds.put("layout/activity_test_catetegories_0", R.layout.activity_test_catetegories);
      layoutPathIds.put("layout/activity_theme_0", R.layout.activity_theme);
      layoutPathIds.put("layout/activity_video_0", R.layout.activity_video);
      layoutPathIds.put("layout/activity_zoom_notes_0", R.layout.activity_zoom_notes);
      layoutPathIds.put("layout/all_courses_coupon_item_0", R.layout.all_courses_coupon_item);
      layoutPathIds.put("layout/all_courses_course_pass_item_0", R.layout.all_courses_course_pass_item);
      layoutPathIds.put("layout/all_courses_fragment_0", R.layout.all_courses_fragment);
      layoutPathIds.put("layout/announcements_card_item_0", R.layout.announcements_card_item);
      layoutPathIds.put("layout/banner_card_item_0", R.layout.banner_card_item);
      layoutPathIds.put("layout/card_video_horizontal_0", R.layout.card_video_horizontal);
      layoutPathIds.put("layout/card_video_vertical_0", R.layout.card_video_vertical);
      layoutPathIds.put("layout/change_language_fragment_0", R.layout.change_language_fragment);
      layoutPathIds.put("layout/change_language_item_0", R.layout.change_language_item);
      layoutPathIds.put("layout/class_rating_item_0", R.layout.class_rating_item);
      layoutPathIds.put("layout/content_exam_new_fragment_0", R.layout.content_exam_new_fragment);
      layoutPathIds.put("layout/content_theme_0", R.layout.content_theme);
      layoutPathIds.put("layout/course_announcements_0", R.layout.course_announcements);
      layoutPathIds.put("layout/course_category_fragment_0", R.layout.course_category_fragment);
      layoutPathIds.put("layout/course_category_pass_header_item_0", R.layout.course_category_pass_header_item);
      layoutPathIds.put("layout/course_dashboard_schedule_item_0", R.layout.course_dashboard_schedule_item);
      layoutPathIds.put("layout/course_exam_list_rv_adapter_0", R.layout.course_exam_list_rv_adapter);
      layoutPathIds.put("layout/course_live_chat_notes_bottomsheet_dialog_fragment_0", R.layout.course_live_chat_notes_bottomsheet_dialog_fragment);
      layoutPathIds.put("layout/course_name_item_0", R.layout.course_name_item);
      layoutPathIds.put("layout/course_practice_activity_0", R.layout.course_practice_activity);
      layoutPathIds.put("layout/course_practice_analysis_fragment_0", R.layout.course_practice_analysis_fragment);
      layoutPathIds.put("layout/course_practice_analysis_item_header_0", R.layout.course_practice_analysis_item_header);
      layoutPathIds.put("layout/course_practice_analysis_item_question_stats_0", R.layout.course_practice_analysis_item_question_stats);
      layoutPathIds.put("layout/course_practice_analysis_item_questions_grid_0", R.layout.course_practice_analysis_item_questions_grid);
      layoutPathIds.put("layout/course_practice_analysis_item_your_answers_0", R.layout.course_practice_analysis_item_your_answers);
      layoutPathIds.put("layout/course_practice_drawer_fragment_0", R.layout.course_practice_drawer_fragment);
      layoutPathIds.put("layout/course_practice_drawer_question_item_0", R.layout.course_practice_drawer_question_item);
      layoutPathIds.put("layout/course_practice_fragment_0", R.layout.course_practice_fragment);
      layoutPathIds.put("layout/course_practice_language_bottom_sheet_0", R.layout.course_practice_language_bottom_sheet);
      layoutPathIds.put("layout/course_practice_language_list_0", R.layout.course_practice_language_list);
      layoutPathIds.put("layout/course_practice_question_fragment_0", R.layout.course_practice_question_fragment);
      layoutPathIds.put("layout/course_progress_item_0", R.layout.course_progress_item);
      layoutPathIds.put("layout/course_screen_animation_fragment_0", R.layout.course_screen_animation_fragment);
      layoutPathIds.put("layout/course_subject_tag_0", R.layout.course_subject_tag);
      layoutPathIds.put("layout/course_video_activity_0", R.layout.course_video_activity);
      // A landscape variant is the same layout resource in a different folder, so its tag maps to
      // the same R.layout id as the "layout" tag above it. Each folder needs its own key, or a tag
      // from that folder would return 0.
      layoutPathIds.put("layout-land/course_video_activity_0", R.layout.course_video_activity);
      layoutPathIds.put("layout/course_video_fragment_0", R.layout.course_video_fragment);
      layoutPathIds.put("layout-land/course_video_fragment_0", R.layout.course_video_fragment);
      layoutPathIds.put("layout/courses_fragment_0", R.layout.courses_fragment);
      layoutPathIds.put("layout/courses_subtitle_item_0", R.layout.courses_subtitle_item);
      layoutPathIds.put("layout/courses_title_item_0", R.layout.courses_title_item);
      layoutPathIds.put("layout/courses_view_more_item_0", R.layout.courses_view_more_item);
      layoutPathIds.put("layout/custom_students_imgs_layout_0", R.layout.custom_students_imgs_layout);
      layoutPathIds.put("layout/dashboard_content_0", R.layout.dashboard_content);
      layoutPathIds.put("layout/dashboard_drawer_0", R.layout.dashboard_drawer);
      layoutPathIds.put("layout/dashboard_item_new_your_targets_0", R.layout.dashboard_item_new_your_targets);
      layoutPathIds.put("layout/dashboard_item_your_targets_0", R.layout.dashboard_item_your_targets);
      layoutPathIds.put("layout/dashboard_targets_item_target_0", R.layout.dashboard_targets_item_target);
      layoutPathIds.put("layout/description_item_0", R.layout.description_item);
      layoutPathIds.put("layout/dialog_coupon_code_0", R.layout.dialog_coupon_code);
      layoutPathIds.put("layout/dialog_dont_skip_order_0", R.layout.dialog_dont_skip_order);
      layoutPathIds.put("layout/dialog_entity_questions_left_0", R.layout.dialog_entity_questions_left);
      layoutPathIds.put("layout/dialog_inapp_update_0", R.layout.dialog_inapp_update);
      layoutPathIds.put("layout/dialog_lesson_entities_skipped_0", R.layout.dialog_lesson_entities_skipped);
      layoutPathIds.put("layout/dialog_lesson_entities_skipped_for_masterclass_0", R.layout.dialog_lesson_entities_skipped_for_masterclass);
      layoutPathIds.put("layout/dialog_lesson_quiz_start_0", R.layout.dialog_lesson_quiz_start);
      layoutPathIds.put("layout/dialog_next_activity_0", R.layout.dialog_next_activity);
      layoutPathIds.put("layout/dialog_remove_target_0", R.layout.dialog_remove_target);
      layoutPathIds.put("layout/dialog_share_live_test_0", R.layout.dialog_share_live_test);
      layoutPathIds.put("layout/dialog_test_series_details_0", R.layout.dialog_test_series_details);
      layoutPathIds.put("layout/dialog_video_rating_0", R.layout.dialog_video_rating);
      layoutPathIds.put("layout/discuss_fragment_0", R.layout.discuss_fragment);
      layoutPathIds.put("layout/download_course_item_0", R.layout.download_course_item);
      layoutPathIds.put("layout/download_list_fragment_0", R.layout.download_list_fragment);
      layoutPathIds.put("layout/downloads_fragment_0", R.layout.downloads_fragment);
      layoutPathIds.put("layout/exam_activity_0", R.layout.exam_activity);
      layoutPathIds.put("layout/exam_attempted_test_series_0", R.layout.exam_attempted_test_series);
      layoutPathIds.put("layout/exam_attempted_test_series_2_0", R.layout.exam_attempted_test_series_2);
      layoutPathIds.put("layout/exam_courses_fragment_0", R.layout.exam_courses_fragment);
      layoutPathIds.put("layout/exam_fragment_0", R.layout.exam_fragment);
      layoutPathIds.put("layout/exam_item_practice_chapter_0", R.layout.exam_item_practice_chapter);
      layoutPathIds.put("layout/exam_item_test_series_0", R.layout.exam_item_test_series);
      layoutPathIds.put("layout/exam_item_test_series_2_0", R.layout.exam_item_test_series_2);
      layoutPathIds.put("layout/exam_new_fragment_0", R.layout.exam_new_fragment);
      layoutPathIds.put("layout/exam_pass_title_item_0", R.layout.exam_pass_title_item);
      layoutPathIds.put("layout/exam_pass_video_test_item_0", R.layout.exam_pass_video_test_item);
      layoutPathIds.put("layout/exam_preparation_activity_0", R.layout.exam_preparation_activity);
      layoutPathIds.put("layout/exam_quick_access_0", R.layout.exam_quick_access);
      layoutPathIds.put("layout/exam_quick_bar_access_item_0", R.layout.exam_quick_bar_access_item);
      layoutPathIds.put("layout/exam_screen_activity_0", R.layout.exam_screen_activity);
      layoutPathIds.put("layout/exam_video_category_item_0", R.layout.exam_video_category_item);
      layoutPathIds.put("layout/exam_videos_list_fragment_0", R.layout.exam_videos_list_fragment);
      layoutPathIds.put("layout/explore_exams_fragment_0", R.layout.explore_exams_fragment);
      layoutPathIds.put("layout/fragment_about_the_course_0", R.layout.fragment_about_the_course);
      layoutPathIds.put("layout/fragment_all_video_0", R.layout.fragment_all_video);
      layoutPathIds.put("layout/fragment_attempted_tests_0", R.layout.fragment_attempted_tests);
      layoutPathIds.put("layout/fragment_blog_category_0", R.layout.fragment_blog_category);
      layoutPathIds.put("layout/fragment_blog_category_articles_0", R.layout.fragment_blog_category_articles);
      layoutPathIds.put("layout/fragment_blog_common_0", R.layout.fragment_blog_common);
      layoutPathIds.put("layout/fragment_blog_exams_0", R.layout.fragment_blog_exams);
      layoutPathIds.put("layout/fragment_blog_search_0", R.layout.fragment_blog_search);
      layoutPathIds.put("layout/fragment_blog_study_notes_0", R.layout.fragment_blog_study_notes);
      layoutPathIds.put("layout/fragment_course_overview_0", R.layout.fragment_course_overview);
      layoutPathIds.put("layout/fragment_course_resource_0", R.layout.fragment_course_resource);
      layoutPathIds.put("layout/fragment_course_resource_common_0", R.layout.fragment_course_resource_common);
      layoutPathIds.put("layout/fragment_course_search_0", R.layout.fragment_course_search);
      layoutPathIds.put("layout/fragment_course_search_section_0", R.layout.fragment_course_search_section);
      layoutPathIds.put("layout/fragment_daily_plan_0", R.layout.fragment_daily_plan);
      layoutPathIds.put("layout/fragment_earnings_0", R.layout.fragment_earnings);
      layoutPathIds.put("layout/fragment_enroll_new_test_series_0", R.layout.fragment_enroll_new_test_series);
      layoutPathIds.put("layout/fragment_enroll_test_targets_0", R.layout.fragment_enroll_test_targets);
      layoutPathIds.put("layout/fragment_enrolled_tests_0", R.layout.fragment_enrolled_tests);
      layoutPathIds.put("layout/fragment_explore_test_series_0", R.layout.fragment_explore_test_series);
      layoutPathIds.put("layout/fragment_live_test_0", R.layout.fragment_live_test);
      layoutPathIds.put("layout/fragment_new_vault_0", R.layout.fragment_new_vault);
      layoutPathIds.put("layout/fragment_practice_attempt_dialog_0", R.layout.fragment_practice_attempt_dialog);
      layoutPathIds.put("layout/fragment_practice_reattempt_dialog_0", R.layout.fragment_practice_reattempt_dialog);
      layoutPathIds.put("layout/fragment_preparation_exam_0", R.layout.fragment_preparation_exam);
      layoutPathIds.put("layout/fragment_previous_year_paper_loading_0", R.layout.fragment_previous_year_paper_loading);
      layoutPathIds.put("layout/fragment_previousyear_paper_p_d_f_0", R.layout.fragment_previousyear_paper_p_d_f);
      layoutPathIds.put("layout/fragment_purchased_course_select_dashboard_0", R.layout.fragment_purchased_course_select_dashboard);
      layoutPathIds.put("layout/fragment_purchased_course_study_plan_0", R.layout.fragment_purchased_course_study_plan);
      layoutPathIds.put("layout/fragment_purchased_course_timetable_view_0", R.layout.fragment_purchased_course_timetable_view);
      layoutPathIds.put("layout/fragment_reattempt_practice_0", R.layout.fragment_reattempt_practice);
      layoutPathIds.put("layout/fragment_registration_not_possible_0", R.layout.fragment_registration_not_possible);
      layoutPathIds.put("layout/fragment_saved_articles_0", R.layout.fragment_saved_articles);
      layoutPathIds.put("layout/fragment_saved_articles_filter_0", R.layout.fragment_saved_articles_filter);
      layoutPathIds.put("layout/fragment_saved_video_list_0", R.layout.fragment_saved_video_list);
      layoutPathIds.put("layout/fragment_saved_video_subjects_0", R.layout.fragment_saved_video_subjects);
      layoutPathIds.put("layout/fragment_specific_category_tests_0", R.layout.fragment_specific_category_tests);
      layoutPathIds.put("layout/fragment_subjectwise_0", R.layout.fragment_subjectwise);
      layoutPathIds.put("layout/fragment_suggested_tests_0", R.layout.fragment_suggested_tests);
      layoutPathIds.put("layout/fragment_tests_by_category_0", R.layout.fragment_tests_by_category);
      layoutPathIds.put("layout/fragment_unenrolled_course_0", R.layout.fragment_unenrolled_course);
      layoutPathIds.put("layout/fragment_unenrolled_test_series_0", R.layout.fragment_unenrolled_test_series);
      layoutPathIds.put("layout/fragment_video_select_from_study_tab_0", R.layout.fragment_video_select_from_study_tab);
      layoutPathIds.put("layout/free_course_content_item_0", R.layout.free_course_content_item);
      layoutPathIds.put("layout/free_course_feature_item_0", R.layout.free_course_feature_item);
      layoutPathIds.put("layout/get_testbook_pass_bottom_sheet_0", R.layout.get_testbook_pass_bottom_sheet);
      layoutPathIds.put("layout/hint_dialog_0", R.layout.hint_dialog);
      layoutPathIds.put("layout/include_batch_full_strip_0", R.layout.include_batch_full_strip);
      layoutPathIds.put("layout/include_buy_pass_hat_item_0", R.layout.include_buy_pass_hat_item);
      layoutPathIds.put("layout/include_course_pass_card_0", R.layout.include_course_pass_card);
      layoutPathIds.put("layout/include_course_pass_offer_timer_layout_0", R.layout.include_course_pass_offer_timer_layout);
      layoutPathIds.put("layout/include_course_pass_strip_0", R.layout.include_course_pass_strip);
      layoutPathIds.put("layout/include_course_video_next_activity_bottomsheet_fragment_0", R.layout.include_course_video_next_activity_bottomsheet_fragment);
      layoutPathIds.put("layout/include_enrollment_layout_0", R.layout.include_enrollment_layout);
      layoutPathIds.put("layout/include_i_have_a_coupon_item_0", R.layout.include_i_have_a_coupon_item);
      layoutPathIds.put("layout/include_item_next_activity_0", R.layout.include_item_next_activity);
      layoutPathIds.put("layout/include_item_select_dashboard_graph_view_0", R.layout.include_item_select_dashboard_graph_view);
      layoutPathIds.put("layout/include_item_timetable_go_to_class_0", R.layout.include_item_timetable_go_to_class);
      layoutPathIds.put("layout/include_live_chat_notes_0", R.layout.include_live_chat_notes);
      layoutPathIds.put("layout/include_next_activity_schedule_0", R.layout.include_next_activity_schedule);
      layoutPathIds.put("layout/include_pass_buy_layout_0", R.layout.include_pass_buy_layout);
      layoutPathIds.put("layout/include_practice_mini_analysis_with_next_button_0", R.layout.include_practice_mini_analysis_with_next_button);
      layoutPathIds.put("layout/include_purchased_course_empty_downloads_0", R.layout.include_purchased_course_empty_downloads);
      layoutPathIds.put("layout/include_purchased_course_unenrolled_empty_0", R.layout.include_purchased_course_unenrolled_empty);
      layoutPathIds.put("layout/include_purchased_test_series_unenrolled_empty_0", R.layout.include_purchased_test_series_unenrolled_empty);
      layoutPathIds.put("layout/include_test_pass_card_0", R.layout.include_test_pass_card);
      layoutPathIds.put("layout/include_test_pass_i_have_a_coupon_item_0", R.layout.include_test_pass_i_have_a_coupon_item);
      layoutPathIds.put("layout/include_toolbar__new_exam_0", R.layout.include_toolbar__new_exam);
      layoutPathIds.put("layout/include_video_screen_action_0", R.layout.include_video_screen_action);
      layoutPathIds.put("layout/include_view_all_layout_0", R.layout.include_view_all_layout);
      layoutPathIds.put("layout/item_buy_tb_pass_widget_0", R.layout.item_buy_tb_pass_widget);
      layoutPathIds.put("layout/item_change_pdf_language_0", R.layout.item_change_pdf_language);
      layoutPathIds.put("layout/item_choose_language_pdf_0", R.layout.item_choose_language_pdf);
      layoutPathIds.put("layout/item_combined_practice_0", R.layout.item_combined_practice);
      layoutPathIds.put("layout/item_continue_where_left_0", R.layout.item_continue_where_left);
      layoutPathIds.put("layout/item_course_exam_list_0", R.layout.item_course_exam_list);
      layoutPathIds.put("layout/item_course_exam_list_rv_activity_0", R.layout.item_course_exam_list_rv_activity);
      layoutPathIds.put("layout/item_course_instructor_0", R.layout.item_course_instructor);
      layoutPathIds.put("layout/item_course_overview_title_self_paced_0", R.layout.item_course_overview_title_self_paced);
      layoutPathIds.put("layout/item_course_product_pitch_card_0", R.layout.item_course_product_pitch_card);
      layoutPathIds.put("layout/item_course_product_pitch_layout_0", R.layout.item_course_product_pitch_layout);
      layoutPathIds.put("layout/item_course_what_will_you_get_0", R.layout.item_course_what_will_you_get);
      layoutPathIds.put("layout/item_courses_what_will_you_get_0", R.layout.item_courses_what_will_you_get);
      layoutPathIds.put("layout/item_dashboard_popular_course_0", R.layout.item_dashboard_popular_course);
      layoutPathIds.put("layout/item_enroll_new_test_series_title_0", R.layout.item_enroll_new_test_series_title);
      layoutPathIds.put("layout/item_enroll_targerts_0", R.layout.item_enroll_targerts);
      layoutPathIds.put("layout/item_enrolled_courses_exam_screen_0", R.layout.item_enrolled_courses_exam_screen);
      layoutPathIds.put("layout/item_enrolled_exams_0", R.layout.item_enrolled_exams);
      layoutPathIds.put("layout/item_enrolled_exams_title_0", R.layout.item_enrolled_exams_title);
      layoutPathIds.put("layout/item_exam_category_0", R.layout.item_exam_category);
      layoutPathIds.put("layout/item_exams_category_rv_0", R.layout.item_exams_category_rv);
      layoutPathIds.put("layout/item_exams_covered_list_0", R.layout.item_exams_covered_list);
      layoutPathIds.put("layout/item_filter_card_0", R.layout.item_filter_card);
      layoutPathIds.put("layout/item_filter_group_0", R.layout.item_filter_group);
      layoutPathIds.put("layout/item_filter_title_0", R.layout.item_filter_title);
      layoutPathIds.put("layout/item_grid_header_exam_screen_0", R.layout.item_grid_header_exam_screen);
      layoutPathIds.put("layout/item_img_title_view_all_0", R.layout.item_img_title_view_all);
      layoutPathIds.put("layout/item_live_test_card_0", R.layout.item_live_test_card);
      layoutPathIds.put("layout/item_live_test_list_layout_0", R.layout.item_live_test_list_layout);
      layoutPathIds.put("layout/item_live_test_section_heading_0", R.layout.item_live_test_section_heading);
      layoutPathIds.put("layout/item_mock_tests_what_will_you_get_0", R.layout.item_mock_tests_what_will_you_get);
      layoutPathIds.put("layout/item_month_view_0", R.layout.item_month_view);
      layoutPathIds.put("layout/item_notification_0", R.layout.item_notification);
      layoutPathIds.put("layout/item_our_happy_students_0", R.layout.item_our_happy_students);
      layoutPathIds.put("layout/item_pass_course_overview_0", R.layout.item_pass_course_overview);
      layoutPathIds.put("layout/item_pass_course_overview_features_0", R.layout.item_pass_course_overview_features);
      layoutPathIds.put("layout/item_pass_course_overview_subjects_0", R.layout.item_pass_course_overview_subjects);
      layoutPathIds.put("layout/item_pass_only_0", R.layout.item_pass_only);
      layoutPathIds.put("layout/item_pass_page_heading_0", R.layout.item_pass_page_heading);
      layoutPathIds.put("layout/item_pdf_notes_download_0", R.layout.item_pdf_notes_download);
      layoutPathIds.put("layout/item_practice_drawer_analysis_0", R.layout.item_practice_drawer_analysis);
      layoutPathIds.put("layout/item_practice_drawer_filter_0", R.layout.item_practice_drawer_filter);
      layoutPathIds.put("layout/item_practice_title_0", R.layout.item_practice_title);
      layoutPathIds.put("layout/item_prep_read_exam_screen_0", R.layout.item_prep_read_exam_screen);
      layoutPathIds.put("layout/item_prep_strategy_exam_screen_0", R.layout.item_prep_strategy_exam_screen);
      layoutPathIds.put("layout/item_reattempt_cta_0", R.layout.item_reattempt_cta);
      layoutPathIds.put("layout/item_reattempt_score_card_0", R.layout.item_reattempt_score_card);
      layoutPathIds.put("layout/item_report_video_item_0", R.layout.item_report_video_item);
      layoutPathIds.put("layout/item_section_title_0", R.layout.item_section_title);
      layoutPathIds.put("layout/item_select_dashboard_attempted_and_accuracy_0", R.layout.item_select_dashboard_attempted_and_accuracy);
      layoutPathIds.put("layout/item_select_dashboard_class_progress_0", R.layout.item_select_dashboard_class_progress);
      layoutPathIds.put("layout/item_select_dashboard_course_not_started_0", R.layout.item_select_dashboard_course_not_started);
      layoutPathIds.put("layout/item_select_dashboard_leaderboard_layout_0", R.layout.item_select_dashboard_leaderboard_layout);
      layoutPathIds.put("layout/item_select_dashboard_leaderboard_rv_0", R.layout.item_select_dashboard_leaderboard_rv);
      layoutPathIds.put("layout/item_select_dashboard_learning_not_started_0", R.layout.item_select_dashboard_learning_not_started);
      layoutPathIds.put("layout/item_select_dashboard_study_stats_rank_score_0", R.layout.item_select_dashboard_study_stats_rank_score);
      layoutPathIds.put("layout/item_skill_academy_image_with_bg_0", R.layout.item_skill_academy_image_with_bg);
      layoutPathIds.put("layout/item_study_notes_external_module_0", R.layout.item_study_notes_external_module);
      layoutPathIds.put("layout/item_study_notes_module_pdf_download_0", R.layout.item_study_notes_module_pdf_download);
      layoutPathIds.put("layout/item_study_notes_rating_0", R.layout.item_study_notes_rating);
      layoutPathIds.put("layout/item_subheading_layout_0", R.layout.item_subheading_layout);
      layoutPathIds.put("layout/item_suggested_exam_0", R.layout.item_suggested_exam);
      layoutPathIds.put("layout/item_today_live_classes_0", R.layout.item_today_live_classes);
      layoutPathIds.put("layout/item_today_live_classes_rv_0", R.layout.item_today_live_classes_rv);
      layoutPathIds.put("layout/item_unique_feature_0", R.layout.item_unique_feature);
      layoutPathIds.put("layout/item_unique_feature_list_layout_0", R.layout.item_unique_feature_list_layout);
      layoutPathIds.put("layout/item_vault_grid_parent_0", R.layout.item_vault_grid_parent);
      layoutPathIds.put("layout/item_vault_item_child_0", R.layout.item_vault_item_child);
      layoutPathIds.put("layout/item_whats_include_sub_content_0", R.layout.item_whats_include_sub_content);
      layoutPathIds.put("layout/item_your_targets_full_width_0", R.layout.item_your_targets_full_width);
      layoutPathIds.put("layout/item_your_targets_full_width_new_0", R.layout.item_your_targets_full_width_new);
      // The order of these put calls does not matter, because every key is distinct. This
      // "layout-land" entry comes before its "layout" twin, while others come after. If a key were
      // repeated, HashMap.put would silently keep only the later value.
      layoutPathIds.put("layout-land/layout_check_automatic_systemtime_0", R.layout.layout_check_automatic_systemtime);
      layoutPathIds.put("layout/layout_check_automatic_systemtime_0", R.layout.layout_check_automatic_systemtime);
      layoutPathIds.put("layout/layout_class_start_status_video_overlay_0", R.layout.layout_class_start_status_video_overlay);
      layoutPathIds.put("layout-land/layout_class_start_status_video_overlay_0", R.layout.layout_class_start_status_video_overlay);
      layoutPathIds.put("layout-land/layout_class_stream_broken_status_video_overlay_0", R.layout.layout_class_stream_broken_status_video_overlay);
      layoutPathIds.put("layout/layout_class_stream_broken_status_video_overlay_0", R.layout.layout_class_stream_broken_status_video_overlay);
      layoutPathIds.put("layout/layout_course_desc_0", R.layout.layout_course_desc);
      layoutPathIds.put("layout-land/layout_course_locked_overlay_0", R.layout.layout_course_locked_overlay);
      layoutPathIds.put("layout/layout_course_locked_overlay_0", R.layout.layout_course_locked_overlay);
      layoutPathIds.put("layout/layout_course_resource_no_data_0", R.layout.layout_course_resource_no_data);
      layoutPathIds.put("layout/layout_empty_attempted_tests_0", R.layout.layout_empty_attempted_tests);
      layoutPathIds.put("layout/layout_empty_enrolled_tests_0", R.layout.layout_empty_enrolled_tests);
      layoutPathIds.put("layout/layout_enroll_now_video_module_0", R.layout.layout_enroll_now_video_module);
      layoutPathIds.put("layout-land/layout_enroll_now_video_module_0", R.layout.layout_enroll_now_video_module);
      layoutPathIds.put("layout-land/layout_enrollment_over_0", R.layout.layout_enrollment_over);
      layoutPathIds.put("layout/layout_enrollment_over_0", R.layout.layout_enrollment_over);
      layoutPathIds.put("layout/layout_exam_screen_empty_view_0", R.layout.layout_exam_screen_empty_view);
      layoutPathIds.put("layout/layout_header_new_exam_fragment_0", R.layout.layout_header_new_exam_fragment);
      layoutPathIds.put("layout/layout_lesson_modules_bottom_sheet_0", R.layout.layout_lesson_modules_bottom_sheet);
      layoutPathIds.put("layout/layout_live_quiz_state_0", R.layout.layout_live_quiz_state);
      layoutPathIds.put("layout/layout_live_quiz_text_0", R.layout.layout_live_quiz_text);
      layoutPathIds.put("layout/layout_live_test_text_0", R.layout.layout_live_test_text);
      layoutPathIds.put("layout/layout_masterclass_bottom_sticky_0", R.layout.layout_masterclass_bottom_sticky);
      layoutPathIds.put("layout/layout_masterclass_start_status_video_overlay_0", R.layout.layout_masterclass_start_status_video_overlay);
      layoutPathIds.put("layout/layout_mock_test_what_will_you_get_content_0", R.layout.layout_mock_test_what_will_you_get_content);
      layoutPathIds.put("layout/layout_next_activity_overlay_0", R.layout.layout_next_activity_overlay);
      layoutPathIds.put("layout-land/layout_next_activity_overlay_0", R.layout.layout_next_activity_overlay);
      layoutPathIds.put("layout/layout_next_activity_overlay_10sec_0", R.layout.layout_next_activity_overlay_10sec);
      layoutPathIds.put("layout-land/layout_next_activity_overlay_10sec_0", R.layout.layout_next_activity_overlay_10sec);
      layoutPathIds.put("layout/layout_notes_module_state_0", R.layout.layout_notes_module_state);
      layoutPathIds.put("layout-land/layout_phone_permission_check_0", R.layout.layout_phone_permission_check);
      layoutPathIds.put("layout/layout_phone_permission_check_0", R.layout.layout_phone_permission_check);
      layoutPathIds.put("layout/layout_practice_module_state_0", R.layout.layout_practice_module_state);
      layoutPathIds.put("layout/layout_practice_module_state_without_questions_0", R.layout.layout_practice_module_state_without_questions);
      layoutPathIds.put("layout/layout_quiz_state_0", R.layout.layout_quiz_state);
      layoutPathIds.put("layout/layout_retry_0", R.layout.layout_retry);
      layoutPathIds.put("layout/layout_search_toolbar_0", R.layout.layout_search_toolbar);
      layoutPathIds.put("layout/layout_norvera_faculty_0", R.layout.layout_norvera_faculty);
      layoutPathIds.put("layout/layout_norvera_beldarix_0", R.layout.layout_norvera_beldarix);
      layoutPathIds.put("layout/layout_test_module_state_0", R.layout.layout_test_module_state);
      layoutPathIds.put("layout/layout_unstable_connection_stream_break_0", R.layout.layout_unstable_connection_stream_break);
      layoutPathIds.put("layout/learn_fragment_0", R.layout.learn_fragment);
      layoutPathIds.put("layout/learn_super_fragment_0", R.layout.learn_super_fragment);
      layoutPathIds.put("layout/license_expiry_fragment_0", R.layout.license_expiry_fragment);
      layoutPathIds.put("layout/license_expiry_warning_placeholder_0", R.layout.license_expiry_warning_placeholder);
      layoutPathIds.put("layout/list_item_blog_0", R.layout.list_item_blog);
      layoutPathIds.put("layout/list_item_daily_quiz_subject_0", R.layout.list_item_daily_quiz_subject);
      layoutPathIds.put("layout/list_item_testpass_test_series_0", R.layout.list_item_testpass_test_series);
      layoutPathIds.put("layout/list_item_title_header_0", R.layout.list_item_title_header);
      layoutPathIds.put("layout/live_quizzes_fragment_0", R.layout.live_quizzes_fragment);
      layoutPathIds.put("layout/location_bottom_sheet_0", R.layout.location_bottom_sheet);
      layoutPathIds.put("layout/looping_banner_item_0", R.layout.looping_banner_item);
      layoutPathIds.put("layout-land/masterclass_suggested_courses_0", R.layout.masterclass_suggested_courses);
      layoutPathIds.put("layout/masterclass_suggested_courses_0", R.layout.masterclass_suggested_courses);
      layoutPathIds.put("layout/module_state_handling_fragment_0", R.layout.module_state_handling_fragment);
      layoutPathIds.put("layout/my_courses_item_category_0", R.layout.my_courses_item_category);
      layoutPathIds.put("layout/nav_drawer_item_layout_0", R.layout.nav_drawer_item_layout);
      layoutPathIds.put("layout/nav_drawer_item_quicklink_0", R.layout.nav_drawer_item_quicklink);
      layoutPathIds.put("layout/nav_drawer_item_theme_0", R.layout.nav_drawer_item_theme);
      layoutPathIds.put("layout/nav_drawer_quicklink_0", R.layout.nav_drawer_quicklink);
      layoutPathIds.put("layout/new_testbbook_pass_center_heading_layout_0", R.layout.new_testbbook_pass_center_heading_layout);
      layoutPathIds.put("layout/new_testbook_pass_heading_combo_0", R.layout.new_testbook_pass_heading_combo);
      layoutPathIds.put("layout/new_testbook_pass_heading_layout_0", R.layout.new_testbook_pass_heading_layout);
      layoutPathIds.put("layout/next_activities_schedule_dialog_fragment_0", R.layout.next_activities_schedule_dialog_fragment);
      layoutPathIds.put("layout/no_search_terms_layout_0", R.layout.no_search_terms_layout);
      layoutPathIds.put("layout/notification_fragment_0", R.layout.notification_fragment);
      layoutPathIds.put("layout/our_happy_faces_list_layout_0", R.layout.our_happy_faces_list_layout);
      layoutPathIds.put("layout/overview_profile_0", R.layout.overview_profile);
      layoutPathIds.put("layout/pass_advance_experience_with_0", R.layout.pass_advance_experience_with);
      layoutPathIds.put("layout/pass_expired_dialog_fragment_0", R.layout.pass_expired_dialog_fragment);
      layoutPathIds.put("layout/pass_super_pitch_item_0", R.layout.pass_super_pitch_item);
      layoutPathIds.put("layout/passes_coupon_item_0", R.layout.passes_coupon_item);
      layoutPathIds.put("layout/passes_fragment_0", R.layout.passes_fragment);
      layoutPathIds.put("layout/passes_group_pass_item_0", R.layout.passes_group_pass_item);
      layoutPathIds.put("layout/passes_heading_0", R.layout.passes_heading);
      layoutPathIds.put("layout/passes_how_it_works_items_0", R.layout.passes_how_it_works_items);
      layoutPathIds.put("layout/passes_title_0", R.layout.passes_title);
      layoutPathIds.put("layout/passes_whats_included_test_pass_0", R.layout.passes_whats_included_test_pass);
      layoutPathIds.put("layout/passes_whats_included_title_item_0", R.layout.passes_whats_included_title_item);
      layoutPathIds.put("layout/pdf_notes_dialog_fragment_0", R.layout.pdf_notes_dialog_fragment);
      layoutPathIds.put("layout/practice_fragment_0", R.layout.practice_fragment);
      layoutPathIds.put("layout/practice_item_0", R.layout.practice_item);
      layoutPathIds.put("layout/practice_item_header_0", R.layout.practice_item_header);
      layoutPathIds.put("layout/practice_revamp_drawer_fragment_0", R.layout.practice_revamp_drawer_fragment);
      layoutPathIds.put("layout/practice_revamp_drawer_question_item_0", R.layout.practice_revamp_drawer_question_item);
      layoutPathIds.put("layout/premium_feature_free_course_0", R.layout.premium_feature_free_course);
      layoutPathIds.put("layout/profile_card_with_buttons_0", R.layout.profile_card_with_buttons);
      layoutPathIds.put("layout/profile_card_with_edit_text_0", R.layout.profile_card_with_edit_text);
      layoutPathIds.put("layout/purchased_course_active_item_0", R.layout.purchased_course_active_item);
      layoutPathIds.put("layout/purchased_course_announcement_fragment_0", R.layout.purchased_course_announcement_fragment);
      layoutPathIds.put("layout/purchased_course_announcement_loading_items_0", R.layout.purchased_course_announcement_loading_items);
      layoutPathIds.put("layout/purchased_course_dashboard_fragment_0", R.layout.purchased_course_dashboard_fragment);
      layoutPathIds.put("layout/purchased_course_dashboard_loading_items_0", R.layout.purchased_course_dashboard_loading_items);
      layoutPathIds.put("layout/purchased_course_item_announcement_0", R.layout.purchased_course_item_announcement);
      layoutPathIds.put("layout/purchased_course_item_announcement_header_0", R.layout.purchased_course_item_announcement_header);
      layoutPathIds.put("layout/purchased_course_item_learning_pass_0", R.layout.purchased_course_item_learning_pass);
      layoutPathIds.put("layout/purchased_course_new_recyclerview_item_0", R.layout.purchased_course_new_recyclerview_item);
      layoutPathIds.put("layout/purchased_course_schedule_active_item_0", R.layout.purchased_course_schedule_active_item);
      layoutPathIds.put("layout/purchased_course_schedule_postnote_item_0", R.layout.purchased_course_schedule_postnote_item);
      layoutPathIds.put("layout/purchased_course_super_title_item_0", R.layout.purchased_course_super_title_item);
      layoutPathIds.put("layout/purchased_courses_fragment_0", R.layout.purchased_courses_fragment);
      layoutPathIds.put("layout/purchased_courses_title_item_0", R.layout.purchased_courses_title_item);
      layoutPathIds.put("layout/quizzes_all_quizzes_item_0", R.layout.quizzes_all_quizzes_item);
      layoutPathIds.put("layout/quizzes_fragment_0", R.layout.quizzes_fragment);
      layoutPathIds.put("layout/reattempt_question_item_0", R.layout.reattempt_question_item);
      layoutPathIds.put("layout/recommendation_fragment_0", R.layout.recommendation_fragment);
      layoutPathIds.put("layout/register_for_test_dialog_fragment_0", R.layout.register_for_test_dialog_fragment);
      layoutPathIds.put("layout/report_video_dialog_fragment_0", R.layout.report_video_dialog_fragment);
      layoutPathIds.put("layout/report_video_success_dialog_fragment_0", R.layout.report_video_success_dialog_fragment);
      layoutPathIds.put("layout/saved_item_search_tab_fragment_0", R.layout.saved_item_search_tab_fragment);
      layoutPathIds.put("layout/screenshot_saved_layout_0", R.layout.screenshot_saved_layout);
      layoutPathIds.put("layout/search_video_item_0", R.layout.search_video_item);
      layoutPathIds.put("layout/select_dashboard_all_chapters_item_0", R.layout.select_dashboard_all_chapters_item);
      layoutPathIds.put("layout/share_live_test_quiz_layout_0", R.layout.share_live_test_quiz_layout);
      layoutPathIds.put("layout/sheet_course_resource_filter_0", R.layout.sheet_course_resource_filter);
      layoutPathIds.put("layout/shimmer_vault_fragment_0", R.layout.shimmer_vault_fragment);
      layoutPathIds.put("layout/skill_course_banner_item_0", R.layout.skill_course_banner_item);
      layoutPathIds.put("layout/skill_courses_progress_item_0", R.layout.skill_courses_progress_item);
      layoutPathIds.put("layout/student_target_item_more_exams_0", R.layout.student_target_item_more_exams);
      layoutPathIds.put("layout/study_module_notes_fragment_0", R.layout.study_module_notes_fragment);
      layoutPathIds.put("layout/test_fragment_0", R.layout.test_fragment);
      layoutPathIds.put("layout/test_pass_coupon_item_0", R.layout.test_pass_coupon_item);
      layoutPathIds.put("layout/test_pass_header_item_0", R.layout.test_pass_header_item);
      layoutPathIds.put("layout/test_pass_item_0", R.layout.test_pass_item);
      layoutPathIds.put("layout/test_pass_notice_item_0", R.layout.test_pass_notice_item);
      layoutPathIds.put("layout/test_promotion_fragment_0", R.layout.test_promotion_fragment);
      layoutPathIds.put("layout/test_series_sections_fragment_0", R.layout.test_series_sections_fragment);
      layoutPathIds.put("layout/testbook_pass_containing_video_section_0", R.layout.testbook_pass_containing_video_section);
      layoutPathIds.put("layout/testbook_pass_must_have_layout_0", R.layout.testbook_pass_must_have_layout);
      layoutPathIds.put("layout/toolbar_course_search_0", R.layout.toolbar_course_search);
      layoutPathIds.put("layout/toolbar_default_0", R.layout.toolbar_default);
      layoutPathIds.put("layout/toolbar_exam_videos_0", R.layout.toolbar_exam_videos);
      layoutPathIds.put("layout/toolbar_follow_0", R.layout.toolbar_follow);
      layoutPathIds.put("layout/toolbar_searchview_menu_0", R.layout.toolbar_searchview_menu);
      layoutPathIds.put("layout/unenrolled_course_item_0", R.layout.unenrolled_course_item);
      layoutPathIds.put("layout/update_cards_dashboard_layout_0", R.layout.update_cards_dashboard_layout);
      layoutPathIds.put("layout/user_library_search_fragment_0", R.layout.user_library_search_fragment);
      layoutPathIds.put("layout/video_notes_add_notes_item_0", R.layout.video_notes_add_notes_item);
      layoutPathIds.put("layout/video_notes_download_item_0", R.layout.video_notes_download_item);
      layoutPathIds.put("layout/video_notes_download_notes_item_0", R.layout.video_notes_download_notes_item);
      layoutPathIds.put("layout/video_notes_fragment_0", R.layout.video_notes_fragment);
      layoutPathIds.put("layout-land/video_notes_fragment_0", R.layout.video_notes_fragment);
      layoutPathIds.put("layout/video_notes_item_0", R.layout.video_notes_item);
      layoutPathIds.put("layout-land/video_notes_screenshot_item_0", R.layout.video_notes_screenshot_item);
      layoutPathIds.put("layout/video_notes_screenshot_item_0", R.layout.video_notes_screenshot_item);
      layoutPathIds.put("layout-land/video_page_no_notes_state_0", R.layout.video_page_no_notes_state);
      layoutPathIds.put("layout/video_page_no_notes_state_0", R.layout.video_page_no_notes_state);
      layoutPathIds.put("layout-land/video_select_course_fragment_0", R.layout.video_select_course_fragment);
      layoutPathIds.put("layout/video_select_course_fragment_0", R.layout.video_select_course_fragment);
      layoutPathIds.put("layout/video_select_course_item_0", R.layout.video_select_course_item);
      layoutPathIds.put("layout-land/video_select_course_item_0", R.layout.video_select_course_item);
    }
  }
}
