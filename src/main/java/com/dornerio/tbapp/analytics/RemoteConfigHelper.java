/*
 * Wraps one Firebase Remote Config object in a lazily built singleton and exposes each remote
 * setting through a typed getter with a fixed key. The first getInstance call takes the object
 * from AnalyticsCallbacks, applies default settings and the bundled XML defaults, and starts a
 * fetch that is activated only if it succeeds. Until then, getters see the XML defaults or values
 * activated earlier. Most getters read the remoteConfig field, but getConfigValue and all but one
 * of the JSON getters go through FirebaseRemoteConfig.getInstance(). JSON values are parsed with
 * Gson into model objects, and two string getters fall back to fixed text when the value is empty.
 */
package com.dornerio.tbapp.analytics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.courseVideo.PIPConfiguration;
import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.ReportVideoOptions;
import com.dornerio.tbapp.models.customerGlu.CgCouponColors;
import com.dornerio.tbapp.models.customerGlu.ColorStates;
import com.dornerio.tbapp.models.customerGlu.DarkLightState;
import com.dornerio.tbapp.models.dashboard.firebaseComponentSequence.DashboardComponent;
import com.dornerio.tbapp.models.tb_super.payInEMI.PayInEMIComponentDetails;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import instances.SharedServiceHolder;

public class RemoteConfigHelper {

    /**
     * The field is volatile so that a thread seeing a non-null reference also sees a fully built
     * helper; the double-checked locking in getInstance depends on this.
     */
    private static volatile RemoteConfigHelper instance = null;

    /**
     * Set once in the constructor from AnalyticsCallbacks.remoteConfig. If that was null at the
     * time, the field stays null for the life of the singleton, and any getter that reads it
     * throws NullPointerException.
     */
    public FirebaseRemoteConfig remoteConfig;

    /**
     * These are remote parameter key names. Field and getter names do not always match the key
     * text; for example, renriTecInterval holds live_polling_interval. Only the string value
     * reaches the lookup, so changing a key means editing the text here.
     */
    private static String updateFrequencySelect = "update_frequency_select";
    private static String updateFrequencyFree = "update_frequency_free";
    private static String shouldShowDashboardAnnouncement  = "should_show_dashboard_announcement";
    private static String shouldShowToolbarAnnouncement = "should_show_toolbar_announcement";
    private static String skillSuperGroupId = "skill_super_group_id";
    private static String updateFrequencyPass = "update_frequency_pass";
    private static String showPypTag = "show_pyp_tag";
    private static String showNewPypString = "show_new_pyp_string";
    private static String defaultVideoQuality = "default_video_quality";
    private static String shouldShowLiveTestQuizSharePopup = "should_show_live_test_quiz_share_popup";
    private static String allPreferredQuizLanguages = "all_preferred_quiz_languages";
    private static String otpViaCall = "otp_via_call";
    private static String shouldShowPeltedor = "should_show_peltedor";
    /**
     * Public keys such as this one can be passed straight to getString(String) by callers that
     * need the raw text.
     */
    public static String mobileOtpTimer = "mobile_otp_timer";
    private static String shouldShowSelectPeltedor = "should_show_select_peltedor";
    public static String mobileOtpTries = "mobile_otp_tries";
    private static String shouldShowSkillPeltedor = "should_show_skill_peltedor";
    public static String discussLoaderText = "discuss_loader_text";
    private static String shouldShowOldQuizInterface = "should_show_old_quiz_interface";
    public static String includedTestsCount = "included_tests_count";
    private static String pipConfiguration = "pip_configuration";
    public static String includedCoursesCount = "included_courses_count"; 
    private static String shouldShowOldTestInterface = "should_show_old_test_interface";
    public static String buyCourseOrEnrollNow = "buy_course_or_enroll_now";
    private static String reportQuestionIssuesList = "report_question_issues_list";
    public static String testbookPassIncluded = "testbook_pass_included";
    private static String firebaseChatIssueTroubleshootingImage = "firebase_chat_issue_troubleshooting_image";
    public static String showInAppReview = "show_in_app_review";
    private static String firebaseChatIssueTroubleshootingLink = "firebase_chat_issue_troubleshooting_link";
    private static String mobileVerifiDialogWindow = "mobile_verifi_dialog_window"; 
    private static String oldPracticeRemoveKey = "old_practice_remove_key";
    private static String simpleTitleText  = "simple_title_text";
    private static String buyTbPassText = "buy_tb_pass_text";
    private static String shouldCallNavigationComponentApi = "should_call_navigation_component_api";
    private static String videoGoLiveTimeBefore = "video_go_live_time_before";
    private static String showVideoLiveTagAfter = "show_video_live_tag_after";
    private static String showCurrentUsersCount= "show_current_users_count";
    private static String videoShowNextActivityBefore = "video_show_next_activity_before";
    private static String videoGoLiveTimeForPollReminder = "video_go_live_time_for_poll_reminder";
    private static String renriTecInterval = "live_polling_interval";
    private static String showPhoneStateReadPermission = "show_phone_state_read_permission";
    private static String selectPageLongDuration = "select_page_long_duration";
    private static String showScholarshipTest = "show_scholarship_test";
    private static String showSelectStats = "show_select_stats";
    private static String showLastSevenDaysSelectLeaderboard = "show_last_seven_days_select_leaderboard";
    private static String showSelectStatsWeeklyAverage = "show_select_stats_weekly_average";
    private static String selectStatsAccuracyMinQsCount = "select_stats_accuracy_min_qs_count";
    private static String scholarshipShareImageUrl = "scholarship_share_image_url";
    private static String testbookAppLogo = "testbook_app_logo";
    private static String showEnrollNow = "show_enroll_now";
    private static String showSelectText = "show_select_text";
    private static String showFreeDemoBtn = "show_free_demo_btn";
    private static String enableImmediateUpdate = "enable_immediate_update";
    private static String minAppVersionForLiveClass = "min_app_version_for_live_class";
    private static String peltedorSuperCountForCollapsedState = "peltedor_super_count_for_collapsed_state";
    private static String dalteViaPageVisitCounter = "super_course_page_visit_counter";
    private static String peltedorSuperCountForBottomState = "peltedor_super_count_for_bottom_state";
    private static String minAppVersionForClassFlexible = "min_app_version_for_class_flexible";
    private static String peltedorPostPurchaseTitle = "peltedor_post_purchase_title";
    private static String peltedorPrePurchaseTitle = "peltedor_pre_purchase_title";
    private static String peltedorOptionMenuTitle = "peltedor_option_menu_title";
    private static String inAppUpdateText = "in_app_update_text";
    /**
     * From here on the keys are instance fields rather than static ones; lookups use them the same
     * way.
     */
    public final String otpVerificationOn  = "otp_verification_on";
    private String showCodPass = "show_cod_pass";
    private String groupPassOn = "group_pass_on";
    private String codPassUrl = "cod_pass_url";
    private String appTourScreenCreateAccount = "app_tour_screen_create_account";
    private String appTourScreen1Title = "app_tour_screen_1_title";
    private String appTourScreen1Subtitle = "app_tour_screen_1_subtitle";
    private String appTourScreen2Title = "app_tour_screen_2_title";
    private String appTourScreen2Subtitle = "app_tour_screen_2_subtitle";
    private String appTourScreen3Title = "app_tour_screen_3_title";
    private String appTourScreen3Subtitle = "app_tour_screen_3_subtitle";
    private String appTourScreen4Title = "app_tour_screen_4_title";
    private String appTourScreen4Subtitle = "app_tour_screen_4_subtitle";
    private String appTourScreen5Title = "app_tour_screen_5_title";
    private String appTourScreen5Subtitle = "app_tour_screen_5_subtitle";
    private String appTourScreen6Title = "app_tour_screen_6_title";
    private String appTourScreen6Subtitle = "app_tour_screen_6_subtitle";
    private String codPassTitle = "cod_pass_title";
    private String codPassSubtitle = "cod_pass_subtitle";
    private String groupPassTitle = "group_pass_title";
    private String groupPassSubtitle = "group_pass_subtitle";

    private String popupTitle = "popup_title";
    private String popupSubtitle = "popup_subtitle";
    private String popupColor = "popup_color";
    private String textColor = "text_color";
    private String popupType = "popup_type";
    private String popupExtra = "popup_extra";
    private String caQuizzesId = "ca_quizzes_id";
    private String reportVideoOptions = "report_video_options";
    private String reportVideoOptionsForMasterclass = "report_video_options_for_masterclass";
    private String reportVideoButtonFreezeTime = "report_video_button_freeze_time";
    private String videoProgressPresubmitDelay = "video_progress_presubmit_delay";
    private String shouldShowCourseNavInLesson = "should_show_course_nav_in_lesson";
    private String showNewOnboarding = "show_new_onboarding";
    private String showNewPdfviewer = "show_new_pdfviewer";
    private String dynamicCouponMoreOffersCta = "dynamic_coupon_more_offers_cta";
    private String dynamicCouponViewOffersCta = "dynamic_coupon_view_offers_cta";
    private String dynamicCouponText = "dynamic_coupon_text";
    
    /**
     * The constructor is private, so getInstance is the only route to it and the setup below runs
     * once per singleton.
     */
    private RemoteConfigHelper() {
        remoteConfig = AnalyticsCallbacks.remoteConfig;

        // Without a config object, no settings, defaults or fetch are applied.
        if (remoteConfig == null) return;
        // The builder is given no options, so Firebase's default fetch settings apply.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // The bundled XML defaults back every getter until a fetch is activated. A key missing
        // both there and remotely gives the type's static default: false, 0 or an empty string.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The fetch runs asynchronously, so getters called right after construction still return
        // defaults or earlier activated values.
        fetchRemoteConfig();
    }

    public static RemoteConfigHelper getInstance() {
        // Copying the volatile field into a local means only one volatile read on the common path,
        // where the helper already exists.
        RemoteConfigHelper result = instance;
        if (result == null) {
            // The second check under the class lock stops two threads that both saw null from each
            // building a helper.
            synchronized (RemoteConfigHelper.class) {
                result = instance;
                if (result == null) {
                    instance = result = new RemoteConfigHelper();
                }
            }
        }
        return result;
    }

    /** The remote config the select screens' bridge is set up with (AppBridge.init). */
    public FirebaseRemoteConfig getConfigValue() {
        // Returns the default Firebase instance, not the remoteConfig field.
        return FirebaseRemoteConfig.getInstance();
    }

    public String getFreePassCardSubtitle(){
        // This key, and those read by getFreePassCardTitle and
        // getFreePassCardTitleOnMobileVerification, start with free_pas_ (one s), while the badge
        // and button keys use free_pass_. Each lookup must match its spelling exactly.
        return remoteConfig.getString("free_pas_card_subtitle");
    }

    public String getReportVideoButtonFreezeTime(){
        // Returned as text, so a caller that needs a number must parse it.
        return remoteConfig.getString(reportVideoButtonFreezeTime);
    }

    public String getSyriLinGoalChangeTooltipText(){
        // The key text differs from the method name; the lookup goes by the key.
        return remoteConfig.getString("super_landing_goal_change_tooltip_text");
    }

    public String getFreePassCardTitle(){
        return remoteConfig.getString("free_pas_card_title");
    }

    public ReportVideoOptions getReportVideoOptions(){
        // Reads through FirebaseRemoteConfig.getInstance() rather than the field. An empty value
        // returns null. Any other text goes to Gson, which throws on malformed JSON because
        // nothing here catches it, and returns null for the JSON literal null.
        String reportVideoOptionString = FirebaseRemoteConfig.getInstance().getString(reportVideoOptions);

        Gson gson = new GsonBuilder().create();
        
        if (!reportVideoOptionString.isEmpty()) {
            // The anonymous TypeToken subclass keeps the target type available to Gson at runtime.
            Type type = new TypeToken<ReportVideoOptions>() {
            }.getType();
            return gson.fromJson(reportVideoOptionString, type);
        } else {
            return null;
        }
    }

    public Boolean getSyriLinShouldShowGoalChangeTooltip(){
        // getBoolean returns a primitive that is boxed here, so this Boolean is never null, and an
        // unset key gives false.
        return remoteConfig.getBoolean("super_landing_should_show_goal_change_tooltip");
    }

    public String getFreePassCardTitleOnMobileVerification(){
        return remoteConfig.getString("free_pas_card_title_on_mobile_verification");
    }

    public ReportVideoOptions getReportVideoOptionsForMasterclass(){
        // Parses the same way as getReportVideoOptions but from the masterclass key, with the same
        // null result for an empty value and the same uncaught Gson failure on malformed text.
        String reportVideoOptionString = FirebaseRemoteConfig.getInstance().getString(reportVideoOptionsForMasterclass);

        Gson gson = new GsonBuilder().create();

        if (!reportVideoOptionString.isEmpty()) {
            Type type = new TypeToken<ReportVideoOptions>() {
            }.getType();
            return gson.fromJson(reportVideoOptionString, type);
        } else {
            return null;
        }
    }

    public boolean isCustomerGluDeeplinkControl(){
        return remoteConfig.getBoolean("customerGlu_deeplink_control");
    }

    public Long getUpdateFrequencyFree(){
        // getLong's primitive result is boxed, so this Long is never null, and an unset key reads
        // as 0.
        return remoteConfig.getLong(updateFrequencyFree);
    }

    public boolean isRequestACallbackEnabled(){
        return remoteConfig.getBoolean("request_a_callback_enabled");
    }

    public boolean isCustomerGluFabEntryControl(){
        return remoteConfig.getBoolean("customerGlu_fab_entry_control");
    }

    public Long getGoalLandingV3SimilarGoalsLimit(){
        // A count limit read as a whole number; a value of 0 comes back when the key is unset
        // everywhere.
        return remoteConfig.getLong("goal_landing_v3_similar_goals_limit");
    }

    public Long getResolutionHigh(){
        return remoteConfig.getLong("resolution_high");
    }

    /** How often a live class chat refreshes, in minutes. */
    public long getChatRefreshIntervalMinutes(){
        return remoteConfig.getLong("chat_refresh_interval_minutes");
    }

    public Boolean isPassDynamicCouponEnable(){
        return remoteConfig.getBoolean("pass_dynamic_coupon_enable");
    }

    public Long getGoalSelectionRecommendedGoalsLimit(){
        return remoteConfig.getLong("goal_selection_recommended_goals_limit");
    }

    public Long getResolutionLow(){
        return remoteConfig.getLong("resolution_low");
    }

    public boolean isCustomerGluTbEmployeeTestingEnabled(){
        return remoteConfig.getBoolean("customerGlu_tb_employee_testing_enabled");
    }

    public String getHomeCourseDropDownTitle(){
        // Plain display text, returned exactly as stored.
        return remoteConfig.getString("home_course_drop_down_title");
    }

    public String getBuyCourseText(){
        return remoteConfig.getString("buy_course_text");
    }

    public String getMoreOffersText(){
        return remoteConfig.getString("more_offers_text");
    }

    public String getMoreOffersAppliedText(){
        return remoteConfig.getString("more_offers_applied_text");
    }

    public String getCouponCodeText(){
        return remoteConfig.getString("coupon_code_text");
    }

    public String getScholarshipShareImageUrl(){
        return remoteConfig.getString(scholarshipShareImageUrl);
    }

    public String getSelectStatsAccuracyMinQsCount(){
        // Although named as a count, the value is returned as text, so callers must parse it
        // before comparing numbers.
        return remoteConfig.getString(selectStatsAccuracyMinQsCount);
    }

    public String getInAppUpdateText() {
        // Turns each two-character backslash-n sequence into a real line break, so a stored
        // Update\nnow displays on two lines.
        return remoteConfig.getString(inAppUpdateText).replace("\\n", "\n");
    }

    public Long getSelectPageLongDuration(){
        return remoteConfig.getLong(selectPageLongDuration);
    }

    public boolean shouldCallNavigationComponentApi() {
        return remoteConfig.getBoolean(shouldCallNavigationComponentApi);
    }

    public  String getIncludedCoursesCount(){
        // Returned as text, like getIncludedTestsCount; the key field is public, so
        // getString(includedCoursesCount) gives the same result.
        return remoteConfig.getString(includedCoursesCount);
    }

    public Long getUpdateFrequencySelect(){
        return remoteConfig.getLong(updateFrequencySelect);
    }

    public Boolean shouldFireTestAnalysisEvents() {
        // The key text is written inline here rather than held in a field.
        return remoteConfig.getBoolean("should_fire_test_analysis_events");
    }

    public String getIncludedTestsCount(){
        return remoteConfig.getString(includedTestsCount);
    }

    public String getShareYourReferralCodeText(){
        return remoteConfig.getString("share_your_referral_code_text");
    }

    public Boolean shouldShowLiveTestQuizSharePopup(){
        return remoteConfig.getBoolean(shouldShowLiveTestQuizSharePopup);
    }
    public boolean shouldNavigateCourseToDalteVia(){
        // The key text differs from the method name; the lookup goes by the key.
        return remoteConfig.getBoolean("should_navigate_course_to_super_course");
    }

    public boolean shouldShowSuperCouponTimer(){
        return remoteConfig.getBoolean("should_show_super_coupon_timer");
    }

    public boolean isIntercomEnabled() {
        return remoteConfig.getBoolean("intercom_enabled");
    }

    public Boolean shouldPostErrorEvents(){
        return remoteConfig.getBoolean("should_post_error_events");
    }

    public String getString(String keyName){
        // Generic lookup for any key, including keys with no dedicated getter. An unknown key
        // returns the empty string rather than null.
        return remoteConfig.getString(keyName);
    }

    public String getJuspayClientId(){
        return remoteConfig.getString("juspay_client_id");
    }

    public boolean shouldShowCourseNavInLesson() {
        return remoteConfig.getBoolean(shouldShowCourseNavInLesson);
    }

    public Boolean shouldShowDashboardAnnouncement(){
        return remoteConfig.getBoolean(shouldShowDashboardAnnouncement);
    }

    public String getJuspayMerchantId(){
        return remoteConfig.getString("juspay_merchant_id");
    }

    public Boolean shouldShowHomeBannerCarousel(){
        return remoteConfig.getBoolean("should_show_home_banner_carousel");
    }

    public Boolean shouldShowToolbarAnnouncement(){
        return remoteConfig.getBoolean(shouldShowToolbarAnnouncement);
    }

    public String getJuspayService(){
        String juspayService = remoteConfig.getString("juspay_service");
        // An unset or empty value falls back to a fixed service name, so this getter never returns
        // empty text.
        if(juspayService.isEmpty()){
            juspayService = "in.juspay.hyperapi";
        }
        return juspayService;

    }

    public boolean shouldShowNorveRaInPass(){
        // The key text differs from the method name; the lookup goes by the key.
        return remoteConfig.getBoolean("should_show_super_pitch_in_pass");
    }

    public Boolean shouldShowEnrollNow(){
        return remoteConfig.getBoolean(showEnrollNow);
    }

    public String getFirebaseChatIssueTroubleshootingImage(){
        return remoteConfig.getString(firebaseChatIssueTroubleshootingImage);
    }

    public boolean shouldShowTimetable() {
        return remoteConfig.getBoolean("show_timetable");
    }

    public Boolean shouldShowFreeDemoBtn(){
        return remoteConfig.getBoolean(showFreeDemoBtn);
    }

    public String getFirebaseChatIssueTroubleshootingLink(){
        return remoteConfig.getString(firebaseChatIssueTroubleshootingLink);
    }

    public boolean shouldShowTruecallerLogin() {
        return remoteConfig.getBoolean("show_truecaller_login");
    }

    public Boolean isInviteShareMasterClass(){
        return remoteConfig.getBoolean("invite_share_master_class");
    }

    public String getPrinoVexAnalysisTime(){
        // Returned as text, like the commentary time below, so a caller must parse it before using
        // it as a duration.
        return remoteConfig.getString("live_poll_analysis_time");
    }

    public Boolean shouldShowCurrentUsersCount(){
        return remoteConfig.getBoolean(showCurrentUsersCount);
    }

    public boolean shouldShowLastSevenDaysSelectLeaderboard(){
        return remoteConfig.getBoolean(showLastSevenDaysSelectLeaderboard);
    }

    public String getPrinoVexCommentryTime(){
        return remoteConfig.getString("live_poll_commentry_time");
    }

    public Boolean shouldShowFreePassPromotionOnMobileVerification(){
        return remoteConfig.getBoolean("show_free_pass_promotion_on_mobile_verification");
    }

    public boolean isOtpVerificationOn(){
        // otpVerificationOn is a public final instance field, so callers can also read this key
        // through getString.
        return remoteConfig.getBoolean(otpVerificationOn);
    }

    public String getWaitTimeBuffer(){
        return remoteConfig.getString("wait_time_buffer");
    }

    public boolean shouldShowInAppReview(){
        return remoteConfig.getBoolean(showInAppReview);
    }

    public Boolean shouldShowNewPypString(){
        return remoteConfig.getBoolean(showNewPypString);
    }

    public Long getRenriTecInterval(){
        // Reads the live_polling_interval key held in renriTecInterval.
        return remoteConfig.getLong(renriTecInterval);
    }

    public boolean shouldShowNewPdfviewer(){
        return remoteConfig.getBoolean(showNewPdfviewer);
    }

    public Boolean shouldShowOldQuizInterface(){
        return remoteConfig.getBoolean(shouldShowOldQuizInterface);
    }

    public Long getLocationAskSessionNumber(){
        // A session-number threshold read as a whole number; 0 when unset.
        return remoteConfig.getLong("location_ask_session_number");
    }

    public Long getShowQuizCardAfterXNumber(){
        return remoteConfig.getLong("show_quiz_card_after_x_number");
    }

    public Boolean shouldShowOldTestInterface(){
        return remoteConfig.getBoolean(shouldShowOldTestInterface);
    }

    public boolean isTestTopBarHidden(){
        return remoteConfig.getBoolean("hide_test_top_bar");
    }

    public String getManageCoursesSubtitle(){
        return remoteConfig.getString("manage_courses_subtitle");
    }

    public String getGoalPagePassesPacksKey(){
        // Raw key text returned for the caller to use as a lookup value.
        return remoteConfig.getString("goal_page_passes_packs_key");
    }

    public Boolean isOtpViaCall(){
        return remoteConfig.getBoolean(otpViaCall);
    }

    public String getManageCoursesTitle(){
        return remoteConfig.getString("manage_courses_title");
    }

    public Boolean shouldShowPhoneStateReadPermission(){
        return remoteConfig.getBoolean(showPhoneStateReadPermission);
    }

    public Boolean shouldShowPypTag(){
        return remoteConfig.getBoolean(showPypTag);
    }

    public String getWhatsappTextMasterclass(){
        return remoteConfig.getString("whatsapp_text_masterclass");
    }

    public String getShowPostPaymentOnDashboard(){
        // Read as text, not as a Boolean, even though the name reads like a flag.
        return remoteConfig.getString("show_post_payment_on_dashboard");
    }

    public boolean shouldShowRequestCallbackOnGoalExit(){
        return remoteConfig.getBoolean("show_request_callback_on_goal_exit");
    }

    public Long getMinAppVersionForClassFlexible(){
        return remoteConfig.getLong(minAppVersionForClassFlexible);
    }

    public boolean isTestbookPassIncluded() {
        return remoteConfig.getBoolean(testbookPassIncluded);
    }

    public boolean shouldShowScholarshipTest(){
        return remoteConfig.getBoolean(showScholarshipTest);
    }

    public Boolean isImmediateUpdateEnabled(){
        return remoteConfig.getBoolean(enableImmediateUpdate);
    }

    public Long getMinAppVersionForLiveClass(){
        // Version thresholds are whole numbers, so they suit direct numeric comparison.
        return remoteConfig.getLong(minAppVersionForLiveClass);
    }

    public String getSimpleTitleText(){
        return remoteConfig.getString(simpleTitleText);
    }

    public Boolean shouldShowSelectText(){
        return remoteConfig.getBoolean(showSelectText);
    }


    public void fetchRemoteConfig() {

        if (remoteConfig == null) return;

        // 3600 is the cache expiry in seconds: if values were fetched less than an hour ago, the
        // cached copy is used without a network call.
        Task<Void> fetchTask = remoteConfig.fetch(3600L);
        fetchTask.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Only a successful fetch is activated; after a failure, the getters keep
                // returning the values they had before.
                if (task.isSuccessful()) {
                    // activate() is what makes fetched values visible to the getters; fetching
                    // alone does not change what they return.
                    remoteConfig.activate();
                }
            }
        });

    }

    public long getMobileVerifiDialogWindow(){
        // Returned as a primitive long, unlike most numeric getters here, which return a boxed
        // Long.
        return remoteConfig.getLong(mobileVerifiDialogWindow);
    }

    public  Long getCalveDexLandingComponentBufferLimit(){
        // The key text differs from the method name; the lookup goes by the key.
        return remoteConfig.getLong("skill_academy_landing_component_buffer_limit");
    }
    public boolean shouldShowSelectStats(){
        return remoteConfig.getBoolean(showSelectStats);
    }

    public String getAddCourseSelectionSubtitle(){
        return remoteConfig.getString("add_course_selection_subtitle");
    }

    public String getMockTestsCount(){
        return remoteConfig.getString("mock_tests_count");
    }

    public String getSkillSuperGroupId(){
        // Returned as text, so an identifier with leading zeros keeps them.
        return remoteConfig.getString(skillSuperGroupId);
    }

    public boolean shouldShowSelectStatsWeeklyAverage(){
        return remoteConfig.getBoolean(showSelectStatsWeeklyAverage);
    }

    public String getAddCourseSelectionTitle(){
        return remoteConfig.getString("add_course_selection_title");
    }

    public String getOldPracticeRemoveKey(){
        return remoteConfig.getString(oldPracticeRemoveKey);
    }

    public Long getPeltedorSuperCountForBottomState() {
        return remoteConfig.getLong(peltedorSuperCountForBottomState);
    }

    public Boolean shouldShowSelectPeltedor(){
        return remoteConfig.getBoolean(shouldShowSelectPeltedor);
    }

    public ArrayList<String> getAllPreferredQuizLanguages(){
        // Parses a JSON array of strings: ["en","hi"] becomes a two-element list. An empty value
        // gives an empty list rather than null, unlike the object parsers in this class.
        String languagesJson = FirebaseRemoteConfig.getInstance().getString(allPreferredQuizLanguages);

        Gson gson = new GsonBuilder().create();

        if (!languagesJson.isEmpty()) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return gson.fromJson(languagesJson, type);
        } else {
            return new ArrayList<>();
        }
    }

    public PIPConfiguration getPipConfiguration() {
        // An empty value gives null, so callers must handle a missing configuration. Malformed
        // JSON throws from Gson.
        String pipConfigJson = FirebaseRemoteConfig.getInstance().getString(pipConfiguration);

        Gson gson = new GsonBuilder().create();

        if (!pipConfigJson.isEmpty()) {
            Type type = new TypeToken<PIPConfiguration>() {
            }.getType();
            return gson.fromJson(pipConfigJson, type);
        } else {
            return null;
        }
    }

    public Long getPeltedorSuperCountForCollapsedState(){
        return remoteConfig.getLong(peltedorSuperCountForCollapsedState);
    }

    public Boolean shouldShowSkillPeltedor(){
        return remoteConfig.getBoolean(shouldShowSkillPeltedor);
    }

    public Long getAssignmentUploadFileSize(){
        // A size limit read as a whole number; the units are whatever the caller compares it
        // against.
        return remoteConfig.getLong("assignment_upload_file_size");
    }

    /**
     * This key, valneTroHeader and tbPassHeader are camelCase, unlike most keys here. The lookup
     * must match that case exactly.
     */
    public String getPassHeader(){
        return remoteConfig.getString("passHeader");
    }

    public String getPeltedorOptionMenuTitle(){
        return remoteConfig.getString(peltedorOptionMenuTitle);
    }

    public Boolean shouldShowPeltedor(){
        return remoteConfig.getBoolean(shouldShowPeltedor);
    }

    public String getBuyCourseOrEnrollNow(){
        return remoteConfig.getString(buyCourseOrEnrollNow);
    }

    public Long getPassPitchOnAnalysisXSeconds(){
        return remoteConfig.getLong("pass_pitch_on_analysis_x_seconds");
    }

    public String getPeltedorPostPurchaseTitle(){
        return remoteConfig.getString(peltedorPostPurchaseTitle);
    }

    public String getBuyTbPassText(){
        return remoteConfig.getString(buyTbPassText);
    }

    public Long getUpdateFrequencyPass(){
        return remoteConfig.getLong(updateFrequencyPass);
    }

    public String getPeltedorPrePurchaseTitle(){
        return remoteConfig.getString(peltedorPrePurchaseTitle);
    }

    public String getCaQuizzesId(){
        return remoteConfig.getString(caQuizzesId);
    }

    public PayInEMIComponentDetails getPayInEmiComponentDetails() {
        // Unlike the other JSON getters, this reads the remoteConfig field and parses with the
        // Gson taken from SharedServiceHolder instead of building a new one. An empty value
        // returns null.
        String payInEMIComponentJson = remoteConfig.getString("pay_in_emi_component_details");

        Gson gson = SharedServiceHolder.INSTANCE.getService();
        if (!payInEMIComponentJson.isEmpty()) {
            Type type = new TypeToken<PayInEMIComponentDetails>() {
            }.getType();
            return gson.fromJson(payInEMIComponentJson, type);
        } else {
            return null;
        }
    }

    public Long getActivityCountForPassPopup(){
        return remoteConfig.getLong("activity_count_for_pass_popup");
    }

    public CgCouponColors getCustomerGluCouponColors(){
        // An empty value returns a built-in set of colour strings instead of null, so an unset key
        // still yields an object. Malformed JSON still throws from Gson.
        String cgCouponColorsJson = FirebaseRemoteConfig.getInstance().getString("customerGlu_coupon_colors");
        Gson gson = new GsonBuilder().create();
        if (!cgCouponColorsJson.isEmpty()) {
            Type type = new TypeToken<CgCouponColors>() {
            }.getType();
            return gson.fromJson(cgCouponColorsJson, type);
        } else {
            // Two ColorStates, each holding two DarkLightState pairs of colour strings; some
            // entries list two colours separated by a comma.
            return new CgCouponColors(new ColorStates(new DarkLightState("#FFBE002D,#FF6B0000", "#FFBE002D,#FF6B0000"),
                    new DarkLightState("#88B30E1B,#88B30E1B", "#FFF04354,#FFF04354")),
                    new ColorStates(new DarkLightState("#FFF04354", "#FFF9929C"),
                            new DarkLightState("#FFF9929C", "#FFF04354")));
        }
    }

    public String getPopupColor() {
        return remoteConfig.getString(popupColor);
    }

    public Long getSuperCouponTimerTime(){
        return remoteConfig.getLong("super_coupon_timer_time");
    }

    /** How many times a goal's coupon curtain may pop up on its landing page. */
    public Long getSuperCouponPopupToShowCount(){
        // The key is written inline; the count comes back as 0 when unset.
        return remoteConfig.getLong("super_coupon_popup_to_show_count");
    }

    public Long getChatStartBeforeTime(){
        return remoteConfig.getLong("chat_start_before_time");
    }

    public String getPopupExtra(){
        return remoteConfig.getString(popupExtra);
    }

    public Long getDalteViaPageVisitCounter(){
        // Reads the super_course_page_visit_counter key held in dalteViaPageVisitCounter.
        return remoteConfig.getLong(dalteViaPageVisitCounter);
    }

    public String getValneTroHeader(){
        return remoteConfig.getString("valneTroHeader");
    }

    public String getPopupSubtitle(){
        return remoteConfig.getString(popupSubtitle);
    }

    public String getSuperDiscountComponentImage(){
        return remoteConfig.getString("super_discount_component_image");
    }

    public List<String> getCustomUrlWhitelistedDomains(){
        // Splits on commas without trimming: "x,y" gives ["x","y"], but "x, y" keeps the leading
        // space in " y". Trailing empty pieces are dropped by split. The list from Arrays.asList
        // is fixed-size, so add and remove throw UnsupportedOperationException.
        return Arrays.asList(remoteConfig.getString("custom_url_whitelisted_domains").split(","));
    }

    public String getTextColor() {
        return remoteConfig.getString(textColor);
    }

    public String getSuperDownloadBrochureString(){
        return remoteConfig.getString("super_download_brochure_string");
    }

    public ArrayList<DashboardComponent> getDashboardComponentSequence(){
        // An empty value returns null. Malformed JSON is caught: the error message is recorded to
        // Crashlytics, and the default sequence from DashboardComponent is parsed instead.
        String dashboardJson = FirebaseRemoteConfig.getInstance().getString("dashboard_component_sequence");
        Gson gson = new GsonBuilder().create();
        try {
            if (!dashboardJson.isEmpty()) {
                Type type = new TypeToken<ArrayList<DashboardComponent>>() {
                }.getType();
                return gson.fromJson(dashboardJson, type);
            } else {
                return null;
            }
        }catch (Exception exc){
            FirebaseCrashlytics.getInstance().recordException(new Exception("Dashboard component sequence json invalid exception thrown" + exc.getMessage()));
            Type type = new TypeToken<ArrayList<DashboardComponent>>() {
            }.getType();
            // If the default sequence fails to parse, that exception is not caught here and
            // reaches the caller.
            return gson.fromJson(new DashboardComponent().getDefaultSequence(), type);
        }
    }

    public String getPopupTitle() {
        return remoteConfig.getString(popupTitle);
    }

    public Long getSuperPopupShowCount(){
        return remoteConfig.getLong("super_popup_show_count");
    }

    public String getDefaultVideoQuality(){
        return remoteConfig.getString(defaultVideoQuality);
    }

    public String getPopupType() {
        return remoteConfig.getString(popupType);
    }

    public String getTbPassHeader(){
        // One of the three camelCase keys described at getPassHeader.
        return remoteConfig.getString("tbPassHeader");
    }

    public String getDynamicCouponMoreOffersCta(){
        return remoteConfig.getString(dynamicCouponMoreOffersCta);
    }

    public String getPostPaymentPassReferral(){
        return remoteConfig.getString("post_payment_pass_referral");
    }

    public Long getTbWhatsappBusinessNumber(){
        // Read as a whole number rather than as text.
        return remoteConfig.getLong("tb_whatsapp_business_number");
    }

    public String getDynamicCouponText(){
        return remoteConfig.getString(dynamicCouponText);
    }

    public String getPostPaymentPassScreenTitle(){
        return remoteConfig.getString("post_payment_pass_screen_title");
    }

    public String getWhatsappTextTestRegister(){
        return remoteConfig.getString("whatsapp_text_test_register");
    }

    public String getDynamicCouponViewOffersCta(){
        return remoteConfig.getString(dynamicCouponViewOffersCta);
    }

    public String getPostPaymentSelectReferral() {
        return remoteConfig.getString("post_payment_select_referral");
    }

    public String getWhatsappTextTestReportCard(){
        return remoteConfig.getString("whatsapp_text_test_report_card");
    }

    public boolean isFacebookAnalyticsEnabled() {
        return remoteConfig.getBoolean("facebook_analytics_enabled");
    }

    public String getPostPaymentSelectScreenTitle(){
        return remoteConfig.getString("post_payment_select_screen_title");
    }

    public String getTestbookAppLogo(){
        return remoteConfig.getString(testbookAppLogo);
    }

    public String getFeedbackRate1(){
        // One of four numbered keys, feedback_rate1 to feedback_rate4, each with its own getter;
        // there is no indexed lookup.
        return remoteConfig.getString("feedback_rate1");
    }

    public String getReferralCouponExpiresText(){
        return remoteConfig.getString("referral_coupon_expires_text");
    }

    public boolean isToggleAccountBlock() {
        return remoteConfig.getBoolean("toggle_account_block");
    }

    public String getFeedbackRate2(){
        return remoteConfig.getString("feedback_rate2");
    }

    public String getReferralHowitworks1(){
        // One of three numbered keys, referral_howitworks1 to referral_howitworks3, each read
        // separately.
        return remoteConfig.getString("referral_howitworks1");
    }

    public String getUpiCollectPpIdValue(){
        String ppId = remoteConfig.getString("upi_collect_pp_id_value");
        // An unset or empty value falls back to the literal particularUPI, so this getter never
        // returns empty text.
        if(ppId.isEmpty()){
            ppId = "particularUPI";
        }
        return ppId;
    }

    public String getFeedbackRate3(){
        return remoteConfig.getString("feedback_rate3");
    }

    public String getReferralHowitworks2(){
        return remoteConfig.getString("referral_howitworks2");
    }

    public Long getVideoGoLiveTimeBefore(){
        // Timing values for live video are whole numbers; 0 when unset.
        return remoteConfig.getLong(videoGoLiveTimeBefore);
    }

    public String getFeedbackRate4(){
        return remoteConfig.getString("feedback_rate4");
    }

    public String getReferralHowitworks3(){
        return remoteConfig.getString("referral_howitworks3");
    }

    public Long getVideoGoLiveTimeForPollReminder(){
        return remoteConfig.getLong(videoGoLiveTimeForPollReminder);
    }

    public String getFreePassBadgeTitle(){
        return remoteConfig.getString("free_pass_badge_title");
    }

    public String getReferralImageLink(){
        return remoteConfig.getString("referral_image_link");
    }

    public Long getShowVideoLiveTagAfter(){
        return remoteConfig.getLong(showVideoLiveTagAfter);
    }

    public String getFreePassBadgeTitleOnMobileVerification(){
        // This key uses free_pass_ with two s, unlike the card title keys near the top of the
        // class.
        return remoteConfig.getString("free_pass_badge_title_on_mobile_verification");
    }

    public String getReferralMessageShareText(){
        return remoteConfig.getString("referral_message_share_text");
    }

    public String getVideoProgressPresubmitDelay(){
        // Returned as text, so the caller parses it before using it as a delay.
        return remoteConfig.getString(videoProgressPresubmitDelay);
    }

    public String getFreePassCardButtonText(){
        return remoteConfig.getString("free_pass_card_button_text");
    }

    public String getReportQuestionIssuesList(){
        // The whole list comes back as one raw string; splitting it into separate issues is up to
        // the caller.
        return remoteConfig.getString(reportQuestionIssuesList);
    }

    public Long getVideoShowNextActivityBefore(){
        // The last of the live video timing values, read as a whole number like
        // getVideoGoLiveTimeBefore.
        return remoteConfig.getLong(videoShowNextActivityBefore);
    }
}
