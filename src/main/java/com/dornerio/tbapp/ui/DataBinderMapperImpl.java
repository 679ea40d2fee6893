/*
 * Resolves a layout resource id and an inflated root view into the matching typed ViewDataBinding,
 * and resolves a root tag string back into a layout resource id. A lookup starts in getDataBinder,
 * which uses layoutIdIndex to turn the resource id into a dense index from 1 to 88. It rejects any
 * view without a tag and passes the index to one of two builder methods, split at 50. Each builder
 * compares the view's tag with the expected "layout/..._0" or "layout-land/..._0" string and
 * constructs the binding class for that exact variant, throwing on any other tag. getLayoutId
 * works the other way through the lazily built LayoutTagLookup map, and collectDependencies names
 * two further mappers for layouts outside these tables.
 */
package com.dornerio.tbapp.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ItemMyCoursesTbSelectBinding;
import binding.ItemTitleDalteViaDashboardBinding;
import binding.CustomStudentsImgsLayoutBinding;
import binding.ImagePreviewDialogFragmentBinding;
import binding.OnboardingSearchRvItemBinding;
import binding.TbSelectUniqueFeaturesFragmentBinding;
import binding.ActivityMasterclassLandingBinding2;
import binding.ItemNewExamCategoriesSupergroupBinding;
import binding.ItemYourLiveCoachingCardBinding;
import binding.DividerHorizontalBinding2;
import binding.IncludeCardTopShadowBinding;
import binding.PassesFaqBinding;
import binding.ToolbarBackArrowTextviewBinding;
import binding.ActivityQuestionsAnswersBinding;
import binding.ItemPypFiltersHorizontalRvBinding;
import binding.LayoutAttachmentListBinding;
import binding.EmptyStateErrorBinding2;
import binding.IncludeExpiredSelectCourseBottomLayoutBinding;
import binding.PassesFaqItemsBinding;
import binding.ToolbarDefaultBaseBinding;
import binding.ActivityZalteTiaBeldaRixBinding;
import binding.IncludeExpiredSelectCourseBottomLayoutLandBinding;
import binding.ItemPypIndividualTargetCardsBinding;
import binding.LayoutCourseRatingTagBinding2;
import binding.EmptyStateNoNetworkBinding;
import binding.ProgressBarBinding;
import binding.ToolbarMutipleTextviewsBinding;
import binding.ActivitySyriLinBinding;
import binding.IncludeNoLeaderboardAvailableBinding;
import binding.ItemPypIndividualTargetsCollapsedStateBinding;
import binding.LayoutVelviRaStatusTagBinding2;
import binding.ActivityWebViewBinding;
import binding.EnrolledExamCardsBinding;
import binding.PypFilterChipCardsBinding;
import binding.ToolbarMutipleTextviewsOldTestBinding;
import binding.IncludeNoQuestionAvailableBinding;
import binding.ItemPypIndividualYearwiseTargetBinding;
import binding.LayoutLessonDetailsHeaderMasterclassBinding;
import binding.ExamItemSectionTitleBinding;
import binding.SearchPypExamCategoriesDesignBinding;
import binding.ToolbarSyriLinBinding;
import binding.BuyCourseInfoHatItemBinding;
import binding.ToolbarTitleBinding;
import binding.ComposeBinding;
import binding.TestCardBinding;
import binding.AppliedStatusBinding;
import binding.PdfReadyBinding;
import binding.TopicStatsItemBinding;
import binding.PdfViewerBinding;
import binding.TimerCourseItemBinding;
import binding.ItemReferralStripComponentBinding;
import binding.LayoutWriteChatSpaceBinding;
import binding.FragmentLessonsExploreBinding;
import binding.CalveDexTabsBinding;
import binding.ToolbarTestZentaNoBinding;
import binding.CouponCodeLayoutBinding;
import binding.ItemCourseNotStartedBinding;
import binding.ItemReportQuestionBinding;
import binding.LayoutWriteDoubtSpaceBinding;
import binding.FragmentReportQuestionDialogBinding2;
import binding.LayoutWriteDoubtSpaceLandBinding;
import binding.SmartDynamicCouponParentLayoutBinding;
import binding.ToolbarTestQuizBinding;
import binding.VelviRaBuyCourseItemBinding;
import binding.ItemDoubtsOnAnalysisInformationViewBinding;
import binding.ItemPeltedorLayoutBinding;
import binding.VelviRaBuyCourseItemLandBinding;
import binding.FragmentSyriLinBinding;
import binding.NewExamCategoriesDesignBinding;
import binding.StudentsTargetHorizontalHolderBinding;
import binding.WhyCalveDexBinding;
import binding.ItemEnrolledCoursesBinding;
import binding.ItemSuperFilterButtonBinding;
import binding.VelviRaEnrollDialogFragmentBinding;
import binding.FragmentSyriLinV2Binding;
import binding.NewExamCategoriesGroupedTargetsDesignBinding;
import binding.TargetCategoryBinding;
import binding.XFragmentBinding;
import binding.ItemImproveYourScoreWithBinding;
import binding.ItemSyriLinScreenHeadingBinding;
import binding.VelviRaEnrollNowItemBinding;
import binding.GoalFaqItemBinding;
import binding.NoQuizTestItemBinding;
import binding.TargetGroupHorizontalItemBinding;
import binding.XItemOneBinding;
import binding.ItemImproveYourScoreWithListsBinding;
import binding.ItemSupergroupTargetsDataItemsBinding;
import binding.VelviRaFragmentBinding;
import binding.HeadingLiveCoachingModuleCategoryBinding;
import binding.OnboardingSearchItemBinding;
import binding.TbSelectCourseCategoryTitleBinding;
import binding.VelviRaFragmentLandBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the layouts listed in the two tables below. It has no instance fields, so each method
 * depends only on its arguments and the two static tables, which are filled once and only read
 * afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a dense index from 1 to 88, used by the switch statements. The
   * capacity 88 equals the number of entries, so the array does not grow while the static block
   * runs. Index 0 is never stored, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as a layout not listed here.
   */
  private static final SparseIntArray layoutIdIndex = new SparseIntArray(88);

  static {
    // Every index stored here must match a case label in buildBindingsGroupOne or
    // buildBindingsGroupTwo. Renumbering an entry without moving its case would build the wrong
    // binding class or reach that case's throw.
    layoutIdIndex.put(R.layout.activity_masterclass_landing, 1);

    layoutIdIndex.put(R.layout.activity_questions_answers, 2);

    layoutIdIndex.put(R.layout.activity_super_coaching_free_lessons, 3);

    layoutIdIndex.put(R.layout.activity_super_landing, 4);

    layoutIdIndex.put(R.layout.activity_web_view, 5);

    layoutIdIndex.put(R.layout.buy_course_info_hat_item, 6);

    layoutIdIndex.put(R.layout.coupon_applied_hat_item, 7);

    layoutIdIndex.put(R.layout.coupon_code_layout, 8);

    // course_selling_buy_course_item has a default and a landscape variant. Both share this one
    // resource id and index 9, and only the root tag tells them apart later, in
    // buildBindingsGroupOne.
    layoutIdIndex.put(R.layout.course_selling_buy_course_item, 9);

    layoutIdIndex.put(R.layout.course_selling_enroll_dialog_fragment, 10);

    layoutIdIndex.put(R.layout.course_selling_enroll_now_item, 11);

    // Index 12 also covers two variants, default and landscape, of course_selling_fragment,
    // resolved by tag in the builder.
    layoutIdIndex.put(R.layout.course_selling_fragment, 12);

    layoutIdIndex.put(R.layout.custom_students_imgs_layout, 13);

    layoutIdIndex.put(R.layout.divider_horizontal, 14);

    layoutIdIndex.put(R.layout.empty_state_error, 15);

    layoutIdIndex.put(R.layout.empty_state_no_network, 16);

    layoutIdIndex.put(R.layout.enrolled_exam_cards, 17);

    layoutIdIndex.put(R.layout.exam_item_section_title, 18);

    layoutIdIndex.put(R.layout.fragment_download_pdf, 19);

    layoutIdIndex.put(R.layout.fragment_lessons_explore, 20);

    layoutIdIndex.put(R.layout.fragment_report_question_dialog, 21);

    layoutIdIndex.put(R.layout.fragment_super_landing, 22);

    layoutIdIndex.put(R.layout.fragment_super_landing_v2, 23);

    layoutIdIndex.put(R.layout.goal_faq_item, 24);

    layoutIdIndex.put(R.layout.heading_live_coaching_module_category, 25);

    layoutIdIndex.put(R.layout.image_preview_dialogfragment, 26);

    layoutIdIndex.put(R.layout.include_card_top_shadow, 27);

    // Index 28 is the third layout with a landscape variant; both of its tags reach the same case.
    layoutIdIndex.put(R.layout.include_expired_select_course_bottom_layout, 28);

    layoutIdIndex.put(R.layout.include_no_leaderboard_available, 29);

    layoutIdIndex.put(R.layout.include_no_question_available, 30);

    layoutIdIndex.put(R.layout.include_toolbar_back_arrow, 31);

    layoutIdIndex.put(R.layout.item_course_completed, 32);

    layoutIdIndex.put(R.layout.item_course_not_started, 33);

    layoutIdIndex.put(R.layout.item_doubts_on_analysis_information_view, 34);

    layoutIdIndex.put(R.layout.item_enrolled_courses, 35);

    layoutIdIndex.put(R.layout.item_improve_your_score_with, 36);

    layoutIdIndex.put(R.layout.item_improve_your_score_with_lists, 37);

    layoutIdIndex.put(R.layout.item_my_courses_tb_select, 38);

    layoutIdIndex.put(R.layout.item_new_examcategories_supergroup, 39);

    layoutIdIndex.put(R.layout.item_pyp_filters_horizontal_rv, 40);

    layoutIdIndex.put(R.layout.item_pyp_individual_target_cards, 41);

    layoutIdIndex.put(R.layout.item_pyp_individual_targets_collapsed_state, 42);

    layoutIdIndex.put(R.layout.item_pyp_individual_yearwise_target, 43);

    layoutIdIndex.put(R.layout.item_qab_compose_view_holder, 44);

    layoutIdIndex.put(R.layout.item_referral_strip_component, 45);

    layoutIdIndex.put(R.layout.item_report_question, 46);

    layoutIdIndex.put(R.layout.item_peltedor_layout, 47);

    layoutIdIndex.put(R.layout.item_super_filter_button, 48);

    layoutIdIndex.put(R.layout.item_super_landing_screen_heading, 49);

    // Index 50 is the last one served by buildBindingsGroupOne, since (50 - 1) / 50 is 0.
    layoutIdIndex.put(R.layout.item_supergroup_targets_data_items, 50);

    // Index 51 is the first served by buildBindingsGroupTwo, since (51 - 1) / 50 is 1.
    layoutIdIndex.put(R.layout.item_title_super_course_dashboard, 51);

    layoutIdIndex.put(R.layout.item_your_live_coaching_card, 52);

    layoutIdIndex.put(R.layout.layout_attachment_list, 53);

    layoutIdIndex.put(R.layout.layout_course_rating_tag, 54);

    layoutIdIndex.put(R.layout.layout_course_selling_status_tag, 55);

    layoutIdIndex.put(R.layout.layout_lesson_details_header_masterclass, 56);

    layoutIdIndex.put(R.layout.layout_pyp_trending_exams_item, 57);

    layoutIdIndex.put(R.layout.layout_write_chat_space, 58);

    // Index 59 is the fourth and last layout with a landscape variant in this table.
    layoutIdIndex.put(R.layout.layout_write_doubt_space, 59);

    layoutIdIndex.put(R.layout.new_exam_categories_design, 60);

    layoutIdIndex.put(R.layout.new_examcategories_grouped_targets_design, 61);

    layoutIdIndex.put(R.layout.no_quiz_test_item, 62);

    layoutIdIndex.put(R.layout.onboarding_search_item, 63);

    layoutIdIndex.put(R.layout.onboarding_search_rv_item, 64);

    layoutIdIndex.put(R.layout.passes_faq, 65);

    layoutIdIndex.put(R.layout.passes_faq_items, 66);

    layoutIdIndex.put(R.layout.progress_bar, 67);

    layoutIdIndex.put(R.layout.pyp_filter_chip_cards, 68);

    layoutIdIndex.put(R.layout.search_pyp_exam_categories_design, 69);

    layoutIdIndex.put(R.layout.shimmer_item_continue_practice, 70);

    layoutIdIndex.put(R.layout.skill_academy_tabs, 71);

    layoutIdIndex.put(R.layout.smart_dynamic_coupon_parent_layout, 72);

    layoutIdIndex.put(R.layout.students_target_horizontal_holder, 73);

    layoutIdIndex.put(R.layout.target_category, 74);

    layoutIdIndex.put(R.layout.target_group_horizontal_item, 75);

    layoutIdIndex.put(R.layout.tb_select_course_category_title, 76);

    layoutIdIndex.put(R.layout.tb_select_unique_features_fragment, 77);

    layoutIdIndex.put(R.layout.toolbar_back_arrow_textview, 78);

    layoutIdIndex.put(R.layout.toolbar_default_base, 79);

    layoutIdIndex.put(R.layout.toolbar_mutiple_textviews, 80);

    layoutIdIndex.put(R.layout.toolbar_mutiple_textviews_old_test, 81);

    layoutIdIndex.put(R.layout.toolbar_super_landing, 82);

    layoutIdIndex.put(R.layout.toolbar_test_instruction, 83);

    layoutIdIndex.put(R.layout.toolbar_test_question_reattempt, 84);

    layoutIdIndex.put(R.layout.toolbar_test_quiz, 85);

    layoutIdIndex.put(R.layout.why_skill_academy, 86);

    layoutIdIndex.put(R.layout.x_fragment, 87);

    // The highest index is 88, which matches the table capacity. A new layout added after it would
    // take 89 and still fall into group two, because (89 - 1) / 50 = 1. That holds up to index
    // 100. At index 101 the quotient is 2, which has no case in getDataBinder, so the call would
    // return null.
    layoutIdIndex.put(R.layout.x_item_one, 88);
  }

  /**
   * Entry point for a single root view. It returns a new binding for a layout listed in
   * layoutIdIndex, or null when layoutId is not listed. For a listed layout the view's tag picks
   * between variants of the same layout, and a missing or unexpected tag throws instead of
   * returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table comes back as 0, SparseIntArray's default, and the next test
    // rejects it.
    int localizedLayoutId = layoutIdIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag holds the variant string, such as "layout/activity_web_view_0". It is read
      // once here and passed on, so the builder compares exactly this value.
      final Object tag = view.getTag();
      // A listed layout inflated without its root tag cannot be matched to any variant, so this
      // throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 layouts
      switch((localizedLayoutId - 1) / 50) {
        // Integer division sends indices 1 to 50 here: index 1 gives 0 / 50 = 0, and index 50
        // gives 49 / 50 = 0.
        case 0:  {
          return buildBindingsGroupOne(component, view, localizedLayoutId, tag);
        }
        // Indices 51 to 88 come here: 51 gives 50 / 50 = 1, and 88 gives 87 / 50 = 1.
        case 1:  {
          return buildBindingsGroupTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id missing from layoutIdIndex, and for any index whose quotient has no
    // case above.
    return null;
  }

  /**
   * Builds bindings for indices 1 to 50. Each case checks the tag against the variant strings of
   * one layout and constructs the matching binding from the given component and view. A tag that
   * matches none of them throws IllegalArgumentException, naming the layout and the tag received.
   */
  private final ViewDataBinding buildBindingsGroupOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are the same numbers stored in layoutIdIndex, so the two must be edited
    // together.
    switch(localizedLayoutId) {
      case  1: {
        // equals is called on the constant string, so any non-null tag object can be compared; a
        // tag of another type simply fails to match and reaches the throw.
        if ("layout/activity_masterclass_landing_0".equals(tag)) {
          return new ActivityMasterclassLandingBinding2(component, view);
        }
        // The message includes the received tag, so a log shows which string actually reached this
        // case.
        throw new IllegalArgumentException("The tag for activity_masterclass_landing is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_questions_answers_0".equals(tag)) {
          return new ActivityQuestionsAnswersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_questions_answers is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_super_coaching_free_lessons_0".equals(tag)) {
          // The layout activity_super_coaching_free_lessons is bound here by
          // ActivityZalteTiaBeldaRixBinding, so the class name cannot be found by searching for
          // the layout name.
          return new ActivityZalteTiaBeldaRixBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_super_coaching_free_lessons is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_super_landing_0".equals(tag)) {
          // activity_super_landing is bound by ActivitySyriLinBinding rather than by a class named
          // after the layout.
          return new ActivitySyriLinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_super_landing is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/buy_course_info_hat_item_0".equals(tag)) {
          return new BuyCourseInfoHatItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for buy_course_info_hat_item is invalid. Received: " + tag);
      }
      // The layout coupon_applied_hat_item is bound by AppliedStatusBinding; code that inflates
      // this layout receives that class.
      case  7: {
        if ("layout/coupon_applied_hat_item_0".equals(tag)) {
          return new AppliedStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_applied_hat_item is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/coupon_code_layout_0".equals(tag)) {
          return new CouponCodeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_code_layout is invalid. Received: " + tag);
      }
      // This layout has two variants that share index 9. The default tag is checked first, then
      // the landscape tag, and each variant gets its own binding class.
      case  9: {
        if ("layout/course_selling_buy_course_item_0".equals(tag)) {
          return new VelviRaBuyCourseItemBinding(component, view);
        }
        // The two tag strings differ, so the order of these checks does not change which class is
        // built.
        if ("layout-land/course_selling_buy_course_item_0".equals(tag)) {
          return new VelviRaBuyCourseItemLandBinding(component, view);
        }
        // Reached only when the tag is neither of this layout's two variant strings.
        throw new IllegalArgumentException("The tag for course_selling_buy_course_item is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/course_selling_enroll_dialog_fragment_0".equals(tag)) {
          return new VelviRaEnrollDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_enroll_dialog_fragment is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/course_selling_enroll_now_item_0".equals(tag)) {
          return new VelviRaEnrollNowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_enroll_now_item is invalid. Received: " + tag);
      }
      // Index 12 resolves course_selling_fragment to VelviRaFragmentBinding for the default tag or
      // VelviRaFragmentLandBinding for the landscape tag.
      case  12: {
        if ("layout/course_selling_fragment_0".equals(tag)) {
          return new VelviRaFragmentBinding(component, view);
        }
        if ("layout-land/course_selling_fragment_0".equals(tag)) {
          return new VelviRaFragmentLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_fragment is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/custom_students_imgs_layout_0".equals(tag)) {
          return new CustomStudentsImgsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_students_imgs_layout is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/divider_horizontal_0".equals(tag)) {
          return new DividerHorizontalBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for divider_horizontal is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/empty_state_error_0".equals(tag)) {
          return new EmptyStateErrorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_state_error is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/empty_state_no_network_0".equals(tag)) {
          return new EmptyStateNoNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_state_no_network is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/enrolled_exam_cards_0".equals(tag)) {
          return new EnrolledExamCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for enrolled_exam_cards is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/exam_item_section_title_0".equals(tag)) {
          return new ExamItemSectionTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_item_section_title is invalid. Received: " + tag);
      }
      // fragment_download_pdf is bound by PdfReadyBinding; code looking for this layout's binding
      // must use that class name.
      case  19: {
        if ("layout/fragment_download_pdf_0".equals(tag)) {
          return new PdfReadyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download_pdf is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/fragment_lessons_explore_0".equals(tag)) {
          return new FragmentLessonsExploreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lessons_explore is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/fragment_report_question_dialog_0".equals(tag)) {
          return new FragmentReportQuestionDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_question_dialog is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/fragment_super_landing_0".equals(tag)) {
          return new FragmentSyriLinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_landing is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/fragment_super_landing_v2_0".equals(tag)) {
          return new FragmentSyriLinV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_landing_v2 is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/goal_faq_item_0".equals(tag)) {
          return new GoalFaqItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for goal_faq_item is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/heading_live_coaching_module_category_0".equals(tag)) {
          return new HeadingLiveCoachingModuleCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for heading_live_coaching_module_category is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/image_preview_dialogfragment_0".equals(tag)) {
          return new ImagePreviewDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_preview_dialogfragment is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/include_card_top_shadow_0".equals(tag)) {
          return new IncludeCardTopShadowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_card_top_shadow is invalid. Received: " + tag);
      }
      // For index 28 the landscape tag is tested before the default one, the reverse of cases 9
      // and 12. Because the strings differ, either order picks the same class.
      case  28: {
        if ("layout-land/include_expired_select_course_bottom_layout_0".equals(tag)) {
          return new IncludeExpiredSelectCourseBottomLayoutLandBinding(component, view);
        }
        if ("layout/include_expired_select_course_bottom_layout_0".equals(tag)) {
          return new IncludeExpiredSelectCourseBottomLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_expired_select_course_bottom_layout is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/include_no_leaderboard_available_0".equals(tag)) {
          return new IncludeNoLeaderboardAvailableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_no_leaderboard_available is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/include_no_question_available_0".equals(tag)) {
          return new IncludeNoQuestionAvailableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_no_question_available is invalid. Received: " + tag);
      }
      // The layout include_toolbar_back_arrow is bound by ToolbarTitleBinding, not by a class
      // named after the layout.
      case  31: {
        if ("layout/include_toolbar_back_arrow_0".equals(tag)) {
          return new ToolbarTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_toolbar_back_arrow is invalid. Received: " + tag);
      }
      // item_course_completed is bound by TimerCourseItemBinding.
      case  32: {
        if ("layout/item_course_completed_0".equals(tag)) {
          return new TimerCourseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_completed is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/item_course_not_started_0".equals(tag)) {
          return new ItemCourseNotStartedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_not_started is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/item_doubts_on_analysis_information_view_0".equals(tag)) {
          return new ItemDoubtsOnAnalysisInformationViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_doubts_on_analysis_information_view is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/item_enrolled_courses_0".equals(tag)) {
          return new ItemEnrolledCoursesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enrolled_courses is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/item_improve_your_score_with_0".equals(tag)) {
          return new ItemImproveYourScoreWithBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_improve_your_score_with is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/item_improve_your_score_with_lists_0".equals(tag)) {
          return new ItemImproveYourScoreWithListsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_improve_your_score_with_lists is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/item_my_courses_tb_select_0".equals(tag)) {
          return new ItemMyCoursesTbSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_courses_tb_select is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/item_new_examcategories_supergroup_0".equals(tag)) {
          return new ItemNewExamCategoriesSupergroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_examcategories_supergroup is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/item_pyp_filters_horizontal_rv_0".equals(tag)) {
          return new ItemPypFiltersHorizontalRvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pyp_filters_horizontal_rv is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/item_pyp_individual_target_cards_0".equals(tag)) {
          return new ItemPypIndividualTargetCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pyp_individual_target_cards is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/item_pyp_individual_targets_collapsed_state_0".equals(tag)) {
          return new ItemPypIndividualTargetsCollapsedStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pyp_individual_targets_collapsed_state is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/item_pyp_individual_yearwise_target_0".equals(tag)) {
          return new ItemPypIndividualYearwiseTargetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pyp_individual_yearwise_target is invalid. Received: " + tag);
      }
      // item_qab_compose_view_holder is bound by ComposeBinding.
      case  44: {
        if ("layout/item_qab_compose_view_holder_0".equals(tag)) {
          return new ComposeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qab_compose_view_holder is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/item_referral_strip_component_0".equals(tag)) {
          return new ItemReferralStripComponentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_referral_strip_component is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/item_report_question_0".equals(tag)) {
          return new ItemReportQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_question is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/item_peltedor_layout_0".equals(tag)) {
          return new ItemPeltedorLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_peltedor_layout is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/item_super_filter_button_0".equals(tag)) {
          return new ItemSuperFilterButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_super_filter_button is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/item_super_landing_screen_heading_0".equals(tag)) {
          return new ItemSyriLinScreenHeadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_super_landing_screen_heading is invalid. Received: " + tag);
      }
      // Index 50 closes this group; the next index belongs to buildBindingsGroupTwo.
      case  50: {
        if ("layout/item_supergroup_targets_data_items_0".equals(tag)) {
          return new ItemSupergroupTargetsDataItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_supergroup_targets_data_items is invalid. Received: " + tag);
      }
    }
    // Reachable only for an index outside 1 to 50, and getDataBinder never passes such an index to
    // this method.
    return null;
  }

  /**
   * Builds bindings for indices 51 to 88 with the same rule as buildBindingsGroupOne: an exact tag
   * match constructs the class, and any other tag throws IllegalArgumentException.
   */
  private final ViewDataBinding buildBindingsGroupTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // These labels continue the numbering of layoutIdIndex from 51, so an index must not be moved
    // between the two groups without also changing the division in getDataBinder.
    switch(localizedLayoutId) {
      case  51: {
        if ("layout/item_title_super_course_dashboard_0".equals(tag)) {
          return new ItemTitleDalteViaDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title_super_course_dashboard is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/item_your_live_coaching_card_0".equals(tag)) {
          return new ItemYourLiveCoachingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_your_live_coaching_card is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/layout_attachment_list_0".equals(tag)) {
          return new LayoutAttachmentListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_attachment_list is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/layout_course_rating_tag_0".equals(tag)) {
          return new LayoutCourseRatingTagBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_rating_tag is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/layout_course_selling_status_tag_0".equals(tag)) {
          return new LayoutVelviRaStatusTagBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_selling_status_tag is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/layout_lesson_details_header_masterclass_0".equals(tag)) {
          return new LayoutLessonDetailsHeaderMasterclassBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lesson_details_header_masterclass is invalid. Received: " + tag);
      }
      // layout_pyp_trending_exams_item is bound by TestCardBinding.
      case  57: {
        if ("layout/layout_pyp_trending_exams_item_0".equals(tag)) {
          return new TestCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pyp_trending_exams_item is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/layout_write_chat_space_0".equals(tag)) {
          return new LayoutWriteChatSpaceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_write_chat_space is invalid. Received: " + tag);
      }
      // Index 59 has a default and a landscape variant. They are tested in that order, and each
      // builds its own binding class.
      case  59: {
        if ("layout/layout_write_doubt_space_0".equals(tag)) {
          return new LayoutWriteDoubtSpaceBinding(component, view);
        }
        // Only the landscape tag reaches LayoutWriteDoubtSpaceLandBinding; a default-variant view
        // never gets this class.
        if ("layout-land/layout_write_doubt_space_0".equals(tag)) {
          return new LayoutWriteDoubtSpaceLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_write_doubt_space is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/new_exam_categories_design_0".equals(tag)) {
          return new NewExamCategoriesDesignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_exam_categories_design is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/new_examcategories_grouped_targets_design_0".equals(tag)) {
          return new NewExamCategoriesGroupedTargetsDesignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_examcategories_grouped_targets_design is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/no_quiz_test_item_0".equals(tag)) {
          return new NoQuizTestItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_quiz_test_item is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/onboarding_search_item_0".equals(tag)) {
          return new OnboardingSearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_search_item is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/onboarding_search_rv_item_0".equals(tag)) {
          return new OnboardingSearchRvItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_search_rv_item is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/passes_faq_0".equals(tag)) {
          return new PassesFaqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for passes_faq is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/passes_faq_items_0".equals(tag)) {
          return new PassesFaqItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for passes_faq_items is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/progress_bar_0".equals(tag)) {
          return new ProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_bar is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/pyp_filter_chip_cards_0".equals(tag)) {
          return new PypFilterChipCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pyp_filter_chip_cards is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/search_pyp_exam_categories_design_0".equals(tag)) {
          return new SearchPypExamCategoriesDesignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_pyp_exam_categories_design is invalid. Received: " + tag);
      }
      // shimmer_item_continue_practice is bound by TopicStatsItemBinding.
      case  70: {
        if ("layout/shimmer_item_continue_practice_0".equals(tag)) {
          return new TopicStatsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_continue_practice is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/skill_academy_tabs_0".equals(tag)) {
          // skill_academy_tabs is bound by CalveDexTabsBinding, and why_skill_academy further down
          // is bound by WhyCalveDexBinding.
          return new CalveDexTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_tabs is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/smart_dynamic_coupon_parent_layout_0".equals(tag)) {
          return new SmartDynamicCouponParentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for smart_dynamic_coupon_parent_layout is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/students_target_horizontal_holder_0".equals(tag)) {
          return new StudentsTargetHorizontalHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for students_target_horizontal_holder is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/target_category_0".equals(tag)) {
          return new TargetCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_category is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/target_group_horizontal_item_0".equals(tag)) {
          return new TargetGroupHorizontalItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for target_group_horizontal_item is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/tb_select_course_category_title_0".equals(tag)) {
          return new TbSelectCourseCategoryTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_course_category_title is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/tb_select_unique_features_fragment_0".equals(tag)) {
          return new TbSelectUniqueFeaturesFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_unique_features_fragment is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/toolbar_back_arrow_textview_0".equals(tag)) {
          return new ToolbarBackArrowTextviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_back_arrow_textview is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/toolbar_default_base_0".equals(tag)) {
          return new ToolbarDefaultBaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_default_base is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/toolbar_mutiple_textviews_0".equals(tag)) {
          return new ToolbarMutipleTextviewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_mutiple_textviews is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/toolbar_mutiple_textviews_old_test_0".equals(tag)) {
          return new ToolbarMutipleTextviewsOldTestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_mutiple_textviews_old_test is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/toolbar_super_landing_0".equals(tag)) {
          return new ToolbarSyriLinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_super_landing is invalid. Received: " + tag);
      }
      // toolbar_test_instruction is bound by PdfViewerBinding, so the class name gives no hint of
      // the layout it serves.
      case  83: {
        if ("layout/toolbar_test_instruction_0".equals(tag)) {
          return new PdfViewerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_test_instruction is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/toolbar_test_question_reattempt_0".equals(tag)) {
          return new ToolbarTestZentaNoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_test_question_reattempt is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/toolbar_test_quiz_0".equals(tag)) {
          return new ToolbarTestQuizBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_test_quiz is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/why_skill_academy_0".equals(tag)) {
          return new WhyCalveDexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for why_skill_academy is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/x_fragment_0".equals(tag)) {
          return new XFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for x_fragment is invalid. Received: " + tag);
      }
      // Index 88 is the last case and the last table entry. Adding a layout means adding a put in
      // layoutIdIndex, a case with its tag strings in the right group, and a tag entry in
      // LayoutTagLookup.
      case  88: {
        if ("layout/x_item_one_0".equals(tag)) {
          return new XItemOneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for x_item_one is invalid. Received: " + tag);
      }
    }
    // Reachable only for an index outside 51 to 88, and getDataBinder does not pass such an index
    // here.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. It returns null for a null or empty
   * array. For a listed layout it requires the first view to carry a tag, throwing otherwise, and
   * then returns null, since no case here builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so views[0] below cannot be read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the layout is not listed.
    int localizedLayoutId = layoutIdIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, whether or not the layout is listed.
    return null;
  }

  /**
   * Names the mappers for other modules: the androidx base adapters mapper and the one in
   * com.dornerio.tbapp.repo. The data binding runtime consults this list for layouts that this
   * class does not handle. Each call creates new instances of both.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a root tag string into its layout resource id, returning 0 for a null or unknown tag.
   * Both variant tags of a layout give the same id; for example,
   * "layout/course_selling_fragment_0" and "layout-land/course_selling_fragment_0" both give
   * R.layout.course_selling_fragment.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before LayoutTagLookup is touched, so that class is not initialised by
    // such a call.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagLookup runs its static block, so the map is filled on the first
    // non-null lookup rather than when this mapper class loads.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    // A missing key yields null, and this line maps it to 0; returning tmpVal directly would unbox
    // null and throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag map in a nested class, so it is built only when getLayoutId first needs it. The
   * class's static block runs once, on first use of the class.
   */
  private static class LayoutTagLookup {
    /**
     * Holds 92 entries: one per layout plus four extra landscape tags. With the default load
     * factor of 0.75, the requested capacity 92 rounds up to a table of 128 with a resize
     * threshold of 96, so filling it does not resize the table.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(92);

    static {
      // Each key is an exact tag string that the builder methods test. A key changed here must
      // also change in the matching case, or getLayoutId and getDataBinder would treat the same
      // view differently.
      tagToLayoutId.put("layout/activity_masterclass_landing_0", R.layout.activity_masterclass_landing);

      tagToLayoutId.put("layout/activity_questions_answers_0", R.layout.activity_questions_answers);

      tagToLayoutId.put("layout/activity_super_coaching_free_lessons_0", R.layout.activity_super_coaching_free_lessons);

      tagToLayoutId.put("layout/activity_super_landing_0", R.layout.activity_super_landing);

      tagToLayoutId.put("layout/activity_web_view_0", R.layout.activity_web_view);

      tagToLayoutId.put("layout/buy_course_info_hat_item_0", R.layout.buy_course_info_hat_item);

      tagToLayoutId.put("layout/coupon_applied_hat_item_0", R.layout.coupon_applied_hat_item);

      tagToLayoutId.put("layout/coupon_code_layout_0", R.layout.coupon_code_layout);

      // The default tag of course_selling_buy_course_item maps to the shared resource id.
      tagToLayoutId.put("layout/course_selling_buy_course_item_0", R.layout.course_selling_buy_course_item);

      // The landscape tag maps to the same id as the line above, so getLayoutId cannot tell which
      // variant it came from; only getDataBinder distinguishes them, by building different
      // classes.
      tagToLayoutId.put("layout-land/course_selling_buy_course_item_0", R.layout.course_selling_buy_course_item);

      tagToLayoutId.put("layout/course_selling_enroll_dialog_fragment_0", R.layout.course_selling_enroll_dialog_fragment);

      tagToLayoutId.put("layout/course_selling_enroll_now_item_0", R.layout.course_selling_enroll_now_item);

      tagToLayoutId.put("layout/course_selling_fragment_0", R.layout.course_selling_fragment);

      tagToLayoutId.put("layout-land/course_selling_fragment_0", R.layout.course_selling_fragment);

      tagToLayoutId.put("layout/custom_students_imgs_layout_0", R.layout.custom_students_imgs_layout);

      tagToLayoutId.put("layout/divider_horizontal_0", R.layout.divider_horizontal);

      tagToLayoutId.put("layout/empty_state_error_0", R.layout.empty_state_error);

      tagToLayoutId.put("layout/empty_state_no_network_0", R.layout.empty_state_no_network);

      tagToLayoutId.put("layout/enrolled_exam_cards_0", R.layout.enrolled_exam_cards);

      tagToLayoutId.put("layout/exam_item_section_title_0", R.layout.exam_item_section_title);

      tagToLayoutId.put("layout/fragment_download_pdf_0", R.layout.fragment_download_pdf);

      tagToLayoutId.put("layout/fragment_lessons_explore_0", R.layout.fragment_lessons_explore);

      tagToLayoutId.put("layout/fragment_report_question_dialog_0", R.layout.fragment_report_question_dialog);

      tagToLayoutId.put("layout/fragment_super_landing_0", R.layout.fragment_super_landing);

      tagToLayoutId.put("layout/fragment_super_landing_v2_0", R.layout.fragment_super_landing_v2);

      tagToLayoutId.put("layout/goal_faq_item_0", R.layout.goal_faq_item);

      tagToLayoutId.put("layout/heading_live_coaching_module_category_0", R.layout.heading_live_coaching_module_category);

      tagToLayoutId.put("layout/image_preview_dialogfragment_0", R.layout.image_preview_dialogfragment);

      tagToLayoutId.put("layout/include_card_top_shadow_0", R.layout.include_card_top_shadow);

      // For this layout the landscape key is added before the default one, matching the order of
      // the checks in case 28; insertion order has no effect on HashMap lookups.
      tagToLayoutId.put("layout-land/include_expired_select_course_bottom_layout_0", R.layout.include_expired_select_course_bottom_layout);

      tagToLayoutId.put("layout/include_expired_select_course_bottom_layout_0", R.layout.include_expired_select_course_bottom_layout);

      tagToLayoutId.put("layout/include_no_leaderboard_available_0", R.layout.include_no_leaderboard_available);

      tagToLayoutId.put("layout/include_no_question_available_0", R.layout.include_no_question_available);

      tagToLayoutId.put("layout/include_toolbar_back_arrow_0", R.layout.include_toolbar_back_arrow);

      tagToLayoutId.put("layout/item_course_completed_0", R.layout.item_course_completed);

      tagToLayoutId.put("layout/item_course_not_started_0", R.layout.item_course_not_started);

      tagToLayoutId.put("layout/item_doubts_on_analysis_information_view_0", R.layout.item_doubts_on_analysis_information_view);

      tagToLayoutId.put("layout/item_enrolled_courses_0", R.layout.item_enrolled_courses);

      tagToLayoutId.put("layout/item_improve_your_score_with_0", R.layout.item_improve_your_score_with);

      tagToLayoutId.put("layout/item_improve_your_score_with_lists_0", R.layout.item_improve_your_score_with_lists);

      tagToLayoutId.put("layout/item_my_courses_tb_select_0", R.layout.item_my_courses_tb_select);

      tagToLayoutId.put("layout/item_new_examcategories_supergroup_0", R.layout.item_new_examcategories_supergroup);

      tagToLayoutId.put("layout/item_pyp_filters_horizontal_rv_0", R.layout.item_pyp_filters_horizontal_rv);

      tagToLayoutId.put("layout/item_pyp_individual_target_cards_0", R.layout.item_pyp_individual_target_cards);

      tagToLayoutId.put("layout/item_pyp_individual_targets_collapsed_state_0", R.layout.item_pyp_individual_targets_collapsed_state);

      tagToLayoutId.put("layout/item_pyp_individual_yearwise_target_0", R.layout.item_pyp_individual_yearwise_target);

      tagToLayoutId.put("layout/item_qab_compose_view_holder_0", R.layout.item_qab_compose_view_holder);

      tagToLayoutId.put("layout/item_referral_strip_component_0", R.layout.item_referral_strip_component);

      tagToLayoutId.put("layout/item_report_question_0", R.layout.item_report_question);

      tagToLayoutId.put("layout/item_peltedor_layout_0", R.layout.item_peltedor_layout);

      tagToLayoutId.put("layout/item_super_filter_button_0", R.layout.item_super_filter_button);

      tagToLayoutId.put("layout/item_super_landing_screen_heading_0", R.layout.item_super_landing_screen_heading);

      tagToLayoutId.put("layout/item_supergroup_targets_data_items_0", R.layout.item_supergroup_targets_data_items);

      // First tag of a layout in the second index group; this map is not split by group and covers
      // all layouts in one table.
      tagToLayoutId.put("layout/item_title_super_course_dashboard_0", R.layout.item_title_super_course_dashboard);

      tagToLayoutId.put("layout/item_your_live_coaching_card_0", R.layout.item_your_live_coaching_card);

      tagToLayoutId.put("layout/layout_attachment_list_0", R.layout.layout_attachment_list);

      tagToLayoutId.put("layout/layout_course_rating_tag_0", R.layout.layout_course_rating_tag);

      tagToLayoutId.put("layout/layout_course_selling_status_tag_0", R.layout.layout_course_selling_status_tag);

      tagToLayoutId.put("layout/layout_lesson_details_header_masterclass_0", R.layout.layout_lesson_details_header_masterclass);

      tagToLayoutId.put("layout/layout_pyp_trending_exams_item_0", R.layout.layout_pyp_trending_exams_item);

      tagToLayoutId.put("layout/layout_write_chat_space_0", R.layout.layout_write_chat_space);

      tagToLayoutId.put("layout/layout_write_doubt_space_0", R.layout.layout_write_doubt_space);

      // The landscape tag for layout_write_doubt_space is the fourth extra key that brings the map
      // to 92 entries.
      tagToLayoutId.put("layout-land/layout_write_doubt_space_0", R.layout.layout_write_doubt_space);

      tagToLayoutId.put("layout/new_exam_categories_design_0", R.layout.new_exam_categories_design);

      tagToLayoutId.put("layout/new_examcategories_grouped_targets_design_0", R.layout.new_examcategories_grouped_targets_design);

      tagToLayoutId.put("layout/no_quiz_test_item_0", R.layout.no_quiz_test_item);

      tagToLayoutId.put("layout/onboarding_search_item_0", R.layout.onboarding_search_item);

      tagToLayoutId.put("layout/onboarding_search_rv_item_0", R.layout.onboarding_search_rv_item);

      tagToLayoutId.put("layout/passes_faq_0", R.layout.passes_faq);

      tagToLayoutId.put("layout/passes_faq_items_0", R.layout.passes_faq_items);

      tagToLayoutId.put("layout/progress_bar_0", R.layout.progress_bar);

      tagToLayoutId.put("layout/pyp_filter_chip_cards_0", R.layout.pyp_filter_chip_cards);

      tagToLayoutId.put("layout/search_pyp_exam_categories_design_0", R.layout.search_pyp_exam_categories_design);

      tagToLayoutId.put("layout/shimmer_item_continue_practice_0", R.layout.shimmer_item_continue_practice);

      tagToLayoutId.put("layout/skill_academy_tabs_0", R.layout.skill_academy_tabs);

      tagToLayoutId.put("layout/smart_dynamic_coupon_parent_layout_0", R.layout.smart_dynamic_coupon_parent_layout);

      tagToLayoutId.put("layout/students_target_horizontal_holder_0", R.layout.students_target_horizontal_holder);

      tagToLayoutId.put("layout/target_category_0", R.layout.target_category);

      tagToLayoutId.put("layout/target_group_horizontal_item_0", R.layout.target_group_horizontal_item);

      tagToLayoutId.put("layout/tb_select_course_category_title_0", R.layout.tb_select_course_category_title);

      tagToLayoutId.put("layout/tb_select_unique_features_fragment_0", R.layout.tb_select_unique_features_fragment);

      tagToLayoutId.put("layout/toolbar_back_arrow_textview_0", R.layout.toolbar_back_arrow_textview);

      tagToLayoutId.put("layout/toolbar_default_base_0", R.layout.toolbar_default_base);

      tagToLayoutId.put("layout/toolbar_mutiple_textviews_0", R.layout.toolbar_mutiple_textviews);

      tagToLayoutId.put("layout/toolbar_mutiple_textviews_old_test_0", R.layout.toolbar_mutiple_textviews_old_test);

      tagToLayoutId.put("layout/toolbar_super_landing_0", R.layout.toolbar_super_landing);

      tagToLayoutId.put("layout/toolbar_test_instruction_0", R.layout.toolbar_test_instruction);

      tagToLayoutId.put("layout/toolbar_test_question_reattempt_0", R.layout.toolbar_test_question_reattempt);

      tagToLayoutId.put("layout/toolbar_test_quiz_0", R.layout.toolbar_test_quiz);

      tagToLayoutId.put("layout/why_skill_academy_0", R.layout.why_skill_academy);

      tagToLayoutId.put("layout/x_fragment_0", R.layout.x_fragment);

      // Last of the 92 entries. Any new layout with a tag needs a key here, or getLayoutId returns
      // 0 for it even when getDataBinder can build its binding.
      tagToLayoutId.put("layout/x_item_one_0", R.layout.x_item_one);
    }
  }
}
