/*
 * Resolves an Android layout resource id plus the tag on an inflated root view into the matching
 * data binding object for the 63 layouts of this module, and maps tag strings back to layout ids.
 * A static SparseIntArray turns each R.layout id into a dense local id from 1 to 63. getDataBinder
 * looks that id up, insists the view carries a tag, and hands off to one of two helper switches
 * chosen by (id - 1) / 50. Each helper case checks that the tag equals one exact "layout/<name>_0"
 * string before building the binding, so a view from a different layout is rejected instead of
 * bound. getLayoutId goes the other way through a lazily initialised HashMap, and
 * collectDependencies returns five further mappers.
 */
package com.dornerio.tbapp.base_test_series_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import binding.ItemImproveYourScoreWithBindingImpl;
import binding.ItemTestSeriesAnalysisZeroOneOrTwoFullTestAttemptedCardBindingImpl;
import binding.NewTestseriesItemBindingImpl;
import binding.ShareAttemptedLiveQuizTestLayoutBindingImpl;
import binding.AboutTestSeriesBindingImpl;
import app.testseries.binding.ImproveScoreBindingImpl;
import app.testseries.binding.RedDotBindingImpl;
import app.testseries.binding.PassBindingImpl;
import app.testseries.binding.ResultBindingImpl;
import app.testseries.binding.ContainerBindingImpl;
import app.testseries.binding.FilterTabsBindingImpl;
import app.testseries.binding.LeaderboardItemBindingImpl;
import app.testseries.binding.EnrolledTestBindingImpl;
import app.testseries.binding.SelectPassBindingImpl;
import app.testseries.binding.TestSeriesBindingImpl;
import binding.ItemLeaderboardFirstLastItemBindingImpl;
import binding.ItemTestSeriesStageSummaryBindingImpl;
import binding.ScholarshipCoursePromotionTextKindBindingImpl;
import binding.TestSeriesLanviTecDialogFragmentBindingImpl;
import binding.CustomTagBindingImpl;
import binding.ExamCategoryFilterItemBindingImpl;
import binding.ItemLeaderboardLastItemBindingImpl;
import binding.ItemTestSeriesUniqueFeaturesBindingImpl;
import binding.ScholarshipCoursePromotionTextNotwonBindingImpl;
import binding.TestSeriesItemSectionTitleBindingImpl;
import binding.ItemLeaderboardRankBindingImpl;
import binding.ItemTop3LeaderboardBindingImpl;
import binding.ScholarshipCoursePromotionTextPassBindingImpl;
import binding.TestSeriesSectionFragmentBindingImpl;
import binding.FragmentAttemptedLiveTestBindingImpl;
import binding.FragmentTestSeriesAnalysisBindingImpl;
import binding.ItemDraroToBindingImpl;
import binding.ItemViewAttemptedTestCardBindingImpl;
import binding.ScholarshipLeaderboardItemBindingImpl;
import binding.TestSeriesSectionItemSubsectionBindingImpl;
import binding.ItemStageTabBindingImpl;
import binding.ItemYourExamsBindingImpl;
import binding.ScholarshipLeaderboardRvBindingImpl;
import binding.TestSeriesSectionItemSubsectionsBindingImpl;
import binding.FragmentTestSeriesAnalysisLandingBindingImpl;
import app.testseries.binding.TooltipInfoBindingImpl;
import app.testseries.binding.YourExamsBindingImpl;
import app.testseries.binding.OopsBindingImpl;
import app.testseries.binding.TestSeriesTestCardBindingImpl;
import app.testseries.binding.LeaderboardBinding;
import app.testseries.binding.HorizontalRvBinding;
import app.testseries.binding.AnalysisCardsListBinding;
import app.testseries.binding.EmptyStateBinding;
import app.testseries.binding.SectionCardBinding;
import app.testseries.binding.AboutTestSeriesBinding;
import app.testseries.binding.SuggestedTestCardBinding;
import app.testseries.binding.AnalysisCardBinding;
import binding.LayoutNorveraMocktestBindingImpl;
import binding.SectionHorizontalRvItemBindingImpl;
import binding.UnselectedExamCategoryItemBindingImpl;
import binding.ItemTestSeriesAnalysisStagesChipsBindingImpl;
import binding.LayoutTestSeriesExploreQuickNavBindingImpl;
import binding.SelectExamBottomsheetBindingImpl;
import binding.ItemPririRiaBindingImpl;
import binding.ItemTestSeriesAnalysisStagesChipsLayoutBindingImpl;
import binding.MoreCategoriesItemBindingImpl;
import binding.SelectedExamCategoryItemBindingImpl;
import binding.ItemPririRiaLayoutBindingImpl;

/**
 * Subclass of the androidx DataBinderMapper covering this module's layouts. Every layout here
 * appears in three places that must agree: a LAYOUT_ constant with its SparseIntArray entry, a
 * switch case in one of the two helpers, and a tag entry in LayoutTagMap. Adding or removing a
 * layout means editing all three, and keeping the numbering contiguous so the divide-by-50
 * dispatch in getDataBinder still lands on the helper that holds the case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 63 in the alphabetical order of the layout names. They start
   * at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so 0 must stay free to
   * mean "layout not handled here". The value also picks the helper: ids 1 to 50 go to
   * internalGetViewDataBinding0, higher ids to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ABOUTTESTSERIES = 1;

  private static final int LAYOUT_ACTIVITYTESTSERIESANALYSIS = 2;

  private static final int LAYOUT_ALLTESTQUIZZESITEM = 3;

  private static final int LAYOUT_CUSTOMTAG = 4;

  private static final int LAYOUT_EXAMCATEGORYFILTERITEM = 5;

  private static final int LAYOUT_FRAGMENTATTEMPTEDLIVETEST = 6;

  private static final int LAYOUT_FRAGMENTTESTSERIESANALYSIS = 7;

  private static final int LAYOUT_FRAGMENTTESTSERIESANALYSISLANDING = 8;

  private static final int LAYOUT_FRAGMENTTESTSERIESLEADERBOARD = 9;

  private static final int LAYOUT_HORIZONTALRV = 10;

  private static final int LAYOUT_ITEMATTEMPTMOREFULLTEST = 11;

  private static final int LAYOUT_ITEMENROLLEDTESTS = 12;

  private static final int LAYOUT_ITEMENROLLEDTESTSLAYOUT = 13;

  private static final int LAYOUT_ITEMIMPROVEYOURSCOREWITH = 14;

  private static final int LAYOUT_ITEMIMPROVEYOURSCOREWITHLISTS = 15;

  private static final int LAYOUT_ITEMLEADERBOARDFIRSTITEM = 16;

  private static final int LAYOUT_ITEMLEADERBOARDFIRSTLASTITEM = 17;

  private static final int LAYOUT_ITEMLEADERBOARDLASTITEM = 18;

  private static final int LAYOUT_ITEMLEADERBOARDRANK = 19;

  private static final int LAYOUT_ITEMMINIANALYSIS = 20;

  private static final int LAYOUT_ITEMSTAGETAB = 21;

  private static final int LAYOUT_ITEMTESTSERIESANALYSISHEADING = 22;

  private static final int LAYOUT_ITEMTESTSERIESANALYSISPERFORACESUMMARY = 23;

  private static final int LAYOUT_ITEMTESTSERIESANALYSISPERFORMANCECARD = 24;

  private static final int LAYOUT_ITEMTESTSERIESANALYSISSTAGESCHIPS = 25;

  private static final int LAYOUT_ITEMTESTSERIESANALYSISSTAGESCHIPSLAYOUT = 26;

  private static final int LAYOUT_ITEMTESTSERIESANALYSISZEROONEORTWOFULLTESTATTEMPTEDCARD = 27;

  private static final int LAYOUT_ITEMTESTSERIESEXPLOREQUICKNAV = 28;

  private static final int LAYOUT_ITEMTESTSERIESSECTIONTITLE = 29;

  private static final int LAYOUT_ITEMTESTSERIESSTAGESUMMARY = 30;

  private static final int LAYOUT_ITEMTESTSERIESUNIQUEFEATURES = 31;

  private static final int LAYOUT_ITEMTOP3LEADERBOARD = 32;

  private static final int LAYOUT_ITEMVIEWATTEMPTEDTESTCARD = 33;

  private static final int LAYOUT_ITEMYOUREXAMS = 34;

  private static final int LAYOUT_ITEMYOUREXAMSTITLE = 35;

  private static final int LAYOUT_LAYOUTATTEMPTEDLIVETESTSEMPTYSTATE = 36;

  private static final int LAYOUT_LAYOUTSUPERPITCHMOCKTEST = 37;

  private static final int LAYOUT_LAYOUTTESTSERIESEXPLOREQUICKNAV = 38;

  private static final int LAYOUT_MORECATEGORIESITEM = 39;

  private static final int LAYOUT_NEWTESTSERIESITEM = 40;

  private static final int LAYOUT_SCHOLARSHIPCOURSEPROMOTIONCARDPASS = 41;

  private static final int LAYOUT_SCHOLARSHIPCOURSEPROMOTIONCARDSELECT = 42;

  private static final int LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTKIND = 43;

  private static final int LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTNOTWON = 44;

  private static final int LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTPASS = 45;

  private static final int LAYOUT_SCHOLARSHIPLEADERBOARDITEM = 46;

  private static final int LAYOUT_SCHOLARSHIPLEADERBOARDRV = 47;

  private static final int LAYOUT_SCHOLARSHIPOUTLIERCARDITEM = 48;

  private static final int LAYOUT_SECTIONCARDCHILDITEM = 49;

  /**
   * Id 50 is the last one handled by the first helper, since (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_SECTIONHORIZONTALRVITEM = 50;

  /**
   * Id 51 is the first one handled by the second helper, since (51 - 1) / 50 is 1.
   */
  private static final int LAYOUT_SELECTEXAMBOTTOMSHEET = 51;

  private static final int LAYOUT_SELECTEDEXAMCATEGORYITEM = 52;

  private static final int LAYOUT_SHAREATTEMPTEDLIVEQUIZTESTLAYOUT = 53;

  private static final int LAYOUT_TESTPROMOTIONRESULT = 54;

  private static final int LAYOUT_TESTSERIESAPPBARSTATE0 = 55;

  private static final int LAYOUT_TESTSERIESFULLTESTPITCHDIALOGFRAGMENT = 56;

  private static final int LAYOUT_TESTSERIESITEMSECTIONTITLE = 57;

  private static final int LAYOUT_TESTSERIESSECTIONFRAGMENT = 58;

  private static final int LAYOUT_TESTSERIESSECTIONITEMSUBSECTION = 59;

  private static final int LAYOUT_TESTSERIESSECTIONITEMSUBSECTIONS = 60;

  private static final int LAYOUT_TESTSERIESSECTIONITEMTEST = 61;

  private static final int LAYOUT_TESTSERIESSUMMARYVIEW = 62;

  /**
   * Highest local id; the lookup capacity and the tag map capacity below are both sized to this
   * count of 63.
   */
  private static final int LAYOUT_UNSELECTEDEXAMCATEGORYITEM = 63;

  /**
   * Maps an R.layout resource id, which is a large platform-assigned int, to the small local id
   * above. SparseIntArray avoids boxing the int keys that a HashMap would need, and its get(key)
   * returns 0 for any layout not registered here, which getDataBinder treats as "not mine".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Filled once, during class initialisation, before any getDataBinder call can read the table;
    // the SparseIntArray is never written afterwards. Each put pairs one layout resource with the
    // constant of the same name, and the local id chosen here is the case label the helper
    // switches match on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_test_series, LAYOUT_ABOUTTESTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_series_analysis, LAYOUT_ACTIVITYTESTSERIESANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_test_quizzes_item, LAYOUT_ALLTESTQUIZZESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tag, LAYOUT_CUSTOMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_category_filter_item, LAYOUT_EXAMCATEGORYFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attempted_live_test, LAYOUT_FRAGMENTATTEMPTEDLIVETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_series_analysis, LAYOUT_FRAGMENTTESTSERIESANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_series_analysis_landing, LAYOUT_FRAGMENTTESTSERIESANALYSISLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_series_leaderboard, LAYOUT_FRAGMENTTESTSERIESLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizontal_rv, LAYOUT_HORIZONTALRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attempt_more_full_test, LAYOUT_ITEMATTEMPTMOREFULLTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enrolled_tests, LAYOUT_ITEMENROLLEDTESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enrolled_tests_layout, LAYOUT_ITEMENROLLEDTESTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_improve_your_score_with, LAYOUT_ITEMIMPROVEYOURSCOREWITH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_improve_your_score_with_lists, LAYOUT_ITEMIMPROVEYOURSCOREWITHLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leaderboard_first_item, LAYOUT_ITEMLEADERBOARDFIRSTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leaderboard_first_last_item, LAYOUT_ITEMLEADERBOARDFIRSTLASTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leaderboard_last_item, LAYOUT_ITEMLEADERBOARDLASTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leaderboard_rank, LAYOUT_ITEMLEADERBOARDRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mini_analysis, LAYOUT_ITEMMINIANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stage_tab, LAYOUT_ITEMSTAGETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_series_analysis_heading, LAYOUT_ITEMTESTSERIESANALYSISHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_series_analysis_performace_summary, LAYOUT_ITEMTESTSERIESANALYSISPERFORACESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_series_analysis_performance_card, LAYOUT_ITEMTESTSERIESANALYSISPERFORMANCECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_series_analysis_stages_chips, LAYOUT_ITEMTESTSERIESANALYSISSTAGESCHIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_series_analysis_stages_chips_layout, LAYOUT_ITEMTESTSERIESANALYSISSTAGESCHIPSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_series_analysis_zero_one_or_two_full_test_attempted_card, LAYOUT_ITEMTESTSERIESANALYSISZEROONEORTWOFULLTESTATTEMPTEDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_series_explore_quick_nav, LAYOUT_ITEMTESTSERIESEXPLOREQUICKNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_series_section_title, LAYOUT_ITEMTESTSERIESSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_series_stage_summary, LAYOUT_ITEMTESTSERIESSTAGESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_series_unique_features, LAYOUT_ITEMTESTSERIESUNIQUEFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top3_leaderboard, LAYOUT_ITEMTOP3LEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_attempted_test_card, LAYOUT_ITEMVIEWATTEMPTEDTESTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_your_exams, LAYOUT_ITEMYOUREXAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_your_exams_title, LAYOUT_ITEMYOUREXAMSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_attempted_live_tests_empty_state, LAYOUT_LAYOUTATTEMPTEDLIVETESTSEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_norvera_mocktest, LAYOUT_LAYOUTSUPERPITCHMOCKTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_test_series_explore_quick_nav, LAYOUT_LAYOUTTESTSERIESEXPLOREQUICKNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_categories_item, LAYOUT_MORECATEGORIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_testseries_item, LAYOUT_NEWTESTSERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_course_promotion_card_pass, LAYOUT_SCHOLARSHIPCOURSEPROMOTIONCARDPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_course_promotion_card_select, LAYOUT_SCHOLARSHIPCOURSEPROMOTIONCARDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_course_promotion_text_kind, LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTKIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_course_promotion_text_notwon, LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTNOTWON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_course_promotion_text_pass, LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_leaderboard_item, LAYOUT_SCHOLARSHIPLEADERBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_leaderboard_rv, LAYOUT_SCHOLARSHIPLEADERBOARDRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scholarship_outlier_card_item, LAYOUT_SCHOLARSHIPOUTLIERCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_card_child_item, LAYOUT_SECTIONCARDCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_horizontal_rv_item, LAYOUT_SECTIONHORIZONTALRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_exam_bottomsheet, LAYOUT_SELECTEXAMBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selected_exam_category_item, LAYOUT_SELECTEDEXAMCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_attempted_live_quiz_test_layout, LAYOUT_SHAREATTEMPTEDLIVEQUIZTESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_promotion_result, LAYOUT_TESTPROMOTIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_appbar_state0, LAYOUT_TESTSERIESAPPBARSTATE0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_full_test_pitch_dialog_fragment, LAYOUT_TESTSERIESFULLTESTPITCHDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_item_section_title, LAYOUT_TESTSERIESITEMSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_section_fragment, LAYOUT_TESTSERIESSECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_section_item_subsection, LAYOUT_TESTSERIESSECTIONITEMSUBSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_section_item_subsections, LAYOUT_TESTSERIESSECTIONITEMSUBSECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_section_item_test, LAYOUT_TESTSERIESSECTIONITEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_summary_view, LAYOUT_TESTSERIESSUMMARYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unselected_exam_category_item, LAYOUT_UNSELECTEDEXAMCATEGORYITEM);
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case compares the view's tag against the single
   * tag string its layout is given, and either constructs the binding class paired with that
   * layout or throws. The caller has already rejected a null tag, so every case here sees a
   * non-null tag object.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ABOUTTESTSERIES: {
        // The literal is the receiver of equals, so a tag that is not a String simply compares
        // unequal and falls through to the exception instead of failing with a ClassCastException.
        // Suffix "_0" is part of the expected string, so a tag that differs only in that suffix is
        // rejected too.
        if ("layout/about_test_series_0".equals(tag)) {
          return new AboutTestSeriesBindingImpl(bindingComponent, view);
        }
        // Reached when the layout id is known but the tag names some other layout or is not a
        // String. The message carries the received tag so the mismatch can be traced to the view
        // that was passed in.
        throw new IllegalArgumentException("The tag for about_test_series is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTSERIESANALYSIS: {
        if ("layout/activity_test_series_analysis_0".equals(tag)) {
          // Class names need not echo the layout name: activity_test_series_analysis is bound
          // through ContainerBindingImpl. The pairing lives only in this case, so renaming a
          // binding class means updating the constructor call here.
          return new ContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_series_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLTESTQUIZZESITEM: {
        if ("layout/all_test_quizzes_item_0".equals(tag)) {
          return new FilterTabsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for all_test_quizzes_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTAG: {
        if ("layout/custom_tag_0".equals(tag)) {
          return new CustomTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMCATEGORYFILTERITEM: {
        if ("layout/exam_category_filter_item_0".equals(tag)) {
          return new ExamCategoryFilterItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_category_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTATTEMPTEDLIVETEST: {
        if ("layout/fragment_attempted_live_test_0".equals(tag)) {
          return new FragmentAttemptedLiveTestBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attempted_live_test is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTSERIESANALYSIS: {
        if ("layout/fragment_test_series_analysis_0".equals(tag)) {
          return new FragmentTestSeriesAnalysisBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_series_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTSERIESANALYSISLANDING: {
        if ("layout/fragment_test_series_analysis_landing_0".equals(tag)) {
          return new FragmentTestSeriesAnalysisLandingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_series_analysis_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTSERIESLEADERBOARD: {
        if ("layout/fragment_test_series_leaderboard_0".equals(tag)) {
          // Some classes constructed here lack the Impl suffix, such as LeaderboardBinding; they
          // are still instantiated directly with the same (DataBindingComponent, View) constructor
          // as the others.
          return new LeaderboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_series_leaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_HORIZONTALRV: {
        if ("layout/horizontal_rv_0".equals(tag)) {
          return new HorizontalRvBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTEMPTMOREFULLTEST: {
        if ("layout/item_attempt_more_full_test_0".equals(tag)) {
          return new SuggestedTestCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_attempt_more_full_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMENROLLEDTESTS: {
        if ("layout/item_enrolled_tests_0".equals(tag)) {
          // Both item_enrolled_tests and item_enrolled_tests_layout below resolve to related
          // classes from the binding package; each case still checks its own distinct tag, so the
          // two layouts cannot be swapped.
          return new ItemPririRiaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_enrolled_tests is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMENROLLEDTESTSLAYOUT: {
        if ("layout/item_enrolled_tests_layout_0".equals(tag)) {
          return new ItemPririRiaLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_enrolled_tests_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMPROVEYOURSCOREWITH: {
        if ("layout/item_improve_your_score_with_0".equals(tag)) {
          return new ItemImproveYourScoreWithBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_improve_your_score_with is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMPROVEYOURSCOREWITHLISTS: {
        if ("layout/item_improve_your_score_with_lists_0".equals(tag)) {
          return new ImproveScoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_improve_your_score_with_lists is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEADERBOARDFIRSTITEM: {
        if ("layout/item_leaderboard_first_item_0".equals(tag)) {
          return new LeaderboardItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_leaderboard_first_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEADERBOARDFIRSTLASTITEM: {
        if ("layout/item_leaderboard_first_last_item_0".equals(tag)) {
          return new ItemLeaderboardFirstLastItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_leaderboard_first_last_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEADERBOARDLASTITEM: {
        if ("layout/item_leaderboard_last_item_0".equals(tag)) {
          return new ItemLeaderboardLastItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_leaderboard_last_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEADERBOARDRANK: {
        if ("layout/item_leaderboard_rank_0".equals(tag)) {
          return new ItemLeaderboardRankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_leaderboard_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINIANALYSIS: {
        if ("layout/item_mini_analysis_0".equals(tag)) {
          return new ItemDraroToBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTAGETAB: {
        if ("layout/item_stage_tab_0".equals(tag)) {
          return new ItemStageTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_stage_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTSERIESANALYSISHEADING: {
        if ("layout/item_test_series_analysis_heading_0".equals(tag)) {
          return new TooltipInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_test_series_analysis_heading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTSERIESANALYSISPERFORACESUMMARY: {
        if ("layout/item_test_series_analysis_performace_summary_0".equals(tag)) {
          // The tag literal keeps the layout's own spelling "performace", so it has to match the
          // resource name exactly, not the differently spelled constant name.
          return new AnalysisCardsListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_test_series_analysis_performace_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTSERIESANALYSISPERFORMANCECARD: {
        if ("layout/item_test_series_analysis_performance_card_0".equals(tag)) {
          return new AnalysisCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_test_series_analysis_performance_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTSERIESANALYSISSTAGESCHIPS: {
        if ("layout/item_test_series_analysis_stages_chips_0".equals(tag)) {
          return new ItemTestSeriesAnalysisStagesChipsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_test_series_analysis_stages_chips is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTSERIESANALYSISSTAGESCHIPSLAYOUT: {
        if ("layout/item_test_series_analysis_stages_chips_layout_0".equals(tag)) {
          return new ItemTestSeriesAnalysisStagesChipsLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_test_series_analysis_stages_chips_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTSERIESANALYSISZEROONEORTWOFULLTESTATTEMPTEDCARD: {
        if ("layout/item_test_series_analysis_zero_one_or_two_full_test_attempted_card_0".equals(tag)) {
          return new ItemTestSeriesAnalysisZeroOneOrTwoFullTestAttemptedCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_test_series_analysis_zero_one_or_two_full_test_attempted_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTSERIESEXPLOREQUICKNAV: {
        if ("layout/item_test_series_explore_quick_nav_0".equals(tag)) {
          return new RedDotBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_test_series_explore_quick_nav is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTSERIESSECTIONTITLE: {
        if ("layout/item_test_series_section_title_0".equals(tag)) {
          return new EnrolledTestBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_test_series_section_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTSERIESSTAGESUMMARY: {
        if ("layout/item_test_series_stage_summary_0".equals(tag)) {
          return new ItemTestSeriesStageSummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_test_series_stage_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTSERIESUNIQUEFEATURES: {
        if ("layout/item_test_series_unique_features_0".equals(tag)) {
          return new ItemTestSeriesUniqueFeaturesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_test_series_unique_features is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOP3LEADERBOARD: {
        if ("layout/item_top3_leaderboard_0".equals(tag)) {
          return new ItemTop3LeaderboardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_top3_leaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWATTEMPTEDTESTCARD: {
        if ("layout/item_view_attempted_test_card_0".equals(tag)) {
          return new ItemViewAttemptedTestCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_view_attempted_test_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMYOUREXAMS: {
        if ("layout/item_your_exams_0".equals(tag)) {
          return new ItemYourExamsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_your_exams is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMYOUREXAMSTITLE: {
        if ("layout/item_your_exams_title_0".equals(tag)) {
          return new YourExamsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_your_exams_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTATTEMPTEDLIVETESTSEMPTYSTATE: {
        if ("layout/layout_attempted_live_tests_empty_state_0".equals(tag)) {
          return new EmptyStateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_attempted_live_tests_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERPITCHMOCKTEST: {
        // Each case's tag literal must match the entry for the same layout in LayoutTagMap,
        // because getLayoutId and this check read the same strings from different places.
        if ("layout/layout_norvera_mocktest_0".equals(tag)) {
          return new LayoutNorveraMocktestBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_norvera_mocktest is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTESTSERIESEXPLOREQUICKNAV: {
        if ("layout/layout_test_series_explore_quick_nav_0".equals(tag)) {
          return new LayoutTestSeriesExploreQuickNavBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_test_series_explore_quick_nav is invalid. Received: " + tag);
      }
      case  LAYOUT_MORECATEGORIESITEM: {
        if ("layout/more_categories_item_0".equals(tag)) {
          return new MoreCategoriesItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for more_categories_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWTESTSERIESITEM: {
        if ("layout/new_testseries_item_0".equals(tag)) {
          return new NewTestseriesItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_testseries_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHOLARSHIPCOURSEPROMOTIONCARDPASS: {
        if ("layout/scholarship_course_promotion_card_pass_0".equals(tag)) {
          return new PassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scholarship_course_promotion_card_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHOLARSHIPCOURSEPROMOTIONCARDSELECT: {
        if ("layout/scholarship_course_promotion_card_select_0".equals(tag)) {
          return new SelectPassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scholarship_course_promotion_card_select is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTKIND: {
        if ("layout/scholarship_course_promotion_text_kind_0".equals(tag)) {
          return new ScholarshipCoursePromotionTextKindBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scholarship_course_promotion_text_kind is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTNOTWON: {
        if ("layout/scholarship_course_promotion_text_notwon_0".equals(tag)) {
          return new ScholarshipCoursePromotionTextNotwonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scholarship_course_promotion_text_notwon is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHOLARSHIPCOURSEPROMOTIONTEXTPASS: {
        if ("layout/scholarship_course_promotion_text_pass_0".equals(tag)) {
          return new ScholarshipCoursePromotionTextPassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scholarship_course_promotion_text_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHOLARSHIPLEADERBOARDITEM: {
        if ("layout/scholarship_leaderboard_item_0".equals(tag)) {
          return new ScholarshipLeaderboardItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scholarship_leaderboard_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHOLARSHIPLEADERBOARDRV: {
        if ("layout/scholarship_leaderboard_rv_0".equals(tag)) {
          return new ScholarshipLeaderboardRvBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scholarship_leaderboard_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHOLARSHIPOUTLIERCARDITEM: {
        if ("layout/scholarship_outlier_card_item_0".equals(tag)) {
          // scholarship_outlier_card_item is bound through OopsBindingImpl; as elsewhere, only
          // this case links the two.
          return new OopsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scholarship_outlier_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONCARDCHILDITEM: {
        if ("layout/section_card_child_item_0".equals(tag)) {
          return new SectionCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for section_card_child_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONHORIZONTALRVITEM: {
        if ("layout/section_horizontal_rv_item_0".equals(tag)) {
          return new SectionHorizontalRvItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for section_horizontal_rv_item is invalid. Received: " + tag);
      }
    }
    // Every id from 1 to 50 has a case above, and getDataBinder sends only ids 1 to 50 here, so on
    // that path this null is reached only if an id in range loses its case.
    return null;
  }

  /**
   * Builds the binding for local ids 51 to 63, using the same tag check and throw as the first
   * helper. Ids 1 to 50 have no case here and would fall through to null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_SELECTEXAMBOTTOMSHEET: {
        if ("layout/select_exam_bottomsheet_0".equals(tag)) {
          return new SelectExamBottomsheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_exam_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTEDEXAMCATEGORYITEM: {
        if ("layout/selected_exam_category_item_0".equals(tag)) {
          return new SelectedExamCategoryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for selected_exam_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREATTEMPTEDLIVEQUIZTESTLAYOUT: {
        if ("layout/share_attempted_live_quiz_test_layout_0".equals(tag)) {
          return new ShareAttemptedLiveQuizTestLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_attempted_live_quiz_test_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTPROMOTIONRESULT: {
        if ("layout/test_promotion_result_0".equals(tag)) {
          return new ResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for test_promotion_result is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTSERIESAPPBARSTATE0: {
        if ("layout/test_series_appbar_state0_0".equals(tag)) {
          // test_series_appbar_state0 ends in a digit, so its tag reads
          // "test_series_appbar_state0_0"; the trailing "_0" is still the separate suffix every
          // tag here carries.
          return new TestSeriesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for test_series_appbar_state0 is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTSERIESFULLTESTPITCHDIALOGFRAGMENT: {
        if ("layout/test_series_full_test_pitch_dialog_fragment_0".equals(tag)) {
          return new TestSeriesLanviTecDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for test_series_full_test_pitch_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTSERIESITEMSECTIONTITLE: {
        if ("layout/test_series_item_section_title_0".equals(tag)) {
          return new TestSeriesItemSectionTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for test_series_item_section_title is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTSERIESSECTIONFRAGMENT: {
        if ("layout/test_series_section_fragment_0".equals(tag)) {
          return new TestSeriesSectionFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for test_series_section_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTSERIESSECTIONITEMSUBSECTION: {
        if ("layout/test_series_section_item_subsection_0".equals(tag)) {
          return new TestSeriesSectionItemSubsectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for test_series_section_item_subsection is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTSERIESSECTIONITEMSUBSECTIONS: {
        if ("layout/test_series_section_item_subsections_0".equals(tag)) {
          return new TestSeriesSectionItemSubsectionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for test_series_section_item_subsections is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTSERIESSECTIONITEMTEST: {
        if ("layout/test_series_section_item_test_0".equals(tag)) {
          return new TestSeriesTestCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for test_series_section_item_test is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTSERIESSUMMARYVIEW: {
        if ("layout/test_series_summary_view_0".equals(tag)) {
          // test_series_summary_view uses AboutTestSeriesBinding, while about_test_series uses
          // AboutTestSeriesBindingImpl in the first helper; the two are different classes from
          // different packages, chosen by their own cases.
          return new AboutTestSeriesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for test_series_summary_view is invalid. Received: " + tag);
      }
      case  LAYOUT_UNSELECTEDEXAMCATEGORYITEM: {
        if ("layout/unselected_exam_category_item_0".equals(tag)) {
          return new UnselectedExamCategoryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for unselected_exam_category_item is invalid. Received: " + tag);
      }
    }
    // Every id from 51 to 63 has a case above, so getDataBinder reaches this null only for an id
    // it routes here without a matching case.
    return null;
  }

  /**
   * Entry point for a single root view: returns a binding for a layout registered here, throws
   * when a registered layout's view has no tag or a mismatching tag, and returns null when the
   * layout id is not in the lookup table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id yields 0 from SparseIntArray.get, which fails the check below and leads
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so views of unrelated
      // layouts never trip the missing-tag exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked values: local id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50
      // / 50 = 1 and id 63 gives 62 / 50 = 1. With 63 ids only indices 0 and 1 occur, matching the
      // two cases; a 101st layout would produce index 2 and fall through to null.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not registered here, since a registered id always enters one
    // of the two helpers above and either returns a binding or throws.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views. None of this module's layouts are
   * built from a view array: after its checks the method returns null whether or not the layout id
   * is known.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before the lookup, so views[0] below is only read when at
    // least one element exists.
    if(views == null || views.length == 0) {
        return null;
    }
    // Same lookup as the single-view method, with 0 meaning the layout is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; for a registered layout a missing tag throws, just
      // as in the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every input that does not throw: unknown layouts, and known layouts whose first
    // view has a tag.
    return null;
  }

  /**
   * Reverse mapping from a tag string such as "layout/custom_tag_0" to the R.layout id it was
   * registered for. Returns 0 for a null tag and for any string not registered here, so 0 is this
   * mapper's "not found" answer.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is handled before the map lookup; the HashMap would also accept a null key, but
    // returning early keeps the result 0 without touching LayoutTagMap.
    if (tag == null) {
      return 0;
    }
    // The first call with a non-null tag triggers initialisation of LayoutTagMap, filling its map;
    // later calls only read it. A miss returns null from the map, which is turned into 0 on the
    // next line rather than being auto-unboxed.
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Lists the other mappers whose layouts this one does not cover: the androidx base adapters
   * mapper plus four mappers from sibling modules. A new list is built on each call, with a fresh
   * instance of every mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 5 equals the number of add calls below, so the list does not grow while
    // being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the tag map. Java initialises a nested static class only on first use, so the
   * 63 string entries are built the first time getLayoutId needs them, not when
   * DataBinderMapperImpl itself loads.
   */
  private static class LayoutTagMap {

    /**
     * Keyed by tag string, valued by R.layout id, the inverse direction of
     * INTERNAL_LAYOUT_ID_LOOKUP combined with the tag literals in the helpers. Written only in the
     * static block below and read only by getLayoutId.
     */
    static final HashMap<String, Integer> layoutTags;

    static {
      // Every key follows "layout/" + layout name + "_0", the same form the helper cases compare
      // against. A key that drifts from its helper literal would let getLayoutId and getDataBinder
      // disagree about the same view.
      layoutTags = new HashMap<String, Integer>(63);
      layoutTags.put("layout/about_test_series_0", R.layout.about_test_series);
      layoutTags.put("layout/activity_test_series_analysis_0", R.layout.activity_test_series_analysis);
      layoutTags.put("layout/all_test_quizzes_item_0", R.layout.all_test_quizzes_item);
      layoutTags.put("layout/custom_tag_0", R.layout.custom_tag);
      layoutTags.put("layout/exam_category_filter_item_0", R.layout.exam_category_filter_item);
      layoutTags.put("layout/fragment_attempted_live_test_0", R.layout.fragment_attempted_live_test);
      layoutTags.put("layout/fragment_test_series_analysis_0", R.layout.fragment_test_series_analysis);
      layoutTags.put("layout/fragment_test_series_analysis_landing_0", R.layout.fragment_test_series_analysis_landing);
      layoutTags.put("layout/fragment_test_series_leaderboard_0", R.layout.fragment_test_series_leaderboard);
      layoutTags.put("layout/horizontal_rv_0", R.layout.horizontal_rv);
      layoutTags.put("layout/item_attempt_more_full_test_0", R.layout.item_attempt_more_full_test);
      layoutTags.put("layout/item_enrolled_tests_0", R.layout.item_enrolled_tests);
      layoutTags.put("layout/item_enrolled_tests_layout_0", R.layout.item_enrolled_tests_layout);
      layoutTags.put("layout/item_improve_your_score_with_0", R.layout.item_improve_your_score_with);
      layoutTags.put("layout/item_improve_your_score_with_lists_0", R.layout.item_improve_your_score_with_lists);
      layoutTags.put("layout/item_leaderboard_first_item_0", R.layout.item_leaderboard_first_item);
      layoutTags.put("layout/item_leaderboard_first_last_item_0", R.layout.item_leaderboard_first_last_item);
      layoutTags.put("layout/item_leaderboard_last_item_0", R.layout.item_leaderboard_last_item);
      layoutTags.put("layout/item_leaderboard_rank_0", R.layout.item_leaderboard_rank);
      layoutTags.put("layout/item_mini_analysis_0", R.layout.item_mini_analysis);
      layoutTags.put("layout/item_stage_tab_0", R.layout.item_stage_tab);
      layoutTags.put("layout/item_test_series_analysis_heading_0", R.layout.item_test_series_analysis_heading);
      layoutTags.put("layout/item_test_series_analysis_performace_summary_0", R.layout.item_test_series_analysis_performace_summary);
      layoutTags.put("layout/item_test_series_analysis_performance_card_0", R.layout.item_test_series_analysis_performance_card);
      layoutTags.put("layout/item_test_series_analysis_stages_chips_0", R.layout.item_test_series_analysis_stages_chips);
      layoutTags.put("layout/item_test_series_analysis_stages_chips_layout_0", R.layout.item_test_series_analysis_stages_chips_layout);
      layoutTags.put("layout/item_test_series_analysis_zero_one_or_two_full_test_attempted_card_0", R.layout.item_test_series_analysis_zero_one_or_two_full_test_attempted_card);
      layoutTags.put("layout/item_test_series_explore_quick_nav_0", R.layout.item_test_series_explore_quick_nav);
      layoutTags.put("layout/item_test_series_section_title_0", R.layout.item_test_series_section_title);
      layoutTags.put("layout/item_test_series_stage_summary_0", R.layout.item_test_series_stage_summary);
      layoutTags.put("layout/item_test_series_unique_features_0", R.layout.item_test_series_unique_features);
      layoutTags.put("layout/item_top3_leaderboard_0", R.layout.item_top3_leaderboard);
      layoutTags.put("layout/item_view_attempted_test_card_0", R.layout.item_view_attempted_test_card);
      layoutTags.put("layout/item_your_exams_0", R.layout.item_your_exams);
      layoutTags.put("layout/item_your_exams_title_0", R.layout.item_your_exams_title);
      layoutTags.put("layout/layout_attempted_live_tests_empty_state_0", R.layout.layout_attempted_live_tests_empty_state);
      layoutTags.put("layout/layout_norvera_mocktest_0", R.layout.layout_norvera_mocktest);
      layoutTags.put("layout/layout_test_series_explore_quick_nav_0", R.layout.layout_test_series_explore_quick_nav);
      layoutTags.put("layout/more_categories_item_0", R.layout.more_categories_item);
      layoutTags.put("layout/new_testseries_item_0", R.layout.new_testseries_item);
      layoutTags.put("layout/scholarship_course_promotion_card_pass_0", R.layout.scholarship_course_promotion_card_pass);
      layoutTags.put("layout/scholarship_course_promotion_card_select_0", R.layout.scholarship_course_promotion_card_select);
      layoutTags.put("layout/scholarship_course_promotion_text_kind_0", R.layout.scholarship_course_promotion_text_kind);
      layoutTags.put("layout/scholarship_course_promotion_text_notwon_0", R.layout.scholarship_course_promotion_text_notwon);
      layoutTags.put("layout/scholarship_course_promotion_text_pass_0", R.layout.scholarship_course_promotion_text_pass);
      layoutTags.put("layout/scholarship_leaderboard_item_0", R.layout.scholarship_leaderboard_item);
      layoutTags.put("layout/scholarship_leaderboard_rv_0", R.layout.scholarship_leaderboard_rv);
      layoutTags.put("layout/scholarship_outlier_card_item_0", R.layout.scholarship_outlier_card_item);
      layoutTags.put("layout/section_card_child_item_0", R.layout.section_card_child_item);
      layoutTags.put("layout/section_horizontal_rv_item_0", R.layout.section_horizontal_rv_item);
      layoutTags.put("layout/select_exam_bottomsheet_0", R.layout.select_exam_bottomsheet);
      layoutTags.put("layout/selected_exam_category_item_0", R.layout.selected_exam_category_item);
      layoutTags.put("layout/share_attempted_live_quiz_test_layout_0", R.layout.share_attempted_live_quiz_test_layout);
      layoutTags.put("layout/test_promotion_result_0", R.layout.test_promotion_result);
      layoutTags.put("layout/test_series_appbar_state0_0", R.layout.test_series_appbar_state0);
      layoutTags.put("layout/test_series_full_test_pitch_dialog_fragment_0", R.layout.test_series_full_test_pitch_dialog_fragment);
      layoutTags.put("layout/test_series_item_section_title_0", R.layout.test_series_item_section_title);
      layoutTags.put("layout/test_series_section_fragment_0", R.layout.test_series_section_fragment);
      layoutTags.put("layout/test_series_section_item_subsection_0", R.layout.test_series_section_item_subsection);
      layoutTags.put("layout/test_series_section_item_subsections_0", R.layout.test_series_section_item_subsections);
      layoutTags.put("layout/test_series_section_item_test_0", R.layout.test_series_section_item_test);
      layoutTags.put("layout/test_series_summary_view_0", R.layout.test_series_summary_view);
      // Last of 63 entries, one per LAYOUT_ constant; the map and the SparseIntArray list the same
      // layouts in the same order.
      layoutTags.put("layout/unselected_exam_category_item_0", R.layout.unselected_exam_category_item);
    }
  }
}
