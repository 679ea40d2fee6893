/*
 * Builds the data-binding object for an inflated layout of this module, and turns a layout tag
 * back into its layout id. getDataBinder looks the R.layout id up in INTERNAL_LAYOUT_ID_LOOKUP to
 * get an internal number from 1 to 371. It requires a tag on the root view and hands off by
 * (number - 1) / 50 to one of eight createLayoutBindingGroup methods. Each group method compares
 * the tag with "layout/<name>_0" or "layout-land/<name>_0", builds the binding class for that
 * folder, and throws IllegalArgumentException for any other tag. getLayoutId reads the nested
 * LayoutIdLookup map in the reverse direction, and collectDependencies lists the mappers of other
 * modules.
 */
package com.dornerio.tbapp;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.AllCoursesFragmentBinding;
import databinding.AllCoursesCoursePassItemBinding;
import com.dornerio.tbapp.databinding.ActiveUserPassLayoutBinding;
import databinding.ActivityCourseSearchBinding;
import app.databinding2.AnnouncementBinding;
import databinding.ActivityCourseScreenBinding;
import databinding.ChangeLanguageFragmentBinding;
import databinding.ChangeLanguageItemBinding;
import databinding.ContentThemeBinding;
import databinding.ActivityVideoBinding;
import databinding.AllCoursesCouponItemBindingImpl;
import databinding.ContentExamNewFragmentBinding;
import databinding.CourseAnnouncementsBinding;
import databinding.CourseSubjectTagBindingImpl;
import databinding.CourseDashboardScheduleItemBinding;
import app.databinding2.CourseListBinding;
import databinding.CourseNameItemBinding;
import databinding.ActivityNewDashboardBinding;
import databinding.CoursePracticeAnalysisFragmentBinding;
import databinding.CoursePracticeAnalysisItemQuestionsGridBinding;
import databinding.CoursePracticeDrawerFragmentBinding;
import databinding.CoursePracticeDrawerQuestionItemBinding;
import databinding.CoursePracticeFragmentBinding;
import databinding.CoursePracticeLanguageBottomSheetBinding;
import databinding.CoursePracticeQuestionFragmentBinding;
import databinding.ActivityTestCatetegoriesBindingImpl;
import databinding.CourseProgressItemBinding;
import databinding.CourseScreenAnimationFragmentBinding;
import databinding.CourseCategoryPassHeaderItemBinding;
import databinding.CourseVideoActivityLandBinding;
import databinding.CourseVideoFragmentBinding;
import databinding.CoursesFragmentBinding;
import databinding.CardVideoVerticalBinding;
import databinding.ActivityDiscussBinding;
import databinding.ActivityPreviousYearPaperPdfBinding;
import databinding.ActivityPdfViewerBinding;
import com.dornerio.tbapp.databinding.ActivityCourseResourceBinding;
import databinding.CoursePracticeAnalysisItemHeaderBinding;
import databinding.ActivityThemeBinding;
import databinding.CardVideoHorizontalBinding;
import app.databinding2.LanguageItemBinding;
import databinding.ActivitySavedVideosBinding;
import databinding.CourseCategoryFragmentBinding;
import databinding.LivePollQuestionBinding;
import databinding.BannerCardItemBindingImpl;
import app.databinding2.PracticeStatsBindingImpl;
import app.databinding2.RatingBindingImpl;
import databinding.CourseLiveChatNotesBottomsheetDialogFragmentBinding;
import databinding.CourseVideoActivityBinding;
import databinding.CoursePracticeActivityBinding;
import databinding.CoursePracticeAnalysisItemYourAnswersBinding;
import databinding.CourseVideoFragmentBindingLandImpl;
import app.databinding2.BlogCategoryBindingImpl;
import bindings.FragmentAttemptedTestsBindingImpl;
import app.databinding2.CouponRedeemBindingImpl;
import bindings.CoursesViewMoreItemBinding;
import app.databinding2.CourseItemBindingImpl;
import bindings.ExamActivityBinding;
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
import bindings.ExamQuickAccessBindingImpl;
import app.databinding2.HomeActivityBinding;
import bindings.ExamAttemptedTestSeriesBinding;
import bindings.ExamItemTestSeries2Binding;
import bindings.DialogInappUpdateBinding;
import app.databinding2.VideoTestItemBindingImpl;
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
import databinding.LayoutEnrollNowVideoModuleBindingLandImpl;
import databinding.ItemPrepReadExamScreenBindingImpl;
import databinding.ItemSkillAcademyImageWithBgBindingImpl;
import databinding.ItemYourTargetsFullWidthBindingImpl;
import app.databinding2.AvailTimeBindingImpl;
import databinding.ItemPrepStrategyExamScreenBindingImpl;
import databinding.ItemStudyNotesExternalModuleBindingImpl;
import databinding.ItemYourTargetsFullWidthNewBindingImpl;
import databinding.LayoutEnrollmentOverBindingLandImpl;
import databinding.ItemReattemptCtaBindingImpl;
import databinding.ItemStudyNotesModulePdfDownloadBindingImpl;
import databinding.LayoutCheckAutomaticSystemtimeBindingImpl;
import databinding.LayoutExamScreenEmptyViewBindingImpl;
import app.databinding2.TimeSettingsBinding;
import databinding.ItemReattemptScoreCardBindingImpl;
import databinding.ItemStudyNotesRatingBindingImpl;
import databinding.LayoutHeaderNewExamFragmentBindingImpl;
import databinding.LayoutClassStartStatusVideoOverlayBindingImpl;
import databinding.ItemReportVideoItemBindingImpl;
import databinding.ItemSubheadingLayoutBindingImpl;
import databinding.LayoutClassStartStatusVideoOverlayBindingLandImpl;
import databinding.LayoutLessonModulesBottomSheetBindingImpl;
import databinding.ItemSectionTitleBindingImpl;
import databinding.ItemSuggestedExamBindingImpl;
import databinding.LayoutClassStreamBrokenStatusVideoOverlayBindingImpl;
import databinding.LayoutLiveQuizStateBindingImpl;
import databinding.LayoutClassStreamBrokenStatusVideoOverlayBindingLandImpl;
import databinding.ItemPassCourseOverviewSubjectsBindingImpl;
import databinding.ItemSelectDashboardAttemptedAndAccuracyBindingImpl;
import databinding.ItemTodayLiveClassesBindingImpl;
import databinding.LayoutLiveQuizTextBindingImpl;
import app.databinding2.CourseCardBinding3;
import databinding.ItemPassOnlyBindingImpl;
import databinding.ItemSelectDashboardClassProgressBindingImpl;
import databinding.ItemTodayLiveClassesRvBindingImpl;
import databinding.LayoutCourseLockedOverlayBindingImpl;
import databinding.ItemPassPageHeadingBindingImpl;
import databinding.ItemSelectDashboardCourseNotStartedBindingImpl;
import databinding.ItemUniqueFeatureBindingImpl;
import databinding.LayoutCourseLockedOverlayBindingLandImpl;
import databinding.ItemPdfNotesDownloadBindingImpl;
import databinding.ItemSelectDashboardLeaderboardLayoutBindingImpl;
import databinding.ItemUniqueFeatureListLayoutBindingImpl;
import databinding.LayoutCourseResourceNoDataBindingImpl;
import databinding.ItemPracticeDrawerAnalysisBindingImpl;
import databinding.ItemSelectDashboardLeaderboardRvBindingImpl;
import databinding.ItemVaultGridParentBindingImpl;
import databinding.LayoutEmptyAttemptedTestsBindingImpl;
import databinding.ItemPracticeDrawerFilterBindingImpl;
import databinding.ItemSelectDashboardLearningNotStartedBindingImpl;
import databinding.ItemVaultItemChildBindingImpl;
import databinding.LayoutEmptyEnrolledTestsBindingImpl;
import databinding.ItemPracticeTitleBindingImpl;
import databinding.ItemSelectDashboardStudyStatsRankScoreBindingImpl;
import databinding.ItemWhatsIncludeSubContentBindingImpl;
import databinding.LayoutEnrollNowVideoModuleBindingImpl;
import databinding.LayoutLiveTestTextBindingImpl;
import databinding.LayoutMasterclassBottomStickyBindingImpl;
import databinding.LayoutMasterclassStartStatusVideoOverlayBindingImpl;
import databinding.LayoutMockTestWhatWillYouGetContentBindingImpl;
import databinding.LayoutNextActivityOverlay10secBindingImpl;
import databinding.LayoutNextActivityOverlay10secBindingLandImpl;
import databinding.LayoutNextActivityOverlayBindingImpl;
import databinding.LayoutNextActivityOverlayBindingLandImpl;
import databinding.LayoutNotesModuleStateBindingImpl;
import databinding.LayoutPhonePermissionCheckBindingImpl;
import databinding.LayoutPhonePermissionCheckBindingLandImpl;
import databinding.LayoutPracticeModuleStateBindingImpl;
import databinding.LayoutPracticeModuleStateWithoutQuestionsBindingImpl;
import databinding.LayoutQuizStateBindingImpl;
import databinding.LayoutRetryBindingImpl;
import databinding.LayoutSearchToolbarBindingImpl;
import databinding.LayoutSuperpitchFacultyBindingImpl;
import databinding.LayoutSuperpitchFreelessonsBindingImpl;
import databinding.LayoutTestModuleStateBindingImpl;
import databinding.LayoutUnstableConnectionStreamBreakBindingImpl;
import databinding.LearnFragmentBindingImpl;
import databinding.LearnSuperFragmentBindingImpl;
import databinding.LicenseExpiryFragmentBindingImpl;
import databinding.LicenseExpiryWarningPlaceholderBindingImpl;
import databinding.ListItemBlogBindingImpl;
import databinding.ListItemDailyQuizSubjectBindingImpl;
import databinding.ListItemTestpassTestSeriesBindingImpl;
import databinding.ListItemTitleHeaderBindingImpl;
import databinding.LiveQuizzesFragmentBindingImpl;
import databinding.LocationBottomSheetBindingImpl;
import databinding.LoopingBannerItemBindingImpl;
import databinding.MasterclassSuggestedCoursesBindingImpl;
import databinding.MasterclassSuggestedCoursesBindingLandImpl;
import databinding.ModuleStateHandlingFragmentBindingImpl;
import databinding.MyCoursesItemCategoryBindingImpl;
import databinding.NavDrawerItemLayoutBindingImpl;
import databinding.NavDrawerItemQuicklinkBindingImpl;
import databinding.NavDrawerItemThemeBindingImpl;
import databinding.NavDrawerQuicklinkBindingImpl;
import databinding.NewPassCenterHeadingLayoutBindingImpl;
import databinding.NewPassHeadingComboBindingImpl;
import databinding.NewPassHeadingLayoutBindingImpl;
import databinding.NextActivitiesScheduleDialogFragmentBindingImpl;
import databinding.NoSearchTermsLayoutBindingImpl;
import databinding.NotificationFragmentBindingImpl;
import databinding.OurHappyFacesListLayoutBindingImpl;
import databinding.OverviewProfileBindingImpl;
import databinding.PassAdvanceExperienceWithBindingImpl;
import databinding.PassExpiredDialogFragmentBindingImpl;
import databinding.PassSuperPitchItemBindingImpl;
import databinding.PassesCouponItemBindingImpl;
import databinding.PassesFragmentBindingImpl;
import databinding.PassesGroupPassItemBindingImpl;
import databinding.PassesHeadingBindingImpl;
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
import app.databinding2.CourseContainerBinding;

/**
 * The androidx DataBinderMapper contract is met here for this module's layouts. Internal numbers 1
 * to 50 and 101 to 300 appear as case literals, while 51 to 100 and 301 to 371 use named
 * constants. The number stored in INTERNAL_LAYOUT_ID_LOOKUP is the only link between a layout and
 * its case, so it must fall in the range of the group that holds the case. Example: passes_title
 * is stored as LAYOUT_PASSESTITLE = 302, (302 - 1) / 50 = 6, and group six contains case
 * LAYOUT_PASSESTITLE.
 */
public class DataBinderMapperImpl extends DataBinderMapper {


  // Layout ids 1 to 50: checks the root tag and creates the matching generated binding.
  private final ViewDataBinding createLayoutBindingGroupZero(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // getDataBinder calls this method only when (id - 1) / 50 is 0, so the id is already in 1..50.
    // Each case ends in a return or a throw, so no label falls through into the next. The braces
    // keep each case's if and throw together in one block.
    switch (localizedLayoutId) {
      // Trace for this case: R.layout.active_user_pass_layout is stored as 1, and (1 - 1) / 50 = 0
      // routes it here. The accepted tag "layout/active_user_pass_layout_0" is also the
      // LayoutIdLookup key that maps back to R.layout.active_user_pass_layout, so the two
      // directions agree for this layout.
      case  1: {
        // The literal's String.equals receives the tag as an Object. A tag of any other type, such
        // as an Integer, compares unequal and reaches the throw instead of causing a
        // ClassCastException. A null tag never arrives here, because getDataBinder throws for it
        // first.
        if ("layout/active_user_pass_layout_0".equals(tag)) {
          return new ActiveUserPassLayoutBinding(bindingComponent, view);
        }
        // The message gives the layout name and the tag that was received. When a view inflated
        // from one layout is bound under another layout's id, this is the main clue. Example: a
        // root tagged "layout/courses_fragment_0" that is passed with active_user_pass_layout's id
        // fails here and shows the courses_fragment tag.
        throw new IllegalArgumentException("The tag for active_user_pass_layout is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_course_resource_0".equals(tag)) {
          return new ActivityCourseResourceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_resource is invalid. Received: " + tag);
      }
      // Number 3 comes from the put for R.layout.activity_course_screen, and the case builds
      // ActivityCourseScreenBinding. A binding can reach the view through this mapper only if its
      // number in the lookup table equals its case label here.
      case  3: {
        if ("layout/activity_course_screen_0".equals(tag)) {
          return new ActivityCourseScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_screen is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_course_search_0".equals(tag)) {
          return new ActivityCourseSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_search is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_discuss_0".equals(tag)) {
          return new ActivityDiscussBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_discuss is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_new_dashboard_0".equals(tag)) {
          return new ActivityNewDashboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_dashboard is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_pdf_viewer_0".equals(tag)) {
          return new ActivityPdfViewerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_viewer is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_previous_year_paper_pdf_0".equals(tag)) {
          return new ActivityPreviousYearPaperPdfBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_previous_year_paper_pdf is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_saved_videos_0".equals(tag)) {
          return new ActivitySavedVideosBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_saved_videos is invalid. Received: " + tag);
      }
      // The tag literal keeps the layout name exactly as written, activity_test_catetegories.
      // Changing the spelling in only one place would break the match against the tag in the
      // inflated file.
      case  10: {
        if ("layout/activity_test_catetegories_0".equals(tag)) {
          // Some cases build an ...Impl class and others build a class with no such suffix. The
          // method only needs a ViewDataBinding, so the exact class matters only to code that
          // casts the returned value.
          return new ActivityTestCatetegoriesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_catetegories is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_theme_0".equals(tag)) {
          return new ActivityThemeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      // The activity_zoom_notes tag produces a LivePollQuestionBinding. A caller that casts the
      // result for this layout must cast to LivePollQuestionBinding, not to a class named after
      // the layout.
      case  13: {
        if ("layout/activity_zoom_notes_0".equals(tag)) {
          return new LivePollQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_zoom_notes is invalid. Received: " + tag);
      }
      // Number 14 is all_courses_coupon_item, and 15 and 16 are the other two all_courses layouts.
      // The lookup stores them in the same alphabetical order as these cases, which makes it easy
      // to check the two lists against each other.
      case  14: {
        if ("layout/all_courses_coupon_item_0".equals(tag)) {
          return new AllCoursesCouponItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for all_courses_coupon_item is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/all_courses_course_pass_item_0".equals(tag)) {
          return new AllCoursesCoursePassItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for all_courses_course_pass_item is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/all_courses_fragment_0".equals(tag)) {
          return new AllCoursesFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for all_courses_fragment is invalid. Received: " + tag);
      }
      // The tag "layout/announcements_card_item_0" produces AnnouncementBinding, from the
      // app.databinding2 package rather than the databinding package used by most of its
      // neighbours. Both packages are imported at the top, so the short name is enough here.
      case  17: {
        if ("layout/announcements_card_item_0".equals(tag)) {
          return new AnnouncementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for announcements_card_item is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/banner_card_item_0".equals(tag)) {
          return new BannerCardItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for banner_card_item is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/card_video_horizontal_0".equals(tag)) {
          return new CardVideoHorizontalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_video_horizontal is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/card_video_vertical_0".equals(tag)) {
          return new CardVideoVerticalBinding(bindingComponent, view);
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
      // class_rating_item is bound through RatingBindingImpl, a class whose name does not repeat
      // the layout name. Search this switch by tag, not by class name, when checking which binding
      // a layout gets.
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
          return new ContentThemeBinding(bindingComponent, view);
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
          return new CourseCategoryFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_category_fragment is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/course_category_pass_header_item_0".equals(tag)) {
          return new CourseCategoryPassHeaderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_category_pass_header_item is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/course_dashboard_schedule_item_0".equals(tag)) {
          return new CourseDashboardScheduleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_dashboard_schedule_item is invalid. Received: " + tag);
      }
      // For the tag course_exam_list_rv_adapter the result is CourseListBinding. LayoutIdLookup
      // still maps the tag to R.layout.course_exam_list_rv_adapter, so the reverse lookup goes by
      // layout name, not by class.
      case  30: {
        if ("layout/course_exam_list_rv_adapter_0".equals(tag)) {
          return new CourseListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_exam_list_rv_adapter is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/course_live_chat_notes_bottomsheet_dialog_fragment_0".equals(tag)) {
          return new CourseLiveChatNotesBottomsheetDialogFragmentBinding(bindingComponent, view);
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
          return new CoursePracticeActivityBinding(bindingComponent, view);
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
          return new CoursePracticeAnalysisItemHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_practice_analysis_item_header is invalid. Received: " + tag);
      }
      // course_practice_analysis_item_question_stats produces PracticeStatsBindingImpl. Its
      // neighbours at 35, 37 and 38 build classes named after their layouts, so this case is the
      // exception within the practice-analysis block.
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
          return new CoursePracticeAnalysisItemYourAnswersBinding(bindingComponent, view);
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
      // course_practice_language_list is bound as LanguageItemBinding. The bottom-sheet layout at
      // 42 has its own class, so the two language layouts never share a binding type.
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
          return new CourseScreenAnimationFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_screen_animation_fragment is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/course_subject_tag_0".equals(tag)) {
          return new CourseSubjectTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_subject_tag is invalid. Received: " + tag);
      }
      // course_video_activity has a portrait file and a landscape file, and the system inflates
      // one of them for the current configuration. The root tag then starts with "layout/" or
      // "layout-land/", and this case builds CourseVideoActivityBinding or
      // CourseVideoActivityLandBinding to match. One internal number, 48, serves both, because
      // both tags map to the same R.layout id.
      case  48: {
        if ("layout/course_video_activity_0".equals(tag)) {
          return new CourseVideoActivityBinding(bindingComponent, view);
        }
        // The two tags differ, so the order of the two tests makes no difference: swapping them
        // would give the same result for every tag. A tag that matches neither reaches the throw,
        // which lists only the layout name, not the folder.
        if ("layout-land/course_video_activity_0".equals(tag)) {
          return new CourseVideoActivityLandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_video_activity is invalid. Received: " + tag);
      }
      // course_video_fragment is the second layout in group zero with a landscape twin. Here the
      // portrait class is CourseVideoFragmentBinding and the landscape class is
      // CourseVideoFragmentBindingLandImpl, so the suffix pattern differs from case 48.
      case  49: {
        if ("layout/course_video_fragment_0".equals(tag)) {
          return new CourseVideoFragmentBinding(bindingComponent, view);
        }
        if ("layout-land/course_video_fragment_0".equals(tag)) {
          return new CourseVideoFragmentBindingLandImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_video_fragment is invalid. Received: " + tag);
      }
      // 50 is the last number in group zero: (50 - 1) / 50 = 0. For 51, (51 - 1) / 50 = 1, so 51
      // goes to group one, whose numbers are declared as constants starting at 51.
      case  50: {
        if ("layout/courses_fragment_0".equals(tag)) {
          return new CoursesFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for courses_fragment is invalid. Received: " + tag);
      }
    }
    // This is reached only for an id in 1..50 that has no case. Cases 1 to 50 are all present, so
    // getDataBinder never gets here, but the method still needs a return because its switch has no
    // default.
    return null;
  }


  /**
   * The named constants 51 to 100 serve group one. The static block stores these same constants as
   * values, so the number in the lookup table and the case label cannot drift apart. Each value
   * from 51 to 100 gives (id - 1) / 50 = 1.
   */
  private static final int LAYOUT_COURSESSUBTITLEITEM = 51;

  private static final int LAYOUT_COURSESTITLEITEM = 52;

  private static final int LAYOUT_COURSESVIEWMOREITEM = 53;

  private static final int LAYOUT_CUSTOMSTUDENTSIMGSLAYOUT = 54;

  /**
   * dashboard_content is bound as HomeActivityBinding, so the constant's name follows the layout
   * and not the class that group one builds for it.
   */
  private static final int LAYOUT_DASHBOARDCONTENT = 55;

  private static final int LAYOUT_DASHBOARDDRAWER = 56;

  private static final int LAYOUT_DASHBOARDITEMNEWYOURTARGETS = 57;

  private static final int LAYOUT_DASHBOARDITEMYOURTARGETS = 58;

  private static final int LAYOUT_DASHBOARDTARGETSITEMTARGET = 59;

  private static final int LAYOUT_DESCRIPTIONITEM = 60;

  /**
   * dialog_coupon_code is bound as CouponRedeemBindingImpl. The constant keeps the layout's name,
   * which is what the static block and getDataBinder use.
   */
  private static final int LAYOUT_DIALOGCOUPONCODE = 61;

  private static final int LAYOUT_DIALOGDONTSKIPORDER = 62;

  private static final int LAYOUT_DIALOGENTITYQUESTIONSLEFT = 63;

  /**
   * dialog_inapp_update produces DialogInappUpdateBinding, which has no Impl suffix, unlike most
   * other dialog layouts in this range.
   */
  private static final int LAYOUT_DIALOGINAPPUPDATE = 64;

  private static final int LAYOUT_DIALOGLESSONENTITIESSKIPPED = 65;

  private static final int LAYOUT_DIALOGLESSONENTITIESSKIPPEDFORMASTERCLASS = 66;

  private static final int LAYOUT_DIALOGLESSONQUIZSTART = 67;

  /**
   * dialog_next_activity is bound as PracticeItemBinding from app.databinding2. That class is
   * distinct from databinding.PracticeItemBindingImpl, which case LAYOUT_PRACTICEITEM (307) builds
   * for practice_item.
   */
  private static final int LAYOUT_DIALOGNEXTACTIVITY = 68;

  private static final int LAYOUT_DIALOGREMOVETARGET = 69;

  private static final int LAYOUT_DIALOGSHARELIVETEST = 70;

  private static final int LAYOUT_DIALOGTESTSERIESDETAILS = 71;

  private static final int LAYOUT_DIALOGVIDEORATING = 72;

  private static final int LAYOUT_DISCUSSFRAGMENT = 73;

  /**
   * download_course_item is bound as CourseItemBindingImpl from app.databinding2. The neighbouring
   * download layouts, 75 and 76, build classes named after their own layouts.
   */
  private static final int LAYOUT_DOWNLOADCOURSEITEM = 74;

  private static final int LAYOUT_DOWNLOADLISTFRAGMENT = 75;

  private static final int LAYOUT_DOWNLOADSFRAGMENT = 76;

  private static final int LAYOUT_EXAMACTIVITY = 77;

  /**
   * 78 and 79 are separate layouts, exam_attempted_test_series and exam_attempted_test_series_2,
   * with separate tags. They build ExamAttemptedTestSeriesBinding and
   * ExamAttemptedTestSeries2BindingImpl, so the "_2" in the tag decides which class is used.
   */
  private static final int LAYOUT_EXAMATTEMPTEDTESTSERIES = 78;

  private static final int LAYOUT_EXAMATTEMPTEDTESTSERIES2 = 79;

  private static final int LAYOUT_EXAMCOURSESFRAGMENT = 80;

  /**
   * exam_fragment is bound as ExamListBinding, while exam_new_fragment at 85 has its own class. A
   * tag mix-up between the two throws rather than building the wrong class.
   */
  private static final int LAYOUT_EXAMFRAGMENT = 81;

  private static final int LAYOUT_EXAMITEMPRACTICECHAPTER = 82;

  private static final int LAYOUT_EXAMITEMTESTSERIES = 83;

  private static final int LAYOUT_EXAMITEMTESTSERIES2 = 84;

  private static final int LAYOUT_EXAMNEWFRAGMENT = 85;

  private static final int LAYOUT_EXAMPASSTITLEITEM = 86;

  /**
   * exam_pass_video_test_item is bound as VideoTestItemBindingImpl from app.databinding2.
   */
  private static final int LAYOUT_EXAMPASSVIDEOTESTITEM = 87;

  private static final int LAYOUT_EXAMPREPARATIONACTIVITY = 88;

  private static final int LAYOUT_EXAMQUICKACCESS = 89;

  private static final int LAYOUT_EXAMQUICKBARACCESSITEM = 90;

  private static final int LAYOUT_EXAMSCREENACTIVITY = 91;

  private static final int LAYOUT_EXAMVIDEOCATEGORYITEM = 92;

  private static final int LAYOUT_EXAMVIDEOSLISTFRAGMENT = 93;

  /**
   * explore_exams_fragment is bound as NordaRelBinding. The constant is named after the layout,
   * which keeps the lookup entry readable.
   */
  private static final int LAYOUT_EXPLOREEXAMSFRAGMENT = 94;

  private static final int LAYOUT_FRAGMENTABOUTTHECOURSE = 95;

  private static final int LAYOUT_FRAGMENTALLVIDEO = 96;

  private static final int LAYOUT_FRAGMENTATTEMPTEDTESTS = 97;

  private static final int LAYOUT_FRAGMENTBLOGCATEGORY = 98;

  private static final int LAYOUT_FRAGMENTBLOGCATEGORYARTICLES = 99;

  /**
   * 100 is the top of group one, because (100 - 1) / 50 = 1. Number 101 gives 2, so
   * fragment_blog_exams opens group two, and from there on the numbers return to literals.
   */
  private static final int LAYOUT_FRAGMENTBLOGCOMMON = 100;

  // Creates the binding for a layout id after checking the root view's tag; null for unknown ids.
  private final ViewDataBinding createLayoutBindingGroupOne(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are named constants. Java accepts them because they are static final ints
    // set from constant expressions. Two constants with the same value here would be a compile
    // error for a duplicate case label, which prevents two layouts in this range from sharing a
    // number.
    switch(internalId) {
      // Trace: R.layout.courses_subtitle_item is stored as LAYOUT_COURSESSUBTITLEITEM = 51, and
      // getDataBinder computes (51 - 1) / 50 = 1 and calls this method with 51 unchanged. The
      // labels are absolute numbers, not offsets within the group.
      case  LAYOUT_COURSESSUBTITLEITEM: {
        if ("layout/courses_subtitle_item_0".equals(tag)) {
          return new CoursesSubtitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for courses_subtitle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESTITLEITEM: {
        if ("layout/courses_title_item_0".equals(tag)) {
          return new CoursesTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for courses_title_item is invalid. Received: " + tag);
      }
      // courses_view_more_item produces CoursesViewMoreItemBinding with no Impl suffix, while its
      // neighbours at 51 and 52 build Impl classes. Check the class here before casting the
      // result.
      case  LAYOUT_COURSESVIEWMOREITEM: {
        if ("layout/courses_view_more_item_0".equals(tag)) {
          return new CoursesViewMoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for courses_view_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMSTUDENTSIMGSLAYOUT: {
        if ("layout/custom_students_imgs_layout_0".equals(tag)) {
          return new CustomStudentsImgsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_students_imgs_layout is invalid. Received: " + tag);
      }
      // Only the exact tag "layout/dashboard_content_0" yields HomeActivityBinding. This layout
      // has no landscape entry in LayoutIdLookup, so a "layout-land/" tag would not resolve to
      // this layout at all.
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
      // The tag for dialog_coupon_code leads to CouponRedeemBindingImpl. The exception text uses
      // the layout name, which helps find the failing layout when the class name differs from it.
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
          return new DialogInappUpdateBinding(component, view);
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
      // The dialog_next_activity tag constructs PracticeItemBinding. Callers that need the
      // concrete type must cast to that class.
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
      // The download_course_item tag builds CourseItemBindingImpl. The exception names
      // download_course_item, not the class, when the tag does not match.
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
          return new ExamActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_activity is invalid. Received: " + tag);
      }
      // This case accepts only "layout/exam_attempted_test_series_0". The similar tag with "_2"
      // belongs to case LAYOUT_EXAMATTEMPTEDTESTSERIES2, and passed to this case it would throw.
      case  LAYOUT_EXAMATTEMPTEDTESTSERIES: {
        if ("layout/exam_attempted_test_series_0".equals(tag)) {
          return new ExamAttemptedTestSeriesBinding(component, view);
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
      // Here the exam_fragment tag is turned into an ExamListBinding instance.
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
      // exam_item_test_series_2 builds ExamItemTestSeries2Binding, while exam_item_test_series at
      // 83 builds ExamItemTestSeriesBindingImpl. The two classes differ in suffix as well as in
      // name.
      case  LAYOUT_EXAMITEMTESTSERIES2: {
        if ("layout/exam_item_test_series_2_0".equals(tag)) {
          return new ExamItemTestSeries2Binding(component, view);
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
      // exam_pass_video_test_item is matched here and bound as VideoTestItemBindingImpl.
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
          return new ExamQuickAccessBindingImpl(component, view);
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
      // The explore_exams_fragment tag is turned into a NordaRelBinding.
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
          return new FragmentAttemptedTestsBindingImpl(component, view);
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
      // fragment_blog_common, number 100, produces BlogCategoryBindingImpl. fragment_blog_category
      // at 98 builds a different class, FragmentBlogCategoryBindingImpl, so the two blog layouts
      // do not share a binding.
      case  LAYOUT_FRAGMENTBLOGCOMMON: {
        if ("layout/fragment_blog_common_0".equals(tag)) {
          return new BlogCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blog_common is invalid. Received: " + tag);
      }
    }
    // This is reached only for a number in 51..100 that has no case. All fifty constants have a
    // case, so a return here means the number and the constants no longer match.
    return null;
  }


  // Creates the binding for layout ids 101 to 150 once the root view's tag matches the layout.
  private final ViewDataBinding createLayoutBindingGroupTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // This group handles 101 to 150 as literals. The number is passed on unchanged, so the labels
    // are absolute: 101 here means internal number 101, not the first item of this group.
    switch(localizedLayoutId) {
      // Trace: R.layout.fragment_blog_exams is stored as 101, (101 - 1) / 50 = 2 selects this
      // method, and the tag "layout/fragment_blog_exams_0" builds FragmentBlogExamsBinding.
      case 101: {
        if ("layout/fragment_blog_exams_0".equals(tag)) {
          return new FragmentBlogExamsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blog_exams is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/fragment_blog_search_0".equals(tag)) {
          return new FragmentBlogSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blog_search is invalid. Received: " + tag);
      }
      // fragment_blog_study_notes is bound as FragmentBlogDrariRoBinding. The tag and the
      // exception message keep the layout name.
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
      // fragment_enrolled_tests produces PririRiaBindingImpl. This is the only Impl-suffixed class
      // in this stretch of the app.databinding2 layouts.
      case 113: {
        if ("layout/fragment_enrolled_tests_0".equals(tag)) {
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
      // fragment_live_test produces FragmentLiveTestBinding2. The trailing 2 is part of the class
      // name, and the tag has no matching suffix.
      case 115: {
        if ("layout/fragment_live_test_0".equals(tag)) {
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
      // The tag keeps the layout name's split letters "p_d_f" exactly. Writing "pdf" here would
      // not match the tag in the inflated file.
      case 121: {
        if ("layout/fragment_previousyear_paper_p_d_f_0".equals(tag)) {
          return new FragmentPreviousyearPaperPDFBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_previousyear_paper_p_d_f is invalid. Received: " + tag);
      }
      // The three purchased_course layouts, 122 to 124, are bound as
      // FragmentSelvoLiaSelectDashboardBinding, FragmentSelvoLiaStudyPlanBinding and
      // FragmentSelvoLiaTimetableViewBinding. In each case the tag still uses the purchased_course
      // name.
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
      // fragment_video_select_from_study_tab is bound as FragmentVideoSelectFromGalveVanBinding.
      // Only the tag literal needs to match the layout file.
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
      // Here the bottom-sheet layout at 140 is bound as GetPassBottomSheetBinding from the
      // databinding package, while most layouts in this group use app.databinding2 classes.
      case 140: {
        if ("layout/get_testbook_pass_bottom_sheet_0".equals(tag)) {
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
      // include_course_pass_card, include_course_pass_offer_timer_layout and
      // include_course_pass_strip (144 to 146) build IncludeValneTroCardBinding,
      // IncludeValneTroOfferTimerLayoutBinding and IncludeValneTroStripBinding, in that order.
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
      // 150 is the last number of group two, because (150 - 1) / 50 = 2, while 151 gives 3.
      case 150: {
        if ("layout/include_item_next_activity_0".equals(tag)) {
          return new IncludeItemNextActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_item_next_activity is invalid. Received: " + tag);
      }
    }
    // This is reached for a number in 101..150 with no case. Every number in that range has a case
    // here, so getDataBinder does not reach this line for a number it stores.
    return null;
  }

  /**
   * For numbers 151 to 200, this method builds the binding after checking the root view's tag. It
   * has the same shape as groups one and two: an absolute case label per number, a tag test, the
   * binding constructor, and a throw on mismatch. It returns null only for a number in this range
   * that has no case.
   */
  private final ViewDataBinding createLayoutBindingGroupThree(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // getDataBinder selects this method when (layoutId - 1) / 50 is 3, which holds for 151..200.
    // The parameter name layoutId here means the internal number, not the R.layout id.
    switch(layoutId) {
      // Trace: include_item_select_dashboard_graph_view is stored as 151, and (151 - 1) / 50 = 3
      // routes it here. The class built is IncludeItemSelectDashboardGraphViewBindingImpl.
      case   151: {
        if ("layout/include_item_select_dashboard_graph_view_0".equals(tag)) {
          return new IncludeItemSelectDashboardGraphViewBindingImpl(component, view);
        }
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
      // The tag keeps the double underscore of include_toolbar__new_exam. The literal must match
      // that exactly, because a single underscore would be a different string and the case would
      // throw.
      case   162: {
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
      // item_buy_tb_pass_widget is the first of the item_ layouts, which fill 165 to 235 in
      // alphabetical order in both this switch and the lookup table.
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
      // The tag literal keeps the layout name as it stands, item_enroll_targerts. The class name
      // follows the same spelling, so tag, class and R.layout entry all agree.
      case   180: {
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
      // 200 is the top of group three, because (200 - 1) / 50 = 3, while 201 gives 4 and moves
      // item_pass_course_overview_subjects to group four.
      case   200: {
        if ("layout/item_pass_course_overview_features_0".equals(tag)) {
          return new ItemPassCourseOverviewFeaturesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pass_course_overview_features is invalid. Received: " + tag);
      }
    }
    // A number in 151..200 without a case would end here and give null.
    return null;
  }


    // Creates the binding for layout ids 201 to 250 after checking the root view's layout tag.
    private final ViewDataBinding createLayoutBindingGroupFour(DataBindingComponent calculatorView, View view,
                                                      int i, Object tag) {
        // This switch has no braces and no breaks. That is safe because each label ends in a
        // return or a throw, so control never reaches the next label. The parameter i is the
        // internal number (201..250), and calculatorView is the DataBindingComponent passed on to
        // each constructor.
        switch (i) {
            // Trace: item_pass_course_overview_subjects is stored as 201, (201 - 1) / 50 = 4
            // routes it here, and the tag builds ItemPassCourseOverviewSubjectsBindingImpl.
            case 201:
                if ("layout/item_pass_course_overview_subjects_0".equals(tag)) {
                    return new ItemPassCourseOverviewSubjectsBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_pass_course_overview_subjects is invalid. Received: " + tag);
            case 202:
                if ("layout/item_pass_only_0".equals(tag)) {
                    return new ItemPassOnlyBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_pass_only is invalid. Received: " + tag);
            case 203:
                if ("layout/item_pass_page_heading_0".equals(tag)) {
                    return new ItemPassPageHeadingBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_pass_page_heading is invalid. Received: " + tag);
            case 204:
                if ("layout/item_pdf_notes_download_0".equals(tag)) {
                    return new ItemPdfNotesDownloadBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_pdf_notes_download is invalid. Received: " + tag);
            case 205:
                if ("layout/item_practice_drawer_analysis_0".equals(tag)) {
                    return new ItemPracticeDrawerAnalysisBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_practice_drawer_analysis is invalid. Received: " + tag);
            case 206:
                if ("layout/item_practice_drawer_filter_0".equals(tag)) {
                    return new ItemPracticeDrawerFilterBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_practice_drawer_filter is invalid. Received: " + tag);
            case 207:
                if ("layout/item_practice_title_0".equals(tag)) {
                    return new ItemPracticeTitleBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_practice_title is invalid. Received: " + tag);
            case 208:
                if ("layout/item_prep_read_exam_screen_0".equals(tag)) {
                    return new ItemPrepReadExamScreenBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_prep_read_exam_screen is invalid. Received: " + tag);
            case 209:
                if ("layout/item_prep_strategy_exam_screen_0".equals(tag)) {
                    return new ItemPrepStrategyExamScreenBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_prep_strategy_exam_screen is invalid. Received: " + tag);
            case 210:
                if ("layout/item_reattempt_cta_0".equals(tag)) {
                    return new ItemReattemptCtaBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_reattempt_cta is invalid. Received: " + tag);
            case 211:
                if ("layout/item_reattempt_score_card_0".equals(tag)) {
                    return new ItemReattemptScoreCardBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_reattempt_score_card is invalid. Received: " + tag);
            // item_report_video_item is matched here. The layout name's doubled "item" is kept in
            // both the tag literal and the R.layout name.
            case 212:
                if ("layout/item_report_video_item_0".equals(tag)) {
                    return new ItemReportVideoItemBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_report_video_item is invalid. Received: " + tag);
            case 213:
                if ("layout/item_section_title_0".equals(tag)) {
                    return new ItemSectionTitleBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_section_title is invalid. Received: " + tag);
            case 214:
                if ("layout/item_select_dashboard_attempted_and_accuracy_0".equals(tag)) {
                    return new ItemSelectDashboardAttemptedAndAccuracyBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_select_dashboard_attempted_and_accuracy is invalid. Received: " + tag);
            case 215:
                if ("layout/item_select_dashboard_class_progress_0".equals(tag)) {
                    return new ItemSelectDashboardClassProgressBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_select_dashboard_class_progress is invalid. Received: " + tag);
            case 216:
                if ("layout/item_select_dashboard_course_not_started_0".equals(tag)) {
                    return new ItemSelectDashboardCourseNotStartedBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_select_dashboard_course_not_started is invalid. Received: " + tag);
            case 217:
                if ("layout/item_select_dashboard_leaderboard_layout_0".equals(tag)) {
                    return new ItemSelectDashboardLeaderboardLayoutBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_select_dashboard_leaderboard_layout is invalid. Received: " + tag);
            case 218:
                if ("layout/item_select_dashboard_leaderboard_rv_0".equals(tag)) {
                    return new ItemSelectDashboardLeaderboardRvBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_select_dashboard_leaderboard_rv is invalid. Received: " + tag);
            case 219:
                if ("layout/item_select_dashboard_learning_not_started_0".equals(tag)) {
                    return new ItemSelectDashboardLearningNotStartedBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_select_dashboard_learning_not_started is invalid. Received: " + tag);
            case 220:
                if ("layout/item_select_dashboard_study_stats_rank_score_0".equals(tag)) {
                    return new ItemSelectDashboardStudyStatsRankScoreBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_select_dashboard_study_stats_rank_score is invalid. Received: " + tag);
            case 221:
                if ("layout/item_skill_academy_image_with_bg_0".equals(tag)) {
                    return new ItemSkillAcademyImageWithBgBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_skill_academy_image_with_bg is invalid. Received: " + tag);
            case 222:
                if ("layout/item_study_notes_external_module_0".equals(tag)) {
                    return new ItemStudyNotesExternalModuleBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_study_notes_external_module is invalid. Received: " + tag);
            case 223:
                if ("layout/item_study_notes_module_pdf_download_0".equals(tag)) {
                    return new ItemStudyNotesModulePdfDownloadBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_study_notes_module_pdf_download is invalid. Received: " + tag);
            case 224:
                if ("layout/item_study_notes_rating_0".equals(tag)) {
                    return new ItemStudyNotesRatingBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_study_notes_rating is invalid. Received: " + tag);
            case 225:
                if ("layout/item_subheading_layout_0".equals(tag)) {
                    return new ItemSubheadingLayoutBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_subheading_layout is invalid. Received: " + tag);
            case 226:
                if ("layout/item_suggested_exam_0".equals(tag)) {
                    return new ItemSuggestedExamBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_suggested_exam is invalid. Received: " + tag);
            case 227:
                if ("layout/item_today_live_classes_0".equals(tag)) {
                    return new ItemTodayLiveClassesBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_today_live_classes is invalid. Received: " + tag);
            case 228:
                if ("layout/item_today_live_classes_rv_0".equals(tag)) {
                    return new ItemTodayLiveClassesRvBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_today_live_classes_rv is invalid. Received: " + tag);
            case 229:
                if ("layout/item_unique_feature_0".equals(tag)) {
                    return new ItemUniqueFeatureBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_unique_feature is invalid. Received: " + tag);
            case 230:
                if ("layout/item_unique_feature_list_layout_0".equals(tag)) {
                    return new ItemUniqueFeatureListLayoutBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_unique_feature_list_layout is invalid. Received: " + tag);
            case 231:
                if ("layout/item_vault_grid_parent_0".equals(tag)) {
                    return new ItemVaultGridParentBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_grid_parent is invalid. Received: " + tag);
            case 232:
                if ("layout/item_vault_item_child_0".equals(tag)) {
                    return new ItemVaultItemChildBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_item_child is invalid. Received: " + tag);
            case 233:
                if ("layout/item_whats_include_sub_content_0".equals(tag)) {
                    return new ItemWhatsIncludeSubContentBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_whats_include_sub_content is invalid. Received: " + tag);
            case 234:
                if ("layout/item_your_targets_full_width_0".equals(tag)) {
                    return new ItemYourTargetsFullWidthBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_your_targets_full_width is invalid. Received: " + tag);
            case 235:
                if ("layout/item_your_targets_full_width_new_0".equals(tag)) {
                    return new ItemYourTargetsFullWidthNewBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for item_your_targets_full_width_new is invalid. Received: " + tag);
            // layout_check_automatic_systemtime has portrait and landscape files. A "layout-land/"
            // root builds TimeSettingsBinding, and a "layout/" root builds
            // LayoutCheckAutomaticSystemtimeBindingImpl. The landscape tag is tested first, but
            // the order does not change the result because the tags differ.
            case 236:
                if ("layout-land/layout_check_automatic_systemtime_0".equals(tag)) {
                    return new TimeSettingsBinding(calculatorView, view);
                }
                if ("layout/layout_check_automatic_systemtime_0".equals(tag)) {
                    return new LayoutCheckAutomaticSystemtimeBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_check_automatic_systemtime is invalid. Received: " + tag);
            // layout_class_start_status_video_overlay tests the portrait tag first and builds
            // LayoutClassStartStatusVideoOverlayBindingImpl, or
            // LayoutClassStartStatusVideoOverlayBindingLandImpl for the landscape folder. Both
            // folders share number 237.
            case 237:
                if ("layout/layout_class_start_status_video_overlay_0".equals(tag)) {
                    return new LayoutClassStartStatusVideoOverlayBindingImpl(calculatorView, view);
                }
                if ("layout-land/layout_class_start_status_video_overlay_0".equals(tag)) {
                    return new LayoutClassStartStatusVideoOverlayBindingLandImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_class_start_status_video_overlay is invalid. Received: " + tag);
            // layout_class_stream_broken_status_video_overlay tests the landscape tag first. The
            // LandImpl class is for "layout-land/", and the plain Impl class is for "layout/".
            case 238:
                if ("layout-land/layout_class_stream_broken_status_video_overlay_0".equals(tag)) {
                    return new LayoutClassStreamBrokenStatusVideoOverlayBindingLandImpl(calculatorView, view);
                }
                if ("layout/layout_class_stream_broken_status_video_overlay_0".equals(tag)) {
                    return new LayoutClassStreamBrokenStatusVideoOverlayBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_class_stream_broken_status_video_overlay is invalid. Received: " + tag);
            // layout_course_desc is bound as CourseCardBinding3 from app.databinding2. It has a
            // single portrait tag, so a landscape-tagged root would throw here.
            case 239:
                if ("layout/layout_course_desc_0".equals(tag)) {
                    return new CourseCardBinding3(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_course_desc is invalid. Received: " + tag);
            // layout_course_locked_overlay serves both folders under number 240:
            // LayoutCourseLockedOverlayBindingLandImpl for landscape, and
            // LayoutCourseLockedOverlayBindingImpl for portrait.
            case 240:
                if ("layout-land/layout_course_locked_overlay_0".equals(tag)) {
                    return new LayoutCourseLockedOverlayBindingLandImpl(calculatorView, view);
                }
                if ("layout/layout_course_locked_overlay_0".equals(tag)) {
                    return new LayoutCourseLockedOverlayBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_course_locked_overlay is invalid. Received: " + tag);
            case 241:
                if ("layout/layout_course_resource_no_data_0".equals(tag)) {
                    return new LayoutCourseResourceNoDataBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_course_resource_no_data is invalid. Received: " + tag);
            case 242:
                if ("layout/layout_empty_attempted_tests_0".equals(tag)) {
                    return new LayoutEmptyAttemptedTestsBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_empty_attempted_tests is invalid. Received: " + tag);
            case 243:
                if ("layout/layout_empty_enrolled_tests_0".equals(tag)) {
                    return new LayoutEmptyEnrolledTestsBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_empty_enrolled_tests is invalid. Received: " + tag);
            // layout_enroll_now_video_module tests portrait first. The landscape file gets
            // LayoutEnrollNowVideoModuleBindingLandImpl, and both tags appear in LayoutIdLookup
            // with the same R.layout id.
            case 244:
                if ("layout/layout_enroll_now_video_module_0".equals(tag)) {
                    return new LayoutEnrollNowVideoModuleBindingImpl(calculatorView, view);
                }
                if ("layout-land/layout_enroll_now_video_module_0".equals(tag)) {
                    return new LayoutEnrollNowVideoModuleBindingLandImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_enroll_now_video_module is invalid. Received: " + tag);
            // For layout_enrollment_over, the landscape file builds
            // LayoutEnrollmentOverBindingLandImpl, while the portrait file builds
            // AvailTimeBindingImpl from app.databinding2. The two folders therefore produce
            // classes from different packages with unrelated names.
            case 245:
                if ("layout-land/layout_enrollment_over_0".equals(tag)) {
                    return new LayoutEnrollmentOverBindingLandImpl(calculatorView, view);
                }
                if ("layout/layout_enrollment_over_0".equals(tag)) {
                    return new AvailTimeBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_enrollment_over is invalid. Received: " + tag);
            case 246:
                if ("layout/layout_exam_screen_empty_view_0".equals(tag)) {
                    return new LayoutExamScreenEmptyViewBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_exam_screen_empty_view is invalid. Received: " + tag);
            case 247:
                if ("layout/layout_header_new_exam_fragment_0".equals(tag)) {
                    return new LayoutHeaderNewExamFragmentBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_new_exam_fragment is invalid. Received: " + tag);
            case 248:
                if ("layout/layout_lesson_modules_bottom_sheet_0".equals(tag)) {
                    return new LayoutLessonModulesBottomSheetBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_lesson_modules_bottom_sheet is invalid. Received: " + tag);
            case 249:
                if ("layout/layout_live_quiz_state_0".equals(tag)) {
                    return new LayoutLiveQuizStateBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_live_quiz_state is invalid. Received: " + tag);
            // 250 is the top of group four, because (250 - 1) / 50 = 4, while 251 gives 5.
            case 250:
                if ("layout/layout_live_quiz_text_0".equals(tag)) {
                    return new LayoutLiveQuizTextBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_live_quiz_text is invalid. Received: " + tag);
        }
        // This is reached only for a number in 201..250 with no case.
        return null;
    }


    /**
     * For numbers 251 to 300, this method checks the tag and then builds the binding. It writes
     * each check the other way round: it throws when the tag does not match and otherwise
     * constructs the binding. It also returns null through a default label instead of after the
     * switch. These differences in form do not change the result for any tag.
     */
    private final ViewDataBinding createLayoutBindingGroupFive(DataBindingComponent component, View view,
            int layoutId, Object tag) {
        // Each label ends in a throw or a return, so the missing breaks do not cause fall-through.
        // Landscape-capable layouts return early for the first accepted tag and then guard the
        // second.
        switch (layoutId) {
            // Trace: layout_live_test_text is stored as 251, (251 - 1) / 50 = 5 routes it here,
            // and any tag other than "layout/layout_live_test_text_0" throws before construction.
            case 251:
                if (!"layout/layout_live_test_text_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_live_test_text is invalid. Received: " + tag);
                }
                return new LayoutLiveTestTextBindingImpl(component, view);
            case 252:
                if (!"layout/layout_masterclass_bottom_sticky_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_masterclass_bottom_sticky is invalid. Received: "
                            + tag);
                }
                return new LayoutMasterclassBottomStickyBindingImpl(component, view);
            case 253:
                if (!"layout/layout_masterclass_start_status_video_overlay_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_masterclass_start_status_video_overlay is invalid. Received: "
                            + tag);
                }
                return new LayoutMasterclassStartStatusVideoOverlayBindingImpl(component, view);
            case 254:
                if (!"layout/layout_mock_test_what_will_you_get_content_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_mock_test_what_will_you_get_content is invalid. Received: "
                            + tag);
                }
                return new LayoutMockTestWhatWillYouGetContentBindingImpl(component, view);
            case 255:
                // Portrait and landscape variants have separate bindings.
                if ("layout/layout_next_activity_overlay_0".equals(tag)) {
                    return new LayoutNextActivityOverlayBindingImpl(component, view);
                }
                // The landscape tag is tested only after the portrait test has failed. Anything
                // else, including the tag of a different layout, throws with this layout's name.
                if (!"layout-land/layout_next_activity_overlay_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_next_activity_overlay is invalid. Received: "
                            + tag);
                }
                return new LayoutNextActivityOverlayBindingLandImpl(component, view);
            // layout_next_activity_overlay_10sec has both folders under 256: a portrait root gets
            // LayoutNextActivityOverlay10secBindingImpl, a landscape root gets the LandImpl class,
            // and any other tag throws.
            case 256:
                if ("layout/layout_next_activity_overlay_10sec_0".equals(tag)) {
                    return new LayoutNextActivityOverlay10secBindingImpl(component, view);
                }
                if (!"layout-land/layout_next_activity_overlay_10sec_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_next_activity_overlay_10sec is invalid. Received: "
                            + tag);
                }
                return new LayoutNextActivityOverlay10secBindingLandImpl(component, view);
            case 257:
                if (!"layout/layout_notes_module_state_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_notes_module_state is invalid. Received: "
                            + tag);
                }
                return new LayoutNotesModuleStateBindingImpl(component, view);
            // For layout_phone_permission_check, the landscape class returns first. A portrait tag
            // passes the guard and builds LayoutPhonePermissionCheckBindingImpl.
            case 258:
                if ("layout-land/layout_phone_permission_check_0".equals(tag)) {
                    return new LayoutPhonePermissionCheckBindingLandImpl(component, view);
                }
                if (!"layout/layout_phone_permission_check_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_phone_permission_check is invalid. Received: "
                            + tag);
                }
                return new LayoutPhonePermissionCheckBindingImpl(component, view);
            case 259:
                if (!"layout/layout_practice_module_state_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_practice_module_state is invalid. Received: "
                            + tag);
                }
                return new LayoutPracticeModuleStateBindingImpl(component, view);
            case 260:
                if (!"layout/layout_practice_module_state_without_questions_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_practice_module_state_without_questions is invalid. Received: "
                            + tag);
                }
                return new LayoutPracticeModuleStateWithoutQuestionsBindingImpl(component, view);
            case 261:
                if (!"layout/layout_quiz_state_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_quiz_state is invalid. Received: " + tag);
                }
                return new LayoutQuizStateBindingImpl(component, view);
            case 262:
                if (!"layout/layout_retry_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_retry is invalid. Received: " + tag);
                }
                return new LayoutRetryBindingImpl(component, view);
            case 263:
                if (!"layout/layout_search_toolbar_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_search_toolbar is invalid. Received: " + tag);
                }
                return new LayoutSearchToolbarBindingImpl(component, view);
            // The layout_norvera_faculty tag builds LayoutSuperpitchFacultyBindingImpl. The class
            // is not named after the layout, so match on the tag when tracing.
            case 264:
                if (!"layout/layout_norvera_faculty_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_norvera_faculty is invalid. Received: "
                            + tag);
                }
                return new LayoutSuperpitchFacultyBindingImpl(component, view);
            // The layout_norvera_beldarix tag builds LayoutSuperpitchFreelessonsBindingImpl.
            case 265:
                if (!"layout/layout_norvera_beldarix_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_norvera_beldarix is invalid. Received: "
                            + tag);
                }
                return new LayoutSuperpitchFreelessonsBindingImpl(component, view);
            case 266:
                if (!"layout/layout_test_module_state_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_test_module_state is invalid. Received: " + tag);
                }
                return new LayoutTestModuleStateBindingImpl(component, view);
            case 267:
                if (!"layout/layout_unstable_connection_stream_break_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_unstable_connection_stream_break is invalid. Received: "
                            + tag);
                }
                return new LayoutUnstableConnectionStreamBreakBindingImpl(component, view);
            case 268:
                if (!"layout/learn_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for learn_fragment is invalid. Received: " + tag);
                }
                return new LearnFragmentBindingImpl(component, view);
            case 269:
                if (!"layout/learn_super_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for learn_super_fragment is invalid. Received: " + tag);
                }
                return new LearnSuperFragmentBindingImpl(component, view);
            case 270:
                if (!"layout/license_expiry_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for license_expiry_fragment is invalid. Received: " + tag);
                }
                return new LicenseExpiryFragmentBindingImpl(component, view);
            case 271:
                if (!"layout/license_expiry_warning_placeholder_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for license_expiry_warning_placeholder is invalid. Received: "
                            + tag);
                }
                return new LicenseExpiryWarningPlaceholderBindingImpl(component, view);
            case 272:
                if (!"layout/list_item_blog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for list_item_blog is invalid. Received: " + tag);
                }
                return new ListItemBlogBindingImpl(component, view);
            case 273:
                if (!"layout/list_item_daily_quiz_subject_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for list_item_daily_quiz_subject is invalid. Received: "
                            + tag);
                }
                return new ListItemDailyQuizSubjectBindingImpl(component, view);
            case 274:
                if (!"layout/list_item_testpass_test_series_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for list_item_testpass_test_series is invalid. Received: "
                            + tag);
                }
                return new ListItemTestpassTestSeriesBindingImpl(component, view);
            case 275:
                if (!"layout/list_item_title_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for list_item_title_header is invalid. Received: " + tag);
                }
                return new ListItemTitleHeaderBindingImpl(component, view);
            case 276:
                if (!"layout/live_quizzes_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for live_quizzes_fragment is invalid. Received: " + tag);
                }
                return new LiveQuizzesFragmentBindingImpl(component, view);
            case 277:
                if (!"layout/location_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for location_bottom_sheet is invalid. Received: " + tag);
                }
                return new LocationBottomSheetBindingImpl(component, view);
            case 278:
                if (!"layout/looping_banner_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for looping_banner_item is invalid. Received: " + tag);
                }
                return new LoopingBannerItemBindingImpl(component, view);
            // masterclass_suggested_courses tests the landscape tag first and returns
            // MasterclassSuggestedCoursesBindingLandImpl. A portrait tag builds
            // MasterclassSuggestedCoursesBindingImpl, and anything else throws.
            case 279:
                if ("layout-land/masterclass_suggested_courses_0".equals(tag)) {
                    return new MasterclassSuggestedCoursesBindingLandImpl(component, view);
                }
                if (!"layout/masterclass_suggested_courses_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for masterclass_suggested_courses is invalid. Received: "
                            + tag);
                }
                return new MasterclassSuggestedCoursesBindingImpl(component, view);
            case 280:
                if (!"layout/module_state_handling_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for module_state_handling_fragment is invalid. Received: "
                            + tag);
                }
                return new ModuleStateHandlingFragmentBindingImpl(component, view);
            case 281:
                if (!"layout/my_courses_item_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for my_courses_item_category is invalid. Received: " + tag);
                }
                return new MyCoursesItemCategoryBindingImpl(component, view);
            case 282:
                if (!"layout/nav_drawer_item_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for nav_drawer_item_layout is invalid. Received: " + tag);
                }
                return new NavDrawerItemLayoutBindingImpl(component, view);
            case 283:
                if (!"layout/nav_drawer_item_quicklink_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for nav_drawer_item_quicklink is invalid. Received: "
                            + tag);
                }
                return new NavDrawerItemQuicklinkBindingImpl(component, view);
            case 284:
                if (!"layout/nav_drawer_item_theme_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for nav_drawer_item_theme is invalid. Received: " + tag);
                }
                return new NavDrawerItemThemeBindingImpl(component, view);
            case 285:
                if (!"layout/nav_drawer_quicklink_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for nav_drawer_quicklink is invalid. Received: " + tag);
                }
                return new NavDrawerQuicklinkBindingImpl(component, view);
            // The tag literal keeps the layout name's letters exactly, including the doubled b.
            // The constructor built is NewPassCenterHeadingLayoutBindingImpl.
            case 286:
                if (!"layout/new_testbbook_pass_center_heading_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_testbbook_pass_center_heading_layout is invalid. Received: "
                            + tag);
                }
                return new NewPassCenterHeadingLayoutBindingImpl(component, view);
            case 287:
                if (!"layout/new_testbook_pass_heading_combo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_testbook_pass_heading_combo is invalid. Received: "
                            + tag);
                }
                return new NewPassHeadingComboBindingImpl(component, view);
            case 288:
                if (!"layout/new_testbook_pass_heading_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_testbook_pass_heading_layout is invalid. Received: "
                            + tag);
                }
                return new NewPassHeadingLayoutBindingImpl(component, view);
            case 289:
                if (!"layout/next_activities_schedule_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for next_activities_schedule_dialog_fragment is invalid. Received: "
                            + tag);
                }
                return new NextActivitiesScheduleDialogFragmentBindingImpl(component, view);
            case 290:
                if (!"layout/no_search_terms_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for no_search_terms_layout is invalid. Received: " + tag);
                }
                return new NoSearchTermsLayoutBindingImpl(component, view);
            case 291:
                if (!"layout/notification_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for notification_fragment is invalid. Received: " + tag);
                }
                return new NotificationFragmentBindingImpl(component, view);
            case 292:
                if (!"layout/our_happy_faces_list_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for our_happy_faces_list_layout is invalid. Received: "
                            + tag);
                }
                return new OurHappyFacesListLayoutBindingImpl(component, view);
            case 293:
                if (!"layout/overview_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for overview_profile is invalid. Received: " + tag);
                }
                return new OverviewProfileBindingImpl(component, view);
            case 294:
                if (!"layout/pass_advance_experience_with_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for pass_advance_experience_with is invalid. Received: "
                            + tag);
                }
                return new PassAdvanceExperienceWithBindingImpl(component, view);
            case 295:
                if (!"layout/pass_expired_dialog_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for pass_expired_dialog_fragment is invalid. Received: "
                            + tag);
                }
                return new PassExpiredDialogFragmentBindingImpl(component, view);
            case 296:
                if (!"layout/pass_super_pitch_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for pass_super_pitch_item is invalid. Received: " + tag);
                }
                return new PassSuperPitchItemBindingImpl(component, view);
            case 297:
                if (!"layout/passes_coupon_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for passes_coupon_item is invalid. Received: " + tag);
                }
                return new PassesCouponItemBindingImpl(component, view);
            case 298:
                if (!"layout/passes_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for passes_fragment is invalid. Received: " + tag);
                }
                return new PassesFragmentBindingImpl(component, view);
            case 299:
                if (!"layout/passes_group_pass_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for passes_group_pass_item is invalid. Received: " + tag);
                }
                return new PassesGroupPassItemBindingImpl(component, view);
            // 300 is the top of group five, because (300 - 1) / 50 = 5, while 301 gives 6 and
            // passes_how_it_works_items goes to group six.
            case 300:
                if (!"layout/passes_heading_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for passes_heading is invalid. Received: " + tag);
                }
                return new PassesHeadingBindingImpl(component, view);
            // Only a number in 251..300 without a case would reach this default. It gives null,
            // the same outcome as the trailing return in the other groups.
            default:
                return null;
        }
    }


  /**
   * The named constants 301 to 371 serve groups six and seven. As with 51 to 100, the static block
   * stores these same constants, so no literal has to be kept in step with them by hand.
   */
  private static final int LAYOUT_PASSESHOWITWORKSITEMS = 301;

  private static final int LAYOUT_PASSESTITLE = 302;

  private static final int LAYOUT_PASSESWHATSINCLUDEDTESTPASS = 303;

  private static final int LAYOUT_PASSESWHATSINCLUDEDTITLEITEM = 304;

  private static final int LAYOUT_PDFNOTESDIALOGFRAGMENT = 305;

  private static final int LAYOUT_PRACTICEFRAGMENT = 306;

  /**
   * practice_item, number 307, builds databinding.PracticeItemBindingImpl. That is a different
   * class from app.databinding2.PracticeItemBinding, which is built for dialog_next_activity (68).
   */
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

  /**
   * 350 is the top of group six, because (350 - 1) / 50 = 6.
   */
  private static final int LAYOUT_TESTPASSNOTICEITEM = 350;

  /**
   * 351 opens group seven, because (351 - 1) / 50 = 7. Group seven is the last group getDataBinder
   * dispatches to.
   */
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
   * 371 is the highest internal number. It equals the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP, which holds one entry per number from 1 to 371. Adding a layout
   * means giving it 372, which (372 - 1) / 50 = 7 still sends to group seven.
   */
  private static final int LAYOUT_VIDEOSELECTCOURSEITEM = 371;

  // Maps a layout resource id to this module's internal layout id (1..371)
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(371);

  static {
    // Each put pairs an R.layout id with an internal number. Keys are resource ids, so a second
    // put for the same R.layout would replace the first number. Landscape files need no entry of
    // their own, because both folders share one R.layout id and are told apart only by the root
    // tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.active_user_pass_layout, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_resource, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_screen, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_search, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discuss, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_dashboard, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_viewer, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_previous_year_paper_pdf, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saved_videos, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_catetegories, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_theme, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, 12);
    // activity_zoom_notes is stored as 13, so getDataBinder sends it to case 13 of group zero,
    // which builds LivePollQuestionBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zoom_notes, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_courses_coupon_item, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_courses_course_pass_item, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_courses_fragment, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcements_card_item, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_card_item, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_video_horizontal, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_video_vertical, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_language_fragment, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_language_item, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_rating_item, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_exam_new_fragment, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_theme, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_announcements, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_category_fragment, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_category_pass_header_item, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_dashboard_schedule_item, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_exam_list_rv_adapter, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_live_chat_notes_bottomsheet_dialog_fragment, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_name_item, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_practice_activity, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_practice_analysis_fragment, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_practice_analysis_item_header, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_practice_analysis_item_question_stats, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_practice_analysis_item_questions_grid, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_practice_analysis_item_your_answers, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_practice_drawer_fragment, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_practice_drawer_question_item, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_practice_fragment, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_practice_language_bottom_sheet, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_practice_language_list, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_practice_question_fragment, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_progress_item, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_screen_animation_fragment, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_subject_tag, 47);
    // course_video_activity gets a single number, 48, even though it has two files. Case 48 picks
    // the portrait or landscape class from the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_video_activity, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_video_fragment, 49);
    // 50 is the last literal of group zero. From the next put on, the values are the named
    // constants of group one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.courses_fragment, 50);
    // The value is the constant used as group one's case label, so the entry and the case are tied
    // together at compile time.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.courses_subtitle_item, LAYOUT_COURSESSUBTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.courses_title_item, LAYOUT_COURSESTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.courses_view_more_item, LAYOUT_COURSESVIEWMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_students_imgs_layout, LAYOUT_CUSTOMSTUDENTSIMGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_content, LAYOUT_DASHBOARDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_drawer, LAYOUT_DASHBOARDDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_item_new_your_targets, LAYOUT_DASHBOARDITEMNEWYOURTARGETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_item_your_targets, LAYOUT_DASHBOARDITEMYOURTARGETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_targets_item_target, LAYOUT_DASHBOARDTARGETSITEMTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.description_item, LAYOUT_DESCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_coupon_code, LAYOUT_DIALOGCOUPONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dont_skip_order, LAYOUT_DIALOGDONTSKIPORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_entity_questions_left, LAYOUT_DIALOGENTITYQUESTIONSLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_inapp_update, LAYOUT_DIALOGINAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lesson_entities_skipped, LAYOUT_DIALOGLESSONENTITIESSKIPPED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lesson_entities_skipped_for_masterclass, LAYOUT_DIALOGLESSONENTITIESSKIPPEDFORMASTERCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lesson_quiz_start, LAYOUT_DIALOGLESSONQUIZSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_next_activity, LAYOUT_DIALOGNEXTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remove_target, LAYOUT_DIALOGREMOVETARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_live_test, LAYOUT_DIALOGSHARELIVETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_test_series_details, LAYOUT_DIALOGTESTSERIESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_rating, LAYOUT_DIALOGVIDEORATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discuss_fragment, LAYOUT_DISCUSSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_course_item, LAYOUT_DOWNLOADCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_list_fragment, LAYOUT_DOWNLOADLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.downloads_fragment, LAYOUT_DOWNLOADSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_activity, LAYOUT_EXAMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_attempted_test_series, LAYOUT_EXAMATTEMPTEDTESTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_attempted_test_series_2, LAYOUT_EXAMATTEMPTEDTESTSERIES2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_courses_fragment, LAYOUT_EXAMCOURSESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_fragment, LAYOUT_EXAMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_practice_chapter, LAYOUT_EXAMITEMPRACTICECHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_test_series, LAYOUT_EXAMITEMTESTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_item_test_series_2, LAYOUT_EXAMITEMTESTSERIES2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_new_fragment, LAYOUT_EXAMNEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_pass_title_item, LAYOUT_EXAMPASSTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_pass_video_test_item, LAYOUT_EXAMPASSVIDEOTESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_preparation_activity, LAYOUT_EXAMPREPARATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_quick_access, LAYOUT_EXAMQUICKACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_quick_bar_access_item, LAYOUT_EXAMQUICKBARACCESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_screen_activity, LAYOUT_EXAMSCREENACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_video_category_item, LAYOUT_EXAMVIDEOCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exam_videos_list_fragment, LAYOUT_EXAMVIDEOSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_exams_fragment, LAYOUT_EXPLOREEXAMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_the_course, LAYOUT_FRAGMENTABOUTTHECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_video, LAYOUT_FRAGMENTALLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attempted_tests, LAYOUT_FRAGMENTATTEMPTEDTESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blog_category, LAYOUT_FRAGMENTBLOGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blog_category_articles, LAYOUT_FRAGMENTBLOGCATEGORYARTICLES);
    // LAYOUT_FRAGMENTBLOGCOMMON = 100 ends the constants of group one. The next put returns to
    // literals, starting at 101.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blog_common, LAYOUT_FRAGMENTBLOGCOMMON);
    // Literals from 101 to 300 must match the case labels of groups two to five by hand. A typo
    // here would send the layout to another case, whose tag check would throw, or to a gap, which
    // returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blog_exams, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blog_search, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blog_study_notes, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_overview, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_resource, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_resource_common, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_search, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_search_section, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_plan, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earnings, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enroll_new_test_series, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enroll_test_targets, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enrolled_tests, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore_test_series, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_test, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_vault, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_practice_attempt_dialog, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_practice_reattempt_dialog, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preparation_exam, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_previous_year_paper_loading, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_previousyear_paper_p_d_f, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchased_course_select_dashboard, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchased_course_study_plan, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchased_course_timetable_view, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reattempt_practice, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_not_possible, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_articles, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_articles_filter, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_video_list, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_video_subjects, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_specific_category_tests, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subjectwise, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suggested_tests, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tests_by_category, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unenrolled_course, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unenrolled_test_series, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_select_from_study_tab, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.free_course_content_item, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.free_course_feature_item, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_testbook_pass_bottom_sheet, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hint_dialog, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_batch_full_strip, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_buy_pass_hat_item, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_course_pass_card, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_course_pass_offer_timer_layout, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_course_pass_strip, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_course_video_next_activity_bottomsheet_fragment, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_enrollment_layout, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_i_have_a_coupon_item, 149);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_next_activity, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_select_dashboard_graph_view, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_timetable_go_to_class, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_live_chat_notes, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_next_activity_schedule, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_pass_buy_layout, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_practice_mini_analysis_with_next_button, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_purchased_course_empty_downloads, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_purchased_course_unenrolled_empty, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_purchased_test_series_unenrolled_empty, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_test_pass_card, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_test_pass_i_have_a_coupon_item, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar__new_exam, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_video_screen_action, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_view_all_layout, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_buy_tb_pass_widget, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_pdf_language, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_language_pdf, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_combined_practice, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_continue_where_left, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_exam_list, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_exam_list_rv_activity, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_instructor, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_overview_title_self_paced, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_product_pitch_card, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_product_pitch_layout, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_what_will_you_get, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_courses_what_will_you_get, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dashboard_popular_course, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enroll_new_test_series_title, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enroll_targerts, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enrolled_courses_exam_screen, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enrolled_exams, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enrolled_exams_title, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_category, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exams_category_rv, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exams_covered_list, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_card, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_group, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_title, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_header_exam_screen, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img_title_view_all, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_test_card, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_test_list_layout, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_test_section_heading, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mock_tests_what_will_you_get, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_month_view, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_our_happy_students, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass_course_overview, 199);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass_course_overview_features, 200);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass_course_overview_subjects, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass_only, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass_page_heading, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_notes_download, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_practice_drawer_analysis, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_practice_drawer_filter, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_practice_title, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prep_read_exam_screen, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prep_strategy_exam_screen, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reattempt_cta, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reattempt_score_card, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_video_item, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_section_title, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dashboard_attempted_and_accuracy, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dashboard_class_progress, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dashboard_course_not_started, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dashboard_leaderboard_layout, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dashboard_leaderboard_rv, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dashboard_learning_not_started, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dashboard_study_stats_rank_score, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_skill_academy_image_with_bg, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study_notes_external_module, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study_notes_module_pdf_download, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study_notes_rating, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subheading_layout, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggested_exam, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_live_classes, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_live_classes_rv, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_unique_feature, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_unique_feature_list_layout, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vault_grid_parent, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vault_item_child, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whats_include_sub_content, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_your_targets_full_width, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_your_targets_full_width_new, 235);
    // layout_check_automatic_systemtime has one entry, 236, for its two files. Case 236 tells the
    // landscape and portrait roots apart by their tags.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_check_automatic_systemtime, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_class_start_status_video_overlay, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_class_stream_broken_status_video_overlay, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_course_desc, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_course_locked_overlay, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_course_resource_no_data, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_attempted_tests, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_enrolled_tests, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_enroll_now_video_module, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_enrollment_over, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_exam_screen_empty_view, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_new_exam_fragment, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lesson_modules_bottom_sheet, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_quiz_state, 249);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_quiz_text, 250);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_test_text, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_masterclass_bottom_sticky, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_masterclass_start_status_video_overlay, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mock_test_what_will_you_get_content, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_next_activity_overlay, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_next_activity_overlay_10sec, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_notes_module_state, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phone_permission_check, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_practice_module_state, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_practice_module_state_without_questions, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quiz_state, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_retry, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_toolbar, 263);
    // layout_norvera_faculty and layout_norvera_beldarix are stored as 264 and 265, the numbers of
    // the cases that build the two Superpitch classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_norvera_faculty, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_norvera_beldarix, 265);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_test_module_state, 266);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_unstable_connection_stream_break, 267);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_fragment, 268);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_super_fragment, 269);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.license_expiry_fragment, 270);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.license_expiry_warning_placeholder, 271);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_blog, 272);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_daily_quiz_subject, 273);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_testpass_test_series, 274);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_title_header, 275);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_quizzes_fragment, 276);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_bottom_sheet, 277);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.looping_banner_item, 278);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.masterclass_suggested_courses, 279);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_state_handling_fragment, 280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_courses_item_category, 281);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_drawer_item_layout, 282);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_drawer_item_quicklink, 283);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_drawer_item_theme, 284);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_drawer_quicklink, 285);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_testbbook_pass_center_heading_layout, 286);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_testbook_pass_heading_combo, 287);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_testbook_pass_heading_layout, 288);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_activities_schedule_dialog_fragment, 289);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_search_terms_layout, 290);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_fragment, 291);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.our_happy_faces_list_layout, 292);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overview_profile, 293);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_advance_experience_with, 294);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_expired_dialog_fragment, 295);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_super_pitch_item, 296);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passes_coupon_item, 297);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passes_fragment, 298);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passes_group_pass_item, 299);
    // passes_heading, 300, is the last literal. The remaining entries use the constants 301 to
    // 371.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passes_heading, 300);
    // LAYOUT_PASSESHOWITWORKSITEMS = 301 gives (301 - 1) / 50 = 6, so passes_how_it_works_items
    // resolves in group six.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passes_how_it_works_items, LAYOUT_PASSESHOWITWORKSITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passes_title, LAYOUT_PASSESTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passes_whats_included_test_pass, LAYOUT_PASSESWHATSINCLUDEDTESTPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passes_whats_included_title_item, LAYOUT_PASSESWHATSINCLUDEDTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_notes_dialog_fragment, LAYOUT_PDFNOTESDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.practice_fragment, LAYOUT_PRACTICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.practice_item, LAYOUT_PRACTICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.practice_item_header, LAYOUT_PRACTICEITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.practice_revamp_drawer_fragment, LAYOUT_PRACTICEREVAMPDRAWERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.practice_revamp_drawer_question_item, LAYOUT_PRACTICEREVAMPDRAWERQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_feature_free_course, LAYOUT_PREMIUMFEATUREFREECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_card_with_buttons, LAYOUT_PROFILECARDWITHBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_card_with_edit_text, LAYOUT_PROFILECARDWITHEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_active_item, LAYOUT_PURCHASEDCOURSEACTIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_announcement_fragment, LAYOUT_PURCHASEDCOURSEANNOUNCEMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_announcement_loading_items, LAYOUT_PURCHASEDCOURSEANNOUNCEMENTLOADINGITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_dashboard_fragment, LAYOUT_PURCHASEDCOURSEDASHBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_dashboard_loading_items, LAYOUT_PURCHASEDCOURSEDASHBOARDLOADINGITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_announcement, LAYOUT_PURCHASEDCOURSEITEMANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_announcement_header, LAYOUT_PURCHASEDCOURSEITEMANNOUNCEMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_learning_pass, LAYOUT_PURCHASEDCOURSEITEMLEARNINGPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_new_recyclerview_item, LAYOUT_PURCHASEDCOURSENEWRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_schedule_active_item, LAYOUT_PURCHASEDCOURSESCHEDULEACTIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_schedule_postnote_item, LAYOUT_PURCHASEDCOURSESCHEDULEPOSTNOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_super_title_item, LAYOUT_PURCHASEDCOURSESUPERTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_courses_fragment, LAYOUT_PURCHASEDCOURSESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_courses_title_item, LAYOUT_PURCHASEDCOURSESTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quizzes_all_quizzes_item, LAYOUT_QUIZZESALLQUIZZESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quizzes_fragment, LAYOUT_QUIZZESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reattempt_question_item, LAYOUT_REATTEMPTQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommendation_fragment, LAYOUT_RECOMMENDATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_for_test_dialog_fragment, LAYOUT_REGISTERFORTESTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_video_dialog_fragment, LAYOUT_REPORTVIDEODIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_video_success_dialog_fragment, LAYOUT_REPORTVIDEOSUCCESSDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.saved_item_search_tab_fragment, LAYOUT_SAVEDITEMSEARCHTABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screenshot_saved_layout, LAYOUT_SCREENSHOTSAVEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_item, LAYOUT_SEARCHVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_dashboard_all_chapters_item, LAYOUT_SELECTDASHBOARDALLCHAPTERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_live_test_quiz_layout, LAYOUT_SHARELIVETESTQUIZLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_course_resource_filter, LAYOUT_SHEETCOURSERESOURCEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_vault_fragment, LAYOUT_SHIMMERVAULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_course_banner_item, LAYOUT_SKILLCOURSEBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_courses_progress_item, LAYOUT_SKILLCOURSESPROGRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.student_target_item_more_exams, LAYOUT_STUDENTTARGETITEMMOREEXAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_module_notes_fragment, LAYOUT_STUDYMODULENOTESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_fragment, LAYOUT_TESTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_pass_coupon_item, LAYOUT_TESTPASSCOUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_pass_header_item, LAYOUT_TESTPASSHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_pass_item, LAYOUT_TESTPASSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_pass_notice_item, LAYOUT_TESTPASSNOTICEITEM);
    // LAYOUT_TESTPROMOTIONFRAGMENT = 351 is the first layout sent to group seven instead of group
    // six.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_promotion_fragment, LAYOUT_TESTPROMOTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_sections_fragment, LAYOUT_TESTSERIESSECTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.testbook_pass_containing_video_section, LAYOUT_TESTBOOKPASSCONTAININGVIDEOSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.testbook_pass_must_have_layout, LAYOUT_TESTBOOKPASSMUSTHAVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_course_search, LAYOUT_TOOLBARCOURSESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_default, LAYOUT_TOOLBARDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_exam_videos, LAYOUT_TOOLBAREXAMVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_follow, LAYOUT_TOOLBARFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_searchview_menu, LAYOUT_TOOLBARSEARCHVIEWMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unenrolled_course_item, LAYOUT_UNENROLLEDCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_cards_dashboard_layout, LAYOUT_UPDATECARDSDASHBOARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_library_search_fragment, LAYOUT_USERLIBRARYSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_notes_add_notes_item, LAYOUT_VIDEONOTESADDNOTESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_notes_download_item, LAYOUT_VIDEONOTESDOWNLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_notes_download_notes_item, LAYOUT_VIDEONOTESDOWNLOADNOTESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_notes_fragment, LAYOUT_VIDEONOTESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_notes_item, LAYOUT_VIDEONOTESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_notes_screenshot_item, LAYOUT_VIDEONOTESSCREENSHOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_page_no_notes_state, LAYOUT_VIDEOPAGENONOTESSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_select_course_fragment, LAYOUT_VIDEOSELECTCOURSEFRAGMENT);
    // This is the 371st and final put, and it matches the capacity of 371.
    // video_select_course_item has landscape and portrait files, but the entry here is one id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_select_course_item, LAYOUT_VIDEOSELECTCOURSEITEM);
  }

  /**
   * For the constants 301 to 350, this method checks the root view's tag and builds the matching
   * binding. It returns null only for a number in that range with no case.
   */
  private final ViewDataBinding createLayoutBindingGroupSix(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Here internalId is the value read from INTERNAL_LAYOUT_ID_LOOKUP. The named-constant labels
    // stop two layouts in 301..350 from sharing a number, because a duplicate label would not
    // compile.
    switch(internalId) {
      // Trace: passes_how_it_works_items is stored as 301, and (301 - 1) / 50 = 6 routes it here,
      // where the tag builds PassesHowItWorksItemsBindingImpl.
      case  LAYOUT_PASSESHOWITWORKSITEMS: {
        if ("layout/passes_how_it_works_items_0".equals(tag)) {
          return new PassesHowItWorksItemsBindingImpl(component, view);
        }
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
      // This case builds databinding.PracticeItemBindingImpl for practice_item. A view of
      // dialog_next_activity never reaches it, because that layout is stored as 68 and is handled
      // in group one.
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
      // purchased_course_super_title_item (325) and purchased_courses_title_item (327) differ by
      // one letter in their tags. Each literal accepts only its own layout, and a root from the
      // other throws.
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
      // 350 is the last case of group six, because (350 - 1) / 50 = 6.
      case  LAYOUT_TESTPASSNOTICEITEM: {
        if ("layout/test_pass_notice_item_0".equals(tag)) {
          return new TestPassNoticeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_pass_notice_item is invalid. Received: " + tag);
      }
    }
    // This is reached only for a number in 301..350 with no case.
    return null;
  }

  /**
   * For the constants 351 to 371, this method checks the tag and builds the binding. Several
   * layouts here have landscape twins, so some cases test two tags before throwing. It returns
   * null for a number in 351..400 with no case, which covers 372 and above until those numbers get
   * cases.
   */
  private final ViewDataBinding createLayoutBindingGroupSeven(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder routes here for (internalId - 1) / 50 = 7, that is 351..400. Only 351..371 are
    // stored, so the rest of that range has no layout today.
    switch(internalId) {
      // Trace: test_promotion_fragment is stored as 351, (351 - 1) / 50 = 7 routes it here, and
      // the tag builds TestPromotionFragmentBindingImpl.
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
      // video_notes_fragment tests the portrait tag first and builds
      // VideoNotesFragmentBindingImpl, or VideoNotesFragmentBindingLandImpl for "layout-land/".
      // Both tags map to R.layout.video_notes_fragment in LayoutIdLookup.
      case  LAYOUT_VIDEONOTESFRAGMENT: {
        if ("layout/video_notes_fragment_0".equals(tag)) {
          return new VideoNotesFragmentBindingImpl(component, view);
        }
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
      // video_notes_screenshot_item tests the landscape tag first. The two folders give
      // VideoNotesScreenshotItemBindingLandImpl and VideoNotesScreenshotItemBindingImpl.
      case  LAYOUT_VIDEONOTESSCREENSHOTITEM: {
        if ("layout-land/video_notes_screenshot_item_0".equals(tag)) {
          return new VideoNotesScreenshotItemBindingLandImpl(component, view);
        }
        if ("layout/video_notes_screenshot_item_0".equals(tag)) {
          return new VideoNotesScreenshotItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_notes_screenshot_item is invalid. Received: " + tag);
      }
      // video_page_no_notes_state follows the same two-folder pattern, with the LandImpl class for
      // a landscape root and the plain Impl class for a portrait root.
      case  LAYOUT_VIDEOPAGENONOTESSTATE: {
        if ("layout-land/video_page_no_notes_state_0".equals(tag)) {
          return new VideoPageNoNotesStateBindingLandImpl(component, view);
        }
        if ("layout/video_page_no_notes_state_0".equals(tag)) {
          return new VideoPageNoNotesStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_page_no_notes_state is invalid. Received: " + tag);
      }
      // video_select_course_fragment gives VideoSelectCourseFragmentBindingLandImpl for landscape
      // and VideoSelectCourseFragmentBindingImpl for portrait. Any other tag throws.
      case  LAYOUT_VIDEOSELECTCOURSEFRAGMENT: {
        if ("layout-land/video_select_course_fragment_0".equals(tag)) {
          return new VideoSelectCourseFragmentBindingLandImpl(component, view);
        }
        if ("layout/video_select_course_fragment_0".equals(tag)) {
          return new VideoSelectCourseFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_select_course_fragment is invalid. Received: " + tag);
      }
      // video_select_course_item accepts both folders, but both branches construct
      // CourseContainerBinding. The folder therefore does not change the returned class for this
      // layout.
      case  LAYOUT_VIDEOSELECTCOURSEITEM: {
        if ("layout/video_select_course_item_0".equals(tag)) {
          return new CourseContainerBinding(component, view);
        }
        if ("layout-land/video_select_course_item_0".equals(tag)) {
          return new CourseContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_select_course_item is invalid. Received: " + tag);
      }
    }
    // A number in 351..400 without a case, such as 372 before a case is added for it, returns null
    // from here.
    return null;
  }

  /**
   * This returns the mappers of the other modules, so bindings for layouts this class does not
   * know can be found elsewhere. For those layouts, getDataBinder here returns null because the
   * lookup gives 0. The list holds the androidx baseAdapters mapper first, followed by 27 module
   * mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity 28 equals the number of add calls below, so the list never grows while
    // it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(28);
    // The androidx library's own baseAdapters mapper comes first. The remaining entries each
    // belong to another module of the program.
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
    // Each call returns a new list with new mapper instances, because nothing is cached in a field
    // here.
    return result;
  }

  /**
   * This is the main entry point for building a binding from an inflated root. An unknown layout
   * id gives null, a known id with an untagged root throws RuntimeException, and a known id with a
   * tag that does not fit throws IllegalArgumentException from the chosen group method. Otherwise
   * it returns the binding that the group method constructs.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. Every stored value is 1 or more, so 0
    // reliably means the layout does not belong to this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is greater than 0, matching the range 1..371. An id that is absent, and so reads as
    // 0, skips straight to the null at the end.
    if(localizedLayoutId > 0) {
      // The tag comes from the root view of the inflated file, for example
      // "layout/passes_title_0". The group methods compare it with their literals.
      final Object tag = view.getTag();
      // Without a tag there is nothing to tell the portrait and landscape files apart, or to
      // confirm the layout. So a missing tag fails here before any group method is called.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Group 0 handles numbers 1..50. Example: activity_discuss, number 5, gives (5 - 1) / 50 =
        // 0.
        case 0: {
          return createLayoutBindingGroupZero(component, view, localizedLayoutId, tag);
        }
        // Group 1 handles numbers 51..100. Example: LAYOUT_DASHBOARDCONTENT = 55 gives 54 / 50 =
        // 1.
        case 1: {
          return createLayoutBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        // Group 2 handles numbers 101..150. Example: fragment_earnings, number 110, gives 109 / 50
        // = 2.
        case 2: {
          return createLayoutBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
        // Group 3 handles numbers 151..200. Example: item_notification, number 197, gives 196 / 50
        // = 3.
        case 3: {
          return createLayoutBindingGroupThree(component, view, localizedLayoutId, tag);
        }
        // Group 4 handles numbers 201..250. Example: layout_enrollment_over, number 245, gives 244
        // / 50 = 4.
        case 4: {
          return createLayoutBindingGroupFour(component, view, localizedLayoutId, tag);
        }
        // Group 5 handles numbers 251..300. Example: learn_fragment, number 268, gives 267 / 50 =
        // 5.
        case 5: {
          return createLayoutBindingGroupFive(component, view, localizedLayoutId, tag);
        }
        // Group 6 handles numbers 301..350. Example: LAYOUT_TESTFRAGMENT = 346 gives 345 / 50 = 6.
        case 6: {
          return createLayoutBindingGroupSix(component, view, localizedLayoutId, tag);
        }
        // Group 7 handles numbers 351..400. The stored maximum is 371, which gives 370 / 50 = 7. A
        // stored number of 401 or more would match no case here and return null.
        case 7: {
          return createLayoutBindingGroupSeven(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This null covers ids absent from the lookup table and numbers whose group quotient has no
    // case. It is also the null the mapper returns to signal that it has no binding for the id.
    return null;
  }


  /**
   * Validates the views for a layout id and never builds a binding itself. If views is null,
   * empty, or the id has no positive entry in INTERNAL_LAYOUT_ID_LOOKUP, it returns null without inspecting
   * any view. For a known id, it throws if the root has no tag. Every path that does not throw
   * returns null, so a null result does not tell an unknown layout apart from a tagged root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A known layout needs its root view to carry a tag
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      // Only views[0], the first root, is examined. The other entries in the array are never read.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        return null;
      }
    }
    // Reached for a null or empty views array, and for any id stored with a value of 0 or less or
    // absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * This works in the direction opposite to INTERNAL_LAYOUT_ID_LOOKUP: from a tag string such as
   * "layout-land/video_notes_fragment_0" to R.layout.video_notes_fragment. It returns 0 for a null
   * tag or for a tag this module does not list.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also give null and so 0. This test just returns early without
    // touching the map.
    if (tag == null) {
      return 0;
    }
    // Both folders of a layout give the same id. For example, "layout/course_video_activity_0" and
    // "layout-land/course_video_activity_0" both return R.layout.course_video_activity.
    Integer tmpVal = LayoutIdLookup.layoutPathIds.get(tag);
    // The null test guards the unboxing. Converting a missing value straight to int would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Layout tag ("layout/<name>_0", "layout-land/<name>_0") to layout resource id
  private static class LayoutIdLookup {
    /**
     * Because the map sits in a nested static class, it is built when getLayoutId first reads it
     * rather than when DataBinderMapperImpl loads. The capacity 388 equals the number of keys: 371
     * layouts plus 17 extra landscape tags.
     */
    static final HashMap<String, Integer> layoutPathIds = new HashMap<String, Integer>(388);

    static {
      // Each key has the form "<folder>/<layout name>_0", and each value is the R.layout constant
      // for that name. When adding a layout that also has a landscape file, add one key per
      // folder. Raise this map's capacity by the number of keys and INTERNAL_LAYOUT_ID_LOOKUP's capacity by
      // one; for example, a new layout with a landscape file makes 390 tags and 372 layouts.
      layoutPathIds.put("layout/active_user_pass_layout_0", R.layout.active_user_pass_layout);
      // This key repeats the tag that case 2 of group zero accepts. The case literal and this key
      // must be the same string, or getLayoutId and getDataBinder would disagree about the layout.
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
      // course_video_activity gets two keys, one per folder, and both hold the same R.layout id.
      // These are the first two of the 17 landscape keys that make 388 entries from 371 layouts.
      layoutPathIds.put("layout/course_video_activity_0", R.layout.course_video_activity);
      layoutPathIds.put("layout-land/course_video_activity_0", R.layout.course_video_activity);
      // The course_video_fragment pair is the second landscape pair. Its two keys point to
      // R.layout.course_video_fragment, the layout stored as 49 in INTERNAL_LAYOUT_ID_LOOKUP.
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
      // "layout/dialog_next_activity_0" maps to R.layout.dialog_next_activity, which the other
      // table stores as 68. The round trip tag → id → 68 → group one ends at the case that builds
      // PracticeItemBinding.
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
      // From here the keys continue in the same alphabetical order as the internal numbers 101 and
      // up. That makes it easy to compare this list with INTERNAL_LAYOUT_ID_LOOKUP line by line,
      // apart from the extra landscape keys.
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
      // The key keeps the double underscore of include_toolbar__new_exam, matching both the
      // R.layout name and the literal in case 162.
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
      // The landscape key comes before the portrait key here. The order of puts does not matter,
      // because the keys are distinct and map to the same value.
      layoutPathIds.put("layout-land/layout_check_automatic_systemtime_0", R.layout.layout_check_automatic_systemtime);
      layoutPathIds.put("layout/layout_check_automatic_systemtime_0", R.layout.layout_check_automatic_systemtime);
      layoutPathIds.put("layout/layout_class_start_status_video_overlay_0", R.layout.layout_class_start_status_video_overlay);
      layoutPathIds.put("layout-land/layout_class_start_status_video_overlay_0", R.layout.layout_class_start_status_video_overlay);
      // layout_class_stream_broken_status_video_overlay lists its landscape key first, in the same
      // order as the tests in case 238.
      layoutPathIds.put("layout-land/layout_class_stream_broken_status_video_overlay_0", R.layout.layout_class_stream_broken_status_video_overlay);
      layoutPathIds.put("layout/layout_class_stream_broken_status_video_overlay_0", R.layout.layout_class_stream_broken_status_video_overlay);
      layoutPathIds.put("layout/layout_course_desc_0", R.layout.layout_course_desc);
      // layout_course_locked_overlay has its pair of keys here. Both map to the id that
      // INTERNAL_LAYOUT_ID_LOOKUP stores as 240.
      layoutPathIds.put("layout-land/layout_course_locked_overlay_0", R.layout.layout_course_locked_overlay);
      layoutPathIds.put("layout/layout_course_locked_overlay_0", R.layout.layout_course_locked_overlay);
      layoutPathIds.put("layout/layout_course_resource_no_data_0", R.layout.layout_course_resource_no_data);
      layoutPathIds.put("layout/layout_empty_attempted_tests_0", R.layout.layout_empty_attempted_tests);
      layoutPathIds.put("layout/layout_empty_enrolled_tests_0", R.layout.layout_empty_enrolled_tests);
      layoutPathIds.put("layout/layout_enroll_now_video_module_0", R.layout.layout_enroll_now_video_module);
      layoutPathIds.put("layout-land/layout_enroll_now_video_module_0", R.layout.layout_enroll_now_video_module);
      // The two layout_enrollment_over keys share one id, even though case 245 builds classes from
      // different packages for the two folders.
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
      // Both layout_next_activity_overlay folders resolve to one id, and case 255 then builds the
      // portrait or the landscape class.
      layoutPathIds.put("layout/layout_next_activity_overlay_0", R.layout.layout_next_activity_overlay);
      layoutPathIds.put("layout-land/layout_next_activity_overlay_0", R.layout.layout_next_activity_overlay);
      layoutPathIds.put("layout/layout_next_activity_overlay_10sec_0", R.layout.layout_next_activity_overlay_10sec);
      layoutPathIds.put("layout-land/layout_next_activity_overlay_10sec_0", R.layout.layout_next_activity_overlay_10sec);
      layoutPathIds.put("layout/layout_notes_module_state_0", R.layout.layout_notes_module_state);
      // layout_phone_permission_check contributes two keys and one id, matching case 258's two
      // accepted tags.
      layoutPathIds.put("layout-land/layout_phone_permission_check_0", R.layout.layout_phone_permission_check);
      layoutPathIds.put("layout/layout_phone_permission_check_0", R.layout.layout_phone_permission_check);
      layoutPathIds.put("layout/layout_practice_module_state_0", R.layout.layout_practice_module_state);
      layoutPathIds.put("layout/layout_practice_module_state_without_questions_0", R.layout.layout_practice_module_state_without_questions);
      layoutPathIds.put("layout/layout_quiz_state_0", R.layout.layout_quiz_state);
      layoutPathIds.put("layout/layout_retry_0", R.layout.layout_retry);
      layoutPathIds.put("layout/layout_search_toolbar_0", R.layout.layout_search_toolbar);
      // The two layout_norvera keys map to their own R.layout ids, which the other table stores as
      // 264 and 265.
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
      // masterclass_suggested_courses contributes the landscape pair within group five's range.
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
      // passes_how_it_works_items is the first key whose layout uses a named constant (301) in
      // INTERNAL_LAYOUT_ID_LOOKUP. Nothing in this map depends on that, because its values are
      // R.layout ids, not internal numbers.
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
      // video_notes_fragment's landscape key is paired with its portrait key above it. The two
      // keys are the first of the five landscape pairs in group seven's range.
      layoutPathIds.put("layout-land/video_notes_fragment_0", R.layout.video_notes_fragment);
      layoutPathIds.put("layout/video_notes_item_0", R.layout.video_notes_item);
      // video_notes_screenshot_item and video_page_no_notes_state each add a pair here, with the
      // landscape key first, as their cases test it.
      layoutPathIds.put("layout-land/video_notes_screenshot_item_0", R.layout.video_notes_screenshot_item);
      layoutPathIds.put("layout/video_notes_screenshot_item_0", R.layout.video_notes_screenshot_item);
      layoutPathIds.put("layout-land/video_page_no_notes_state_0", R.layout.video_page_no_notes_state);
      layoutPathIds.put("layout/video_page_no_notes_state_0", R.layout.video_page_no_notes_state);
      // video_select_course_fragment's pair maps both folders to
      // R.layout.video_select_course_fragment, number 370 in the other table.
      layoutPathIds.put("layout-land/video_select_course_fragment_0", R.layout.video_select_course_fragment);
      layoutPathIds.put("layout/video_select_course_fragment_0", R.layout.video_select_course_fragment);
      layoutPathIds.put("layout/video_select_course_item_0", R.layout.video_select_course_item);
      // This is the 388th key and the last of the 17 landscape keys. For video_select_course_item,
      // both keys lead to case 371, which builds CourseContainerBinding for either folder.
      layoutPathIds.put("layout-land/video_select_course_item_0", R.layout.video_select_course_item);
    }
  }
}
