package com.dornerio.tbapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.AllCoursesFragmentBinding;
import databinding.AllCoursesViewModel;
import databinding.AnalyticsCallbacks;
import databinding.AnalyticsHelper;
import app.databinding2.AnnouncementBinding;
import databinding.CalculatorView;
import databinding.ChangeLanguageFragmentBinding;
import databinding.ChangeLanguageItemBinding;
import databinding.ChatActionListener;
import databinding.ChatsViewModel;
import databinding.ColorResolver;
import databinding.ContentExamNewFragmentBinding;
import databinding.CourseAnnouncementsBinding;
import databinding.CourseApi;
import databinding.CourseDashboardScheduleItemBinding;
import app.databinding2.CourseListBinding;
import databinding.CourseNameItemBinding;
import databinding.CourseNotStartedViewHolder;
import databinding.CoursePracticeAnalysisFragmentBinding;
import databinding.CoursePracticeAnalysisItemQuestionsGridBinding;
import databinding.CoursePracticeDrawerFragmentBinding;
import databinding.CoursePracticeDrawerQuestionItemBinding;
import databinding.CoursePracticeFragmentBinding;
import databinding.CoursePracticeLanguageBottomSheetBinding;
import databinding.CoursePracticeQuestionFragmentBinding;
import databinding.CoursePracticeSharedViewModel;
import databinding.CourseProgressItemBinding;
import databinding.CourseRepository;
import databinding.CourseSellingViewModel;
import databinding.CourseVideoActivityLandBinding;
import databinding.CourseVideoFragmentBinding;
import databinding.CoursesFragmentBinding;
import databinding.CoroutineScope;
import databinding.DimensionUtils;
import databinding.DoubtFragment;
import databinding.DoubtViewModel;
import databinding.DownloadActions;
import databinding.FeedbackApi;
import databinding.HappyStudentsViewHolder;
import databinding.ItemSpacingDecoration;
import app.databinding2.LanguageItemBinding;
import databinding.LeaderboardViewHolder;
import databinding.LessonsExploreSharedViewModel;
import databinding.LivePollQuestionBinding;
import databinding.MasterclassCommonService;
import app.databinding2.PracticeStatsBindingImpl;
import app.databinding2.RatingBindingImpl;
import databinding.SeriesViewedEvent;
import databinding.SkillCourseTitleViewHolder;
import databinding.StoryItemView;
import databinding.VideoDownloadViewModel;
import databinding.WhatWillYouGetTitleViewHolder;

/**
 * Maps a numeric layout id and the tag on the inflated root view to a generated ViewDataBinding.
 * Each id accepts only the tag strings listed in its case. The pairing is fixed by the tag text,
 * so the object built is whatever class that case names, however the class name reads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Layout ids 1 to 50: checks the root tag and creates the matching generated binding.
  private final ViewDataBinding createBindingForLayoutId(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Ids here run from 1 to 50 with no gaps. An id in that range with a non-matching tag always
    // throws, while an id outside it matches no case and ends at the null return. Keep that split:
    // null means the id is not handled here, and an exception means the id is handled but the view
    // does not fit it.
    switch (localizedLayoutId) {
      case  1: {
        // Matching is an exact, case-sensitive comparison of the whole string, so
        // "layout/active_user_pass_layout_1" or a tag in another folder is rejected. The tag text
        // must match the layout file name character for character, and renaming one without the
        // other makes this case always throw. Calling equals on the literal means a null tag
        // cannot cause a NullPointerException; it fails the comparison and reaches the throw,
        // whose message then ends in "Received: null".
        if ("layout/active_user_pass_layout_0".equals(tag)) {
          return new AnalyticsCallbacks(bindingComponent, view);
        }
        // The message names the layout without its "layout/" prefix and "_0" suffix and appends
        // the tag actually found, so a mismatch can be traced from the crash text alone. For
        // example, a view tagged "layout/activity_discuss_0" passed with id 1 produces "The tag
        // for active_user_pass_layout is invalid. Received: layout/activity_discuss_0".
        throw new IllegalArgumentException("The tag for active_user_pass_layout is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_course_resource_0".equals(tag)) {
          return new DownloadActions(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_resource is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_course_screen_0".equals(tag)) {
          return new CalculatorView(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_screen is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_course_search_0".equals(tag)) {
          return new AnalyticsHelper(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_search is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_discuss_0".equals(tag)) {
          return new DimensionUtils(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_discuss is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_new_dashboard_0".equals(tag)) {
          return new CourseNotStartedViewHolder(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_dashboard is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_pdf_viewer_0".equals(tag)) {
          return new DoubtViewModel(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_viewer is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_previous_year_paper_pdf_0".equals(tag)) {
          return new DoubtFragment(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_previous_year_paper_pdf is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_saved_videos_0".equals(tag)) {
          return new LeaderboardViewHolder(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_saved_videos is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_test_catetegories_0".equals(tag)) {
          return new CoursePracticeSharedViewModel(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_catetegories is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_theme_0".equals(tag)) {
          return new HappyStudentsViewHolder(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_video_0".equals(tag)) {
          return new ChatsViewModel(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_zoom_notes_0".equals(tag)) {
          return new LivePollQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_zoom_notes is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/all_courses_coupon_item_0".equals(tag)) {
          return new ColorResolver(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for all_courses_coupon_item is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/all_courses_course_pass_item_0".equals(tag)) {
          return new AllCoursesViewModel(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for all_courses_course_pass_item is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/all_courses_fragment_0".equals(tag)) {
          return new AllCoursesFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for all_courses_fragment is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/announcements_card_item_0".equals(tag)) {
          return new AnnouncementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for announcements_card_item is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/banner_card_item_0".equals(tag)) {
          return new MasterclassCommonService(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for banner_card_item is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/card_video_horizontal_0".equals(tag)) {
          return new ItemSpacingDecoration(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_video_horizontal is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/card_video_vertical_0".equals(tag)) {
          return new CoroutineScope(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_video_vertical is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/change_language_fragment_0".equals(tag)) {
          return new ChangeLanguageFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for change_language_fragment is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/change_language_item_0".equals(tag)) {
          return new ChangeLanguageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for change_language_item is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/class_rating_item_0".equals(tag)) {
          return new RatingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for class_rating_item is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/content_exam_new_fragment_0".equals(tag)) {
          return new ContentExamNewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_exam_new_fragment is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/content_theme_0".equals(tag)) {
          return new ChatActionListener(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_theme is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/course_announcements_0".equals(tag)) {
          return new CourseAnnouncementsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_announcements is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/course_category_fragment_0".equals(tag)) {
          return new LessonsExploreSharedViewModel(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_category_fragment is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/course_category_pass_header_item_0".equals(tag)) {
          return new CourseSellingViewModel(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_category_pass_header_item is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/course_dashboard_schedule_item_0".equals(tag)) {
          return new CourseDashboardScheduleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_dashboard_schedule_item is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/course_exam_list_rv_adapter_0".equals(tag)) {
          return new CourseListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_exam_list_rv_adapter is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/course_live_chat_notes_bottomsheet_dialog_fragment_0".equals(tag)) {
          return new SeriesViewedEvent(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_live_chat_notes_bottomsheet_dialog_fragment is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/course_name_item_0".equals(tag)) {
          return new CourseNameItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_name_item is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/course_practice_activity_0".equals(tag)) {
          return new StoryItemView(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_practice_activity is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/course_practice_analysis_fragment_0".equals(tag)) {
          return new CoursePracticeAnalysisFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_practice_analysis_fragment is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/course_practice_analysis_item_header_0".equals(tag)) {
          return new FeedbackApi(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_practice_analysis_item_header is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/course_practice_analysis_item_question_stats_0".equals(tag)) {
          return new PracticeStatsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_practice_analysis_item_question_stats is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/course_practice_analysis_item_questions_grid_0".equals(tag)) {
          return new CoursePracticeAnalysisItemQuestionsGridBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_practice_analysis_item_questions_grid is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/course_practice_analysis_item_your_answers_0".equals(tag)) {
          return new VideoDownloadViewModel(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_practice_analysis_item_your_answers is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/course_practice_drawer_fragment_0".equals(tag)) {
          return new CoursePracticeDrawerFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_practice_drawer_fragment is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/course_practice_drawer_question_item_0".equals(tag)) {
          return new CoursePracticeDrawerQuestionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_practice_drawer_question_item is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/course_practice_fragment_0".equals(tag)) {
          return new CoursePracticeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_practice_fragment is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/course_practice_language_bottom_sheet_0".equals(tag)) {
          return new CoursePracticeLanguageBottomSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_practice_language_bottom_sheet is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/course_practice_language_list_0".equals(tag)) {
          return new LanguageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_practice_language_list is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/course_practice_question_fragment_0".equals(tag)) {
          return new CoursePracticeQuestionFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_practice_question_fragment is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/course_progress_item_0".equals(tag)) {
          return new CourseProgressItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_progress_item is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/course_screen_animation_fragment_0".equals(tag)) {
          return new CourseRepository(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_screen_animation_fragment is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/course_subject_tag_0".equals(tag)) {
          return new CourseApi(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_subject_tag is invalid. Received: " + tag);
      }
      case  48: {
        // Id 48 accepts two tags. The default folder and the "layout-land" folder each get their
        // own binding class, so this id can return either of two types depending on which resource
        // variant was inflated. Code receiving the result must not assume a single concrete class
        // for this id.
        if ("layout/course_video_activity_0".equals(tag)) {
          return new SkillCourseTitleViewHolder(bindingComponent, view);
        }
        // The two tags differ only in their folder prefix and cannot both match, so checking
        // default before landscape does not change the outcome. Any further resource qualifier for
        // this layout would need its own branch here, or its inflation falls through to the throw
        // below.
        if ("layout-land/course_video_activity_0".equals(tag)) {
          return new CourseVideoActivityLandBinding(bindingComponent, view);
        }
        // The message names only the base layout, so it reads the same whichever variant was
        // expected.
        throw new IllegalArgumentException("The tag for course_video_activity is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/course_video_fragment_0".equals(tag)) {
          return new CourseVideoFragmentBinding(bindingComponent, view);
        }
        // This is the landscape variant of course_video_fragment. As with id 48, the type returned
        // here differs from the default-folder branch above, so both branches must stay in step
        // with their own layout files.
        if ("layout-land/course_video_fragment_0".equals(tag)) {
          return new WhatWillYouGetTitleViewHolder(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_video_fragment is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/courses_fragment_0".equals(tag)) {
          return new CoursesFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for courses_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when localizedLayoutId is outside 1 to 50, because every case either returns or
    // throws. The tag is not examined on this path, so even a well-formed tag yields null here.
    return null;
  }
}
