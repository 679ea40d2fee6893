/*
 * Maps this module's data-binding layouts to their binding classes, so that a layout resource id
 * and an inflated root view become the matching ViewDataBinding. The static block fills
 * INTERNAL_LAYOUT_ID_LOOKUP, which turns each R.layout id into a dense internal id from 1 to 153.
 * getDataBinder reads the root view's tag and picks one of four helper switches by (internalId -
 * 1) / 50. The chosen helper compares the tag with exact tag strings to build either the default
 * or the landscape binding class. getLayoutId runs the other way, from a tag string to an R.layout
 * id, through the map in LayoutTagHolder, which is built on first use. The lookup table, the
 * helper cases and the tag map must stay in step, because a layout missing from any of them yields
 * null, 0 or an exception instead of a binding.
 */
package com.dornerio.tbapp.select;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding3.ActivityCourseCategoriesContentBinding;
import databinding3.ActivityOnBoardingBinding;
import databinding3.ActivityWhatIsCoveredContentBinding;
import databinding3.AllSuggestedCoursedFragmentBinding;
import databinding3.AllSuggestedCoursesActivityBinding;
import databinding3.CertificateDetailItemBindingImpl;
import databinding3.CertificateDetailsContainerLayoutBinding;
import databinding3.CourseSellingContentIncludedDoubleRowBinding;
import databinding3.CourseSellingContentIncludedSingleRowBinding;
import databinding3.CourseSellingCourseInfoBinding;
import databinding3.CourseSellingCourseOverviewBinding;
import databinding3.CourseSellingCourseOverviewBindingLandImpl;
import databinding3.CourseSellingDemoGenericItemBinding;
import databinding3.LiveChatBinding;
import databinding3.CourseSellingDemoLessonItemBindingImpl;
import databinding3.CourseSellingDemoVideoItemNewBindingImpl;
import databinding3.VelviRaDemoViewAllFragmentBinding;
import databinding3.CourseSellingDemoViewallItemBindingImpl;
import databinding3.CourseSellingDialogDoubtBinding;
import databinding3.CourseSellingDialogVideoBinding;
import databinding3.CourseSellingItemSubjectBinding;
import databinding3.ShimmerGalveVanBinding;
import app.databinding3.CourseRatingBindingImpl;
import databinding3.CourseTodayVideoItemNewBinding;
import databinding3.DynamicCouponCourseItemBindingImpl;
import databinding3.DynamicCouponParentBinding;
import databinding3.EmiAccessBottomsheetBindingImpl;
import databinding3.EmiDetailItemBinding;
import databinding3.EmiDetailsBottomsheetBinding;
import databinding3.ExploreSkillProfessionalSkillsCtaBinding;
import databinding3.TestSeriesFeatureBinding;
import databinding3.FinancialHeaderLayoutBindingImpl;
import databinding3.FragmentSelectCourseCurriculumSubjectFilterBindingImpl;
import databinding3.ValteRenItemBinding;
import databinding3.InstructorItemBinding;
import app.databinding3.CoursePointerBindingImpl;
import databinding3.ItemCourseDetailPointerParentBinding;
import databinding3.TestAttemptBinding;
import databinding3.ItemCourseStudentReviewsTitleBinding;
import databinding3.ItemCuttingEdgeTechnologyBinding;
import databinding3.ItemDemoModuleBinding;
import databinding3.ItemExploreButtonBinding;
import databinding3.ItemFeautreSingleFullImageBinding;
import databinding3.ItemFeautreSingleImageBinding;
import databinding3.ItemFreeDemoTitleBinding;
import databinding3.ItemHideShowListEmiBinding;
import databinding3.ItemImageSupportBinding;
import databinding3.ItemInstallmentCostEmiStandaloneBinding;
import databinding3.ItemIntractiveLiveClassesBinding;
import databinding3.ItemIntractiveLiveClassesLandBinding;
import databinding3.ItemLiveTitleSectionBinding;
import databinding3.ItemMyClassesCardBinding;
import databinding3.ItemNewProgramCourseCardBinding;
import databinding3.ItemOurPreviousSuccessfulBatchesBinding;
import databinding3.ItemOurPreviousSuccessfulBatchesTitleSectionBinding;
import databinding3.ItemPlacementGuideDownloadBinding;
import databinding3.ItemPopularCoursesCardBinding;
import databinding3.ItemPopularCoursesTbSelectBinding;
import databinding3.ItemPricingDetailsBinding;
import databinding3.ItemProgramChildBinding;
import databinding3.ItemProgramParentBinding;
import app.databinding3.CourseCategoriesBindingImpl;
import databinding3.ItemSelectPeltedorLayoutBinding;
import databinding3.ItemSkillCategoryBinding;
import databinding3.ItemSkillCourseWhatIsCoveredTitleBinding;
import databinding3.ItemStartLearningBinding;
import databinding3.ItemStartLearningBindingLandImpl;
import databinding3.SyriLinBinding;
import databinding3.ItemSuggestedCourseLandBinding;
import databinding3.ItemSuggestedProgramBinding;
import databinding3.ItemSuggestedProgramLandBinding;
import databinding3.ItemTbselectClassDividerBinding;
import databinding3.ItemTbselectClassNameBinding;
import databinding3.ItemTbselectDailyScheduleBinding;
import databinding3.ItemTbselectDailyScheduleDateBinding;
import databinding3.ItemTbselectEmptyStateBinding;
import databinding3.ItemTbselectProfessionalSkillsHorizontalBinding;
import databinding3.ItemTbselectProfessionalSkillsParentBinding;
import databinding3.ItemTbselectUniqueFeatureBinding;
import databinding3.ItemTbselectUniqueFeatureHorizontalBinding;
import databinding3.ItemTbselectUniqueFeatureHorizontalLandBinding;
import databinding3.ItemTbselectUniqueFeatureParentBinding;
import databinding3.ItemTbselectUniqueFeatureParentBindingLandImpl;
import databinding3.ItemTbselectViewMoreBinding;
import databinding3.ItemTbskillUniqueFeatureHorizontalBinding;
import databinding3.ItemTotalCostEmiStandaloneBinding;
import databinding3.ItemVerticalRvContainerBinding;
import databinding3.ItemViewAllProgramCtaBinding;
import databinding3.ItemViewAllSuggestedCoursesBinding;
import databinding3.ItemWhatWillYouGetChildBinding;
import databinding3.ItemWhatWillYouGetParentBinding;
import databinding3.LeadGenerationFragmentBindingImpl;
import databinding3.MelneVanDialogFragmentBinding;
import databinding3.NewBatchMobileNumberRequestBinding;
import databinding3.TabItemBinding;
import databinding3.OnBoardingRvItemViewBinding;
import databinding3.ProgramCardContainerLayoutBinding;
import databinding3.OnboardingBrandingItemBinding;
import databinding3.PersonalMentorBinding;
import databinding3.PlacementSupportDescListBinding;
import databinding3.PlacementSupportDescriptionBinding;
import databinding3.PlacementSupportFeaturesLayoutBinding;
import databinding3.RequestACallBinding;
import databinding3.RequestACall2FragmentBinding;
import databinding3.RequestACallAlreadyRegisteredBinding;
import databinding3.RequestACallSuccessDialogFragmentBinding;
import databinding3.SelectEmiPendingItemBinding;
import databinding3.CalveDexCertificateHeaderLayoutBinding;
import databinding3.CalveDexCoursePointerParentBinding;
import databinding3.CalveDexCoursePointerParentLandBinding;
import databinding3.CalveDexCourseProjectBinding;
import databinding3.CalveDexCourseProjectDetailsItemBinding;
import databinding3.CalveDexCourseProjectTitleItemBinding;
import databinding3.CalveDexCuttingEdgeTechLayoutBinding;
import databinding3.CalveDexDownloadCuriculumBinding;
import databinding3.CalveDexFinancialAidContainerLayoutBinding;
import app.databinding3.EmiPaymentBindingImpl;
import databinding3.CalveDexHeaderComponentBinding;
import databinding3.CalveDexHeadingBinding;
import databinding3.CalveDexKeyHighlightsItemsBinding;
import databinding3.CalveDexKeyHighlightsItemsLandBinding;
import databinding3.CalveDexProgramFeatureItemBinding;
import databinding3.CalveDexProgramFeaturesSingleItemBinding;
import databinding3.CalveDexProgramFeaturesTitleBinding;
import databinding3.CalveDexSellingActivityBinding;
import databinding3.CalveDexSellingFragmentBinding;
import databinding3.CalveDexTechTaughtTitleItemBinding;
import databinding3.SkillBookNowBinding;
import databinding3.SelvoLiaTimetableBinding;
import app.databinding3.BannerCardBindingImpl;
import databinding3.SuccessDialogBinding;
import databinding3.SuperGroupBannerCardItemBinding;
import databinding3.SuperGroupLoopingBannerItemBinding;
import databinding3.TbSelectCourseCatogoryDetailsFragmentBinding;
import databinding3.TbSelectCustomGroupFragmentBinding;
import databinding3.TbSelectOnboardingEnrollnowItemBinding;
import databinding3.TbSelectProfessionalSkillsHeadingBinding;
import databinding3.TbSelectUniqueFeatureHeadingBinding;
import databinding3.TbSelectUniqueFeatureHeadingLandBinding;
import databinding3.TbSelectUniqueFeaturesDialogfragmentBinding;
import databinding3.TbselectCourseCoachItemBinding;
import databinding3.TbselectCustomGroupsBinding;
import databinding3.TbselectCustomGroupsItemBinding;
import app.databinding3.DownloadPdfBindingImpl;
import databinding3.TbselectDownloadCurriculumItemLandBinding;
import databinding3.TbselectDownloadCurriculumItemNewBinding;
import databinding3.TbselectDownloadSelectionProofItemBinding;
import databinding3.ToolbarIncludeBinding;
import databinding3.TbselectKnowYourTeachersItemBinding;
import databinding3.TbselectOurTopEducatorsBinding;
import databinding3.PassFooterBinding;
import databinding3.HeaderIncludeBinding;
import databinding3.TbselectSelectionsListBinding;
import databinding3.TbselectStudentReviewsBinding;
import databinding3.TbselectStudentReviewsItemBinding;
import databinding3.ListIncludeBinding;
import app.databinding3.TeachersBindingImpl;
import databinding3.TbselectTopEducatorsItemBinding;
import databinding3.TbselectTopEducatorsListBinding;
import databinding3.TestbookSelectFragmentBinding;
import databinding3.ContentIncludeBinding;
import databinding3.TabsIncludeBinding;
import databinding3.WhatIsCoveredContentFragmentBinding;
import databinding3.WhatWillYouGetTitleItemBinding;

/**
 * Holds no instance fields. Both lookup tables are static and are written only inside static
 * initializers, so all instances read the same data. getDataBinder creates a new binding object on
 * every successful call, and nothing is cached between calls. Besides resolving its own layouts,
 * the class names the mappers of other modules through collectDependencies, so bindings for
 * layouts outside this package can be found as well.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run without gaps from 1 here to 153 at LAYOUT_WHATWILLYOUGETTITLEITEM, and each
   * value fixes its helper method through (id - 1) / 50. Id 1 gives 0 / 50 = 0, so it is handled
   * in internalGetViewDataBinding0. Zero is never used as an id, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as "not a layout of this mapper".
   * Renumbering a constant can move it into another helper's block, and then its case must move
   * too.
   */
  private static final int LAYOUT_ACTIVITYCOURSECATEGORIESCONTENT = 1;

  private static final int LAYOUT_ACTIVITYONBOARDING = 2;

  private static final int LAYOUT_ACTIVITYWHATISCOVEREDCONTENT = 3;

  private static final int LAYOUT_ALLSUGGESTEDCOURSEDFRAGMENT = 4;

  private static final int LAYOUT_ALLSUGGESTEDCOURSESACTIVITY = 5;

  private static final int LAYOUT_CERTIFICATEDETAILITEM = 6;

  private static final int LAYOUT_CERTIFICATEDETAILSCONTAINERLAYOUT = 7;

  private static final int LAYOUT_COURSESELLINGCONTENTINCLUDEDDOUBLEROW = 8;

  private static final int LAYOUT_COURSESELLINGCONTENTINCLUDEDSINGLEROW = 9;

  private static final int LAYOUT_COURSESELLINGCOURSEINFO = 10;

  /**
   * Id 11 serves two copies of course_selling_course_overview, the default one and the landscape
   * one. Android gives both copies the same R.layout value, so the lookup table needs one entry,
   * and only the view tag tells the two apart when the binding is built.
   */
  private static final int LAYOUT_COURSESELLINGCOURSEOVERVIEW = 11;

  private static final int LAYOUT_COURSESELLINGDEMOGENERICITEM = 12;

  private static final int LAYOUT_COURSESELLINGDEMOITEMS = 13;

  private static final int LAYOUT_COURSESELLINGDEMOLESSONITEM = 14;

  private static final int LAYOUT_COURSESELLINGDEMOVIDEOITEMNEW = 15;

  private static final int LAYOUT_COURSESELLINGDEMOVIEWALLFRAGMENT = 16;

  private static final int LAYOUT_COURSESELLINGDEMOVIEWALLITEM = 17;

  private static final int LAYOUT_COURSESELLINGDIALOGDOUBT = 18;

  private static final int LAYOUT_COURSESELLINGDIALOGVIDEO = 19;

  private static final int LAYOUT_COURSESELLINGITEMSUBJECT = 20;

  private static final int LAYOUT_COURSESELLINGPAGEHEADERBGLAYOUT = 21;

  private static final int LAYOUT_COURSESELLINGSKILLCOURSETITLE = 22;

  private static final int LAYOUT_COURSETODAYVIDEOITEMNEW = 23;

  private static final int LAYOUT_DYNAMICCOUPONCOURSEITEM = 24;

  private static final int LAYOUT_DYNAMICCOUPONPARENT = 25;

  private static final int LAYOUT_EMIACCESSBOTTOMSHEET = 26;

  private static final int LAYOUT_EMIDETAILITEM = 27;

  private static final int LAYOUT_EMIDETAILSBOTTOMSHEET = 28;

  private static final int LAYOUT_EXPLORESKILLPROFESSIONALSKILLSCTA = 29;

  private static final int LAYOUT_FEATURESIMAGESVIEWPAGERDIALOG = 30;

  private static final int LAYOUT_FINANCIALHEADERLAYOUT = 31;

  private static final int LAYOUT_FRAGMENTSELECTCOURSECURRICULUMSUBJECTFILTER = 32;

  private static final int LAYOUT_GUESTSPEAKERSITEM = 33;

  private static final int LAYOUT_INSTRUCTORITEM = 34;

  private static final int LAYOUT_ITEMCOURSEDETAILPOINTERCHILD = 35;

  private static final int LAYOUT_ITEMCOURSEDETAILPOINTERPARENT = 36;

  private static final int LAYOUT_ITEMCOURSESHORTDESCRIPTION = 37;

  private static final int LAYOUT_ITEMCOURSESTUDENTREVIEWSTITLE = 38;

  private static final int LAYOUT_ITEMCUTTINGEDGETECHNOLOGY = 39;

  private static final int LAYOUT_ITEMDEMOMODULE = 40;

  private static final int LAYOUT_ITEMEXPLOREBUTTON = 41;

  private static final int LAYOUT_ITEMFEAUTRESINGLEFULLIMAGE = 42;

  private static final int LAYOUT_ITEMFEAUTRESINGLEIMAGE = 43;

  private static final int LAYOUT_ITEMFREEDEMOTITLE = 44;

  private static final int LAYOUT_ITEMHIDESHOWLISTEMI = 45;

  private static final int LAYOUT_ITEMIMAGESUPPORT = 46;

  private static final int LAYOUT_ITEMINSTALLMENTCOSTEMISTANDALONE = 47;

  /**
   * Id 48 is also shared by a default and a landscape copy, here of item_intractive_live_classes.
   * It stays in block (48 - 1) / 50 = 0, so both of its tag checks live in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ITEMINTRACTIVELIVECLASSES = 48;

  private static final int LAYOUT_ITEMLIVETITLESECTION = 49;

  /**
   * Id 50 is the last id of the first block: (50 - 1) / 50 = 49 / 50 = 0, so its case belongs in
   * internalGetViewDataBinding0. One step higher, the result changes to 1.
   */
  private static final int LAYOUT_ITEMMYCLASSESCARD = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 = 1, so getDataBinder sends it to
   * internalGetViewDataBinding1. A case for id 51 placed in the first helper would never be
   * reached.
   */
  private static final int LAYOUT_ITEMNEWPROGRAMCOURSECARD = 51;

  private static final int LAYOUT_ITEMOURPREVIOUSSUCCESSFULBATCHES = 52;

  private static final int LAYOUT_ITEMOURPREVIOUSSUCCESSFULBATCHESTITLESECTION = 53;

  private static final int LAYOUT_ITEMPLACEMENTGUIDEDOWNLOAD = 54;

  private static final int LAYOUT_ITEMPOPULARCOURSESCARD = 55;

  private static final int LAYOUT_ITEMPOPULARCOURSESTBSELECT = 56;

  private static final int LAYOUT_ITEMPRICINGDETAILS = 57;

  private static final int LAYOUT_ITEMPROGRAMCHILD = 58;

  private static final int LAYOUT_ITEMPROGRAMPARENT = 59;

  private static final int LAYOUT_ITEMSELECTCOURSECATEGORIES = 60;

  /**
   * Id 61 is stored in the static block against R.layout.item_select_peltedor_layout. Helper 1
   * accepts only the tag "layout/item_select_peltedor_layout_0" for it, so the constant's name
   * plays no part at run time; only the resource key and the tag string decide the match.
   */
  private static final int LAYOUT_ITEMSELECTSTORYLYLAYOUT = 61;

  private static final int LAYOUT_ITEMSKILLCATEGORY = 62;

  private static final int LAYOUT_ITEMSKILLCOURSEWHATISCOVEREDTITLE = 63;

  /**
   * Id 64 is reached through helper 1, since (64 - 1) / 50 = 63 / 50 = 1. It accepts two tags, one
   * for the default folder and one for the landscape folder of item_start_learning.
   */
  private static final int LAYOUT_ITEMSTARTLEARNING = 64;

  /**
   * Ids 65 and 66 each accept a "layout/" and a "layout-land/" tag, and both fall in block 1. Each
   * layout has one entry in INTERNAL_LAYOUT_ID_LOOKUP, but two entries in the tag map of
   * LayoutTagHolder.
   */
  private static final int LAYOUT_ITEMSUGGESTEDCOURSE = 65;

  private static final int LAYOUT_ITEMSUGGESTEDPROGRAM = 66;

  private static final int LAYOUT_ITEMTBSELECTCLASSDIVIDER = 67;

  private static final int LAYOUT_ITEMTBSELECTCLASSNAME = 68;

  private static final int LAYOUT_ITEMTBSELECTDAILYSCHEDULE = 69;

  private static final int LAYOUT_ITEMTBSELECTDAILYSCHEDULEDATE = 70;

  private static final int LAYOUT_ITEMTBSELECTEMPTYSTATE = 71;

  private static final int LAYOUT_ITEMTBSELECTPROFESSIONALSKILLSHORIZONTAL = 72;

  private static final int LAYOUT_ITEMTBSELECTPROFESSIONALSKILLSPARENT = 73;

  private static final int LAYOUT_ITEMTBSELECTUNIQUEFEATURE = 74;

  /**
   * Ids 75 and 76 are two more layouts with a landscape copy. Each has two tag checks in
   * internalGetViewDataBinding1 and two tag strings in LayoutTagHolder that map to the same
   * resource id.
   */
  private static final int LAYOUT_ITEMTBSELECTUNIQUEFEATUREHORIZONTAL = 75;

  private static final int LAYOUT_ITEMTBSELECTUNIQUEFEATUREPARENT = 76;

  private static final int LAYOUT_ITEMTBSELECTVIEWMORE = 77;

  private static final int LAYOUT_ITEMTBSKILLUNIQUEFEATUREHORIZONTAL = 78;

  private static final int LAYOUT_ITEMTOTALCOSTEMISTANDALONE = 79;

  private static final int LAYOUT_ITEMVERTICALRVCONTAINER = 80;

  private static final int LAYOUT_ITEMVIEWALLPROGRAMCTA = 81;

  private static final int LAYOUT_ITEMVIEWALLSUGGESTEDCOURSES = 82;

  private static final int LAYOUT_ITEMWHATWILLYOUGETCHILD = 83;

  private static final int LAYOUT_ITEMWHATWILLYOUGETPARENT = 84;

  private static final int LAYOUT_LEADGENERATIONFRAGMENT = 85;

  private static final int LAYOUT_LEADSUCCESSDIALOGFRAGMENT = 86;

  private static final int LAYOUT_NEWBATCHMOBILENUMBERREQUEST = 87;

  private static final int LAYOUT_NEWBATCHSUCCESSDAILOG = 88;

  private static final int LAYOUT_ONBOARDINGRVITEMVIEW = 89;

  private static final int LAYOUT_ONBOARDINGBRANDINGITEM = 90;

  private static final int LAYOUT_PERSONALMENTOR = 91;

  private static final int LAYOUT_PLACEMENTSUPPORTDESCLIST = 92;

  private static final int LAYOUT_PLACEMENTSUPPORTDESCRIPTION = 93;

  private static final int LAYOUT_PLACEMENTSUPPORTFEATURESLAYOUT = 94;

  private static final int LAYOUT_PROGRAMCARDCONTAINERLAYOUT = 95;

  private static final int LAYOUT_REQUESTACALL = 96;

  private static final int LAYOUT_REQUESTACALL2FRAGMENT = 97;

  private static final int LAYOUT_REQUESTACALLALREADYREGISTERED = 98;

  private static final int LAYOUT_REQUESTACALLSUCCESSDIALOGFRAGMENT = 99;

  /**
   * Id 100 closes the second block: (100 - 1) / 50 = 99 / 50 = 1. It is the last case in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_SELECTEMIPENDINGITEM = 100;

  /**
   * Id 101 opens the third block: (101 - 1) / 50 = 2, so it and the ids up to 150 are matched in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_SKILLACADEMYCERTIFICATEHEADERLAYOUT = 101;

  /**
   * Id 102 has a landscape copy. The landscape tag builds CalveDexCoursePointerParentLandBinding
   * and the default tag builds CalveDexCoursePointerParentBinding, both in block 2.
   */
  private static final int LAYOUT_SKILLACADEMYCOURSEPOINTERPARENT = 102;

  private static final int LAYOUT_SKILLACADEMYCOURSEPROJECT = 103;

  private static final int LAYOUT_SKILLACADEMYCOURSEPROJECTDETAILSITEM = 104;

  private static final int LAYOUT_SKILLACADEMYCOURSEPROJECTTITLEITEM = 105;

  private static final int LAYOUT_SKILLACADEMYCUTTINGEDGETECHLAYOUT = 106;

  private static final int LAYOUT_SKILLACADEMYDOWNLOADCURICULUM = 107;

  private static final int LAYOUT_SKILLACADEMYFINANCIALAIDCONTAINERLAYOUT = 108;

  private static final int LAYOUT_SKILLACADEMYFINANCIALAIDEMILAYOUT = 109;

  private static final int LAYOUT_SKILLACADEMYHEADERCOMPONENT = 110;

  private static final int LAYOUT_SKILLACADEMYHEADING = 111;

  /**
   * Id 112 also has two tags, and with them two binding classes. It is resolved in
   * internalGetViewDataBinding2 because (112 - 1) / 50 = 111 / 50 = 2.
   */
  private static final int LAYOUT_SKILLACADEMYKEYHIGHLIGHTSITEMS = 112;

  private static final int LAYOUT_SKILLACADEMYPROGRAMFEATUREITEM = 113;

  private static final int LAYOUT_SKILLACADEMYPROGRAMFEATURESSINGLEITEM = 114;

  private static final int LAYOUT_SKILLACADEMYPROGRAMFEATURESTITLE = 115;

  private static final int LAYOUT_SKILLACADEMYSELLINGACTIVITY = 116;

  private static final int LAYOUT_SKILLACADEMYSELLINGFRAGMENT = 117;

  private static final int LAYOUT_SKILLACADEMYTECHTAUGHTTITLEITEM = 118;

  private static final int LAYOUT_SKILLBOOKNOW = 119;

  private static final int LAYOUT_SKILLBOOKNOWFRAGMENT = 120;

  private static final int LAYOUT_SKILLCOURSESBANNERITEM = 121;

  private static final int LAYOUT_SUCCESSDIALOG = 122;

  private static final int LAYOUT_SUPERGROUPBANNERCARDITEM = 123;

  private static final int LAYOUT_SUPERGROUPLOOPINGBANNERITEM = 124;

  private static final int LAYOUT_TBSELECTCOURSECATOGORYDETAILSFRAGMENT = 125;

  private static final int LAYOUT_TBSELECTCUSTOMGROUPFRAGMENT = 126;

  private static final int LAYOUT_TBSELECTONBOARDINGENROLLNOWITEM = 127;

  private static final int LAYOUT_TBSELECTPROFESSIONALSKILLSHEADING = 128;

  /**
   * Id 129 accepts a landscape tag and a default tag for tb_select_unique_feature_heading. The
   * helper builds TbSelectUniqueFeatureHeadingLandBinding or TbSelectUniqueFeatureHeadingBinding
   * to match.
   */
  private static final int LAYOUT_TBSELECTUNIQUEFEATUREHEADING = 129;

  private static final int LAYOUT_TBSELECTUNIQUEFEATURESDIALOGFRAGMENT = 130;

  private static final int LAYOUT_TBSELECTCOURSECOACHITEM = 131;

  private static final int LAYOUT_TBSELECTCUSTOMGROUPS = 132;

  private static final int LAYOUT_TBSELECTCUSTOMGROUPSITEM = 133;

  /**
   * Id 134 is the last layout in this list with a landscape copy. Its default tag builds
   * DownloadPdfBindingImpl, and its landscape tag builds
   * TbselectDownloadCurriculumItemLandBinding.
   */
  private static final int LAYOUT_TBSELECTDOWNLOADCURRICULUMITEM = 134;

  private static final int LAYOUT_TBSELECTDOWNLOADCURRICULUMITEMNEW = 135;

  private static final int LAYOUT_TBSELECTDOWNLOADSELECTIONPROOFITEM = 136;

  private static final int LAYOUT_TBSELECTKNOWYOURTEACHERS = 137;

  private static final int LAYOUT_TBSELECTKNOWYOURTEACHERSITEM = 138;

  private static final int LAYOUT_TBSELECTOURTOPEDUCATORS = 139;

  private static final int LAYOUT_TBSELECTOURTOPEDUCATORSITEM = 140;

  private static final int LAYOUT_TBSELECTSELECTIONSATTESTBOOKITEM = 141;

  private static final int LAYOUT_TBSELECTSELECTIONSLIST = 142;

  private static final int LAYOUT_TBSELECTSTUDENTREVIEWS = 143;

  private static final int LAYOUT_TBSELECTSTUDENTREVIEWSITEM = 144;

  private static final int LAYOUT_TBSELECTTEACHERSITEM = 145;

  private static final int LAYOUT_TBSELECTTEACHERSRV = 146;

  private static final int LAYOUT_TBSELECTTOPEDUCATORSITEM = 147;

  private static final int LAYOUT_TBSELECTTOPEDUCATORSLIST = 148;

  private static final int LAYOUT_TESTBOOKSELECTFRAGMENT = 149;

  /**
   * Id 150 closes the third block: (150 - 1) / 50 = 149 / 50 = 2. It is the final case of
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_TOPRECRUITINGCOMPANIESLAYOUT = 150;

  /**
   * Id 151 starts the fourth block: (151 - 1) / 50 = 3. That block holds only ids 151 to 153, so
   * internalGetViewDataBinding3 has just three cases.
   */
  private static final int LAYOUT_UNPURCHASEDCOURSESUBJECTFILTER = 151;

  private static final int LAYOUT_WHATISCOVEREDCONTENTFRAGMENT = 152;

  /**
   * The highest id, 153. It equals the number of constants and the initial capacity of
   * INTERNAL_LAYOUT_ID_LOOKUP. A new layout would take 154, fall into block (154 - 1) / 50 = 3,
   * and need a case in internalGetViewDataBinding3.
   */
  private static final int LAYOUT_WHATWILLYOUGETTITLEITEM = 153;

  /**
   * Keyed by R.layout resource id and holding the internal id from the constants above. The
   * capacity of 153 matches the 153 put calls in the static block, so the table never grows.
   * SparseIntArray keeps sorted int keys and finds them by binary search, and it returns 0 for any
   * key it does not hold.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(153);

  static {
    // This block runs once, when the class is initialized, so the table is complete before any
    // method reads it. A layout that has a case in a helper but no put here is never reached,
    // because getDataBinder gets 0 from the lookup and returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_categories_content, LAYOUT_ACTIVITYCOURSECATEGORIESCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_what_is_covered_content, LAYOUT_ACTIVITYWHATISCOVEREDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_suggested_coursed_fragment, LAYOUT_ALLSUGGESTEDCOURSEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_suggested_courses_activity, LAYOUT_ALLSUGGESTEDCOURSESACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.certificate_detail_item, LAYOUT_CERTIFICATEDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.certificate_details_container_layout, LAYOUT_CERTIFICATEDETAILSCONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_content_included_double_row, LAYOUT_COURSESELLINGCONTENTINCLUDEDDOUBLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_content_included_single_row, LAYOUT_COURSESELLINGCONTENTINCLUDEDSINGLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_course_info, LAYOUT_COURSESELLINGCOURSEINFO);
    // One entry covers both copies of course_selling_course_overview, because the landscape and
    // default files share R.layout.course_selling_course_overview. The helper later tells them
    // apart by the "layout-land/" or "layout/" prefix of the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_course_overview, LAYOUT_COURSESELLINGCOURSEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_demo_generic_item, LAYOUT_COURSESELLINGDEMOGENERICITEM);
    // Maps course_selling_demo_items to id 13. Helper 0 then accepts only the tag
    // "layout/course_selling_demo_items_0" for this id and builds LiveChatBinding from it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_demo_items, LAYOUT_COURSESELLINGDEMOITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_demo_lesson_item, LAYOUT_COURSESELLINGDEMOLESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_demo_video_item_new, LAYOUT_COURSESELLINGDEMOVIDEOITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_demo_view_all_fragment, LAYOUT_COURSESELLINGDEMOVIEWALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_demo_viewall_item, LAYOUT_COURSESELLINGDEMOVIEWALLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_dialog_doubt, LAYOUT_COURSESELLINGDIALOGDOUBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_dialog_video, LAYOUT_COURSESELLINGDIALOGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_item_subject, LAYOUT_COURSESELLINGITEMSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_page_header_bg_layout, LAYOUT_COURSESELLINGPAGEHEADERBGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_selling_skill_course_title, LAYOUT_COURSESELLINGSKILLCOURSETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_today_video_item_new, LAYOUT_COURSETODAYVIDEOITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_coupon_course_item, LAYOUT_DYNAMICCOUPONCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_coupon_parent, LAYOUT_DYNAMICCOUPONPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi_access_bottomsheet, LAYOUT_EMIACCESSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi_detail_item, LAYOUT_EMIDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emi_details_bottomsheet, LAYOUT_EMIDETAILSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_skill_professional_skills_cta, LAYOUT_EXPLORESKILLPROFESSIONALSKILLSCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.features_images_viewpager_dialog, LAYOUT_FEATURESIMAGESVIEWPAGERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.financial_header_layout, LAYOUT_FINANCIALHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_course_curriculum_subject_filter, LAYOUT_FRAGMENTSELECTCOURSECURRICULUMSUBJECTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guest_speakers_item, LAYOUT_GUESTSPEAKERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instructor_item, LAYOUT_INSTRUCTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_detail_pointer_child, LAYOUT_ITEMCOURSEDETAILPOINTERCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_detail_pointer_parent, LAYOUT_ITEMCOURSEDETAILPOINTERPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_short_description, LAYOUT_ITEMCOURSESHORTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_student_reviews_title, LAYOUT_ITEMCOURSESTUDENTREVIEWSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cutting_edge_technology, LAYOUT_ITEMCUTTINGEDGETECHNOLOGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_demo_module, LAYOUT_ITEMDEMOMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_button, LAYOUT_ITEMEXPLOREBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feautre_single_full_image, LAYOUT_ITEMFEAUTRESINGLEFULLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feautre_single_image, LAYOUT_ITEMFEAUTRESINGLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_free_demo_title, LAYOUT_ITEMFREEDEMOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hide_show_list_emi, LAYOUT_ITEMHIDESHOWLISTEMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_support, LAYOUT_ITEMIMAGESUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_installment_cost_emi_standalone, LAYOUT_ITEMINSTALLMENTCOSTEMISTANDALONE);
    // Stored once, like the overview layout above, even though two tag strings exist for
    // item_intractive_live_classes. The tag map in LayoutTagHolder holds both strings, each
    // pointing back to this one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intractive_live_classes, LAYOUT_ITEMINTRACTIVELIVECLASSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_title_section, LAYOUT_ITEMLIVETITLESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_classes_card, LAYOUT_ITEMMYCLASSESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_program_course_card, LAYOUT_ITEMNEWPROGRAMCOURSECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_our_previous_successful_batches, LAYOUT_ITEMOURPREVIOUSSUCCESSFULBATCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_our_previous_successful_batches_title_section, LAYOUT_ITEMOURPREVIOUSSUCCESSFULBATCHESTITLESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_placement_guide_download, LAYOUT_ITEMPLACEMENTGUIDEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_courses_card, LAYOUT_ITEMPOPULARCOURSESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_courses_tb_select, LAYOUT_ITEMPOPULARCOURSESTBSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pricing_details, LAYOUT_ITEMPRICINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_program_child, LAYOUT_ITEMPROGRAMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_program_parent, LAYOUT_ITEMPROGRAMPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_course_categories, LAYOUT_ITEMSELECTCOURSECATEGORIES);
    // The key is R.layout.item_select_peltedor_layout and the value is id 61. Helper 1 builds
    // ItemSelectPeltedorLayoutBinding for this id when the tag is
    // "layout/item_select_peltedor_layout_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_peltedor_layout, LAYOUT_ITEMSELECTSTORYLYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_skill_category, LAYOUT_ITEMSKILLCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_skill_course_what_is_covered_title, LAYOUT_ITEMSKILLCOURSEWHATISCOVEREDTITLE);
    // This put and the next two cover three layouts (ids 64, 65 and 66) that each exist in a
    // default and a landscape copy. Each still needs exactly one entry here, since the variant is
    // chosen by the tag, not by the resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_start_learning, LAYOUT_ITEMSTARTLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggested_course, LAYOUT_ITEMSUGGESTEDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggested_program, LAYOUT_ITEMSUGGESTEDPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_class_divider, LAYOUT_ITEMTBSELECTCLASSDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_class_name, LAYOUT_ITEMTBSELECTCLASSNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_daily_schedule, LAYOUT_ITEMTBSELECTDAILYSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_daily_schedule_date, LAYOUT_ITEMTBSELECTDAILYSCHEDULEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_empty_state, LAYOUT_ITEMTBSELECTEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_professional_skills_horizontal, LAYOUT_ITEMTBSELECTPROFESSIONALSKILLSHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_professional_skills_parent, LAYOUT_ITEMTBSELECTPROFESSIONALSKILLSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_unique_feature, LAYOUT_ITEMTBSELECTUNIQUEFEATURE);
    // item_tbselect_unique_feature_horizontal and, on the next line,
    // item_tbselect_unique_feature_parent both have landscape copies. Each gets one entry here,
    // and two tags in LayoutTagHolder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_unique_feature_horizontal, LAYOUT_ITEMTBSELECTUNIQUEFEATUREHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_unique_feature_parent, LAYOUT_ITEMTBSELECTUNIQUEFEATUREPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbselect_view_more, LAYOUT_ITEMTBSELECTVIEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tbskill_unique_feature_horizontal, LAYOUT_ITEMTBSKILLUNIQUEFEATUREHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_total_cost_emi_standalone, LAYOUT_ITEMTOTALCOSTEMISTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_rv_container, LAYOUT_ITEMVERTICALRVCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_all_program_cta, LAYOUT_ITEMVIEWALLPROGRAMCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_all_suggested_courses, LAYOUT_ITEMVIEWALLSUGGESTEDCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_what_will_you_get_child, LAYOUT_ITEMWHATWILLYOUGETCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_what_will_you_get_parent, LAYOUT_ITEMWHATWILLYOUGETPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_generation_fragment, LAYOUT_LEADGENERATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_success_dialog_fragment, LAYOUT_LEADSUCCESSDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_batch_mobile_number_request, LAYOUT_NEWBATCHMOBILENUMBERREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_batch_success_dailog, LAYOUT_NEWBATCHSUCCESSDAILOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_boarding_rv_item_view, LAYOUT_ONBOARDINGRVITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_branding_item, LAYOUT_ONBOARDINGBRANDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_mentor, LAYOUT_PERSONALMENTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placement_support_desc_list, LAYOUT_PLACEMENTSUPPORTDESCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placement_support_description, LAYOUT_PLACEMENTSUPPORTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placement_support_features_layout, LAYOUT_PLACEMENTSUPPORTFEATURESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_card_container_layout, LAYOUT_PROGRAMCARDCONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_a_call, LAYOUT_REQUESTACALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_a_call_2_fragment, LAYOUT_REQUESTACALL2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_a_call_already_registered, LAYOUT_REQUESTACALLALREADYREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_a_call_success_dialog_fragment, LAYOUT_REQUESTACALLSUCCESSDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_emi_pending_item, LAYOUT_SELECTEMIPENDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_certificate_header_layout, LAYOUT_SKILLACADEMYCERTIFICATEHEADERLAYOUT);
    // Maps skill_academy_course_pointer_parent to id 102. That id is the first in the third block
    // to accept a landscape tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_course_pointer_parent, LAYOUT_SKILLACADEMYCOURSEPOINTERPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_course_project, LAYOUT_SKILLACADEMYCOURSEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_course_project_details_item, LAYOUT_SKILLACADEMYCOURSEPROJECTDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_course_project_title_item, LAYOUT_SKILLACADEMYCOURSEPROJECTTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_cutting_edge_tech_layout, LAYOUT_SKILLACADEMYCUTTINGEDGETECHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_download_curiculum, LAYOUT_SKILLACADEMYDOWNLOADCURICULUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_financial_aid_container_layout, LAYOUT_SKILLACADEMYFINANCIALAIDCONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_financial_aid_emi_layout, LAYOUT_SKILLACADEMYFINANCIALAIDEMILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_header_component, LAYOUT_SKILLACADEMYHEADERCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_heading, LAYOUT_SKILLACADEMYHEADING);
    // skill_academy_key_highlights_items maps to id 112. Its two tags, default and landscape, are
    // both resolved through this single entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_key_highlights_items, LAYOUT_SKILLACADEMYKEYHIGHLIGHTSITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_program_feature_item, LAYOUT_SKILLACADEMYPROGRAMFEATUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_program_features_single_item, LAYOUT_SKILLACADEMYPROGRAMFEATURESSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_program_features_title, LAYOUT_SKILLACADEMYPROGRAMFEATURESTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_selling_activity, LAYOUT_SKILLACADEMYSELLINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_selling_fragment, LAYOUT_SKILLACADEMYSELLINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_academy_tech_taught_title_item, LAYOUT_SKILLACADEMYTECHTAUGHTTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_book_now, LAYOUT_SKILLBOOKNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_book_now_fragment, LAYOUT_SKILLBOOKNOWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_courses_banner_item, LAYOUT_SKILLCOURSESBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_dialog, LAYOUT_SUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_group_banner_card_item, LAYOUT_SUPERGROUPBANNERCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_group_looping_banner_item, LAYOUT_SUPERGROUPLOOPINGBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_select_course_catogory_details_fragment, LAYOUT_TBSELECTCOURSECATOGORYDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_select_custom_group_fragment, LAYOUT_TBSELECTCUSTOMGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_select_onboarding_enrollnow_item, LAYOUT_TBSELECTONBOARDINGENROLLNOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_select_professional_skills_heading, LAYOUT_TBSELECTPROFESSIONALSKILLSHEADING);
    // tb_select_unique_feature_heading maps to id 129. Both of its tag strings lead here from
    // getLayoutId, and both are accepted by helper 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_select_unique_feature_heading, LAYOUT_TBSELECTUNIQUEFEATUREHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tb_select_unique_features_dialogfragment, LAYOUT_TBSELECTUNIQUEFEATURESDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_course_coach_item, LAYOUT_TBSELECTCOURSECOACHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_custom_groups, LAYOUT_TBSELECTCUSTOMGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_custom_groups_item, LAYOUT_TBSELECTCUSTOMGROUPSITEM);
    // tbselect_download_curriculum_item maps to id 134. Its default and landscape tags build two
    // different binding classes in helper 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_download_curriculum_item, LAYOUT_TBSELECTDOWNLOADCURRICULUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_download_curriculum_item_new, LAYOUT_TBSELECTDOWNLOADCURRICULUMITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_download_selection_proof_item, LAYOUT_TBSELECTDOWNLOADSELECTIONPROOFITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_know_your_teachers, LAYOUT_TBSELECTKNOWYOURTEACHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_know_your_teachers_item, LAYOUT_TBSELECTKNOWYOURTEACHERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_our_top_educators, LAYOUT_TBSELECTOURTOPEDUCATORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_our_top_educators_item, LAYOUT_TBSELECTOURTOPEDUCATORSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_selections_at_testbook_item, LAYOUT_TBSELECTSELECTIONSATTESTBOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_selections_list, LAYOUT_TBSELECTSELECTIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_student_reviews, LAYOUT_TBSELECTSTUDENTREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_student_reviews_item, LAYOUT_TBSELECTSTUDENTREVIEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_teachers_item, LAYOUT_TBSELECTTEACHERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_teachers_rv, LAYOUT_TBSELECTTEACHERSRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_top_educators_item, LAYOUT_TBSELECTTOPEDUCATORSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tbselect_top_educators_list, LAYOUT_TBSELECTTOPEDUCATORSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.testbook_select_fragment, LAYOUT_TESTBOOKSELECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_recruiting_companies_layout, LAYOUT_TOPRECRUITINGCOMPANIESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_subject_filter, LAYOUT_UNPURCHASEDCOURSESUBJECTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.what_is_covered_content_fragment, LAYOUT_WHATISCOVEREDCONTENTFRAGMENT);
    // The last of 153 puts, matching the capacity given to INTERNAL_LAYOUT_ID_LOOKUP. The entry
    // for id 153 lets getDataBinder reach internalGetViewDataBinding3 for
    // what_will_you_get_title_item.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.what_will_you_get_title_item, LAYOUT_WHATWILLYOUGETTITLEITEM);
  }

  /**
   * Returns the mappers this module depends on: the androidx data binding base adapters mapper,
   * plus eleven mappers from other app modules. Each call creates new mapper instances and a new
   * list, so callers can keep or change the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 12 equals the number of add calls below, so the list is filled
    // without growing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // The first entry comes from the androidx data binding library, not from a module of this app.
    // The other eleven follow in package-name order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_select_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.feedback.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.reqcallback_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.scholarship_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    // The only entry whose package lies outside com.dornerio.tbapp. It comes last, after the
    // eleven tbapp modules and the library mapper.
    result.add(new com.dornerio.video_module.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal ids 1 to 50, the first block chosen by getDataBinder. For a matching id, it
   * compares the tag with the expected tag strings and builds the binding from the given component
   * and view. If no string matches, it throws IllegalArgumentException naming the layout and the
   * tag received. For example, id 2 with the tag "layout-land/activity_on_boarding_0" throws,
   * because only "layout/activity_on_boarding_0" is listed for that id. An id outside 1 to 50
   * matches no case and reaches the null return at the end.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Each test calls equals on the literal string, not on tag. A tag that is not a String, such
      // as an Integer, is therefore just unequal, and the case ends in the exception below instead
      // of failing earlier.
      case  LAYOUT_ACTIVITYCOURSECATEGORIESCONTENT: {
        if ("layout/activity_course_categories_content_0".equals(tag)) {
          return new ActivityCourseCategoriesContentBinding(component, view);
        }
        // The message contains the tag received. If a view whose tag is
        // "layout/activity_on_boarding_0" is passed together with the layout id of
        // activity_course_categories_content, the failure shows both layout names.
        throw new IllegalArgumentException("The tag for activity_course_categories_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_on_boarding_0".equals(tag)) {
          return new ActivityOnBoardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWHATISCOVEREDCONTENT: {
        if ("layout/activity_what_is_covered_content_0".equals(tag)) {
          return new ActivityWhatIsCoveredContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_what_is_covered_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLSUGGESTEDCOURSEDFRAGMENT: {
        if ("layout/all_suggested_coursed_fragment_0".equals(tag)) {
          return new AllSuggestedCoursedFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for all_suggested_coursed_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLSUGGESTEDCOURSESACTIVITY: {
        if ("layout/all_suggested_courses_activity_0".equals(tag)) {
          return new AllSuggestedCoursesActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for all_suggested_courses_activity is invalid. Received: " + tag);
      }
      // Id 6 builds CertificateDetailItemBindingImpl, a class whose name ends in Impl, unlike most
      // neighbours here. The caller still sees only ViewDataBinding, so the concrete class matters
      // only to code that casts the result.
      case  LAYOUT_CERTIFICATEDETAILITEM: {
        if ("layout/certificate_detail_item_0".equals(tag)) {
          return new CertificateDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for certificate_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CERTIFICATEDETAILSCONTAINERLAYOUT: {
        if ("layout/certificate_details_container_layout_0".equals(tag)) {
          return new CertificateDetailsContainerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for certificate_details_container_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGCONTENTINCLUDEDDOUBLEROW: {
        if ("layout/course_selling_content_included_double_row_0".equals(tag)) {
          return new CourseSellingContentIncludedDoubleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_content_included_double_row is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGCONTENTINCLUDEDSINGLEROW: {
        if ("layout/course_selling_content_included_single_row_0".equals(tag)) {
          return new CourseSellingContentIncludedSingleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_content_included_single_row is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGCOURSEINFO: {
        if ("layout/course_selling_course_info_0".equals(tag)) {
          return new CourseSellingCourseInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_course_info is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGCOURSEOVERVIEW: {
        // This layout has two resource variants sharing the internal id 11. The landscape tag
        // builds CourseSellingCourseOverviewBindingLandImpl and the default tag builds CourseSellingCourseOverviewBinding. The
        // order of the two checks does not change the result, because the strings differ and at
        // most one can equal the tag.
        if ("layout-land/course_selling_course_overview_0".equals(tag)) {
          return new CourseSellingCourseOverviewBindingLandImpl(component, view);
        }
        if ("layout/course_selling_course_overview_0".equals(tag)) {
          return new CourseSellingCourseOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_course_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGDEMOGENERICITEM: {
        if ("layout/course_selling_demo_generic_item_0".equals(tag)) {
          return new CourseSellingDemoGenericItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_generic_item is invalid. Received: " + tag);
      }
      // For id 13, the tag check uses the layout's own name, course_selling_demo_items, while the
      // object built is LiveChatBinding. Code that casts the result of getDataBinder for this
      // layout must cast to LiveChatBinding.
      case  LAYOUT_COURSESELLINGDEMOITEMS: {
        if ("layout/course_selling_demo_items_0".equals(tag)) {
          return new LiveChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_items is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGDEMOLESSONITEM: {
        if ("layout/course_selling_demo_lesson_item_0".equals(tag)) {
          return new CourseSellingDemoLessonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_lesson_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGDEMOVIDEOITEMNEW: {
        if ("layout/course_selling_demo_video_item_new_0".equals(tag)) {
          return new CourseSellingDemoVideoItemNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_video_item_new is invalid. Received: " + tag);
      }
      // Id 16 builds VelviRaDemoViewAllFragmentBinding when the tag is
      // "layout/course_selling_demo_view_all_fragment_0". The class name and the tag name differ,
      // so a search by layout name finds only the tag string.
      case  LAYOUT_COURSESELLINGDEMOVIEWALLFRAGMENT: {
        if ("layout/course_selling_demo_view_all_fragment_0".equals(tag)) {
          return new VelviRaDemoViewAllFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_view_all_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGDEMOVIEWALLITEM: {
        if ("layout/course_selling_demo_viewall_item_0".equals(tag)) {
          return new CourseSellingDemoViewallItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_viewall_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGDIALOGDOUBT: {
        if ("layout/course_selling_dialog_doubt_0".equals(tag)) {
          return new CourseSellingDialogDoubtBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_dialog_doubt is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGDIALOGVIDEO: {
        if ("layout/course_selling_dialog_video_0".equals(tag)) {
          return new CourseSellingDialogVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_dialog_video is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSESELLINGITEMSUBJECT: {
        if ("layout/course_selling_item_subject_0".equals(tag)) {
          return new CourseSellingItemSubjectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_item_subject is invalid. Received: " + tag);
      }
      // Id 21, course_selling_page_header_bg_layout, builds ShimmerGalveVanBinding. Only the
      // single default tag is accepted here.
      case  LAYOUT_COURSESELLINGPAGEHEADERBGLAYOUT: {
        if ("layout/course_selling_page_header_bg_layout_0".equals(tag)) {
          return new ShimmerGalveVanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_page_header_bg_layout is invalid. Received: " + tag);
      }
      // Id 22 builds CourseRatingBindingImpl, which is imported from the app.databinding3 package
      // instead of databinding3. The tag must still be
      // "layout/course_selling_skill_course_title_0".
      case  LAYOUT_COURSESELLINGSKILLCOURSETITLE: {
        if ("layout/course_selling_skill_course_title_0".equals(tag)) {
          return new CourseRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_skill_course_title is invalid. Received: " + tag);
      }
      case  LAYOUT_COURSETODAYVIDEOITEMNEW: {
        if ("layout/course_today_video_item_new_0".equals(tag)) {
          return new CourseTodayVideoItemNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_today_video_item_new is invalid. Received: " + tag);
      }
      case  LAYOUT_DYNAMICCOUPONCOURSEITEM: {
        if ("layout/dynamic_coupon_course_item_0".equals(tag)) {
          return new DynamicCouponCourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_coupon_course_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DYNAMICCOUPONPARENT: {
        if ("layout/dynamic_coupon_parent_0".equals(tag)) {
          return new DynamicCouponParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_coupon_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_EMIACCESSBOTTOMSHEET: {
        if ("layout/emi_access_bottomsheet_0".equals(tag)) {
          return new EmiAccessBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for emi_access_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_EMIDETAILITEM: {
        if ("layout/emi_detail_item_0".equals(tag)) {
          return new EmiDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for emi_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EMIDETAILSBOTTOMSHEET: {
        if ("layout/emi_details_bottomsheet_0".equals(tag)) {
          return new EmiDetailsBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for emi_details_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPLORESKILLPROFESSIONALSKILLSCTA: {
        if ("layout/explore_skill_professional_skills_cta_0".equals(tag)) {
          return new ExploreSkillProfessionalSkillsCtaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for explore_skill_professional_skills_cta is invalid. Received: " + tag);
      }
      // Id 30, features_images_viewpager_dialog, builds TestSeriesFeatureBinding. A tag for any
      // other layout under this id throws, as in every case of this switch.
      case  LAYOUT_FEATURESIMAGESVIEWPAGERDIALOG: {
        if ("layout/features_images_viewpager_dialog_0".equals(tag)) {
          return new TestSeriesFeatureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for features_images_viewpager_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FINANCIALHEADERLAYOUT: {
        if ("layout/financial_header_layout_0".equals(tag)) {
          return new FinancialHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for financial_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTCOURSECURRICULUMSUBJECTFILTER: {
        if ("layout/fragment_select_course_curriculum_subject_filter_0".equals(tag)) {
          return new FragmentSelectCourseCurriculumSubjectFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_course_curriculum_subject_filter is invalid. Received: " + tag);
      }
      // Id 33, guest_speakers_item, builds ValteRenItemBinding from the default tag only.
      case  LAYOUT_GUESTSPEAKERSITEM: {
        if ("layout/guest_speakers_item_0".equals(tag)) {
          return new ValteRenItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for guest_speakers_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INSTRUCTORITEM: {
        if ("layout/instructor_item_0".equals(tag)) {
          return new InstructorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for instructor_item is invalid. Received: " + tag);
      }
      // Id 35 builds CoursePointerBindingImpl, another class from app.databinding3. It pairs with
      // item_course_detail_pointer_child, while id 36 builds ItemCourseDetailPointerParentBinding
      // for the parent layout.
      case  LAYOUT_ITEMCOURSEDETAILPOINTERCHILD: {
        if ("layout/item_course_detail_pointer_child_0".equals(tag)) {
          return new CoursePointerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_detail_pointer_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSEDETAILPOINTERPARENT: {
        if ("layout/item_course_detail_pointer_parent_0".equals(tag)) {
          return new ItemCourseDetailPointerParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_detail_pointer_parent is invalid. Received: " + tag);
      }
      // Id 37, item_course_short_description, builds TestAttemptBinding. Code that casts the
      // result for this layout must cast to that class.
      case  LAYOUT_ITEMCOURSESHORTDESCRIPTION: {
        if ("layout/item_course_short_description_0".equals(tag)) {
          return new TestAttemptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_short_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSESTUDENTREVIEWSTITLE: {
        if ("layout/item_course_student_reviews_title_0".equals(tag)) {
          return new ItemCourseStudentReviewsTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_student_reviews_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUTTINGEDGETECHNOLOGY: {
        if ("layout/item_cutting_edge_technology_0".equals(tag)) {
          return new ItemCuttingEdgeTechnologyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cutting_edge_technology is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEMOMODULE: {
        if ("layout/item_demo_module_0".equals(tag)) {
          return new ItemDemoModuleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_demo_module is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPLOREBUTTON: {
        if ("layout/item_explore_button_0".equals(tag)) {
          return new ItemExploreButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_explore_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEAUTRESINGLEFULLIMAGE: {
        if ("layout/item_feautre_single_full_image_0".equals(tag)) {
          return new ItemFeautreSingleFullImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feautre_single_full_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEAUTRESINGLEIMAGE: {
        if ("layout/item_feautre_single_image_0".equals(tag)) {
          return new ItemFeautreSingleImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feautre_single_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFREEDEMOTITLE: {
        if ("layout/item_free_demo_title_0".equals(tag)) {
          return new ItemFreeDemoTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_demo_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHIDESHOWLISTEMI: {
        if ("layout/item_hide_show_list_emi_0".equals(tag)) {
          return new ItemHideShowListEmiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hide_show_list_emi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMAGESUPPORT: {
        if ("layout/item_image_support_0".equals(tag)) {
          return new ItemImageSupportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_support is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSTALLMENTCOSTEMISTANDALONE: {
        if ("layout/item_installment_cost_emi_standalone_0".equals(tag)) {
          return new ItemInstallmentCostEmiStandaloneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_installment_cost_emi_standalone is invalid. Received: " + tag);
      }
      // Id 48 accepts two tags. "layout-land/item_intractive_live_classes_0" builds
      // ItemIntractiveLiveClassesLandBinding, and "layout/item_intractive_live_classes_0" builds
      // ItemIntractiveLiveClassesBinding. Callers receive whichever class matches and see it only
      // as ViewDataBinding.
      case  LAYOUT_ITEMINTRACTIVELIVECLASSES: {
        if ("layout-land/item_intractive_live_classes_0".equals(tag)) {
          return new ItemIntractiveLiveClassesLandBinding(component, view);
        }
        if ("layout/item_intractive_live_classes_0".equals(tag)) {
          return new ItemIntractiveLiveClassesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intractive_live_classes is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVETITLESECTION: {
        if ("layout/item_live_title_section_0".equals(tag)) {
          return new ItemLiveTitleSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_title_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCLASSESCARD: {
        if ("layout/item_my_classes_card_0".equals(tag)) {
          return new ItemMyClassesCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_classes_card is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this switch. getDataBinder sends only ids 1 to 50
    // here, so ids that come from INTERNAL_LAYOUT_ID_LOOKUP do not reach this line.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, the second block. The pattern is the same as in
   * internalGetViewDataBinding0: an exact tag match builds the binding, any other tag throws
   * IllegalArgumentException, and an id from another block falls through to null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ITEMNEWPROGRAMCOURSECARD: {
        if ("layout/item_new_program_course_card_0".equals(tag)) {
          return new ItemNewProgramCourseCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_program_course_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOURPREVIOUSSUCCESSFULBATCHES: {
        if ("layout/item_our_previous_successful_batches_0".equals(tag)) {
          return new ItemOurPreviousSuccessfulBatchesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_our_previous_successful_batches is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOURPREVIOUSSUCCESSFULBATCHESTITLESECTION: {
        if ("layout/item_our_previous_successful_batches_title_section_0".equals(tag)) {
          return new ItemOurPreviousSuccessfulBatchesTitleSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_our_previous_successful_batches_title_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLACEMENTGUIDEDOWNLOAD: {
        if ("layout/item_placement_guide_download_0".equals(tag)) {
          return new ItemPlacementGuideDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_placement_guide_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPULARCOURSESCARD: {
        if ("layout/item_popular_courses_card_0".equals(tag)) {
          return new ItemPopularCoursesCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_courses_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPULARCOURSESTBSELECT: {
        if ("layout/item_popular_courses_tb_select_0".equals(tag)) {
          return new ItemPopularCoursesTbSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_courses_tb_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRICINGDETAILS: {
        if ("layout/item_pricing_details_0".equals(tag)) {
          return new ItemPricingDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pricing_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRAMCHILD: {
        if ("layout/item_program_child_0".equals(tag)) {
          return new ItemProgramChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRAMPARENT: {
        if ("layout/item_program_parent_0".equals(tag)) {
          return new ItemProgramParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_parent is invalid. Received: " + tag);
      }
      // Id 60 builds CourseCategoriesBindingImpl from app.databinding3 when the tag is
      // "layout/item_select_course_categories_0".
      case  LAYOUT_ITEMSELECTCOURSECATEGORIES: {
        if ("layout/item_select_course_categories_0".equals(tag)) {
          return new CourseCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_course_categories is invalid. Received: " + tag);
      }
      // Id 61 matches the tag against the resource name item_select_peltedor_layout. This is the
      // same name used as the key in the static block and in LayoutTagHolder.
      case  LAYOUT_ITEMSELECTSTORYLYLAYOUT: {
        if ("layout/item_select_peltedor_layout_0".equals(tag)) {
          return new ItemSelectPeltedorLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_peltedor_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKILLCATEGORY: {
        if ("layout/item_skill_category_0".equals(tag)) {
          return new ItemSkillCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skill_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKILLCOURSEWHATISCOVEREDTITLE: {
        if ("layout/item_skill_course_what_is_covered_title_0".equals(tag)) {
          return new ItemSkillCourseWhatIsCoveredTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skill_course_what_is_covered_title is invalid. Received: " + tag);
      }
      // Id 64 reaches this helper because (64 - 1) / 50 = 1. A tag from any resource folder other
      // than "layout/" or "layout-land/" reaches the throw below.
      case  LAYOUT_ITEMSTARTLEARNING: {
        if ("layout/item_start_learning_0".equals(tag)) {
          return new ItemStartLearningBinding(component, view);
        }
        // Landscape variant of item_start_learning. It builds ItemStartLearningBindingLandImpl, while the default
        // variant above builds ItemStartLearningBinding. Both share LAYOUT_ITEMSTARTLEARNING.
        if ("layout-land/item_start_learning_0".equals(tag)) {
          return new ItemStartLearningBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_start_learning is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUGGESTEDCOURSE: {
        // Landscape variant of item_suggested_course, bound with ItemSuggestedCourseLandBinding.
        // The default tag below builds SyriLinBinding for the same resource id.
        if ("layout-land/item_suggested_course_0".equals(tag)) {
          return new ItemSuggestedCourseLandBinding(component, view);
        }
        if ("layout/item_suggested_course_0".equals(tag)) {
          return new SyriLinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suggested_course is invalid. Received: " + tag);
      }
      // Id 66 accepts two tags. "layout/item_suggested_program_0" builds
      // ItemSuggestedProgramBinding, and "layout-land/item_suggested_program_0" builds
      // ItemSuggestedProgramLandBinding. A tag that matches neither falls through to the throw.
      case  LAYOUT_ITEMSUGGESTEDPROGRAM: {
        if ("layout/item_suggested_program_0".equals(tag)) {
          return new ItemSuggestedProgramBinding(component, view);
        }
        if ("layout-land/item_suggested_program_0".equals(tag)) {
          return new ItemSuggestedProgramLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suggested_program is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTCLASSDIVIDER: {
        if ("layout/item_tbselect_class_divider_0".equals(tag)) {
          return new ItemTbselectClassDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_class_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTCLASSNAME: {
        if ("layout/item_tbselect_class_name_0".equals(tag)) {
          return new ItemTbselectClassNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_class_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTDAILYSCHEDULE: {
        if ("layout/item_tbselect_daily_schedule_0".equals(tag)) {
          return new ItemTbselectDailyScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_daily_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTDAILYSCHEDULEDATE: {
        if ("layout/item_tbselect_daily_schedule_date_0".equals(tag)) {
          return new ItemTbselectDailyScheduleDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_daily_schedule_date is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTEMPTYSTATE: {
        if ("layout/item_tbselect_empty_state_0".equals(tag)) {
          return new ItemTbselectEmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTPROFESSIONALSKILLSHORIZONTAL: {
        if ("layout/item_tbselect_professional_skills_horizontal_0".equals(tag)) {
          return new ItemTbselectProfessionalSkillsHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_professional_skills_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTPROFESSIONALSKILLSPARENT: {
        if ("layout/item_tbselect_professional_skills_parent_0".equals(tag)) {
          return new ItemTbselectProfessionalSkillsParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_professional_skills_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTUNIQUEFEATURE: {
        if ("layout/item_tbselect_unique_feature_0".equals(tag)) {
          return new ItemTbselectUniqueFeatureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_unique_feature is invalid. Received: " + tag);
      }
      // Id 75 builds ItemTbselectUniqueFeatureHorizontalBinding for the default tag and
      // ItemTbselectUniqueFeatureHorizontalLandBinding for the landscape tag. Both tags also
      // appear in LayoutTagHolder, pointing to the same resource id.
      case  LAYOUT_ITEMTBSELECTUNIQUEFEATUREHORIZONTAL: {
        if ("layout/item_tbselect_unique_feature_horizontal_0".equals(tag)) {
          return new ItemTbselectUniqueFeatureHorizontalBinding(component, view);
        }
        if ("layout-land/item_tbselect_unique_feature_horizontal_0".equals(tag)) {
          return new ItemTbselectUniqueFeatureHorizontalLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_unique_feature_horizontal is invalid. Received: " + tag);
      }
      // Id 76 lands here through (76 - 1) / 50 = 75 / 50 = 1. Its two tags split into the default
      // and landscape binding classes described inside the case.
      case  LAYOUT_ITEMTBSELECTUNIQUEFEATUREPARENT: {
        if ("layout/item_tbselect_unique_feature_parent_0".equals(tag)) {
          return new ItemTbselectUniqueFeatureParentBinding(component, view);
        }
        // Landscape variant of item_tbselect_unique_feature_parent. It builds ItemTbselectUniqueFeatureParentBindingLandImpl,
        // while the default tag above builds ItemTbselectUniqueFeatureParentBinding.
        if ("layout-land/item_tbselect_unique_feature_parent_0".equals(tag)) {
          return new ItemTbselectUniqueFeatureParentBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_unique_feature_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSELECTVIEWMORE: {
        if ("layout/item_tbselect_view_more_0".equals(tag)) {
          return new ItemTbselectViewMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_view_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTBSKILLUNIQUEFEATUREHORIZONTAL: {
        if ("layout/item_tbskill_unique_feature_horizontal_0".equals(tag)) {
          return new ItemTbskillUniqueFeatureHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbskill_unique_feature_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOTALCOSTEMISTANDALONE: {
        if ("layout/item_total_cost_emi_standalone_0".equals(tag)) {
          return new ItemTotalCostEmiStandaloneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_total_cost_emi_standalone is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVERTICALRVCONTAINER: {
        if ("layout/item_vertical_rv_container_0".equals(tag)) {
          return new ItemVerticalRvContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vertical_rv_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWALLPROGRAMCTA: {
        if ("layout/item_view_all_program_cta_0".equals(tag)) {
          return new ItemViewAllProgramCtaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_all_program_cta is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWALLSUGGESTEDCOURSES: {
        if ("layout/item_view_all_suggested_courses_0".equals(tag)) {
          return new ItemViewAllSuggestedCoursesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_all_suggested_courses is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHATWILLYOUGETCHILD: {
        if ("layout/item_what_will_you_get_child_0".equals(tag)) {
          return new ItemWhatWillYouGetChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_what_will_you_get_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHATWILLYOUGETPARENT: {
        if ("layout/item_what_will_you_get_parent_0".equals(tag)) {
          return new ItemWhatWillYouGetParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_what_will_you_get_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADGENERATIONFRAGMENT: {
        if ("layout/lead_generation_fragment_0".equals(tag)) {
          return new LeadGenerationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lead_generation_fragment is invalid. Received: " + tag);
      }
      // Id 86, lead_success_dialog_fragment, builds MelneVanDialogFragmentBinding from the single
      // default tag.
      case  LAYOUT_LEADSUCCESSDIALOGFRAGMENT: {
        if ("layout/lead_success_dialog_fragment_0".equals(tag)) {
          return new MelneVanDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lead_success_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWBATCHMOBILENUMBERREQUEST: {
        if ("layout/new_batch_mobile_number_request_0".equals(tag)) {
          return new NewBatchMobileNumberRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_batch_mobile_number_request is invalid. Received: " + tag);
      }
      // Id 88, new_batch_success_dailog, builds TabItemBinding. The tag keeps the layout's
      // spelling, "layout/new_batch_success_dailog_0", which must match the resource name exactly.
      case  LAYOUT_NEWBATCHSUCCESSDAILOG: {
        if ("layout/new_batch_success_dailog_0".equals(tag)) {
          return new TabItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_batch_success_dailog is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGRVITEMVIEW: {
        if ("layout/on_boarding_rv_item_view_0".equals(tag)) {
          return new OnBoardingRvItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for on_boarding_rv_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGBRANDINGITEM: {
        if ("layout/onboarding_branding_item_0".equals(tag)) {
          return new OnboardingBrandingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_branding_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PERSONALMENTOR: {
        if ("layout/personal_mentor_0".equals(tag)) {
          return new PersonalMentorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_mentor is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACEMENTSUPPORTDESCLIST: {
        if ("layout/placement_support_desc_list_0".equals(tag)) {
          return new PlacementSupportDescListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for placement_support_desc_list is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACEMENTSUPPORTDESCRIPTION: {
        if ("layout/placement_support_description_0".equals(tag)) {
          return new PlacementSupportDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for placement_support_description is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACEMENTSUPPORTFEATURESLAYOUT: {
        if ("layout/placement_support_features_layout_0".equals(tag)) {
          return new PlacementSupportFeaturesLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for placement_support_features_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRAMCARDCONTAINERLAYOUT: {
        if ("layout/program_card_container_layout_0".equals(tag)) {
          return new ProgramCardContainerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for program_card_container_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_REQUESTACALL: {
        if ("layout/request_a_call_0".equals(tag)) {
          return new RequestACallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for request_a_call is invalid. Received: " + tag);
      }
      case  LAYOUT_REQUESTACALL2FRAGMENT: {
        if ("layout/request_a_call_2_fragment_0".equals(tag)) {
          return new RequestACall2FragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for request_a_call_2_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REQUESTACALLALREADYREGISTERED: {
        if ("layout/request_a_call_already_registered_0".equals(tag)) {
          return new RequestACallAlreadyRegisteredBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for request_a_call_already_registered is invalid. Received: " + tag);
      }
      case  LAYOUT_REQUESTACALLSUCCESSDIALOGFRAGMENT: {
        if ("layout/request_a_call_success_dialog_fragment_0".equals(tag)) {
          return new RequestACallSuccessDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for request_a_call_success_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTEMIPENDINGITEM: {
        if ("layout/select_emi_pending_item_0".equals(tag)) {
          return new SelectEmiPendingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_emi_pending_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 100, which getDataBinder's block choice keeps from
    // happening for ids from the lookup table.
    return null;
  }

  /**
   * Handles internal ids 101 to 150, the third block. It uses the same exact-tag matching. Ids
   * 102, 112, 129 and 134 accept a landscape tag as well as the default one.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_SKILLACADEMYCERTIFICATEHEADERLAYOUT: {
        if ("layout/skill_academy_certificate_header_layout_0".equals(tag)) {
          return new CalveDexCertificateHeaderLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_certificate_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYCOURSEPOINTERPARENT: {
        // Landscape variant of skill_academy_course_pointer_parent, bound with
        // CalveDexCoursePointerParentLandBinding. The default variant below shares internal id
        // 102.
        if ("layout-land/skill_academy_course_pointer_parent_0".equals(tag)) {
          return new CalveDexCoursePointerParentLandBinding(component, view);
        }
        if ("layout/skill_academy_course_pointer_parent_0".equals(tag)) {
          return new CalveDexCoursePointerParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_course_pointer_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYCOURSEPROJECT: {
        if ("layout/skill_academy_course_project_0".equals(tag)) {
          return new CalveDexCourseProjectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_course_project is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYCOURSEPROJECTDETAILSITEM: {
        if ("layout/skill_academy_course_project_details_item_0".equals(tag)) {
          return new CalveDexCourseProjectDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_course_project_details_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYCOURSEPROJECTTITLEITEM: {
        if ("layout/skill_academy_course_project_title_item_0".equals(tag)) {
          return new CalveDexCourseProjectTitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_course_project_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYCUTTINGEDGETECHLAYOUT: {
        if ("layout/skill_academy_cutting_edge_tech_layout_0".equals(tag)) {
          return new CalveDexCuttingEdgeTechLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_cutting_edge_tech_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYDOWNLOADCURICULUM: {
        if ("layout/skill_academy_download_curiculum_0".equals(tag)) {
          return new CalveDexDownloadCuriculumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_download_curiculum is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYFINANCIALAIDCONTAINERLAYOUT: {
        if ("layout/skill_academy_financial_aid_container_layout_0".equals(tag)) {
          return new CalveDexFinancialAidContainerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_financial_aid_container_layout is invalid. Received: " + tag);
      }
      // Id 109, skill_academy_financial_aid_emi_layout, builds EmiPaymentBindingImpl, which is
      // imported from app.databinding3.
      case  LAYOUT_SKILLACADEMYFINANCIALAIDEMILAYOUT: {
        if ("layout/skill_academy_financial_aid_emi_layout_0".equals(tag)) {
          return new EmiPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_financial_aid_emi_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYHEADERCOMPONENT: {
        if ("layout/skill_academy_header_component_0".equals(tag)) {
          return new CalveDexHeaderComponentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_header_component is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYHEADING: {
        if ("layout/skill_academy_heading_0".equals(tag)) {
          return new CalveDexHeadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_heading is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYKEYHIGHLIGHTSITEMS: {
        // Landscape variant of skill_academy_key_highlights_items, bound with
        // CalveDexKeyHighlightsItemsLandBinding. The default tag below builds
        // CalveDexKeyHighlightsItemsBinding.
        if ("layout-land/skill_academy_key_highlights_items_0".equals(tag)) {
          return new CalveDexKeyHighlightsItemsLandBinding(component, view);
        }
        if ("layout/skill_academy_key_highlights_items_0".equals(tag)) {
          return new CalveDexKeyHighlightsItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_key_highlights_items is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYPROGRAMFEATUREITEM: {
        if ("layout/skill_academy_program_feature_item_0".equals(tag)) {
          return new CalveDexProgramFeatureItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_program_feature_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYPROGRAMFEATURESSINGLEITEM: {
        if ("layout/skill_academy_program_features_single_item_0".equals(tag)) {
          return new CalveDexProgramFeaturesSingleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_program_features_single_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYPROGRAMFEATURESTITLE: {
        if ("layout/skill_academy_program_features_title_0".equals(tag)) {
          return new CalveDexProgramFeaturesTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_program_features_title is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYSELLINGACTIVITY: {
        if ("layout/skill_academy_selling_activity_0".equals(tag)) {
          return new CalveDexSellingActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_selling_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYSELLINGFRAGMENT: {
        if ("layout/skill_academy_selling_fragment_0".equals(tag)) {
          return new CalveDexSellingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_selling_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLACADEMYTECHTAUGHTTITLEITEM: {
        if ("layout/skill_academy_tech_taught_title_item_0".equals(tag)) {
          return new CalveDexTechTaughtTitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_tech_taught_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLBOOKNOW: {
        if ("layout/skill_book_now_0".equals(tag)) {
          return new SkillBookNowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_book_now is invalid. Received: " + tag);
      }
      // Id 120, skill_book_now_fragment, builds SelvoLiaTimetableBinding. The neighbouring id 119,
      // skill_book_now, builds SkillBookNowBinding.
      case  LAYOUT_SKILLBOOKNOWFRAGMENT: {
        if ("layout/skill_book_now_fragment_0".equals(tag)) {
          return new SelvoLiaTimetableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_book_now_fragment is invalid. Received: " + tag);
      }
      // Id 121 builds BannerCardBindingImpl from app.databinding3 for the tag
      // "layout/skill_courses_banner_item_0".
      case  LAYOUT_SKILLCOURSESBANNERITEM: {
        if ("layout/skill_courses_banner_item_0".equals(tag)) {
          return new BannerCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_courses_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUCCESSDIALOG: {
        if ("layout/success_dialog_0".equals(tag)) {
          return new SuccessDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for success_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPERGROUPBANNERCARDITEM: {
        if ("layout/super_group_banner_card_item_0".equals(tag)) {
          return new SuperGroupBannerCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for super_group_banner_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPERGROUPLOOPINGBANNERITEM: {
        if ("layout/super_group_looping_banner_item_0".equals(tag)) {
          return new SuperGroupLoopingBannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for super_group_looping_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTCOURSECATOGORYDETAILSFRAGMENT: {
        if ("layout/tb_select_course_catogory_details_fragment_0".equals(tag)) {
          return new TbSelectCourseCatogoryDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_course_catogory_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTCUSTOMGROUPFRAGMENT: {
        if ("layout/tb_select_custom_group_fragment_0".equals(tag)) {
          return new TbSelectCustomGroupFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_custom_group_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTONBOARDINGENROLLNOWITEM: {
        if ("layout/tb_select_onboarding_enrollnow_item_0".equals(tag)) {
          return new TbSelectOnboardingEnrollnowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_onboarding_enrollnow_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTPROFESSIONALSKILLSHEADING: {
        if ("layout/tb_select_professional_skills_heading_0".equals(tag)) {
          return new TbSelectProfessionalSkillsHeadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_professional_skills_heading is invalid. Received: " + tag);
      }
      // Id 129 checks the landscape tag first and builds TbSelectUniqueFeatureHeadingLandBinding
      // for it. Otherwise it builds TbSelectUniqueFeatureHeadingBinding for the default tag.
      case  LAYOUT_TBSELECTUNIQUEFEATUREHEADING: {
        if ("layout-land/tb_select_unique_feature_heading_0".equals(tag)) {
          return new TbSelectUniqueFeatureHeadingLandBinding(component, view);
        }
        if ("layout/tb_select_unique_feature_heading_0".equals(tag)) {
          return new TbSelectUniqueFeatureHeadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_unique_feature_heading is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTUNIQUEFEATURESDIALOGFRAGMENT: {
        if ("layout/tb_select_unique_features_dialogfragment_0".equals(tag)) {
          return new TbSelectUniqueFeaturesDialogfragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_unique_features_dialogfragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTCOURSECOACHITEM: {
        if ("layout/tbselect_course_coach_item_0".equals(tag)) {
          return new TbselectCourseCoachItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_course_coach_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTCUSTOMGROUPS: {
        if ("layout/tbselect_custom_groups_0".equals(tag)) {
          return new TbselectCustomGroupsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_custom_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTCUSTOMGROUPSITEM: {
        if ("layout/tbselect_custom_groups_item_0".equals(tag)) {
          return new TbselectCustomGroupsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_custom_groups_item is invalid. Received: " + tag);
      }
      // Id 134: the default tag builds DownloadPdfBindingImpl, and the landscape tag builds
      // TbselectDownloadCurriculumItemLandBinding. Code that casts the result must handle both
      // classes.
      case  LAYOUT_TBSELECTDOWNLOADCURRICULUMITEM: {
        if ("layout/tbselect_download_curriculum_item_0".equals(tag)) {
          return new DownloadPdfBindingImpl(component, view);
        }
        if ("layout-land/tbselect_download_curriculum_item_0".equals(tag)) {
          return new TbselectDownloadCurriculumItemLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_download_curriculum_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTDOWNLOADCURRICULUMITEMNEW: {
        if ("layout/tbselect_download_curriculum_item_new_0".equals(tag)) {
          return new TbselectDownloadCurriculumItemNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_download_curriculum_item_new is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTDOWNLOADSELECTIONPROOFITEM: {
        if ("layout/tbselect_download_selection_proof_item_0".equals(tag)) {
          return new TbselectDownloadSelectionProofItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_download_selection_proof_item is invalid. Received: " + tag);
      }
      // Id 137, tbselect_know_your_teachers, builds ToolbarIncludeBinding. The item layout at id
      // 138 builds TbselectKnowYourTeachersItemBinding.
      case  LAYOUT_TBSELECTKNOWYOURTEACHERS: {
        if ("layout/tbselect_know_your_teachers_0".equals(tag)) {
          return new ToolbarIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_know_your_teachers is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTKNOWYOURTEACHERSITEM: {
        if ("layout/tbselect_know_your_teachers_item_0".equals(tag)) {
          return new TbselectKnowYourTeachersItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_know_your_teachers_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTOURTOPEDUCATORS: {
        if ("layout/tbselect_our_top_educators_0".equals(tag)) {
          return new TbselectOurTopEducatorsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_our_top_educators is invalid. Received: " + tag);
      }
      // Id 140, tbselect_our_top_educators_item, builds PassFooterBinding from the default tag.
      case  LAYOUT_TBSELECTOURTOPEDUCATORSITEM: {
        if ("layout/tbselect_our_top_educators_item_0".equals(tag)) {
          return new PassFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_our_top_educators_item is invalid. Received: " + tag);
      }
      // Id 141, tbselect_selections_at_testbook_item, builds HeaderIncludeBinding.
      case  LAYOUT_TBSELECTSELECTIONSATTESTBOOKITEM: {
        if ("layout/tbselect_selections_at_testbook_item_0".equals(tag)) {
          return new HeaderIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_selections_at_testbook_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTSELECTIONSLIST: {
        if ("layout/tbselect_selections_list_0".equals(tag)) {
          return new TbselectSelectionsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_selections_list is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTSTUDENTREVIEWS: {
        if ("layout/tbselect_student_reviews_0".equals(tag)) {
          return new TbselectStudentReviewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_student_reviews is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTSTUDENTREVIEWSITEM: {
        if ("layout/tbselect_student_reviews_item_0".equals(tag)) {
          return new TbselectStudentReviewsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_student_reviews_item is invalid. Received: " + tag);
      }
      // Id 145, tbselect_teachers_item, builds ListIncludeBinding. The next id, 146, builds
      // TeachersBindingImpl for tbselect_teachers_rv.
      case  LAYOUT_TBSELECTTEACHERSITEM: {
        if ("layout/tbselect_teachers_item_0".equals(tag)) {
          return new ListIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_teachers_item is invalid. Received: " + tag);
      }
      // Id 146 builds TeachersBindingImpl, imported from app.databinding3.
      case  LAYOUT_TBSELECTTEACHERSRV: {
        if ("layout/tbselect_teachers_rv_0".equals(tag)) {
          return new TeachersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_teachers_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTTOPEDUCATORSITEM: {
        if ("layout/tbselect_top_educators_item_0".equals(tag)) {
          return new TbselectTopEducatorsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_top_educators_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TBSELECTTOPEDUCATORSLIST: {
        if ("layout/tbselect_top_educators_list_0".equals(tag)) {
          return new TbselectTopEducatorsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_top_educators_list is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTBOOKSELECTFRAGMENT: {
        if ("layout/testbook_select_fragment_0".equals(tag)) {
          return new TestbookSelectFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for testbook_select_fragment is invalid. Received: " + tag);
      }
      // Id 150, the last id of this block, builds ContentIncludeBinding for
      // top_recruiting_companies_layout.
      case  LAYOUT_TOPRECRUITINGCOMPANIESLAYOUT: {
        if ("layout/top_recruiting_companies_layout_0".equals(tag)) {
          return new ContentIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for top_recruiting_companies_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101 to 150. getDataBinder does not send such ids to this
    // helper.
    return null;
  }

  /**
   * Handles the final block, ids 151 to 153. Only three layouts exist past id 150, so this switch
   * has three cases and falls through to null for anything else.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 151, unpurchased_course_subject_filter, builds TabsIncludeBinding from the default tag.
      case  LAYOUT_UNPURCHASEDCOURSESUBJECTFILTER: {
        if ("layout/unpurchased_course_subject_filter_0".equals(tag)) {
          return new TabsIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for unpurchased_course_subject_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_WHATISCOVEREDCONTENTFRAGMENT: {
        if ("layout/what_is_covered_content_fragment_0".equals(tag)) {
          return new WhatIsCoveredContentFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for what_is_covered_content_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WHATWILLYOUGETTITLEITEM: {
        if ("layout/what_will_you_get_title_item_0".equals(tag)) {
          return new WhatWillYouGetTitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for what_will_you_get_title_item is invalid. Received: " + tag);
      }
    }
    // Reached for any id other than 151, 152 or 153.
    return null;
  }

  /**
   * Converts a resource layout id and its inflated root view into a binding. The R.layout id is
   * first mapped to an internal id, and null is returned if this mapper does not know it. The root
   * view must carry a tag, and the internal id picks the helper that checks the tag and builds the
   * object. Example: item_start_learning maps to internal id 64, (64 - 1) / 50 = 1 selects
   * internalGetViewDataBinding1, and the tag "layout-land/item_start_learning_0" there yields
   * ItemStartLearningBindingLandImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is not a key. Every stored value lies between 1
    // and 153, so 0 means the layout belongs to no case of this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids go on to the tag check, so an unknown layout returns null without reading
    // the view's tag at all.
    if (localizedLayoutId > 0) {
      // The tag is read once and passed to the helper. Its value alone decides between the default
      // and landscape binding classes of layouts that have both.
      final Object tag = view.getTag();
      if (tag == null) {
        // A missing tag throws a plain RuntimeException here, while a tag that does not match
        // throws IllegalArgumentException in the helpers. A caller that catches only
        // IllegalArgumentException will not catch this case.
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are handled in blocks of 50 per helper method
      switch ((localizedLayoutId - 1) / 50) {
        // Block 0 covers ids 1 to 50: id 1 gives 0 / 50 = 0, and id 50 gives 49 / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers ids 51 to 100: id 51 gives 50 / 50 = 1, and id 100 gives 99 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Block 2 covers ids 101 to 150: id 101 gives 100 / 50 = 2, and id 150 gives 149 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Block 3 holds ids 151 to 153, for example 153 gives 152 / 50 = 3. An id of 201 or more
        // would give 4, match no case, and end at the null below.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout is not in INTERNAL_LAYOUT_ID_LOOKUP, or when the block number has no
    // case. The caller gets null instead of an exception.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. A null or empty array returns null. For
   * a layout known to this mapper, the first view must carry a tag, or a RuntimeException is
   * thrown. Apart from that exception, every path through this method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so a layout unknown here returns null without
    // touching the views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the other views in the array are not
      // examined.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, including known layouts whose first view has a
    // tag.
    return null;
  }

  /**
   * Turns a view tag string back into an R.layout id, or returns 0 when the tag is null or not
   * listed. Both tags of a layout with a landscape copy give the same id. For example,
   * "layout-land/item_suggested_course_0" and "layout/item_suggested_course_0" both return
   * R.layout.item_suggested_course.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also skips the first access to LayoutTagHolder, so a null tag never
    // causes the tag map to be built.
    if (tag == null) {
      return 0;
    }
    // The first call that reaches this line initializes LayoutTagHolder and fills its map. Later
    // calls read the finished map.
    Integer tmpVal = LayoutTagHolder.tagToLayoutId.get(tag);
    // A tag that is not in the map gives a null Integer. Without this test, unboxing it would
    // throw NullPointerException, so an unknown tag returns 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder class, so the tag map is built only when getLayoutId first reads it, not when
   * the mapper is loaded. The JVM initializes a class once, so the static block below runs once
   * even if several threads call getLayoutId at the same time.
   */
  private static class LayoutTagHolder {
    /**
     * The capacity of 164 is the number of puts below: 153 default tags plus 11 landscape tags.
     * With HashMap's default load factor of 0.75, the table is sized to 256 buckets with a
     * threshold of 192, so all 164 entries fit without a rehash.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(164);
    static {
      // Each key is a full tag string, made of the resource folder, a slash, the layout name and a
      // "_0" suffix. Keys must match view tags exactly, since HashMap compares them with
      // String.equals.
      tagToLayoutId.put("layout/activity_course_categories_content_0", R.layout.activity_course_categories_content);
      tagToLayoutId.put("layout/activity_on_boarding_0", R.layout.activity_on_boarding);
      tagToLayoutId.put("layout/activity_what_is_covered_content_0", R.layout.activity_what_is_covered_content);
      tagToLayoutId.put("layout/all_suggested_coursed_fragment_0", R.layout.all_suggested_coursed_fragment);
      tagToLayoutId.put("layout/all_suggested_courses_activity_0", R.layout.all_suggested_courses_activity);
      tagToLayoutId.put("layout/certificate_detail_item_0", R.layout.certificate_detail_item);
      tagToLayoutId.put("layout/certificate_details_container_layout_0", R.layout.certificate_details_container_layout);
      tagToLayoutId.put("layout/course_selling_content_included_double_row_0", R.layout.course_selling_content_included_double_row);
      tagToLayoutId.put("layout/course_selling_content_included_single_row_0", R.layout.course_selling_content_included_single_row);
      tagToLayoutId.put("layout/course_selling_course_info_0", R.layout.course_selling_course_info);
      // The landscape and default tags of course_selling_course_overview both map to the same
      // R.layout id. getLayoutId therefore cannot tell which variant a tag came from; only
      // getDataBinder's tag check does that.
      tagToLayoutId.put("layout-land/course_selling_course_overview_0", R.layout.course_selling_course_overview);
      tagToLayoutId.put("layout/course_selling_course_overview_0", R.layout.course_selling_course_overview);
      tagToLayoutId.put("layout/course_selling_demo_generic_item_0", R.layout.course_selling_demo_generic_item);
      tagToLayoutId.put("layout/course_selling_demo_items_0", R.layout.course_selling_demo_items);
      tagToLayoutId.put("layout/course_selling_demo_lesson_item_0", R.layout.course_selling_demo_lesson_item);
      tagToLayoutId.put("layout/course_selling_demo_video_item_new_0", R.layout.course_selling_demo_video_item_new);
      tagToLayoutId.put("layout/course_selling_demo_view_all_fragment_0", R.layout.course_selling_demo_view_all_fragment);
      tagToLayoutId.put("layout/course_selling_demo_viewall_item_0", R.layout.course_selling_demo_viewall_item);
      tagToLayoutId.put("layout/course_selling_dialog_doubt_0", R.layout.course_selling_dialog_doubt);
      tagToLayoutId.put("layout/course_selling_dialog_video_0", R.layout.course_selling_dialog_video);
      tagToLayoutId.put("layout/course_selling_item_subject_0", R.layout.course_selling_item_subject);
      tagToLayoutId.put("layout/course_selling_page_header_bg_layout_0", R.layout.course_selling_page_header_bg_layout);
      tagToLayoutId.put("layout/course_selling_skill_course_title_0", R.layout.course_selling_skill_course_title);
      tagToLayoutId.put("layout/course_today_video_item_new_0", R.layout.course_today_video_item_new);
      tagToLayoutId.put("layout/dynamic_coupon_course_item_0", R.layout.dynamic_coupon_course_item);
      tagToLayoutId.put("layout/dynamic_coupon_parent_0", R.layout.dynamic_coupon_parent);
      tagToLayoutId.put("layout/emi_access_bottomsheet_0", R.layout.emi_access_bottomsheet);
      tagToLayoutId.put("layout/emi_detail_item_0", R.layout.emi_detail_item);
      tagToLayoutId.put("layout/emi_details_bottomsheet_0", R.layout.emi_details_bottomsheet);
      tagToLayoutId.put("layout/explore_skill_professional_skills_cta_0", R.layout.explore_skill_professional_skills_cta);
      tagToLayoutId.put("layout/features_images_viewpager_dialog_0", R.layout.features_images_viewpager_dialog);
      tagToLayoutId.put("layout/financial_header_layout_0", R.layout.financial_header_layout);
      tagToLayoutId.put("layout/fragment_select_course_curriculum_subject_filter_0", R.layout.fragment_select_course_curriculum_subject_filter);
      tagToLayoutId.put("layout/guest_speakers_item_0", R.layout.guest_speakers_item);
      tagToLayoutId.put("layout/instructor_item_0", R.layout.instructor_item);
      tagToLayoutId.put("layout/item_course_detail_pointer_child_0", R.layout.item_course_detail_pointer_child);
      tagToLayoutId.put("layout/item_course_detail_pointer_parent_0", R.layout.item_course_detail_pointer_parent);
      tagToLayoutId.put("layout/item_course_short_description_0", R.layout.item_course_short_description);
      tagToLayoutId.put("layout/item_course_student_reviews_title_0", R.layout.item_course_student_reviews_title);
      tagToLayoutId.put("layout/item_cutting_edge_technology_0", R.layout.item_cutting_edge_technology);
      tagToLayoutId.put("layout/item_demo_module_0", R.layout.item_demo_module);
      tagToLayoutId.put("layout/item_explore_button_0", R.layout.item_explore_button);
      tagToLayoutId.put("layout/item_feautre_single_full_image_0", R.layout.item_feautre_single_full_image);
      tagToLayoutId.put("layout/item_feautre_single_image_0", R.layout.item_feautre_single_image);
      tagToLayoutId.put("layout/item_free_demo_title_0", R.layout.item_free_demo_title);
      tagToLayoutId.put("layout/item_hide_show_list_emi_0", R.layout.item_hide_show_list_emi);
      tagToLayoutId.put("layout/item_image_support_0", R.layout.item_image_support);
      tagToLayoutId.put("layout/item_installment_cost_emi_standalone_0", R.layout.item_installment_cost_emi_standalone);
      // Another landscape and default pair, for item_intractive_live_classes. Removing either line
      // would make getLayoutId return 0 for views inflated from that copy.
      tagToLayoutId.put("layout-land/item_intractive_live_classes_0", R.layout.item_intractive_live_classes);
      tagToLayoutId.put("layout/item_intractive_live_classes_0", R.layout.item_intractive_live_classes);
      tagToLayoutId.put("layout/item_live_title_section_0", R.layout.item_live_title_section);
      tagToLayoutId.put("layout/item_my_classes_card_0", R.layout.item_my_classes_card);
      tagToLayoutId.put("layout/item_new_program_course_card_0", R.layout.item_new_program_course_card);
      tagToLayoutId.put("layout/item_our_previous_successful_batches_0", R.layout.item_our_previous_successful_batches);
      tagToLayoutId.put("layout/item_our_previous_successful_batches_title_section_0", R.layout.item_our_previous_successful_batches_title_section);
      tagToLayoutId.put("layout/item_placement_guide_download_0", R.layout.item_placement_guide_download);
      tagToLayoutId.put("layout/item_popular_courses_card_0", R.layout.item_popular_courses_card);
      tagToLayoutId.put("layout/item_popular_courses_tb_select_0", R.layout.item_popular_courses_tb_select);
      tagToLayoutId.put("layout/item_pricing_details_0", R.layout.item_pricing_details);
      tagToLayoutId.put("layout/item_program_child_0", R.layout.item_program_child);
      tagToLayoutId.put("layout/item_program_parent_0", R.layout.item_program_parent);
      tagToLayoutId.put("layout/item_select_course_categories_0", R.layout.item_select_course_categories);
      // The key and the value both use the name item_select_peltedor_layout, matching the tag
      // check that helper 1 runs for id 61.
      tagToLayoutId.put("layout/item_select_peltedor_layout_0", R.layout.item_select_peltedor_layout);
      tagToLayoutId.put("layout/item_skill_category_0", R.layout.item_skill_category);
      tagToLayoutId.put("layout/item_skill_course_what_is_covered_title_0", R.layout.item_skill_course_what_is_covered_title);
      // Here the default tag is listed before the landscape tag, the reverse of the pair above.
      // Insertion order has no effect on HashMap lookups.
      tagToLayoutId.put("layout/item_start_learning_0", R.layout.item_start_learning);
      tagToLayoutId.put("layout-land/item_start_learning_0", R.layout.item_start_learning);
      // item_suggested_course lists its landscape tag first. Both strings still lead to one
      // resource id.
      tagToLayoutId.put("layout-land/item_suggested_course_0", R.layout.item_suggested_course);
      tagToLayoutId.put("layout/item_suggested_course_0", R.layout.item_suggested_course);
      // item_suggested_program has two tags, one per resource folder, both mapping to
      // R.layout.item_suggested_program.
      tagToLayoutId.put("layout/item_suggested_program_0", R.layout.item_suggested_program);
      tagToLayoutId.put("layout-land/item_suggested_program_0", R.layout.item_suggested_program);
      tagToLayoutId.put("layout/item_tbselect_class_divider_0", R.layout.item_tbselect_class_divider);
      tagToLayoutId.put("layout/item_tbselect_class_name_0", R.layout.item_tbselect_class_name);
      tagToLayoutId.put("layout/item_tbselect_daily_schedule_0", R.layout.item_tbselect_daily_schedule);
      tagToLayoutId.put("layout/item_tbselect_daily_schedule_date_0", R.layout.item_tbselect_daily_schedule_date);
      tagToLayoutId.put("layout/item_tbselect_empty_state_0", R.layout.item_tbselect_empty_state);
      tagToLayoutId.put("layout/item_tbselect_professional_skills_horizontal_0", R.layout.item_tbselect_professional_skills_horizontal);
      tagToLayoutId.put("layout/item_tbselect_professional_skills_parent_0", R.layout.item_tbselect_professional_skills_parent);
      tagToLayoutId.put("layout/item_tbselect_unique_feature_0", R.layout.item_tbselect_unique_feature);
      // This line and the three after it hold two pairs of tags, for the horizontal and the parent
      // unique-feature layouts. Each pair resolves to a single R.layout id.
      tagToLayoutId.put("layout/item_tbselect_unique_feature_horizontal_0", R.layout.item_tbselect_unique_feature_horizontal);
      tagToLayoutId.put("layout-land/item_tbselect_unique_feature_horizontal_0", R.layout.item_tbselect_unique_feature_horizontal);
      tagToLayoutId.put("layout/item_tbselect_unique_feature_parent_0", R.layout.item_tbselect_unique_feature_parent);
      tagToLayoutId.put("layout-land/item_tbselect_unique_feature_parent_0", R.layout.item_tbselect_unique_feature_parent);
      tagToLayoutId.put("layout/item_tbselect_view_more_0", R.layout.item_tbselect_view_more);
      tagToLayoutId.put("layout/item_tbskill_unique_feature_horizontal_0", R.layout.item_tbskill_unique_feature_horizontal);
      tagToLayoutId.put("layout/item_total_cost_emi_standalone_0", R.layout.item_total_cost_emi_standalone);
      tagToLayoutId.put("layout/item_vertical_rv_container_0", R.layout.item_vertical_rv_container);
      tagToLayoutId.put("layout/item_view_all_program_cta_0", R.layout.item_view_all_program_cta);
      tagToLayoutId.put("layout/item_view_all_suggested_courses_0", R.layout.item_view_all_suggested_courses);
      tagToLayoutId.put("layout/item_what_will_you_get_child_0", R.layout.item_what_will_you_get_child);
      tagToLayoutId.put("layout/item_what_will_you_get_parent_0", R.layout.item_what_will_you_get_parent);
      tagToLayoutId.put("layout/lead_generation_fragment_0", R.layout.lead_generation_fragment);
      tagToLayoutId.put("layout/lead_success_dialog_fragment_0", R.layout.lead_success_dialog_fragment);
      tagToLayoutId.put("layout/new_batch_mobile_number_request_0", R.layout.new_batch_mobile_number_request);
      tagToLayoutId.put("layout/new_batch_success_dailog_0", R.layout.new_batch_success_dailog);
      tagToLayoutId.put("layout/on_boarding_rv_item_view_0", R.layout.on_boarding_rv_item_view);
      tagToLayoutId.put("layout/onboarding_branding_item_0", R.layout.onboarding_branding_item);
      tagToLayoutId.put("layout/personal_mentor_0", R.layout.personal_mentor);
      tagToLayoutId.put("layout/placement_support_desc_list_0", R.layout.placement_support_desc_list);
      tagToLayoutId.put("layout/placement_support_description_0", R.layout.placement_support_description);
      tagToLayoutId.put("layout/placement_support_features_layout_0", R.layout.placement_support_features_layout);
      tagToLayoutId.put("layout/program_card_container_layout_0", R.layout.program_card_container_layout);
      tagToLayoutId.put("layout/request_a_call_0", R.layout.request_a_call);
      tagToLayoutId.put("layout/request_a_call_2_fragment_0", R.layout.request_a_call_2_fragment);
      tagToLayoutId.put("layout/request_a_call_already_registered_0", R.layout.request_a_call_already_registered);
      tagToLayoutId.put("layout/request_a_call_success_dialog_fragment_0", R.layout.request_a_call_success_dialog_fragment);
      tagToLayoutId.put("layout/select_emi_pending_item_0", R.layout.select_emi_pending_item);
      tagToLayoutId.put("layout/skill_academy_certificate_header_layout_0", R.layout.skill_academy_certificate_header_layout);
      // skill_academy_course_pointer_parent has a landscape and a default tag, matching the two
      // tag checks in internalGetViewDataBinding2 for id 102.
      tagToLayoutId.put("layout-land/skill_academy_course_pointer_parent_0", R.layout.skill_academy_course_pointer_parent);
      tagToLayoutId.put("layout/skill_academy_course_pointer_parent_0", R.layout.skill_academy_course_pointer_parent);
      tagToLayoutId.put("layout/skill_academy_course_project_0", R.layout.skill_academy_course_project);
      tagToLayoutId.put("layout/skill_academy_course_project_details_item_0", R.layout.skill_academy_course_project_details_item);
      tagToLayoutId.put("layout/skill_academy_course_project_title_item_0", R.layout.skill_academy_course_project_title_item);
      tagToLayoutId.put("layout/skill_academy_cutting_edge_tech_layout_0", R.layout.skill_academy_cutting_edge_tech_layout);
      tagToLayoutId.put("layout/skill_academy_download_curiculum_0", R.layout.skill_academy_download_curiculum);
      tagToLayoutId.put("layout/skill_academy_financial_aid_container_layout_0", R.layout.skill_academy_financial_aid_container_layout);
      tagToLayoutId.put("layout/skill_academy_financial_aid_emi_layout_0", R.layout.skill_academy_financial_aid_emi_layout);
      tagToLayoutId.put("layout/skill_academy_header_component_0", R.layout.skill_academy_header_component);
      tagToLayoutId.put("layout/skill_academy_heading_0", R.layout.skill_academy_heading);
      // The two tags of skill_academy_key_highlights_items, in the same landscape-then-default
      // order as the checks for id 112.
      tagToLayoutId.put("layout-land/skill_academy_key_highlights_items_0", R.layout.skill_academy_key_highlights_items);
      tagToLayoutId.put("layout/skill_academy_key_highlights_items_0", R.layout.skill_academy_key_highlights_items);
      tagToLayoutId.put("layout/skill_academy_program_feature_item_0", R.layout.skill_academy_program_feature_item);
      tagToLayoutId.put("layout/skill_academy_program_features_single_item_0", R.layout.skill_academy_program_features_single_item);
      tagToLayoutId.put("layout/skill_academy_program_features_title_0", R.layout.skill_academy_program_features_title);
      tagToLayoutId.put("layout/skill_academy_selling_activity_0", R.layout.skill_academy_selling_activity);
      tagToLayoutId.put("layout/skill_academy_selling_fragment_0", R.layout.skill_academy_selling_fragment);
      tagToLayoutId.put("layout/skill_academy_tech_taught_title_item_0", R.layout.skill_academy_tech_taught_title_item);
      tagToLayoutId.put("layout/skill_book_now_0", R.layout.skill_book_now);
      tagToLayoutId.put("layout/skill_book_now_fragment_0", R.layout.skill_book_now_fragment);
      tagToLayoutId.put("layout/skill_courses_banner_item_0", R.layout.skill_courses_banner_item);
      tagToLayoutId.put("layout/success_dialog_0", R.layout.success_dialog);
      tagToLayoutId.put("layout/super_group_banner_card_item_0", R.layout.super_group_banner_card_item);
      tagToLayoutId.put("layout/super_group_looping_banner_item_0", R.layout.super_group_looping_banner_item);
      tagToLayoutId.put("layout/tb_select_course_catogory_details_fragment_0", R.layout.tb_select_course_catogory_details_fragment);
      tagToLayoutId.put("layout/tb_select_custom_group_fragment_0", R.layout.tb_select_custom_group_fragment);
      tagToLayoutId.put("layout/tb_select_onboarding_enrollnow_item_0", R.layout.tb_select_onboarding_enrollnow_item);
      tagToLayoutId.put("layout/tb_select_professional_skills_heading_0", R.layout.tb_select_professional_skills_heading);
      // The two tags of tb_select_unique_feature_heading, which both return
      // R.layout.tb_select_unique_feature_heading from getLayoutId.
      tagToLayoutId.put("layout-land/tb_select_unique_feature_heading_0", R.layout.tb_select_unique_feature_heading);
      tagToLayoutId.put("layout/tb_select_unique_feature_heading_0", R.layout.tb_select_unique_feature_heading);
      tagToLayoutId.put("layout/tb_select_unique_features_dialogfragment_0", R.layout.tb_select_unique_features_dialogfragment);
      tagToLayoutId.put("layout/tbselect_course_coach_item_0", R.layout.tbselect_course_coach_item);
      tagToLayoutId.put("layout/tbselect_custom_groups_0", R.layout.tbselect_custom_groups);
      tagToLayoutId.put("layout/tbselect_custom_groups_item_0", R.layout.tbselect_custom_groups_item);
      // The last pair with a landscape tag. It brings the landscape count to 11, which together
      // with the 153 default tags gives the 164 entries the map was sized for.
      tagToLayoutId.put("layout/tbselect_download_curriculum_item_0", R.layout.tbselect_download_curriculum_item);
      tagToLayoutId.put("layout-land/tbselect_download_curriculum_item_0", R.layout.tbselect_download_curriculum_item);
      tagToLayoutId.put("layout/tbselect_download_curriculum_item_new_0", R.layout.tbselect_download_curriculum_item_new);
      tagToLayoutId.put("layout/tbselect_download_selection_proof_item_0", R.layout.tbselect_download_selection_proof_item);
      tagToLayoutId.put("layout/tbselect_know_your_teachers_0", R.layout.tbselect_know_your_teachers);
      tagToLayoutId.put("layout/tbselect_know_your_teachers_item_0", R.layout.tbselect_know_your_teachers_item);
      tagToLayoutId.put("layout/tbselect_our_top_educators_0", R.layout.tbselect_our_top_educators);
      tagToLayoutId.put("layout/tbselect_our_top_educators_item_0", R.layout.tbselect_our_top_educators_item);
      tagToLayoutId.put("layout/tbselect_selections_at_testbook_item_0", R.layout.tbselect_selections_at_testbook_item);
      tagToLayoutId.put("layout/tbselect_selections_list_0", R.layout.tbselect_selections_list);
      tagToLayoutId.put("layout/tbselect_student_reviews_0", R.layout.tbselect_student_reviews);
      tagToLayoutId.put("layout/tbselect_student_reviews_item_0", R.layout.tbselect_student_reviews_item);
      tagToLayoutId.put("layout/tbselect_teachers_item_0", R.layout.tbselect_teachers_item);
      tagToLayoutId.put("layout/tbselect_teachers_rv_0", R.layout.tbselect_teachers_rv);
      tagToLayoutId.put("layout/tbselect_top_educators_item_0", R.layout.tbselect_top_educators_item);
      tagToLayoutId.put("layout/tbselect_top_educators_list_0", R.layout.tbselect_top_educators_list);
      tagToLayoutId.put("layout/testbook_select_fragment_0", R.layout.testbook_select_fragment);
      tagToLayoutId.put("layout/top_recruiting_companies_layout_0", R.layout.top_recruiting_companies_layout);
      tagToLayoutId.put("layout/unpurchased_course_subject_filter_0", R.layout.unpurchased_course_subject_filter);
      tagToLayoutId.put("layout/what_is_covered_content_fragment_0", R.layout.what_is_covered_content_fragment);
      // The 164th and final put. After it the map holds every tag that getDataBinder's helpers
      // accept, so any tag those helpers match also resolves here.
      tagToLayoutId.put("layout/what_will_you_get_title_item_0", R.layout.what_will_you_get_title_item);
    }
  }
}
