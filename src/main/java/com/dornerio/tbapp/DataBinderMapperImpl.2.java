package com.dornerio.tbapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.BlogCategoryBindingImpl;
import bindings.CallbackService;
import app.databinding2.CouponRedeemBindingImpl;
import bindings.CouponService;
import app.databinding2.CourseItemBindingImpl;
import bindings.CourseTimelineService;
import bindings.CoursesSubtitleItemBindingImpl;
import bindings.CoursesTitleItemBindingImpl;
import bindings.CustomStudentsImgsLayoutBindingImpl;
import bindings.DashboardDrawerBindingImpl;
import bindings.DashboardItemNewYourTargetsBindingImpl;
import bindings.DashboardItemYourTargetsBindingImpl;
import bindings.DashboardTargetsItemTargetBindingImpl;
import bindings.DescriptionItemBindingImpl;
import bindings.DialogDontSkipOrderBindingImpl;
import bindings.DialogEntityQuestionsLeftBindingImpl;
import bindings.DialogLessonEntitiesSkippedBindingImpl;
import bindings.DialogLessonEntitiesSkippedForMasterclassBindingImpl;
import bindings.DialogLessonQuizStartBindingImpl;
import app.databinding2.PracticeItemBinding;
import bindings.DialogRemoveTargetBindingImpl;
import bindings.DialogShareLiveTestBindingImpl;
import bindings.DialogTestSeriesDetailsBindingImpl;
import bindings.DialogVideoRatingBindingImpl;
import bindings.DiscussFragmentBindingImpl;
import bindings.DownloadListFragmentBindingImpl;
import bindings.DownloadsFragmentBindingImpl;
import bindings.ExamAttemptedTestSeries2BindingImpl;
import bindings.ExamCoursesFragmentBindingImpl;
import app.databinding2.ExamListBinding;
import bindings.ExamItemPracticeChapterBindingImpl;
import bindings.ExamItemTestSeriesBindingImpl;
import bindings.ExamNewFragmentBindingImpl;
import bindings.ExamPassTitleItemBindingImpl;
import bindings.ExamPreparationActivityBindingImpl;
import bindings.ExamQuickBarAccessItemBindingImpl;
import bindings.ExamScreenActivityBindingImpl;
import bindings.ExamVideoCategoryItemBindingImpl;
import bindings.ExamVideosListFragmentBindingImpl;
import app.databinding2.NordaRelBinding;
import bindings.FragmentAboutTheCourseBindingImpl;
import bindings.FragmentAllVideoBindingImpl;
import bindings.FragmentBlogCategoryArticlesBindingImpl;
import bindings.FragmentBlogCategoryBindingImpl;
import bindings.GlobalPassCheckoutEvent;
import app.databinding2.HomeActivityBinding;
import bindings.PurchasedCourseSelectDashboardRepo;
import bindings.ScreenAnalyticsEvent;
import bindings.SeriesRepository;
import app.databinding2.VideoTestItemBindingImpl;

/**
 * Maps an internal layout id plus the root view's tag to the binding class for that layout. A
 * wrong tag for a known id throws IllegalArgumentException. An unknown id gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * These ids must stay compile-time constants, because they are used as switch labels. They must
   * also stay pairwise distinct, since a duplicate case label does not compile. Each value maps to
   * exactly one layout name in createBinding, so renumbering one means changing its case at the
   * same time.
   */
  private static final int LAYOUT_COURSESSUBTITLEITEM = 51;

  private static final int LAYOUT_COURSESTITLEITEM = 52;

  private static final int LAYOUT_COURSESVIEWMOREITEM = 53;

  private static final int LAYOUT_CUSTOMSTUDENTSIMGSLAYOUT = 54;

  private static final int LAYOUT_DASHBOARDCONTENT = 55;

  private static final int LAYOUT_DASHBOARDDRAWER = 56;

  private static final int LAYOUT_DASHBOARDITEMNEWYOURTARGETS = 57;

  private static final int LAYOUT_DASHBOARDITEMYOURTARGETS = 58;

  private static final int LAYOUT_DASHBOARDTARGETSITEMTARGET = 59;

  private static final int LAYOUT_DESCRIPTIONITEM = 60;

  private static final int LAYOUT_DIALOGCOUPONCODE = 61;

  private static final int LAYOUT_DIALOGDONTSKIPORDER = 62;

  private static final int LAYOUT_DIALOGENTITYQUESTIONSLEFT = 63;

  private static final int LAYOUT_DIALOGINAPPUPDATE = 64;

  private static final int LAYOUT_DIALOGLESSONENTITIESSKIPPED = 65;

  private static final int LAYOUT_DIALOGLESSONENTITIESSKIPPEDFORMASTERCLASS = 66;

  private static final int LAYOUT_DIALOGLESSONQUIZSTART = 67;

  private static final int LAYOUT_DIALOGNEXTACTIVITY = 68;

  private static final int LAYOUT_DIALOGREMOVETARGET = 69;

  private static final int LAYOUT_DIALOGSHARELIVETEST = 70;

  private static final int LAYOUT_DIALOGTESTSERIESDETAILS = 71;

  private static final int LAYOUT_DIALOGVIDEORATING = 72;

  private static final int LAYOUT_DISCUSSFRAGMENT = 73;

  private static final int LAYOUT_DOWNLOADCOURSEITEM = 74;

  private static final int LAYOUT_DOWNLOADLISTFRAGMENT = 75;

  private static final int LAYOUT_DOWNLOADSFRAGMENT = 76;

  private static final int LAYOUT_EXAMACTIVITY = 77;

  private static final int LAYOUT_EXAMATTEMPTEDTESTSERIES = 78;

  private static final int LAYOUT_EXAMATTEMPTEDTESTSERIES2 = 79;

  private static final int LAYOUT_EXAMCOURSESFRAGMENT = 80;

  private static final int LAYOUT_EXAMFRAGMENT = 81;

  private static final int LAYOUT_EXAMITEMPRACTICECHAPTER = 82;

  private static final int LAYOUT_EXAMITEMTESTSERIES = 83;

  private static final int LAYOUT_EXAMITEMTESTSERIES2 = 84;

  private static final int LAYOUT_EXAMNEWFRAGMENT = 85;

  private static final int LAYOUT_EXAMPASSTITLEITEM = 86;

  private static final int LAYOUT_EXAMPASSVIDEOTESTITEM = 87;

  private static final int LAYOUT_EXAMPREPARATIONACTIVITY = 88;

  private static final int LAYOUT_EXAMQUICKACCESS = 89;

  private static final int LAYOUT_EXAMQUICKBARACCESSITEM = 90;

  private static final int LAYOUT_EXAMSCREENACTIVITY = 91;

  private static final int LAYOUT_EXAMVIDEOCATEGORYITEM = 92;

  private static final int LAYOUT_EXAMVIDEOSLISTFRAGMENT = 93;

  private static final int LAYOUT_EXPLOREEXAMSFRAGMENT = 94;

  private static final int LAYOUT_FRAGMENTABOUTTHECOURSE = 95;

  private static final int LAYOUT_FRAGMENTALLVIDEO = 96;

  private static final int LAYOUT_FRAGMENTATTEMPTEDTESTS = 97;

  private static final int LAYOUT_FRAGMENTBLOGCATEGORY = 98;

  private static final int LAYOUT_FRAGMENTBLOGCATEGORYARTICLES = 99;

  /**
   * The ids are contiguous from 51 to 100, one per layout. A new layout needs its own unused value
   * and a matching case; without the case its id falls through to null.
   */
  private static final int LAYOUT_FRAGMENTBLOGCOMMON = 100;

  // Creates the binding for a layout id after checking the root view's tag; null for unknown ids.
  private final ViewDataBinding createBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case either returns a binding or throws, so no case ever falls through into the next
    // one. Only ids 51 to 100 have a case here.
    switch(internalId) {
      // The tag is checked against this id's own layout, not against any known layout. With
      // internalId 51, the tag "layout/courses_subtitle_item_0" builds
      // CoursesSubtitleItemBindingImpl. The tag "layout/courses_title_item_0", which is valid for
      // 52, throws instead. Every class built in a case must be a ViewDataBinding taking
      // (DataBindingComponent, View), or this method does not compile.
      case  LAYOUT_COURSESSUBTITLEITEM: {
        // The literal goes on the left, so a null tag compares false and reaches the throw below
        // instead of a NullPointerException. Only the exact "_0" form of each tag is accepted. Any
        // other suffix, letter case or spacing is rejected.
        if ("layout/courses_subtitle_item_0".equals(tag)) {
          return new CoursesSubtitleItemBindingImpl(component, view);
        }
        // The message names the layout this id expects and shows the tag that was found. A null
        // tag prints as "Received: null".
        throw new IllegalArgumentException("The tag for courses_subtitle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESTITLEITEM: {
        if ("layout/courses_title_item_0".equals(tag)) {
          return new CoursesTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for courses_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESVIEWMOREITEM: {
        if ("layout/courses_view_more_item_0".equals(tag)) {
          return new CouponService(component, view);
        }
        throw new IllegalArgumentException("The tag for courses_view_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMSTUDENTSIMGSLAYOUT: {
        if ("layout/custom_students_imgs_layout_0".equals(tag)) {
          return new CustomStudentsImgsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_students_imgs_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDCONTENT: {
        if ("layout/dashboard_content_0".equals(tag)) {
          return new HomeActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_content is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDDRAWER: {
        if ("layout/dashboard_drawer_0".equals(tag)) {
          return new DashboardDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDITEMNEWYOURTARGETS: {
        if ("layout/dashboard_item_new_your_targets_0".equals(tag)) {
          return new DashboardItemNewYourTargetsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_item_new_your_targets is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDITEMYOURTARGETS: {
        if ("layout/dashboard_item_your_targets_0".equals(tag)) {
          return new DashboardItemYourTargetsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_item_your_targets is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDTARGETSITEMTARGET: {
        if ("layout/dashboard_targets_item_target_0".equals(tag)) {
          return new DashboardTargetsItemTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_targets_item_target is invalid. Received: " + tag);
      }
      case  LAYOUT_DESCRIPTIONITEM: {
        if ("layout/description_item_0".equals(tag)) {
          return new DescriptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for description_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOUPONCODE: {
        if ("layout/dialog_coupon_code_0".equals(tag)) {
          return new CouponRedeemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_coupon_code is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDONTSKIPORDER: {
        if ("layout/dialog_dont_skip_order_0".equals(tag)) {
          return new DialogDontSkipOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dont_skip_order is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGENTITYQUESTIONSLEFT: {
        if ("layout/dialog_entity_questions_left_0".equals(tag)) {
          return new DialogEntityQuestionsLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_entity_questions_left is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINAPPUPDATE: {
        if ("layout/dialog_inapp_update_0".equals(tag)) {
          return new SeriesRepository(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_inapp_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLESSONENTITIESSKIPPED: {
        if ("layout/dialog_lesson_entities_skipped_0".equals(tag)) {
          return new DialogLessonEntitiesSkippedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lesson_entities_skipped is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLESSONENTITIESSKIPPEDFORMASTERCLASS: {
        if ("layout/dialog_lesson_entities_skipped_for_masterclass_0".equals(tag)) {
          return new DialogLessonEntitiesSkippedForMasterclassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lesson_entities_skipped_for_masterclass is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLESSONQUIZSTART: {
        if ("layout/dialog_lesson_quiz_start_0".equals(tag)) {
          return new DialogLessonQuizStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lesson_quiz_start is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEXTACTIVITY: {
        if ("layout/dialog_next_activity_0".equals(tag)) {
          return new PracticeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_next_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREMOVETARGET: {
        if ("layout/dialog_remove_target_0".equals(tag)) {
          return new DialogRemoveTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_remove_target is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARELIVETEST: {
        if ("layout/dialog_share_live_test_0".equals(tag)) {
          return new DialogShareLiveTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_live_test is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTESTSERIESDETAILS: {
        if ("layout/dialog_test_series_details_0".equals(tag)) {
          return new DialogTestSeriesDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_test_series_details is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIDEORATING: {
        if ("layout/dialog_video_rating_0".equals(tag)) {
          return new DialogVideoRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCUSSFRAGMENT: {
        if ("layout/discuss_fragment_0".equals(tag)) {
          return new DiscussFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discuss_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADCOURSEITEM: {
        if ("layout/download_course_item_0".equals(tag)) {
          return new CourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_course_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADLISTFRAGMENT: {
        if ("layout/download_list_fragment_0".equals(tag)) {
          return new DownloadListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADSFRAGMENT: {
        if ("layout/downloads_fragment_0".equals(tag)) {
          return new DownloadsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for downloads_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMACTIVITY: {
        if ("layout/exam_activity_0".equals(tag)) {
          return new CourseTimelineService(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMATTEMPTEDTESTSERIES: {
        if ("layout/exam_attempted_test_series_0".equals(tag)) {
          return new PurchasedCourseSelectDashboardRepo(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_attempted_test_series is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMATTEMPTEDTESTSERIES2: {
        if ("layout/exam_attempted_test_series_2_0".equals(tag)) {
          return new ExamAttemptedTestSeries2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_attempted_test_series_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMCOURSESFRAGMENT: {
        if ("layout/exam_courses_fragment_0".equals(tag)) {
          return new ExamCoursesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_courses_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMFRAGMENT: {
        if ("layout/exam_fragment_0".equals(tag)) {
          return new ExamListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMITEMPRACTICECHAPTER: {
        if ("layout/exam_item_practice_chapter_0".equals(tag)) {
          return new ExamItemPracticeChapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_item_practice_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMITEMTESTSERIES: {
        if ("layout/exam_item_test_series_0".equals(tag)) {
          return new ExamItemTestSeriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_item_test_series is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMITEMTESTSERIES2: {
        if ("layout/exam_item_test_series_2_0".equals(tag)) {
          return new ScreenAnalyticsEvent(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_item_test_series_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMNEWFRAGMENT: {
        if ("layout/exam_new_fragment_0".equals(tag)) {
          return new ExamNewFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_new_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMPASSTITLEITEM: {
        if ("layout/exam_pass_title_item_0".equals(tag)) {
          return new ExamPassTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_pass_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMPASSVIDEOTESTITEM: {
        if ("layout/exam_pass_video_test_item_0".equals(tag)) {
          return new VideoTestItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_pass_video_test_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMPREPARATIONACTIVITY: {
        if ("layout/exam_preparation_activity_0".equals(tag)) {
          return new ExamPreparationActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_preparation_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMQUICKACCESS: {
        if ("layout/exam_quick_access_0".equals(tag)) {
          return new GlobalPassCheckoutEvent(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_quick_access is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMQUICKBARACCESSITEM: {
        if ("layout/exam_quick_bar_access_item_0".equals(tag)) {
          return new ExamQuickBarAccessItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_quick_bar_access_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMSCREENACTIVITY: {
        if ("layout/exam_screen_activity_0".equals(tag)) {
          return new ExamScreenActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_screen_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMVIDEOCATEGORYITEM: {
        if ("layout/exam_video_category_item_0".equals(tag)) {
          return new ExamVideoCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_video_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMVIDEOSLISTFRAGMENT: {
        if ("layout/exam_videos_list_fragment_0".equals(tag)) {
          return new ExamVideosListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_videos_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPLOREEXAMSFRAGMENT: {
        if ("layout/explore_exams_fragment_0".equals(tag)) {
          return new NordaRelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for explore_exams_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUTTHECOURSE: {
        if ("layout/fragment_about_the_course_0".equals(tag)) {
          return new FragmentAboutTheCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_the_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLVIDEO: {
        if ("layout/fragment_all_video_0".equals(tag)) {
          return new FragmentAllVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTATTEMPTEDTESTS: {
        if ("layout/fragment_attempted_tests_0".equals(tag)) {
          return new CallbackService(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attempted_tests is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOGCATEGORY: {
        if ("layout/fragment_blog_category_0".equals(tag)) {
          return new FragmentBlogCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blog_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOGCATEGORYARTICLES: {
        if ("layout/fragment_blog_category_articles_0".equals(tag)) {
          return new FragmentBlogCategoryArticlesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blog_category_articles is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOGCOMMON: {
        if ("layout/fragment_blog_common_0".equals(tag)) {
          return new BlogCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blog_common is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case, for example 50 or 101. Callers must treat null
    // as "no binding for this id", not as an error already reported.
    return null;
  }

}
