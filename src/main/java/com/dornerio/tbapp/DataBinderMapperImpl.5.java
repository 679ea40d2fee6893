package com.dornerio.tbapp;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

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

/**
 * Maps a layout id, together with the tag on the layout's root view, to the generated binding
 * class for that layout. Each id 201 to 250 stands for exactly one layout name, and the cases run
 * in alphabetical order of those names. The same id can still yield different classes when the
 * layout has more than one folder variant.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 201 to 250 after checking the root view's layout tag.
    private final ViewDataBinding createLayoutBinding(DataBindingComponent calculatorView, View view,
                                                      int i, Object tag) {
        // calculatorView is passed unchanged to every binding constructor and is not read here, so
        // a null value is only seen by the bindings themselves. The view argument is likewise
        // handed on without checks. Only the tag decides between building a binding and throwing.
        switch (i) {
            case 201:
                // The string literal is the receiver of equals, so a null tag simply fails the
                // match and ends in the IllegalArgumentException below rather than a
                // NullPointerException. Tags must match exactly, including the folder prefix and
                // the trailing "_0". A view whose tag names another folder, such as
                // "layout-land/", is rejected for every id that lists only the "layout/" form.
                if ("layout/item_pass_course_overview_subjects_0".equals(tag)) {
                    return new ItemPassCourseOverviewSubjectsBindingImpl(calculatorView, view);
                }
                // The message includes the received tag, so a view that belongs to a different
                // layout can be told apart from a view with no tag at all, which prints as "null".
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
            case 236:
                // Layouts with both a "layout/" and a "layout-land/" tag get one check per folder,
                // and each check builds its own class. The two tags never equal each other, so the
                // order of the checks does not change the result. Here the landscape tag yields
                // TimeSettingsBinding and the default tag yields
                // LayoutCheckAutomaticSystemtimeBindingImpl. The class is taken from this table,
                // not derived from the layout name, so a rename must be made here too.
                if ("layout-land/layout_check_automatic_systemtime_0".equals(tag)) {
                    return new TimeSettingsBinding(calculatorView, view);
                }
                if ("layout/layout_check_automatic_systemtime_0".equals(tag)) {
                    return new LayoutCheckAutomaticSystemtimeBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_check_automatic_systemtime is invalid. Received: " + tag);
            case 237:
                // This case tests the default tag first and the landscape tag second, which is the
                // reverse of 236 and 238. Since the tags differ, either order builds the same
                // class for a given view.
                if ("layout/layout_class_start_status_video_overlay_0".equals(tag)) {
                    return new LayoutClassStartStatusVideoOverlayBindingImpl(calculatorView, view);
                }
                if ("layout-land/layout_class_start_status_video_overlay_0".equals(tag)) {
                    return new LayoutClassStartStatusVideoOverlayBindingLandImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_class_start_status_video_overlay is invalid. Received: " + tag);
            case 238:
                if ("layout-land/layout_class_stream_broken_status_video_overlay_0".equals(tag)) {
                    return new LayoutClassStreamBrokenStatusVideoOverlayBindingLandImpl(calculatorView, view);
                }
                if ("layout/layout_class_stream_broken_status_video_overlay_0".equals(tag)) {
                    return new LayoutClassStreamBrokenStatusVideoOverlayBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_class_stream_broken_status_video_overlay is invalid. Received: " + tag);
            case 239:
                // layout_course_desc accepts only the default-folder tag and builds
                // CourseCardBinding3. Any other tag for id 239, including a landscape one, throws.
                if ("layout/layout_course_desc_0".equals(tag)) {
                    return new CourseCardBinding3(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_course_desc is invalid. Received: " + tag);
            case 240:
                // Landscape and default overlays of layout_course_locked_overlay produce different
                // classes. Code that holds the result should use the common ViewDataBinding type
                // or check the concrete class, not assume either one.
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
            case 244:
                if ("layout/layout_enroll_now_video_module_0".equals(tag)) {
                    return new LayoutEnrollNowVideoModuleBindingImpl(calculatorView, view);
                }
                if ("layout-land/layout_enroll_now_video_module_0".equals(tag)) {
                    return new LayoutEnrollNowVideoModuleBindingLandImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_enroll_now_video_module is invalid. Received: " + tag);
            case 245:
                // For layout_enrollment_over the landscape tag builds
                // LayoutEnrollmentOverBindingLandImpl, while the default tag builds
                // AvailTimeBindingImpl. Both constructors take the same component and root view as
                // every other case.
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
            case 250:
                if ("layout/layout_live_quiz_text_0".equals(tag)) {
                    return new LayoutLiveQuizTextBindingImpl(calculatorView, view);
                }
                throw new IllegalArgumentException("The tag for layout_live_quiz_text is invalid. Received: " + tag);
        }
        // Only ids outside 201 to 250 reach this line, because every case above either returns or
        // throws. A null result therefore means the id is not one this method handles, while a
        // known id with an unexpected tag is an error. Keep that split when adding a case. A case
        // that ends without its own throw would fall through into the next case, fail that case's
        // tag check, and throw with the wrong layout's name in the message.
        return null;
    }
}
