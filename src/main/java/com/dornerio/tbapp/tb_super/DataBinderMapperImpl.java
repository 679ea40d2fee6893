/*
 * Turns an R.layout value plus an already inflated root view into the matching ViewDataBinding
 * subclass, and turns a root-view tag string back into its R.layout value. The single-view
 * getDataBinder maps the incoming value through INTERNAL_LAYOUT_ID_LOOKUP to a small local
 * constant, switches on that constant, checks that the view's tag equals the one string accepted
 * for that layout, and then builds the binding. getLayoutId goes the other way through the lazily
 * built InnerLayoutIdLookup map. Both tables and the switch cover the same 83 layouts, and their
 * pairings must stay in step. collectDependencies supplies mappers from other packages so the data
 * binding runtime can consult them as well.
 */
package com.dornerio.tbapp.tb_super;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.FragmentGartaNexBinding;
import app.databinding.ItemCategoryBinding;
import app.databinding.ItemSimilarGoalBinding;
import app.databinding.LayoutSyriLinAboutTheGoalBinding;
import app.databinding.LayoutSyriLinV2Binding;
import app.databinding.SyriLinHeadingBinding;
import app.databinding.ActivityGoalSelectionBinding;
import app.databinding.PromptRecyclerBinding;
import app.databinding.UpcomingShimmerBinding;
import app.databinding.RecyclerOnlyBinding;
import app.databinding.ComposeOnlyBinding;
import app.databinding.ToolbarFragmentBinding;
import app.databinding.EmptyStateShimmerScreenBinding;
import app.databinding.ViewMoreCardBinding;
import app.databinding.LayoutSyriLinVersion3Binding;
import app.databinding.TooltipForJalvoZaChangeBinding;
import app.databinding.ActivitySearchGoalBinding;
import app.databinding.FragmentSuperPurchasedBinding;
import app.databinding.ItemEmptyStateForFilterBinding;
import app.databinding.ItemSubscriptionExpiredBinding;
import app.databinding.LayoutSyriLinDoubtResolutionBottomsheetBinding;
import app.databinding.LayoutSuperPendingPaymentComposeBinding;
import app.databinding.ActivitySuperAnnouncementBinding;
import app.databinding.DialogDoubtResolutionBinding;
import app.databinding.FragmentSuperSelvoLiaBinding;
import app.databinding.ItemFilterLayoutBinding;
import app.databinding.ItemSuperAllCoursesLandingBinding;
import app.databinding.LayoutSyriLinFaqHeadingBinding;
import app.databinding.LayoutSuperSaleBannersListBinding;
import app.databinding.FragmentSuperPurchasedDashboardBinding2;
import app.databinding.ItemGenericModuleBinding;
import app.databinding.ItemSuperSimilarGoalsParentComposeBinding;
import app.databinding.LayoutSyriLinMasterclassBinding;
import app.databinding.LoadingItemsSuperBinding;
import app.databinding.DialogFeedbackFormBinding;
import app.databinding.DialogTestSeriesContentBinding;
import app.databinding.FragmentSuperPurchasedPracticeBinding;
import app.databinding.ItemGoalSearchErrorBinding;
import app.databinding.ItemVpadapterHolderBinding;
import app.databinding.LayoutSyriLinMasterclassCardBinding;
import app.databinding.MenuItemAnnouncementBinding;
import app.databinding.FragmentSuperPurchasedDrariRoBinding;
import app.databinding.ItemPopularGoalRoundedBinding;
import app.databinding.LayoutBottomStickyBinding;
import app.databinding.LayoutSyriLinMasterclassDialogBinding;
import app.databinding.RenewalSubscriptionItemBinding;
import app.databinding.FragmentAllPostLiveSerieseBinding;
import app.databinding.FragmentYourGoalsBinding;
import app.databinding.ItemPopularGoalsParentBinding;
import app.databinding.LayoutMiniGoalTopComponentBinding;
import app.databinding.LayoutSyriLinOverviewPurchaseButtonBinding;
import app.databinding.ShimmerSuperPurchasedDashboardBinding;
import app.databinding.FragmentGoalsBottomSheetBinding2;
import app.databinding.FragmentTellaNiaBinding;
import app.databinding.IncludeItemNextActivitySuperBinding;
import app.databinding.ItemDalleLixCategoriesWithInnerGoalsBinding;
import app.databinding.LayoutEvriToFormBinding;
import app.databinding.LayoutSyriLinSaleBannerBinding;
import app.databinding.ShimmerSuperPurchasedPracticeBinding;
import app.databinding.FragmentRequestCallbackBinding;
import app.databinding.ItemAboutToExpireBinding;
import app.databinding.ItemQuickNavComponentBinding;
import app.databinding.LayoutEvriToFormQuestionItemBinding;
import app.databinding.LayoutSyriLinStudyBinding;
import app.databinding.PeltedorCustomViewBinding;
import app.databinding.ItemAllCoursesBinding;
import app.databinding.ItemQuickNavHorizontalBinding;
import app.databinding.LayoutEvriToOptionItemBinding;
import app.databinding.LayoutSyriLinSuccessStoriesBinding;
import app.databinding.GartaNexItemBinding;
import app.databinding.FragmentRequestCallbackSuccessBinding;
import app.databinding.ItemCantFindYourGoalBinding;
import app.databinding.ItemRoundedTabBindingImpl;
import app.databinding.LayoutSyriLinAboutGoalBinding;
import app.databinding.LayoutSyriLinTestSeriesBinding;
import app.databinding.DalteViaShimmerBinding;
import app.databinding.FragmentSearchGoalBinding;
import databinding.LayoutSuperLandingCouponComposeBinding;
import databinding.LayoutSuperLandingCoursesBinding;
import databinding.LayoutSuperLandingV2TrialBinding;
import databinding.TestSeriesTabFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: the lookup tables are static, so every instance shares them and
 * construction costs nothing beyond the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local ids run from 1 to 83 with no gaps and no zero, because getDataBinder treats 0 as
   * "not one of ours". SparseIntArray.get returns 0 for a key it does not hold, so a constant of 0
   * could never be told apart from a miss.
   */
  private static final int LAYOUT_ACTIVITYGOALSELECTION = 1;

  /**
   * The constant names follow the layout file names, but the binding class each case builds does
   * not always follow them; for this layout the switch returns ToolbarFragmentBinding.
   */
  private static final int LAYOUT_ACTIVITYHELP = 2;

  private static final int LAYOUT_ACTIVITYSEARCHGOAL = 3;

  private static final int LAYOUT_ACTIVITYSUPERANNOUNCEMENT = 4;

  private static final int LAYOUT_DIALOGDOUBTRESOLUTION = 5;

  private static final int LAYOUT_DIALOGFEEDBACKFORM = 6;

  private static final int LAYOUT_DIALOGTESTSERIESCONTENT = 7;

  private static final int LAYOUT_FRAGMENTALLPOSTLIVESERIESE = 8;

  private static final int LAYOUT_FRAGMENTGOALSBOTTOMSHEET = 9;

  /**
   * The case for this constant builds FragmentTellaNiaBinding, so callers inflating
   * fragment_pre_super_landing must cast the result to that type.
   */
  private static final int LAYOUT_FRAGMENTPRESUPERLANDING = 10;

  private static final int LAYOUT_FRAGMENTREQUESTCALLBACK = 11;

  private static final int LAYOUT_FRAGMENTREQUESTCALLBACKSUCCESS = 12;

  private static final int LAYOUT_FRAGMENTSEARCHGOAL = 13;

  private static final int LAYOUT_FRAGMENTSUPERANNOUNCEMENTS = 14;

  /**
   * Paired in the switch with PromptRecyclerBinding rather than a class named after the filter
   * bottom sheet layout.
   */
  private static final int LAYOUT_FRAGMENTSUPERCOURSEFILTERBOTTOMSHEET = 15;

  /**
   * Paired in the switch with EmptyStateShimmerScreenBinding; the constant name alone does not
   * tell which binding type comes back.
   */
  private static final int LAYOUT_FRAGMENTSUPERHELP = 16;

  private static final int LAYOUT_FRAGMENTSUPERPURCHASED = 17;

  private static final int LAYOUT_FRAGMENTSUPERPURCHASEDCOURSE = 18;

  private static final int LAYOUT_FRAGMENTSUPERPURCHASEDDASHBOARD = 19;

  private static final int LAYOUT_FRAGMENTSUPERPURCHASEDPRACTICE = 20;

  private static final int LAYOUT_FRAGMENTSUPERPURCHASEDSTUDYNOTES = 21;

  private static final int LAYOUT_FRAGMENTYOURGOALS = 22;

  private static final int LAYOUT_INCLUDEITEMNEXTACTIVITYSUPER = 23;

  private static final int LAYOUT_ITEMABOUTTOEXPIRE = 24;

  private static final int LAYOUT_ITEMALLCOURSES = 25;

  private static final int LAYOUT_ITEMCANTFINDYOURGOAL = 26;

  private static final int LAYOUT_ITEMCATEGORY = 27;

  /**
   * Paired in the switch with UpcomingShimmerBinding, not with a class named after the horizontal
   * category item.
   */
  private static final int LAYOUT_ITEMCATEGORYHORIZONTAL = 28;

  /**
   * Paired in the switch with ViewMoreCardBinding.
   */
  private static final int LAYOUT_ITEMEMPTYENROLLEDCOURSE = 29;

  private static final int LAYOUT_ITEMEMPTYSTATEFORFILTER = 30;

  private static final int LAYOUT_ITEMFILTERLAYOUT = 31;

  private static final int LAYOUT_ITEMGENERICMODULE = 32;

  private static final int LAYOUT_ITEMGOALSEARCHERROR = 33;

  private static final int LAYOUT_ITEMPOPULARGOALROUNDED = 34;

  private static final int LAYOUT_ITEMPOPULARGOALSPARENT = 35;

  private static final int LAYOUT_ITEMPRELANDINGCATEGORIESWITHINNERGOALS = 36;

  private static final int LAYOUT_ITEMQUICKNAVCOMPONENT = 37;

  private static final int LAYOUT_ITEMQUICKNAVHORIZONTAL = 38;

  private static final int LAYOUT_ITEMROUNDEDTAB = 39;

  private static final int LAYOUT_ITEMSIMILARGOAL = 40;

  /**
   * Paired in the switch with RecyclerOnlyBinding, and the next constant with ComposeOnlyBinding;
   * both return types are chosen by the case, not by the constant name.
   */
  private static final int LAYOUT_ITEMSIMILARGOALSPARENT = 41;

  private static final int LAYOUT_ITEMSUBPRESUPERLANDINGGOAL = 42;

  private static final int LAYOUT_ITEMSUBSCRIPTIONEXPIRED = 43;

  private static final int LAYOUT_ITEMSUPERALLCOURSESLANDING = 44;

  private static final int LAYOUT_ITEMSUPERSIMILARGOALSPARENTCOMPOSE = 45;

  private static final int LAYOUT_ITEMVPADAPTERHOLDER = 46;

  private static final int LAYOUT_LAYOUTBOTTOMSTICKY = 47;

  private static final int LAYOUT_LAYOUTMINIGOALTOPCOMPONENT = 48;

  private static final int LAYOUT_LAYOUTSUPERFEEDBACKFORM = 49;

  private static final int LAYOUT_LAYOUTSUPERFEEDBACKFORMQUESTIONITEM = 50;

  private static final int LAYOUT_LAYOUTSUPERFEEDBACKOPTIONITEM = 51;

  private static final int LAYOUT_LAYOUTSUPERLANDINGABOUTGOAL = 52;

  private static final int LAYOUT_LAYOUTSUPERLANDINGABOUTTHEGOAL = 53;

  private static final int LAYOUT_LAYOUTSUPERLANDINGCOUPONCOMPOSE = 54;

  private static final int LAYOUT_LAYOUTSUPERLANDINGCOURSES = 55;

  private static final int LAYOUT_LAYOUTSUPERLANDINGDOUBTRESOLUTIONBOTTOMSHEET = 56;

  private static final int LAYOUT_LAYOUTSUPERLANDINGFAQHEADING = 57;

  private static final int LAYOUT_LAYOUTSUPERLANDINGMASTERCLASS = 58;

  private static final int LAYOUT_LAYOUTSUPERLANDINGMASTERCLASSCARD = 59;

  private static final int LAYOUT_LAYOUTSUPERLANDINGMASTERCLASSDIALOG = 60;

  private static final int LAYOUT_LAYOUTSUPERLANDINGOVERVIEWPURCHASEBUTTON = 61;

  private static final int LAYOUT_LAYOUTSUPERLANDINGSALEBANNER = 62;

  private static final int LAYOUT_LAYOUTSUPERLANDINGSTUDY = 63;

  private static final int LAYOUT_LAYOUTSUPERLANDINGSUCCESSSTORIES = 64;

  private static final int LAYOUT_LAYOUTSUPERLANDINGTESTSERIES = 65;

  /**
   * This constant and the two after it stand for three separate layouts, each with its own tag
   * string and its own binding class; a view tagged for one is rejected by the cases of the other
   * two.
   */
  private static final int LAYOUT_LAYOUTSUPERLANDINGV2 = 66;

  private static final int LAYOUT_LAYOUTSUPERLANDINGV2TRIAL = 67;

  private static final int LAYOUT_LAYOUTSUPERLANDINGVERSION3 = 68;

  private static final int LAYOUT_LAYOUTSUPERPENDINGPAYMENTCOMPOSE = 69;

  private static final int LAYOUT_LAYOUTSUPERSALEBANNERSLIST = 70;

  private static final int LAYOUT_LOADINGITEMSSUPER = 71;

  private static final int LAYOUT_MENUITEMANNOUNCEMENT = 72;

  private static final int LAYOUT_RENEWALSUBSCRIPTIONITEM = 73;

  private static final int LAYOUT_SHIMMERSUPERPURCHASEDDASHBOARD = 74;

  private static final int LAYOUT_SHIMMERSUPERPURCHASEDPRACTICE = 75;

  /**
   * This name does not follow the layout it stands for: the lookup table keys it to
   * R.layout.peltedor_custom_view, and its case checks the peltedor_custom_view tag and builds
   * PeltedorCustomViewBinding.
   */
  private static final int LAYOUT_STORYLYCUSTOMVIEW = 76;

  private static final int LAYOUT_SUPERANNOUNCEMENTSITEM = 77;

  private static final int LAYOUT_SUPERCOURSESHIMMER = 78;

  private static final int LAYOUT_SUPERLANDINGHEADING = 79;

  private static final int LAYOUT_TESTSERIESTABFRAGMENT = 80;

  /**
   * The case for this constant builds TooltipForJalvoZaChangeBinding.
   */
  private static final int LAYOUT_TOOLTIPFORSUPERGOALCHANGE = 81;

  /**
   * The values 82 and 83 come after the alphabetical run of 1 to 81; they were appended rather
   * than slotted in, so no existing value moved. Any new layout should take the next free number,
   * 84.
   */
  private static final int LAYOUT_LAYOUTSUPERLANDINGPITCHES = 82;

  /**
   * Paired with ui.binding.ComposeFrameBinding, while the constant just above is paired with
   * ui.binding.ComposeFrameBinding2; swapping the two cases would hand each layout the other frame
   * binding type.
   */
  private static final int LAYOUT_LAYOUTSUPERLANDINGCOURSECARD = 83;

  /**
   * Keys are R.layout values and values are the LAYOUT_ constants above. The constructor argument
   * is only an initial capacity; SparseIntArray grows as entries are put, so all 83 puts in the
   * static block are kept. Lookups use a binary search over keys it keeps sorted.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(81);

  static {
    // Runs once, when the class is initialised, and so before any getDataBinder call can read the
    // table. Each constant from 1 to 83 is put exactly once. Putting a key that is already present
    // would silently replace the earlier pairing, sending that layout to a different case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goal_selection, LAYOUT_ACTIVITYGOALSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_goal, LAYOUT_ACTIVITYSEARCHGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_super_announcement, LAYOUT_ACTIVITYSUPERANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_doubt_resolution, LAYOUT_DIALOGDOUBTRESOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback_form, LAYOUT_DIALOGFEEDBACKFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_test_series_content, LAYOUT_DIALOGTESTSERIESCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_post_live_seriese, LAYOUT_FRAGMENTALLPOSTLIVESERIESE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goals_bottom_sheet, LAYOUT_FRAGMENTGOALSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pre_super_landing, LAYOUT_FRAGMENTPRESUPERLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_callback, LAYOUT_FRAGMENTREQUESTCALLBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_callback_success, LAYOUT_FRAGMENTREQUESTCALLBACKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_goal, LAYOUT_FRAGMENTSEARCHGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_announcements, LAYOUT_FRAGMENTSUPERANNOUNCEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_course_filter_bottom_sheet, LAYOUT_FRAGMENTSUPERCOURSEFILTERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_help, LAYOUT_FRAGMENTSUPERHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_purchased, LAYOUT_FRAGMENTSUPERPURCHASED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_purchased_course, LAYOUT_FRAGMENTSUPERPURCHASEDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_purchased_dashboard, LAYOUT_FRAGMENTSUPERPURCHASEDDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_purchased_practice, LAYOUT_FRAGMENTSUPERPURCHASEDPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_purchased_study_notes, LAYOUT_FRAGMENTSUPERPURCHASEDSTUDYNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_your_goals, LAYOUT_FRAGMENTYOURGOALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_next_activity_super, LAYOUT_INCLUDEITEMNEXTACTIVITYSUPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_to_expire, LAYOUT_ITEMABOUTTOEXPIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_courses, LAYOUT_ITEMALLCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cant_find_your_goal, LAYOUT_ITEMCANTFINDYOURGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_horizontal, LAYOUT_ITEMCATEGORYHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_enrolled_course, LAYOUT_ITEMEMPTYENROLLEDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_state_for_filter, LAYOUT_ITEMEMPTYSTATEFORFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_layout, LAYOUT_ITEMFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generic_module, LAYOUT_ITEMGENERICMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goal_search_error, LAYOUT_ITEMGOALSEARCHERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_goal_rounded, LAYOUT_ITEMPOPULARGOALROUNDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_goals_parent, LAYOUT_ITEMPOPULARGOALSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pre_landing_categories_with_inner_goals, LAYOUT_ITEMPRELANDINGCATEGORIESWITHINNERGOALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_nav_component, LAYOUT_ITEMQUICKNAVCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_nav_horizontal, LAYOUT_ITEMQUICKNAVHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rounded_tab, LAYOUT_ITEMROUNDEDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_similar_goal, LAYOUT_ITEMSIMILARGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_similar_goals_parent, LAYOUT_ITEMSIMILARGOALSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_pre_super_landing_goal, LAYOUT_ITEMSUBPRESUPERLANDINGGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscription_expired, LAYOUT_ITEMSUBSCRIPTIONEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_all_courses_landing, LAYOUT_ITEMSUPERALLCOURSESLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_similar_goals_parent_compose, LAYOUT_ITEMSUPERSIMILARGOALSPARENTCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vpadapter_holder, LAYOUT_ITEMVPADAPTERHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_sticky, LAYOUT_LAYOUTBOTTOMSTICKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mini_goal_top_component, LAYOUT_LAYOUTMINIGOALTOPCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_feedback_form, LAYOUT_LAYOUTSUPERFEEDBACKFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_feedback_form_question_item, LAYOUT_LAYOUTSUPERFEEDBACKFORMQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_feedback_option_item, LAYOUT_LAYOUTSUPERFEEDBACKOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_about_goal, LAYOUT_LAYOUTSUPERLANDINGABOUTGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_about_the_goal, LAYOUT_LAYOUTSUPERLANDINGABOUTTHEGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_coupon_compose, LAYOUT_LAYOUTSUPERLANDINGCOUPONCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_courses, LAYOUT_LAYOUTSUPERLANDINGCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_doubt_resolution_bottomsheet, LAYOUT_LAYOUTSUPERLANDINGDOUBTRESOLUTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_faq_heading, LAYOUT_LAYOUTSUPERLANDINGFAQHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_masterclass, LAYOUT_LAYOUTSUPERLANDINGMASTERCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_masterclass_card, LAYOUT_LAYOUTSUPERLANDINGMASTERCLASSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_masterclass_dialog, LAYOUT_LAYOUTSUPERLANDINGMASTERCLASSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_overview_purchase_button, LAYOUT_LAYOUTSUPERLANDINGOVERVIEWPURCHASEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_sale_banner, LAYOUT_LAYOUTSUPERLANDINGSALEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_study, LAYOUT_LAYOUTSUPERLANDINGSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_success_stories, LAYOUT_LAYOUTSUPERLANDINGSUCCESSSTORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_test_series, LAYOUT_LAYOUTSUPERLANDINGTESTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_v2, LAYOUT_LAYOUTSUPERLANDINGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_v2_trial, LAYOUT_LAYOUTSUPERLANDINGV2TRIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_version_3, LAYOUT_LAYOUTSUPERLANDINGVERSION3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_pending_payment_compose, LAYOUT_LAYOUTSUPERPENDINGPAYMENTCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_sale_banners_list, LAYOUT_LAYOUTSUPERSALEBANNERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_items_super, LAYOUT_LOADINGITEMSSUPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_item_announcement, LAYOUT_MENUITEMANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.renewal_subscription_item, LAYOUT_RENEWALSUBSCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_super_purchased_dashboard, LAYOUT_SHIMMERSUPERPURCHASEDDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_super_purchased_practice, LAYOUT_SHIMMERSUPERPURCHASEDPRACTICE);
    // This put keys the peltedor_custom_view layout to the constant whose name does not follow the
    // layout name; the matching tag check is in that constant's case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peltedor_custom_view, LAYOUT_STORYLYCUSTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_announcements_item, LAYOUT_SUPERANNOUNCEMENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_course_shimmer, LAYOUT_SUPERCOURSESHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_landing_heading, LAYOUT_SUPERLANDINGHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_series_tab_fragment, LAYOUT_TESTSERIESTABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tooltip_for_super_goal_change, LAYOUT_TOOLTIPFORSUPERGOALCHANGE);
    // The last two pairings sit after the alphabetical run. Their position here has no effect on
    // lookups, since SparseIntArray orders keys itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_pitches, LAYOUT_LAYOUTSUPERLANDINGPITCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_course_card, LAYOUT_LAYOUTSUPERLANDINGCOURSECARD);
  }

  /**
   * How a binding is found, as a worked example: for R.layout.item_category the table yields 27; a
   * view tagged "layout/item_category_0" gets a new ItemCategoryBinding. A view tagged
   * "layout/item_category_1" raises IllegalArgumentException with that tag in the message. An
   * R.layout value missing from the table yields 0 and skips the tag check and the switch, so the
   * method returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A key missing from the table comes back as 0, which no LAYOUT_ constant uses, so this value
    // alone tells whether the layout belongs to this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Guarding on a positive value lets layouts this mapper does not know fall through to the null
    // return untouched. The tag is read only inside this branch, so a view inflated from an
    // unrelated layout is never required to carry a tag.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is checked against the layout; neither the view's class nor its
      // children are inspected here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is treated as an error rather than a miss, so
        // the caller gets an exception instead of a null it might take for "not my layout".
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one fixed string and either returns or throws, so no case
      // can fall through to the next. Case labels do not need to follow numeric order, and the
      // cases for 82 and 83 appear in the middle.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGOALSELECTION: {
          // equals is called on the string literal with the tag as the argument, so a tag that is
          // not a String simply fails the comparison and reaches the throw rather than causing a
          // ClassCastException.
          if ("layout/activity_goal_selection_0".equals(tag)) {
            // Each call builds a new binding, passing the component and view straight through;
            // this method keeps no reference to it, so two calls for one view return two distinct
            // objects.
            return new ActivityGoalSelectionBinding(bindingComponent, view);
          }
          // The received tag is joined into the message by string concatenation, so the exception
          // shows exactly what tag the view carried, whether it came from another layout variant
          // or was set by app code.
          throw new IllegalArgumentException("The tag for activity_goal_selection is invalid. Received: " + tag);
        }
        // The layout activity_help yields a ToolbarFragmentBinding; code that inflates
        // activity_help and casts the result must cast to that class.
        case  LAYOUT_ACTIVITYHELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ToolbarFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHGOAL: {
          if ("layout/activity_search_goal_0".equals(tag)) {
            return new ActivitySearchGoalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPERANNOUNCEMENT: {
          if ("layout/activity_super_announcement_0".equals(tag)) {
            return new ActivitySuperAnnouncementBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_super_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOUBTRESOLUTION: {
          if ("layout/dialog_doubt_resolution_0".equals(tag)) {
            return new DialogDoubtResolutionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_doubt_resolution is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFEEDBACKFORM: {
          if ("layout/dialog_feedback_form_0".equals(tag)) {
            return new DialogFeedbackFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback_form is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTESTSERIESCONTENT: {
          if ("layout/dialog_test_series_content_0".equals(tag)) {
            return new DialogTestSeriesContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_test_series_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLPOSTLIVESERIESE: {
          if ("layout/fragment_all_post_live_seriese_0".equals(tag)) {
            return new FragmentAllPostLiveSerieseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_post_live_seriese is invalid. Received: " + tag);
        }
        // This case returns FragmentGoalsBottomSheetBinding2, the class with the numeric suffix,
        // for fragment_goals_bottom_sheet.
        case  LAYOUT_FRAGMENTGOALSBOTTOMSHEET: {
          if ("layout/fragment_goals_bottom_sheet_0".equals(tag)) {
            return new FragmentGoalsBottomSheetBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goals_bottom_sheet is invalid. Received: " + tag);
        }
        // fragment_pre_super_landing yields FragmentTellaNiaBinding; the binding class name shares
        // no words with the layout name, so the cast type has to be looked up here.
        case  LAYOUT_FRAGMENTPRESUPERLANDING: {
          if ("layout/fragment_pre_super_landing_0".equals(tag)) {
            return new FragmentTellaNiaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pre_super_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTCALLBACK: {
          if ("layout/fragment_request_callback_0".equals(tag)) {
            return new FragmentRequestCallbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_callback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTCALLBACKSUCCESS: {
          if ("layout/fragment_request_callback_success_0".equals(tag)) {
            return new FragmentRequestCallbackSuccessBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_callback_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHGOAL: {
          if ("layout/fragment_search_goal_0".equals(tag)) {
            return new FragmentSearchGoalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_goal is invalid. Received: " + tag);
        }
        // fragment_super_announcements yields FragmentGartaNexBinding; the item layout used in the
        // same area, super_announcements_item, yields GartaNexItemBinding further down.
        case  LAYOUT_FRAGMENTSUPERANNOUNCEMENTS: {
          if ("layout/fragment_super_announcements_0".equals(tag)) {
            return new FragmentGartaNexBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_announcements is invalid. Received: " + tag);
        }
        // The course filter bottom sheet layout yields PromptRecyclerBinding, so any screen that
        // inflates it receives that type.
        case  LAYOUT_FRAGMENTSUPERCOURSEFILTERBOTTOMSHEET: {
          if ("layout/fragment_super_course_filter_bottom_sheet_0".equals(tag)) {
            return new PromptRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_course_filter_bottom_sheet is invalid. Received: " + tag);
        }
        // fragment_super_help yields EmptyStateShimmerScreenBinding.
        case  LAYOUT_FRAGMENTSUPERHELP: {
          if ("layout/fragment_super_help_0".equals(tag)) {
            return new EmptyStateShimmerScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_help is invalid. Received: " + tag);
        }
        // Three layouts with nearly the same name, fragment_super_purchased and its course and
        // dashboard siblings, are told apart only by the exact tag string; each case accepts just
        // its own tag.
        case  LAYOUT_FRAGMENTSUPERPURCHASED: {
          if ("layout/fragment_super_purchased_0".equals(tag)) {
            return new FragmentSuperPurchasedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_purchased is invalid. Received: " + tag);
        }
        // fragment_super_purchased_course yields FragmentSuperSelvoLiaBinding.
        case  LAYOUT_FRAGMENTSUPERPURCHASEDCOURSE: {
          if ("layout/fragment_super_purchased_course_0".equals(tag)) {
            return new FragmentSuperSelvoLiaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_purchased_course is invalid. Received: " + tag);
        }
        // fragment_super_purchased_dashboard yields FragmentSuperPurchasedDashboardBinding2, the
        // class with the numeric suffix.
        case  LAYOUT_FRAGMENTSUPERPURCHASEDDASHBOARD: {
          if ("layout/fragment_super_purchased_dashboard_0".equals(tag)) {
            return new FragmentSuperPurchasedDashboardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_purchased_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPERPURCHASEDPRACTICE: {
          if ("layout/fragment_super_purchased_practice_0".equals(tag)) {
            return new FragmentSuperPurchasedPracticeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_purchased_practice is invalid. Received: " + tag);
        }
        // fragment_super_purchased_study_notes yields FragmentSuperPurchasedDrariRoBinding.
        case  LAYOUT_FRAGMENTSUPERPURCHASEDSTUDYNOTES: {
          if ("layout/fragment_super_purchased_study_notes_0".equals(tag)) {
            return new FragmentSuperPurchasedDrariRoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_purchased_study_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYOURGOALS: {
          if ("layout/fragment_your_goals_0".equals(tag)) {
            return new FragmentYourGoalsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_your_goals is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEITEMNEXTACTIVITYSUPER: {
          if ("layout/include_item_next_activity_super_0".equals(tag)) {
            return new IncludeItemNextActivitySuperBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_item_next_activity_super is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMABOUTTOEXPIRE: {
          if ("layout/item_about_to_expire_0".equals(tag)) {
            return new ItemAboutToExpireBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_about_to_expire is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLCOURSES: {
          if ("layout/item_all_courses_0".equals(tag)) {
            return new ItemAllCoursesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_all_courses is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCANTFINDYOURGOAL: {
          if ("layout/item_cant_find_your_goal_0".equals(tag)) {
            return new ItemCantFindYourGoalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_cant_find_your_goal is invalid. Received: " + tag);
        }
        // item_category and item_category_horizontal are separate cases with separate tags; only
        // the first yields ItemCategoryBinding.
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        // item_category_horizontal yields UpcomingShimmerBinding, not a category binding.
        case  LAYOUT_ITEMCATEGORYHORIZONTAL: {
          if ("layout/item_category_horizontal_0".equals(tag)) {
            return new UpcomingShimmerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category_horizontal is invalid. Received: " + tag);
        }
        // item_empty_enrolled_course yields ViewMoreCardBinding.
        case  LAYOUT_ITEMEMPTYENROLLEDCOURSE: {
          if ("layout/item_empty_enrolled_course_0".equals(tag)) {
            return new ViewMoreCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_enrolled_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYSTATEFORFILTER: {
          if ("layout/item_empty_state_for_filter_0".equals(tag)) {
            return new ItemEmptyStateForFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_state_for_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERLAYOUT: {
          if ("layout/item_filter_layout_0".equals(tag)) {
            return new ItemFilterLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERICMODULE: {
          if ("layout/item_generic_module_0".equals(tag)) {
            return new ItemGenericModuleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_generic_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOALSEARCHERROR: {
          if ("layout/item_goal_search_error_0".equals(tag)) {
            return new ItemGoalSearchErrorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_goal_search_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPULARGOALROUNDED: {
          if ("layout/item_popular_goal_rounded_0".equals(tag)) {
            return new ItemPopularGoalRoundedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_popular_goal_rounded is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPULARGOALSPARENT: {
          if ("layout/item_popular_goals_parent_0".equals(tag)) {
            return new ItemPopularGoalsParentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_popular_goals_parent is invalid. Received: " + tag);
        }
        // item_pre_landing_categories_with_inner_goals yields
        // ItemDalleLixCategoriesWithInnerGoalsBinding; only the prefix of the class name differs
        // from the layout name.
        case  LAYOUT_ITEMPRELANDINGCATEGORIESWITHINNERGOALS: {
          if ("layout/item_pre_landing_categories_with_inner_goals_0".equals(tag)) {
            return new ItemDalleLixCategoriesWithInnerGoalsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_landing_categories_with_inner_goals is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUICKNAVCOMPONENT: {
          if ("layout/item_quick_nav_component_0".equals(tag)) {
            return new ItemQuickNavComponentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_nav_component is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUICKNAVHORIZONTAL: {
          if ("layout/item_quick_nav_horizontal_0".equals(tag)) {
            return new ItemQuickNavHorizontalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_nav_horizontal is invalid. Received: " + tag);
        }
        // This is the one case that builds a class ending in Impl, ItemRoundedTabBindingImpl; the
        // constructor is called directly on that class.
        case  LAYOUT_ITEMROUNDEDTAB: {
          if ("layout/item_rounded_tab_0".equals(tag)) {
            return new ItemRoundedTabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rounded_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMILARGOAL: {
          if ("layout/item_similar_goal_0".equals(tag)) {
            return new ItemSimilarGoalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_similar_goal is invalid. Received: " + tag);
        }
        // item_similar_goals_parent yields RecyclerOnlyBinding, while the compose variant of the
        // similar goals parent above has a class named after its layout.
        case  LAYOUT_ITEMSIMILARGOALSPARENT: {
          if ("layout/item_similar_goals_parent_0".equals(tag)) {
            return new RecyclerOnlyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_similar_goals_parent is invalid. Received: " + tag);
        }
        // item_sub_pre_super_landing_goal yields ComposeOnlyBinding.
        case  LAYOUT_ITEMSUBPRESUPERLANDINGGOAL: {
          if ("layout/item_sub_pre_super_landing_goal_0".equals(tag)) {
            return new ComposeOnlyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_pre_super_landing_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBSCRIPTIONEXPIRED: {
          if ("layout/item_subscription_expired_0".equals(tag)) {
            return new ItemSubscriptionExpiredBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_subscription_expired is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPERALLCOURSESLANDING: {
          if ("layout/item_super_all_courses_landing_0".equals(tag)) {
            return new ItemSuperAllCoursesLandingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_super_all_courses_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPERSIMILARGOALSPARENTCOMPOSE: {
          if ("layout/item_super_similar_goals_parent_compose_0".equals(tag)) {
            return new ItemSuperSimilarGoalsParentComposeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_super_similar_goals_parent_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVPADAPTERHOLDER: {
          if ("layout/item_vpadapter_holder_0".equals(tag)) {
            return new ItemVpadapterHolderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vpadapter_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSTICKY: {
          if ("layout/layout_bottom_sticky_0".equals(tag)) {
            return new LayoutBottomStickyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sticky is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMINIGOALTOPCOMPONENT: {
          if ("layout/layout_mini_goal_top_component_0".equals(tag)) {
            return new LayoutMiniGoalTopComponentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_mini_goal_top_component is invalid. Received: " + tag);
        }
        // The three feedback form layouts yield LayoutEvriToFormBinding,
        // LayoutEvriToFormQuestionItemBinding and LayoutEvriToOptionItemBinding, in that order,
        // each bound only to its own tag.
        case  LAYOUT_LAYOUTSUPERFEEDBACKFORM: {
          if ("layout/layout_super_feedback_form_0".equals(tag)) {
            return new LayoutEvriToFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_feedback_form is invalid. Received: " + tag);
        }
        // The question item layout gets its own case even though its tag string starts with the
        // feedback form's name; equals needs an exact match, so a shared prefix does not confuse
        // the two.
        case  LAYOUT_LAYOUTSUPERFEEDBACKFORMQUESTIONITEM: {
          if ("layout/layout_super_feedback_form_question_item_0".equals(tag)) {
            return new LayoutEvriToFormQuestionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_feedback_form_question_item is invalid. Received: " + tag);
        }
        // The option item layout yields LayoutEvriToOptionItemBinding.
        case  LAYOUT_LAYOUTSUPERFEEDBACKOPTIONITEM: {
          if ("layout/layout_super_feedback_option_item_0".equals(tag)) {
            return new LayoutEvriToOptionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_feedback_option_item is invalid. Received: " + tag);
        }
        // Most layout_super_landing layouts from here on yield classes with the LayoutSyriLin
        // prefix in place of LayoutSuperLanding; the coupon, courses and v2 trial layouts are the
        // exceptions.
        case  LAYOUT_LAYOUTSUPERLANDINGABOUTGOAL: {
          if ("layout/layout_super_landing_about_goal_0".equals(tag)) {
            return new LayoutSyriLinAboutGoalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_about_goal is invalid. Received: " + tag);
        }
        // about_goal and about_the_goal are separate layouts with separate tags and separate
        // binding classes; mixing up their tags raises the exception rather than returning the
        // other binding.
        case  LAYOUT_LAYOUTSUPERLANDINGABOUTTHEGOAL: {
          if ("layout/layout_super_landing_about_the_goal_0".equals(tag)) {
            return new LayoutSyriLinAboutTheGoalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_about_the_goal is invalid. Received: " + tag);
        }
        // LayoutSuperLandingCouponComposeBinding is imported from the databinding package, not
        // app.databinding like most bindings here; the courses, v2 trial and test series tab
        // bindings come from that package too.
        case  LAYOUT_LAYOUTSUPERLANDINGCOUPONCOMPOSE: {
          if ("layout/layout_super_landing_coupon_compose_0".equals(tag)) {
            return new LayoutSuperLandingCouponComposeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_coupon_compose is invalid. Received: " + tag);
        }
        // layout_super_landing_courses yields LayoutSuperLandingCoursesBinding from the
        // databinding package.
        case  LAYOUT_LAYOUTSUPERLANDINGCOURSES: {
          if ("layout/layout_super_landing_courses_0".equals(tag)) {
            return new LayoutSuperLandingCoursesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_courses is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGDOUBTRESOLUTIONBOTTOMSHEET: {
          if ("layout/layout_super_landing_doubt_resolution_bottomsheet_0".equals(tag)) {
            return new LayoutSyriLinDoubtResolutionBottomsheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_doubt_resolution_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGFAQHEADING: {
          if ("layout/layout_super_landing_faq_heading_0".equals(tag)) {
            return new LayoutSyriLinFaqHeadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_faq_heading is invalid. Received: " + tag);
        }
        // Case 82 is placed here, out of numeric order, and builds ui.binding.ComposeFrameBinding2
        // by its fully qualified name, since that class is not among the imports.
        case  LAYOUT_LAYOUTSUPERLANDINGPITCHES: {
          if ("layout/layout_super_landing_pitches_0".equals(tag)) {
            return new ui.binding.ComposeFrameBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_pitches is invalid. Received: " + tag);
        }
        // Case 83 builds ui.binding.ComposeFrameBinding, again by fully qualified name; the two
        // frame classes differ only by the suffix 2, so the pairing of layout to class must be
        // kept exactly as written.
        case  LAYOUT_LAYOUTSUPERLANDINGCOURSECARD: {
          if ("layout/layout_super_landing_course_card_0".equals(tag)) {
            return new ui.binding.ComposeFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_course_card is invalid. Received: " + tag);
        }
        // The three masterclass layouts, plain, card and dialog, each yield their own
        // LayoutSyriLinMasterclass binding and accept only their own tag.
        case  LAYOUT_LAYOUTSUPERLANDINGMASTERCLASS: {
          if ("layout/layout_super_landing_masterclass_0".equals(tag)) {
            return new LayoutSyriLinMasterclassBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_masterclass is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGMASTERCLASSCARD: {
          if ("layout/layout_super_landing_masterclass_card_0".equals(tag)) {
            return new LayoutSyriLinMasterclassCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_masterclass_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGMASTERCLASSDIALOG: {
          if ("layout/layout_super_landing_masterclass_dialog_0".equals(tag)) {
            return new LayoutSyriLinMasterclassDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_masterclass_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGOVERVIEWPURCHASEBUTTON: {
          if ("layout/layout_super_landing_overview_purchase_button_0".equals(tag)) {
            return new LayoutSyriLinOverviewPurchaseButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_overview_purchase_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGSALEBANNER: {
          if ("layout/layout_super_landing_sale_banner_0".equals(tag)) {
            return new LayoutSyriLinSaleBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_sale_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGSTUDY: {
          if ("layout/layout_super_landing_study_0".equals(tag)) {
            return new LayoutSyriLinStudyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_study is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGSUCCESSSTORIES: {
          if ("layout/layout_super_landing_success_stories_0".equals(tag)) {
            return new LayoutSyriLinSuccessStoriesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_success_stories is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGTESTSERIES: {
          if ("layout/layout_super_landing_test_series_0".equals(tag)) {
            return new LayoutSyriLinTestSeriesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_test_series is invalid. Received: " + tag);
        }
        // layout_super_landing_v2 and layout_super_landing_v2_trial have different tags and
        // classes: the first yields LayoutSyriLinV2Binding, the second
        // LayoutSuperLandingV2TrialBinding from the databinding package.
        case  LAYOUT_LAYOUTSUPERLANDINGV2: {
          if ("layout/layout_super_landing_v2_0".equals(tag)) {
            return new LayoutSyriLinV2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_v2 is invalid. Received: " + tag);
        }
        // The v2 trial case builds a binding from the databinding package rather than
        // app.databinding.
        case  LAYOUT_LAYOUTSUPERLANDINGV2TRIAL: {
          if ("layout/layout_super_landing_v2_trial_0".equals(tag)) {
            return new LayoutSuperLandingV2TrialBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_v2_trial is invalid. Received: " + tag);
        }
        // layout_super_landing_version_3 yields LayoutSyriLinVersion3Binding.
        case  LAYOUT_LAYOUTSUPERLANDINGVERSION3: {
          if ("layout/layout_super_landing_version_3_0".equals(tag)) {
            return new LayoutSyriLinVersion3Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_version_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERPENDINGPAYMENTCOMPOSE: {
          if ("layout/layout_super_pending_payment_compose_0".equals(tag)) {
            return new LayoutSuperPendingPaymentComposeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_pending_payment_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERSALEBANNERSLIST: {
          if ("layout/layout_super_sale_banners_list_0".equals(tag)) {
            return new LayoutSuperSaleBannersListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_sale_banners_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGITEMSSUPER: {
          if ("layout/loading_items_super_0".equals(tag)) {
            return new LoadingItemsSuperBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for loading_items_super is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUITEMANNOUNCEMENT: {
          if ("layout/menu_item_announcement_0".equals(tag)) {
            return new MenuItemAnnouncementBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_RENEWALSUBSCRIPTIONITEM: {
          if ("layout/renewal_subscription_item_0".equals(tag)) {
            return new RenewalSubscriptionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for renewal_subscription_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERSUPERPURCHASEDDASHBOARD: {
          if ("layout/shimmer_super_purchased_dashboard_0".equals(tag)) {
            return new ShimmerSuperPurchasedDashboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_super_purchased_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERSUPERPURCHASEDPRACTICE: {
          if ("layout/shimmer_super_purchased_practice_0".equals(tag)) {
            return new ShimmerSuperPurchasedPracticeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_super_purchased_practice is invalid. Received: " + tag);
        }
        // The constant here keeps a name unlike its layout, but the tag checked and the binding
        // built both follow peltedor_custom_view.
        case  LAYOUT_STORYLYCUSTOMVIEW: {
          if ("layout/peltedor_custom_view_0".equals(tag)) {
            return new PeltedorCustomViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for peltedor_custom_view is invalid. Received: " + tag);
        }
        // super_announcements_item yields GartaNexItemBinding.
        case  LAYOUT_SUPERANNOUNCEMENTSITEM: {
          if ("layout/super_announcements_item_0".equals(tag)) {
            return new GartaNexItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for super_announcements_item is invalid. Received: " + tag);
        }
        // super_course_shimmer yields DalteViaShimmerBinding.
        case  LAYOUT_SUPERCOURSESHIMMER: {
          if ("layout/super_course_shimmer_0".equals(tag)) {
            return new DalteViaShimmerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for super_course_shimmer is invalid. Received: " + tag);
        }
        // super_landing_heading yields SyriLinHeadingBinding.
        case  LAYOUT_SUPERLANDINGHEADING: {
          if ("layout/super_landing_heading_0".equals(tag)) {
            return new SyriLinHeadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for super_landing_heading is invalid. Received: " + tag);
        }
        // test_series_tab_fragment yields TestSeriesTabFragmentBinding from the databinding
        // package.
        case  LAYOUT_TESTSERIESTABFRAGMENT: {
          if ("layout/test_series_tab_fragment_0".equals(tag)) {
            return new TestSeriesTabFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for test_series_tab_fragment is invalid. Received: " + tag);
        }
        // tooltip_for_super_goal_change yields TooltipForJalvoZaChangeBinding.
        case  LAYOUT_TOOLTIPFORSUPERGOALCHANGE: {
          if ("layout/tooltip_for_super_goal_change_0".equals(tag)) {
            return new TooltipForJalvoZaChangeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tooltip_for_super_goal_change is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table lookup gave 0, because each of the 83 cases either returns or
    // throws; null here tells the caller the layout is not one this mapper handles.
    return null;
  }

  /**
   * Overload for a binding over several root views: it reads the tag only from views[0]. With no
   * cases in its switch, every call that does not throw ends in null, including calls for layouts
   * in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checking for null or empty first keeps views[0] below from throwing NullPointerException or
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is unknown here and skips the
    // tag read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws, matching the single-view overload; the
      // tags of the other views are never read.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Every path through this method that does not throw ends here.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it returns the R.layout value for a tag string, not
   * the local LAYOUT_ constant. Example: "layout/item_category_0" gives R.layout.item_category,
   * while "layout/item_category_1", an empty string or null gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map is touched means a null tag neither reaches the map nor starts
    // InnerLayoutIdLookup's initialisation.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys starts InnerLayoutIdLookup's static initialiser, so the map is built
    // on the first non-null getLayoutId call; getDataBinder never uses it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss comes back as a null Integer; unboxing that directly would throw
    // NullPointerException, so it is turned into 0 before the int return.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a new list of thirteen newly constructed mappers on each call: first the library's
   * baseAdapters mapper, then one from each of twelve other packages, in the order added. The data
   * binding runtime uses such a list so it can consult those mappers for layouts this class does
   * not map.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 13 equals the number of adds below; ArrayList grows past it, so adding a
    // module does not fail, but keeping the two in step avoids a resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // The library's own baseAdapters mapper goes first; the remaining entries are app packages,
    // each with its own DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_select_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_study_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_test_series_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.feedback.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.reqcallback_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.scholarship_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    result.add(new com.dornerio.video_module.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class so its map is built only when first needed. Java initialises a class
   * once, on first use, and makes that initialisation visible to every thread, so sKeys needs no
   * extra locking for reads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps each accepted tag string to its R.layout value. Its keys are the same 83 strings the
     * switch in getDataBinder compares with, so a layout added to one place must be added to the
     * other. The capacity argument only sizes the table at the start; HashMap resizes as it fills.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(81);

    static {
      // Each key has the form "layout/" plus the layout name plus "_0", the same form the switch
      // checks. A repeated key would replace the earlier value, and two keys sharing one value
      // would make getLayoutId ambiguous in reverse.
      sKeys.put("layout/activity_goal_selection_0", R.layout.activity_goal_selection);
      sKeys.put("layout/activity_help_0", R.layout.activity_help);
      sKeys.put("layout/activity_search_goal_0", R.layout.activity_search_goal);
      sKeys.put("layout/activity_super_announcement_0", R.layout.activity_super_announcement);
      sKeys.put("layout/dialog_doubt_resolution_0", R.layout.dialog_doubt_resolution);
      sKeys.put("layout/dialog_feedback_form_0", R.layout.dialog_feedback_form);
      sKeys.put("layout/dialog_test_series_content_0", R.layout.dialog_test_series_content);
      sKeys.put("layout/fragment_all_post_live_seriese_0", R.layout.fragment_all_post_live_seriese);
      sKeys.put("layout/fragment_goals_bottom_sheet_0", R.layout.fragment_goals_bottom_sheet);
      sKeys.put("layout/fragment_pre_super_landing_0", R.layout.fragment_pre_super_landing);
      sKeys.put("layout/fragment_request_callback_0", R.layout.fragment_request_callback);
      sKeys.put("layout/fragment_request_callback_success_0", R.layout.fragment_request_callback_success);
      sKeys.put("layout/fragment_search_goal_0", R.layout.fragment_search_goal);
      sKeys.put("layout/fragment_super_announcements_0", R.layout.fragment_super_announcements);
      sKeys.put("layout/fragment_super_course_filter_bottom_sheet_0", R.layout.fragment_super_course_filter_bottom_sheet);
      sKeys.put("layout/fragment_super_help_0", R.layout.fragment_super_help);
      sKeys.put("layout/fragment_super_purchased_0", R.layout.fragment_super_purchased);
      sKeys.put("layout/fragment_super_purchased_course_0", R.layout.fragment_super_purchased_course);
      sKeys.put("layout/fragment_super_purchased_dashboard_0", R.layout.fragment_super_purchased_dashboard);
      sKeys.put("layout/fragment_super_purchased_practice_0", R.layout.fragment_super_purchased_practice);
      sKeys.put("layout/fragment_super_purchased_study_notes_0", R.layout.fragment_super_purchased_study_notes);
      sKeys.put("layout/fragment_your_goals_0", R.layout.fragment_your_goals);
      sKeys.put("layout/include_item_next_activity_super_0", R.layout.include_item_next_activity_super);
      sKeys.put("layout/item_about_to_expire_0", R.layout.item_about_to_expire);
      sKeys.put("layout/item_all_courses_0", R.layout.item_all_courses);
      sKeys.put("layout/item_cant_find_your_goal_0", R.layout.item_cant_find_your_goal);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_category_horizontal_0", R.layout.item_category_horizontal);
      sKeys.put("layout/item_empty_enrolled_course_0", R.layout.item_empty_enrolled_course);
      sKeys.put("layout/item_empty_state_for_filter_0", R.layout.item_empty_state_for_filter);
      sKeys.put("layout/item_filter_layout_0", R.layout.item_filter_layout);
      sKeys.put("layout/item_generic_module_0", R.layout.item_generic_module);
      sKeys.put("layout/item_goal_search_error_0", R.layout.item_goal_search_error);
      sKeys.put("layout/item_popular_goal_rounded_0", R.layout.item_popular_goal_rounded);
      sKeys.put("layout/item_popular_goals_parent_0", R.layout.item_popular_goals_parent);
      sKeys.put("layout/item_pre_landing_categories_with_inner_goals_0", R.layout.item_pre_landing_categories_with_inner_goals);
      sKeys.put("layout/item_quick_nav_component_0", R.layout.item_quick_nav_component);
      sKeys.put("layout/item_quick_nav_horizontal_0", R.layout.item_quick_nav_horizontal);
      sKeys.put("layout/item_rounded_tab_0", R.layout.item_rounded_tab);
      sKeys.put("layout/item_similar_goal_0", R.layout.item_similar_goal);
      sKeys.put("layout/item_similar_goals_parent_0", R.layout.item_similar_goals_parent);
      sKeys.put("layout/item_sub_pre_super_landing_goal_0", R.layout.item_sub_pre_super_landing_goal);
      sKeys.put("layout/item_subscription_expired_0", R.layout.item_subscription_expired);
      sKeys.put("layout/item_super_all_courses_landing_0", R.layout.item_super_all_courses_landing);
      sKeys.put("layout/item_super_similar_goals_parent_compose_0", R.layout.item_super_similar_goals_parent_compose);
      sKeys.put("layout/item_vpadapter_holder_0", R.layout.item_vpadapter_holder);
      sKeys.put("layout/layout_bottom_sticky_0", R.layout.layout_bottom_sticky);
      sKeys.put("layout/layout_mini_goal_top_component_0", R.layout.layout_mini_goal_top_component);
      sKeys.put("layout/layout_super_feedback_form_0", R.layout.layout_super_feedback_form);
      sKeys.put("layout/layout_super_feedback_form_question_item_0", R.layout.layout_super_feedback_form_question_item);
      sKeys.put("layout/layout_super_feedback_option_item_0", R.layout.layout_super_feedback_option_item);
      sKeys.put("layout/layout_super_landing_about_goal_0", R.layout.layout_super_landing_about_goal);
      sKeys.put("layout/layout_super_landing_about_the_goal_0", R.layout.layout_super_landing_about_the_goal);
      sKeys.put("layout/layout_super_landing_coupon_compose_0", R.layout.layout_super_landing_coupon_compose);
      sKeys.put("layout/layout_super_landing_courses_0", R.layout.layout_super_landing_courses);
      sKeys.put("layout/layout_super_landing_doubt_resolution_bottomsheet_0", R.layout.layout_super_landing_doubt_resolution_bottomsheet);
      sKeys.put("layout/layout_super_landing_faq_heading_0", R.layout.layout_super_landing_faq_heading);
      sKeys.put("layout/layout_super_landing_masterclass_0", R.layout.layout_super_landing_masterclass);
      sKeys.put("layout/layout_super_landing_masterclass_card_0", R.layout.layout_super_landing_masterclass_card);
      sKeys.put("layout/layout_super_landing_masterclass_dialog_0", R.layout.layout_super_landing_masterclass_dialog);
      sKeys.put("layout/layout_super_landing_overview_purchase_button_0", R.layout.layout_super_landing_overview_purchase_button);
      sKeys.put("layout/layout_super_landing_sale_banner_0", R.layout.layout_super_landing_sale_banner);
      sKeys.put("layout/layout_super_landing_study_0", R.layout.layout_super_landing_study);
      sKeys.put("layout/layout_super_landing_success_stories_0", R.layout.layout_super_landing_success_stories);
      sKeys.put("layout/layout_super_landing_test_series_0", R.layout.layout_super_landing_test_series);
      sKeys.put("layout/layout_super_landing_v2_0", R.layout.layout_super_landing_v2);
      sKeys.put("layout/layout_super_landing_v2_trial_0", R.layout.layout_super_landing_v2_trial);
      sKeys.put("layout/layout_super_landing_version_3_0", R.layout.layout_super_landing_version_3);
      sKeys.put("layout/layout_super_pending_payment_compose_0", R.layout.layout_super_pending_payment_compose);
      sKeys.put("layout/layout_super_sale_banners_list_0", R.layout.layout_super_sale_banners_list);
      sKeys.put("layout/loading_items_super_0", R.layout.loading_items_super);
      sKeys.put("layout/menu_item_announcement_0", R.layout.menu_item_announcement);
      sKeys.put("layout/renewal_subscription_item_0", R.layout.renewal_subscription_item);
      sKeys.put("layout/shimmer_super_purchased_dashboard_0", R.layout.shimmer_super_purchased_dashboard);
      sKeys.put("layout/shimmer_super_purchased_practice_0", R.layout.shimmer_super_purchased_practice);
      // Unlike the LAYOUT_ constant for this layout, the key here follows the layout name,
      // peltedor_custom_view.
      sKeys.put("layout/peltedor_custom_view_0", R.layout.peltedor_custom_view);
      sKeys.put("layout/super_announcements_item_0", R.layout.super_announcements_item);
      sKeys.put("layout/super_course_shimmer_0", R.layout.super_course_shimmer);
      sKeys.put("layout/super_landing_heading_0", R.layout.super_landing_heading);
      sKeys.put("layout/test_series_tab_fragment_0", R.layout.test_series_tab_fragment);
      sKeys.put("layout/tooltip_for_super_goal_change_0", R.layout.tooltip_for_super_goal_change);
      // The two layouts added last are put here too, so getLayoutId resolves their tags like any
      // other; their place in the block does not matter in a HashMap.
      sKeys.put("layout/layout_super_landing_pitches_0", R.layout.layout_super_landing_pitches);
      sKeys.put("layout/layout_super_landing_course_card_0", R.layout.layout_super_landing_course_card);
    }
  }
}
