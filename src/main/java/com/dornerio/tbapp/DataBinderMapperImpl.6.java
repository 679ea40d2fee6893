package com.dornerio.tbapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/*
 * This file holds part of DataBinderMapperImpl. This part provides getBindingForLayout,
 * which picks the binding for a layout id (251 to 300) and checks the layout tag it was given.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Returns the binding for one layout id in the range 251 to 300, after checking that the tag
     * names the layout expected for that id. Each successful call builds a new binding object
     * around the given view and component. A tag that matches none of the accepted strings for its
     * id throws IllegalArgumentException. An id outside this range returns null, so null means the
     * id is not handled here, while an exception means the id is handled but the tag does not fit.
     */
    private final ViewDataBinding getBindingForLayout(DataBindingComponent component, View view,
            int layoutId, Object tag) {
        // Every case puts the string literal first in equals. A null tag, or a tag that is not a
        // String, therefore fails the match and reaches the throw instead of raising
        // NullPointerException. For a missing tag the message reads "Received: null", since string
        // concatenation prints null as that word.
        switch (layoutId) {
            case 251:
                // Layouts with a single variant accept exactly one tag. Any other value for this
                // id is rejected, including a layout-land form of the same name. The tag is
                // checked before any binding is built, so no binding object is created for a view
                // whose tag names another layout.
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
                // Reached only when the portrait tag did not match. The landscape tag is the last
                // accepted form, so its negated check is the one that throws. A further variant
                // for this id would need its own early return placed before this check; placed
                // after it, that variant could never be reached.
                if (!"layout-land/layout_next_activity_overlay_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_next_activity_overlay is invalid. Received: "
                            + tag);
                }
                return new LayoutNextActivityOverlayBindingLandImpl(component, view);
            case 256:
                // Same two-way split as id 255. The portrait tag returns early, and the landscape
                // tag is checked last, so its check is the one that throws.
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
            case 258:
                // Here the landscape tag is tested first and the portrait tag last, the reverse of
                // ids 255 and 256. The two strings differ, so the order never changes which
                // binding a given tag produces. It only decides that the portrait check is the one
                // that throws for an unknown tag.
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
            case 264:
                if (!"layout/layout_norvera_faculty_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_norvera_faculty is invalid. Received: "
                            + tag);
                }
                return new LayoutSuperpitchFacultyBindingImpl(component, view);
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
            case 279:
                // Landscape first and portrait last, as for id 258. The binding chosen for a given
                // tag is the same in either order; only the final check can throw.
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
            case 300:
                if (!"layout/passes_heading_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for passes_heading is invalid. Received: " + tag);
                }
                return new PassesHeadingBindingImpl(component, view);
            // Ids outside 251 to 300 return null without the tag being looked at, so an id this
            // switch does not know never throws here.
            default:
                return null;
        }
    }

}
