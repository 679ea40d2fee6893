package com.dornerio.tbapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.PassesHowItWorksItemsBindingImpl;
import databinding.PassesTitleBindingImpl;
import databinding.PassesWhatsIncludedTestPassBindingImpl;
import databinding.PassesWhatsIncludedTitleItemBindingImpl;
import databinding.PdfNotesDialogFragmentBindingImpl;
import databinding.PracticeFragmentBindingImpl;
import databinding.PracticeItemBindingImpl;
import databinding.PracticeItemHeaderBindingImpl;
import databinding.PracticeRevampDrawerFragmentBindingImpl;
import databinding.PracticeRevampDrawerQuestionItemBindingImpl;
import databinding.PremiumFeatureFreeCourseBindingImpl;
import databinding.ProfileCardWithButtonsBindingImpl;
import databinding.ProfileCardWithEditTextBindingImpl;
import databinding.PurchasedCourseActiveItemBindingImpl;
import databinding.PurchasedCourseAnnouncementFragmentBindingImpl;
import databinding.PurchasedCourseAnnouncementLoadingItemsBindingImpl;
import databinding.PurchasedCourseDashboardFragmentBindingImpl;
import databinding.PurchasedCourseDashboardLoadingItemsBindingImpl;
import databinding.PurchasedCourseItemAnnouncementBindingImpl;
import databinding.PurchasedCourseItemAnnouncementHeaderBindingImpl;
import databinding.PurchasedCourseItemLearningPassBindingImpl;
import databinding.PurchasedCourseNewRecyclerviewItemBindingImpl;
import databinding.PurchasedCourseScheduleActiveItemBindingImpl;
import databinding.PurchasedCourseSchedulePostnoteItemBindingImpl;
import databinding.PurchasedCourseSuperTitleItemBindingImpl;
import databinding.PurchasedCoursesFragmentBindingImpl;
import databinding.PurchasedCoursesTitleItemBindingImpl;
import databinding.QuizzesAllQuizzesItemBindingImpl;
import databinding.QuizzesFragmentBindingImpl;
import databinding.ReattemptQuestionItemBindingImpl;
import databinding.RecommendationFragmentBindingImpl;
import databinding.RegisterForTestDialogFragmentBindingImpl;
import databinding.ReportVideoDialogFragmentBindingImpl;
import databinding.ReportVideoSuccessDialogFragmentBindingImpl;
import databinding.SavedItemSearchTabFragmentBindingImpl;
import databinding.ScreenshotSavedLayoutBindingImpl;
import databinding.SearchVideoItemBindingImpl;
import databinding.SelectDashboardAllChaptersItemBindingImpl;
import databinding.ShareLiveTestQuizLayoutBindingImpl;
import databinding.SheetCourseResourceFilterBindingImpl;
import databinding.ShimmerVaultFragmentBindingImpl;
import databinding.SkillCourseBannerItemBindingImpl;
import databinding.SkillCoursesProgressItemBindingImpl;
import databinding.StudentTargetItemMoreExamsBindingImpl;
import databinding.StudyModuleNotesFragmentBindingImpl;
import databinding.TestFragmentBindingImpl;
import databinding.TestPassCouponItemBindingImpl;
import databinding.TestPassHeaderItemBindingImpl;
import databinding.TestPassItemBindingImpl;
import databinding.TestPassNoticeItemBindingImpl;
import databinding.TestPromotionFragmentBindingImpl;
import databinding.TestSeriesSectionsFragmentBindingImpl;
import databinding.TestbookPassContainingVideoSectionBindingImpl;
import databinding.TestbookPassMustHaveLayoutBindingImpl;
import databinding.ToolbarCourseSearchBindingImpl;
import databinding.ToolbarDefaultBindingImpl;
import databinding.ToolbarExamVideosBindingImpl;
import databinding.ToolbarFollowBindingImpl;
import databinding.ToolbarSearchviewMenuBindingImpl;
import databinding.UnenrolledCourseItemBindingImpl;
import databinding.UpdateCardsDashboardLayoutBindingImpl;
import databinding.UserLibrarySearchFragmentBindingImpl;
import databinding.VideoNotesAddNotesItemBindingImpl;
import databinding.VideoNotesDownloadItemBindingImpl;
import databinding.VideoNotesDownloadNotesItemBindingImpl;
import databinding.VideoNotesFragmentBindingImpl;
import databinding.VideoNotesFragmentBindingLandImpl;
import databinding.VideoNotesItemBindingImpl;
import databinding.VideoNotesScreenshotItemBindingImpl;
import databinding.VideoNotesScreenshotItemBindingLandImpl;
import databinding.VideoPageNoNotesStateBindingImpl;
import databinding.VideoPageNoNotesStateBindingLandImpl;
import databinding.VideoSelectCourseFragmentBindingImpl;
import databinding.VideoSelectCourseFragmentBindingLandImpl;
import databinding.VideoSelectCourseItemBindingImpl;
import databinding.VideoSelectCourseItemBindingLandImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a layout resource id to the binding class for the layouts listed here, and lists the
 * mappers of other modules through collectDependencies. Each layout has an internal id.
 * getDataBinder turns a resource id into that internal id and then picks a factory method by
 * blocks of 50 ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run without gaps from 301 to 371 here. The value decides which factory method is
   * called: (id - 1) / 50 must equal the number of the group whose switch holds the case. So
   * 301..350 belong in group six and 351..371 in group seven. If a constant moves across that
   * boundary without its case moving too, getDataBinder returns null for that layout.
   */
  private static final int LAYOUT_PASSESHOWITWORKSITEMS = 301;

  private static final int LAYOUT_PASSESTITLE = 302;

  private static final int LAYOUT_PASSESWHATSINCLUDEDTESTPASS = 303;

  private static final int LAYOUT_PASSESWHATSINCLUDEDTITLEITEM = 304;

  private static final int LAYOUT_PDFNOTESDIALOGFRAGMENT = 305;

  private static final int LAYOUT_PRACTICEFRAGMENT = 306;

  private static final int LAYOUT_PRACTICEITEM = 307;

  private static final int LAYOUT_PRACTICEITEMHEADER = 308;

  private static final int LAYOUT_PRACTICEREVAMPDRAWERFRAGMENT = 309;

  private static final int LAYOUT_PRACTICEREVAMPDRAWERQUESTIONITEM = 310;

  private static final int LAYOUT_PREMIUMFEATUREFREECOURSE = 311;

  private static final int LAYOUT_PROFILECARDWITHBUTTONS = 312;

  private static final int LAYOUT_PROFILECARDWITHEDITTEXT = 313;

  private static final int LAYOUT_PURCHASEDCOURSEACTIVEITEM = 314;

  private static final int LAYOUT_PURCHASEDCOURSEANNOUNCEMENTFRAGMENT = 315;

  private static final int LAYOUT_PURCHASEDCOURSEANNOUNCEMENTLOADINGITEMS = 316;

  private static final int LAYOUT_PURCHASEDCOURSEDASHBOARDFRAGMENT = 317;

  private static final int LAYOUT_PURCHASEDCOURSEDASHBOARDLOADINGITEMS = 318;

  private static final int LAYOUT_PURCHASEDCOURSEITEMANNOUNCEMENT = 319;

  private static final int LAYOUT_PURCHASEDCOURSEITEMANNOUNCEMENTHEADER = 320;

  private static final int LAYOUT_PURCHASEDCOURSEITEMLEARNINGPASS = 321;

  private static final int LAYOUT_PURCHASEDCOURSENEWRECYCLERVIEWITEM = 322;

  private static final int LAYOUT_PURCHASEDCOURSESCHEDULEACTIVEITEM = 323;

  private static final int LAYOUT_PURCHASEDCOURSESCHEDULEPOSTNOTEITEM = 324;

  private static final int LAYOUT_PURCHASEDCOURSESUPERTITLEITEM = 325;

  private static final int LAYOUT_PURCHASEDCOURSESFRAGMENT = 326;

  private static final int LAYOUT_PURCHASEDCOURSESTITLEITEM = 327;

  private static final int LAYOUT_QUIZZESALLQUIZZESITEM = 328;

  private static final int LAYOUT_QUIZZESFRAGMENT = 329;

  private static final int LAYOUT_REATTEMPTQUESTIONITEM = 330;

  private static final int LAYOUT_RECOMMENDATIONFRAGMENT = 331;

  private static final int LAYOUT_REGISTERFORTESTDIALOGFRAGMENT = 332;

  private static final int LAYOUT_REPORTVIDEODIALOGFRAGMENT = 333;

  private static final int LAYOUT_REPORTVIDEOSUCCESSDIALOGFRAGMENT = 334;

  private static final int LAYOUT_SAVEDITEMSEARCHTABFRAGMENT = 335;

  private static final int LAYOUT_SCREENSHOTSAVEDLAYOUT = 336;

  private static final int LAYOUT_SEARCHVIDEOITEM = 337;

  private static final int LAYOUT_SELECTDASHBOARDALLCHAPTERSITEM = 338;

  private static final int LAYOUT_SHARELIVETESTQUIZLAYOUT = 339;

  private static final int LAYOUT_SHEETCOURSERESOURCEFILTER = 340;

  private static final int LAYOUT_SHIMMERVAULTFRAGMENT = 341;

  private static final int LAYOUT_SKILLCOURSEBANNERITEM = 342;

  private static final int LAYOUT_SKILLCOURSESPROGRESSITEM = 343;

  private static final int LAYOUT_STUDENTTARGETITEMMOREEXAMS = 344;

  private static final int LAYOUT_STUDYMODULENOTESFRAGMENT = 345;

  private static final int LAYOUT_TESTFRAGMENT = 346;

  private static final int LAYOUT_TESTPASSCOUPONITEM = 347;

  private static final int LAYOUT_TESTPASSHEADERITEM = 348;

  private static final int LAYOUT_TESTPASSITEM = 349;

  private static final int LAYOUT_TESTPASSNOTICEITEM = 350;

  private static final int LAYOUT_TESTPROMOTIONFRAGMENT = 351;

  private static final int LAYOUT_TESTSERIESSECTIONSFRAGMENT = 352;

  private static final int LAYOUT_TESTBOOKPASSCONTAININGVIDEOSECTION = 353;

  private static final int LAYOUT_TESTBOOKPASSMUSTHAVELAYOUT = 354;

  private static final int LAYOUT_TOOLBARCOURSESEARCH = 355;

  private static final int LAYOUT_TOOLBARDEFAULT = 356;

  private static final int LAYOUT_TOOLBAREXAMVIDEOS = 357;

  private static final int LAYOUT_TOOLBARFOLLOW = 358;

  private static final int LAYOUT_TOOLBARSEARCHVIEWMENU = 359;

  private static final int LAYOUT_UNENROLLEDCOURSEITEM = 360;

  private static final int LAYOUT_UPDATECARDSDASHBOARDLAYOUT = 361;

  private static final int LAYOUT_USERLIBRARYSEARCHFRAGMENT = 362;

  private static final int LAYOUT_VIDEONOTESADDNOTESITEM = 363;

  private static final int LAYOUT_VIDEONOTESDOWNLOADITEM = 364;

  private static final int LAYOUT_VIDEONOTESDOWNLOADNOTESITEM = 365;

  private static final int LAYOUT_VIDEONOTESFRAGMENT = 366;

  private static final int LAYOUT_VIDEONOTESITEM = 367;

  private static final int LAYOUT_VIDEONOTESSCREENSHOTITEM = 368;

  private static final int LAYOUT_VIDEOPAGENONOTESSTATE = 369;

  private static final int LAYOUT_VIDEOSELECTCOURSEFRAGMENT = 370;

  /**
   * This is the highest internal id, and it matches the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP below. A layout added after it needs a larger capacity hint. From
   * 401 on, it also needs a new group method and a new case in getDataBinder.
   */
  private static final int LAYOUT_VIDEOSELECTCOURSEITEM = 371;

  // Maps a layout resource id to this module's internal layout id (1..371)
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(371);

  /**
   * Builds bindings for internal ids 301..350. It is called only from getDataBinder when
   * (internalId - 1) / 50 == 6, after the tag has been checked for null. Every case either returns
   * a binding or throws. The trailing return null is reached only for an id in this range that has
   * no case.
   */
  private final ViewDataBinding createLayoutBindingGroupSix(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_PASSESHOWITWORKSITEMS: {
        // The tag names the layout file variant the view was inflated from, and it must match
        // exactly, suffix included. The literal is the receiver of equals. A tag that is not a
        // String therefore just fails the match and reaches the throw below instead of causing a
        // ClassCastException.
        if ("layout/passes_how_it_works_items_0".equals(tag)) {
          return new PassesHowItWorksItemsBindingImpl(component, view);
        }
        // A known internal id with a wrong tag fails here instead of returning null. A view
        // inflated from another layout is therefore never wrapped in this binding class. The
        // message includes the received tag so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for passes_how_it_works_items is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSESTITLE: {
        if ("layout/passes_title_0".equals(tag)) {
          return new PassesTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for passes_title is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSESWHATSINCLUDEDTESTPASS: {
        if ("layout/passes_whats_included_test_pass_0".equals(tag)) {
          return new PassesWhatsIncludedTestPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for passes_whats_included_test_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSESWHATSINCLUDEDTITLEITEM: {
        if ("layout/passes_whats_included_title_item_0".equals(tag)) {
          return new PassesWhatsIncludedTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for passes_whats_included_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PDFNOTESDIALOGFRAGMENT: {
        if ("layout/pdf_notes_dialog_fragment_0".equals(tag)) {
          return new PdfNotesDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pdf_notes_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRACTICEFRAGMENT: {
        if ("layout/practice_fragment_0".equals(tag)) {
          return new PracticeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRACTICEITEM: {
        if ("layout/practice_item_0".equals(tag)) {
          return new PracticeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PRACTICEITEMHEADER: {
        if ("layout/practice_item_header_0".equals(tag)) {
          return new PracticeItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PRACTICEREVAMPDRAWERFRAGMENT: {
        if ("layout/practice_revamp_drawer_fragment_0".equals(tag)) {
          return new PracticeRevampDrawerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_revamp_drawer_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRACTICEREVAMPDRAWERQUESTIONITEM: {
        if ("layout/practice_revamp_drawer_question_item_0".equals(tag)) {
          return new PracticeRevampDrawerQuestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_revamp_drawer_question_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PREMIUMFEATUREFREECOURSE: {
        if ("layout/premium_feature_free_course_0".equals(tag)) {
          return new PremiumFeatureFreeCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_feature_free_course is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECARDWITHBUTTONS: {
        if ("layout/profile_card_with_buttons_0".equals(tag)) {
          return new ProfileCardWithButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_card_with_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECARDWITHEDITTEXT: {
        if ("layout/profile_card_with_edit_text_0".equals(tag)) {
          return new ProfileCardWithEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_card_with_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSEACTIVEITEM: {
        if ("layout/purchased_course_active_item_0".equals(tag)) {
          return new PurchasedCourseActiveItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_course_active_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSEANNOUNCEMENTFRAGMENT: {
        if ("layout/purchased_course_announcement_fragment_0".equals(tag)) {
          return new PurchasedCourseAnnouncementFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_course_announcement_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSEANNOUNCEMENTLOADINGITEMS: {
        if ("layout/purchased_course_announcement_loading_items_0".equals(tag)) {
          return new PurchasedCourseAnnouncementLoadingItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_course_announcement_loading_items is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSEDASHBOARDFRAGMENT: {
        if ("layout/purchased_course_dashboard_fragment_0".equals(tag)) {
          return new PurchasedCourseDashboardFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_course_dashboard_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSEDASHBOARDLOADINGITEMS: {
        if ("layout/purchased_course_dashboard_loading_items_0".equals(tag)) {
          return new PurchasedCourseDashboardLoadingItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_course_dashboard_loading_items is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSEITEMANNOUNCEMENT: {
        if ("layout/purchased_course_item_announcement_0".equals(tag)) {
          return new PurchasedCourseItemAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_course_item_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSEITEMANNOUNCEMENTHEADER: {
        if ("layout/purchased_course_item_announcement_header_0".equals(tag)) {
          return new PurchasedCourseItemAnnouncementHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_course_item_announcement_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSEITEMLEARNINGPASS: {
        if ("layout/purchased_course_item_learning_pass_0".equals(tag)) {
          return new PurchasedCourseItemLearningPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_course_item_learning_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSENEWRECYCLERVIEWITEM: {
        if ("layout/purchased_course_new_recyclerview_item_0".equals(tag)) {
          return new PurchasedCourseNewRecyclerviewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_course_new_recyclerview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSESCHEDULEACTIVEITEM: {
        if ("layout/purchased_course_schedule_active_item_0".equals(tag)) {
          return new PurchasedCourseScheduleActiveItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_course_schedule_active_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSESCHEDULEPOSTNOTEITEM: {
        if ("layout/purchased_course_schedule_postnote_item_0".equals(tag)) {
          return new PurchasedCourseSchedulePostnoteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_course_schedule_postnote_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSESUPERTITLEITEM: {
        if ("layout/purchased_course_super_title_item_0".equals(tag)) {
          return new PurchasedCourseSuperTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_course_super_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSESFRAGMENT: {
        if ("layout/purchased_courses_fragment_0".equals(tag)) {
          return new PurchasedCoursesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_courses_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASEDCOURSESTITLEITEM: {
        if ("layout/purchased_courses_title_item_0".equals(tag)) {
          return new PurchasedCoursesTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchased_courses_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUIZZESALLQUIZZESITEM: {
        if ("layout/quizzes_all_quizzes_item_0".equals(tag)) {
          return new QuizzesAllQuizzesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quizzes_all_quizzes_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUIZZESFRAGMENT: {
        if ("layout/quizzes_fragment_0".equals(tag)) {
          return new QuizzesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quizzes_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REATTEMPTQUESTIONITEM: {
        if ("layout/reattempt_question_item_0".equals(tag)) {
          return new ReattemptQuestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reattempt_question_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOMMENDATIONFRAGMENT: {
        if ("layout/recommendation_fragment_0".equals(tag)) {
          return new RecommendationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recommendation_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTERFORTESTDIALOGFRAGMENT: {
        if ("layout/register_for_test_dialog_fragment_0".equals(tag)) {
          return new RegisterForTestDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for register_for_test_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTVIDEODIALOGFRAGMENT: {
        if ("layout/report_video_dialog_fragment_0".equals(tag)) {
          return new ReportVideoDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for report_video_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTVIDEOSUCCESSDIALOGFRAGMENT: {
        if ("layout/report_video_success_dialog_fragment_0".equals(tag)) {
          return new ReportVideoSuccessDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for report_video_success_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAVEDITEMSEARCHTABFRAGMENT: {
        if ("layout/saved_item_search_tab_fragment_0".equals(tag)) {
          return new SavedItemSearchTabFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for saved_item_search_tab_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SCREENSHOTSAVEDLAYOUT: {
        if ("layout/screenshot_saved_layout_0".equals(tag)) {
          return new ScreenshotSavedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for screenshot_saved_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHVIDEOITEM: {
        if ("layout/search_video_item_0".equals(tag)) {
          return new SearchVideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTDASHBOARDALLCHAPTERSITEM: {
        if ("layout/select_dashboard_all_chapters_item_0".equals(tag)) {
          return new SelectDashboardAllChaptersItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_dashboard_all_chapters_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARELIVETESTQUIZLAYOUT: {
        if ("layout/share_live_test_quiz_layout_0".equals(tag)) {
          return new ShareLiveTestQuizLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_live_test_quiz_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETCOURSERESOURCEFILTER: {
        if ("layout/sheet_course_resource_filter_0".equals(tag)) {
          return new SheetCourseResourceFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_course_resource_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERVAULTFRAGMENT: {
        if ("layout/shimmer_vault_fragment_0".equals(tag)) {
          return new ShimmerVaultFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_vault_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLCOURSEBANNERITEM: {
        if ("layout/skill_course_banner_item_0".equals(tag)) {
          return new SkillCourseBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_course_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLCOURSESPROGRESSITEM: {
        if ("layout/skill_courses_progress_item_0".equals(tag)) {
          return new SkillCoursesProgressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_courses_progress_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDENTTARGETITEMMOREEXAMS: {
        if ("layout/student_target_item_more_exams_0".equals(tag)) {
          return new StudentTargetItemMoreExamsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for student_target_item_more_exams is invalid. Received: " + tag);
      }
      case  LAYOUT_STUDYMODULENOTESFRAGMENT: {
        if ("layout/study_module_notes_fragment_0".equals(tag)) {
          return new StudyModuleNotesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_module_notes_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTFRAGMENT: {
        if ("layout/test_fragment_0".equals(tag)) {
          return new TestFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTPASSCOUPONITEM: {
        if ("layout/test_pass_coupon_item_0".equals(tag)) {
          return new TestPassCouponItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_pass_coupon_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTPASSHEADERITEM: {
        if ("layout/test_pass_header_item_0".equals(tag)) {
          return new TestPassHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_pass_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTPASSITEM: {
        if ("layout/test_pass_item_0".equals(tag)) {
          return new TestPassItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_pass_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTPASSNOTICEITEM: {
        if ("layout/test_pass_notice_item_0".equals(tag)) {
          return new TestPassNoticeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_pass_notice_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case above. getDataBinder passes this null on to its own
    // caller.
    return null;
  }

  /**
   * Builds bindings for internal ids 351..371, the block where (internalId - 1) / 50 == 7. Several
   * layouts here also have a landscape variant with its own binding class, chosen by tag. As in
   * group six, every case returns a binding or throws.
   */
  private final ViewDataBinding createLayoutBindingGroupSeven(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_TESTPROMOTIONFRAGMENT: {
        if ("layout/test_promotion_fragment_0".equals(tag)) {
          return new TestPromotionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_promotion_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTSERIESSECTIONSFRAGMENT: {
        if ("layout/test_series_sections_fragment_0".equals(tag)) {
          return new TestSeriesSectionsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_series_sections_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTBOOKPASSCONTAININGVIDEOSECTION: {
        if ("layout/testbook_pass_containing_video_section_0".equals(tag)) {
          return new TestbookPassContainingVideoSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for testbook_pass_containing_video_section is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTBOOKPASSMUSTHAVELAYOUT: {
        if ("layout/testbook_pass_must_have_layout_0".equals(tag)) {
          return new TestbookPassMustHaveLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for testbook_pass_must_have_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARCOURSESEARCH: {
        if ("layout/toolbar_course_search_0".equals(tag)) {
          return new ToolbarCourseSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_course_search is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARDEFAULT: {
        if ("layout/toolbar_default_0".equals(tag)) {
          return new ToolbarDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_default is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBAREXAMVIDEOS: {
        if ("layout/toolbar_exam_videos_0".equals(tag)) {
          return new ToolbarExamVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_exam_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARFOLLOW: {
        if ("layout/toolbar_follow_0".equals(tag)) {
          return new ToolbarFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARSEARCHVIEWMENU: {
        if ("layout/toolbar_searchview_menu_0".equals(tag)) {
          return new ToolbarSearchviewMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_searchview_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_UNENROLLEDCOURSEITEM: {
        if ("layout/unenrolled_course_item_0".equals(tag)) {
          return new UnenrolledCourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for unenrolled_course_item is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATECARDSDASHBOARDLAYOUT: {
        if ("layout/update_cards_dashboard_layout_0".equals(tag)) {
          return new UpdateCardsDashboardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for update_cards_dashboard_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_USERLIBRARYSEARCHFRAGMENT: {
        if ("layout/user_library_search_fragment_0".equals(tag)) {
          return new UserLibrarySearchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_library_search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEONOTESADDNOTESITEM: {
        if ("layout/video_notes_add_notes_item_0".equals(tag)) {
          return new VideoNotesAddNotesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_notes_add_notes_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEONOTESDOWNLOADITEM: {
        if ("layout/video_notes_download_item_0".equals(tag)) {
          return new VideoNotesDownloadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_notes_download_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEONOTESDOWNLOADNOTESITEM: {
        if ("layout/video_notes_download_notes_item_0".equals(tag)) {
          return new VideoNotesDownloadNotesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_notes_download_notes_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEONOTESFRAGMENT: {
        if ("layout/video_notes_fragment_0".equals(tag)) {
          return new VideoNotesFragmentBindingImpl(component, view);
        }
        // This is the landscape variant. The same internal id resolves to a different binding
        // class when the tag names the layout-land file. Both tags are tried before throwing, so
        // either variant is accepted.
        if ("layout-land/video_notes_fragment_0".equals(tag)) {
          return new VideoNotesFragmentBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_notes_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEONOTESITEM: {
        if ("layout/video_notes_item_0".equals(tag)) {
          return new VideoNotesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_notes_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEONOTESSCREENSHOTITEM: {
        // Here the landscape tag is tested first, while video_notes_fragment tests it second. Each
        // test needs an exact match, so at most one branch can succeed and the order does not
        // change the result.
        if ("layout-land/video_notes_screenshot_item_0".equals(tag)) {
          return new VideoNotesScreenshotItemBindingLandImpl(component, view);
        }
        if ("layout/video_notes_screenshot_item_0".equals(tag)) {
          return new VideoNotesScreenshotItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_notes_screenshot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOPAGENONOTESSTATE: {
        if ("layout-land/video_page_no_notes_state_0".equals(tag)) {
          return new VideoPageNoNotesStateBindingLandImpl(component, view);
        }
        if ("layout/video_page_no_notes_state_0".equals(tag)) {
          return new VideoPageNoNotesStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_page_no_notes_state is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOSELECTCOURSEFRAGMENT: {
        if ("layout-land/video_select_course_fragment_0".equals(tag)) {
          return new VideoSelectCourseFragmentBindingLandImpl(component, view);
        }
        if ("layout/video_select_course_fragment_0".equals(tag)) {
          return new VideoSelectCourseFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_select_course_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOSELECTCOURSEITEM: {
        if ("layout/video_select_course_item_0".equals(tag)) {
          return new VideoSelectCourseItemBindingImpl(component, view);
        }
        if ("layout-land/video_select_course_item_0".equals(tag)) {
          return new VideoSelectCourseItemBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_select_course_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in 351..400 without a case above, such as 372..400 while no constants
    // use them.
    return null;
  }

  /**
   * Lists the mappers of the data binding base adapters and of the other modules. Every call
   * creates new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 28 equals the number of mappers added below. Adding another one only
    // makes the list grow past its first array, and the result stays correct.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(28);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.filter_dialog.DataBinderMapperImpl());
    result.add(new com.jaltetia.liveclasspolling.DataBinderMapperImpl());
    result.add(new com.dornerio.legacy_layouts.DataBinderMapperImpl());
    result.add(new com.dornerio.study_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_doubt.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_pass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_select_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_study_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_test_series_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.database.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.doubt.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.feedback.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.livechat_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.login.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.reqcallback_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.saved_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.scholarship_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.select.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.test.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    result.add(new com.dornerio.video_module.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a binding for one of this module's layouts, or null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known layout, a view without a tag throws RuntimeException. A
   * tag that names a different layout throws IllegalArgumentException from the group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so 0 means "not one of this module's
    // layouts". That is why internal ids start at 1 and the check below is > 0 rather than >= 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. Views of other layouts
      // therefore never reach the null check and need not carry a tag for this method to return
      // null.
      final Object tag = view.getTag();
      // This check runs before any group method is called. Every group method can then assume a
      // non-null tag, and every mismatch there becomes the IllegalArgumentException rather than a
      // null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // The -1 keeps each group at exactly 50 ids. Id 1 gives 0 / 50 = 0 and id 50 gives 49 / 50
        // = 0, while id 51 gives 50 / 50 = 1. Without the -1, id 50 would land in group 1 and miss
        // its case.
        case 0: {
          return createLayoutBindingGroupZero(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createLayoutBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return createLayoutBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return createLayoutBindingGroupThree(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return createLayoutBindingGroupFour(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return createLayoutBindingGroupFive(component, view, localizedLayoutId, tag);
        }
        // Ids 301..350 go here. For example, LAYOUT_TESTPASSNOTICEITEM = 350 gives 349 / 50 = 6.
        case 6: {
          return createLayoutBindingGroupSix(component, view, localizedLayoutId, tag);
        }
        // Ids 351..400 go here. For example, LAYOUT_TESTPROMOTIONFRAGMENT = 351 gives 350 / 50 =
        // 7, and LAYOUT_VIDEOSELECTCOURSEITEM = 371 gives 370 / 50 = 7. An id of 401 or more gives
        // 8 or higher, has no case, and falls through to return null.
        case 7: {
          return createLayoutBindingGroupSeven(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, and for internal ids whose
    // (id - 1) / 50 has no case above.
    return null;
  }
}
