/*
 * Maps Android layout resource ids to data-binding classes for one module, and maps view tag
 * strings back to layout ids. A static SparseIntArray turns each R.layout id into a small internal
 * number from 1 to 135. getDataBinder reads the root view's tag, picks one of three switch methods
 * by that number in groups of fifty, checks the tag string and constructs the matching binding.
 * getLayoutId goes the other way through a lazily built HashMap from tag strings to R.layout ids,
 * and collectDependencies supplies fourteen other mappers. Both tables and the switch cases must
 * list the same layouts and the same tag strings.
 */
package com.dornerio.tbapp.test;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ActivityAsmTestQuestionLayoutBinding;
import app.ui.binding.ActivityTestAttemptLayoutBinding;
import app.ui.binding.AsmTestQuestionHeaderBinding;
import app.ui.binding.AsmTestDalvaBexQuestionBinding;
import app.ui.binding.ChooseLanguageBottomsheetBinding;
import app.ui.binding.DescriptionBindingImpl;
import app.ui.binding.DialogInappUpdateForTestBinding;
import app.ui.binding.DialogTimeMoreDetailsBinding;
import app.ui.binding.ExamListBindingImpl;
import app.ui.binding.FilterBottomNavBinding;
import app.ui.binding.FilterOnlyOvertimeBinding;
import app.ui.binding.FragmentAnalysisCutoffBinding;
import app.ui.binding.FragmentAsmResumeTestConfirmationDialogBinding;
import app.ui.binding.FragmentAsmTestInstructionsBinding;
import app.ui.binding.FragmentAsmTestDalvaBexQuestionsLayoutBinding;
import app.ui.binding.FragmentAsmTestSubmissionAnimationDialogBinding;
import app.ui.binding.FragmentAsmTestSubmitDialogBinding;
import app.ui.binding.FragmentAsmtestQuestionViewpagerLayoutBinding;
import app.ui.binding.FragmentIndividualYearwisePypBinding;
import app.ui.binding.FragmentInstructionsDialogFragmentBinding2;
import app.ui.binding.FragmentOptionalTestSectionBinding;
import app.ui.binding.FragmentPauseTestBinding;
import app.ui.binding.FragmentPreferredLangDialogBinding;
import app.ui.binding.FragmentPreviousYearPaperSearchBinding;
import app.ui.binding.FragmentPypSectionsBinding;
import app.ui.binding.FragmentQuestionsReattemptBinding;
import app.ui.binding.FragmentQuizOverviewBindingImpl;
import app.ui.binding.FragmentSectionInstructionsBinding;
import app.ui.binding.FragmentSolutionAttemptStatusFiltersBinding;
import app.ui.binding.FragmentSolutionFiltersBinding;
import app.ui.binding.FragmentSolutionNavDrawerBinding2;
import app.ui.binding.FragmentSubmitBottomsheetLayoutBinding;
import app.ui.binding.FragmentTestAnalysis2Binding;
import app.ui.binding.FragmentTestAnalysisSolutionsBinding;
import app.ui.binding.FragmentTestAttemptDetailsConfirmationBindingImpl;
import app.ui.binding.FragmentTestAttemptGenericQuestionBinding;
import app.ui.binding.FragmentTestAttemptNavigationBinding;
import app.ui.binding.FragmentTestInstructionsBinding;
import app.ui.binding.FragmentTestLeaderboardBinding;
import app.ui.binding.FragmentTestQuestionNavigationBinding2;
import app.ui.binding.FragmentTestSectionsSummaryDialogBinding;
import app.ui.binding.FragmentTestSkipLayoutBinding;
import app.ui.binding.FragmentTestSolutionBinding2;
import app.ui.binding.FragmentTestSubmissionAnimationDialogBinding;
import app.ui.binding.FragmentTestTypeQuizViewPagerLayoutBinding;
import app.ui.binding.FragmentUpdateWebviewBinding;
import app.ui.binding.FragmentZoomTestContentDialogFragmentBinding;
import app.ui.binding.IncludeAsmTestToolbarLayoutBinding;
import app.ui.binding.IncludeReattemptBottomNavBinding;
import app.ui.binding.ItemAnalysis2RatingItemBinding;
import app.ui.binding.ItemAsmSingleCompOptionBinding;
import app.ui.binding.ItemAsmSingleCompOptionsLinearLayoutBinding;
import app.ui.binding.ItemAsmTitleViewHolderBinding;
import app.ui.binding.ItemAttemptFilterBinding;
import app.ui.binding.ItemAttemptedSectionSummaryLayoutBinding;
import app.ui.binding.ItemAttemptedSectionSummaryRvBinding;
import app.ui.binding.ItemChooseLanguageBinding;
import app.ui.binding.ItemChooseSectionItemBinding;
import app.ui.binding.ItemCustomTabBinding;
import app.ui.binding.ItemDownloadTestAnalysisBinding;
import app.ui.binding.ItemDrawerCollapsedLayoutBinding;
import app.ui.binding.ItemFilterSubjectBinding;
import app.ui.binding.ItemFixedCompLayoutBinding;
import app.ui.binding.ItemFixedCompQuestionsBinding2;
import app.ui.binding.ItemFixedCompShimmerLoadingBinding;
import app.ui.binding.ItemGenericOptionsBinding;
import app.ui.binding.ItemInstructionsTestTitleInfoBinding;
import app.ui.binding.ItemMyCoursesSelectPitchBinding;
import app.ui.binding.ItemNavDrawerQuestionBinding;
import app.ui.binding.ItemNavDrawerSectionBinding;
import app.ui.binding.ItemNavFragSectionDetailsBinding;
import app.ui.binding.ItemNavTabViewBinding;
import app.ui.binding.ItemNoInternetBinding;
import app.ui.binding.ItemQuestionOptionFixedLayoutBinding;
import app.ui.binding.ItemSectionSummaryTestLayoutBinding;
import app.ui.binding.ItemMelvaVoAnalysisBinding;
import app.ui.binding.ItemMelvaVoChipBinding;
import app.ui.binding.ItemMelvaVoCriteria2Binding;
import app.ui.binding.ItemMelvaVoCriteriaBinding;
import app.ui.binding.ItemMelvaVoProgressbarBinding;
import app.ui.binding.ItemMelvaVoSectionDetailsBinding;
import app.ui.binding.ItemSectionsSummaryTitleBinding;
import app.ui.binding.ItemSelectPitchCardType1Binding;
import app.ui.binding.ItemSelectPitchCardType2Binding;
import app.ui.binding.ItemSingleCompShimmerLoadingBinding;
import app.ui.binding.ItemSubmitTestLayoutBinding;
import app.ui.binding.ItemTabWithTaqBinding;
import app.ui.binding.ItemTestAnalysis2HeadingBinding;
import app.ui.binding.ItemTestAnalysis2PersonalityTestBinding;
import app.ui.binding.ItemTestAnalysis2PersonalityTestSkillItemBinding;
import app.ui.binding.ItemTestAnalysis2StrengthsWeaknessesBinding;
import app.ui.binding.ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding;
import app.ui.binding.ItemTestAnalysis2StrengthsWeaknessesQuestionItemBinding;
import app.ui.binding.ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding;
import app.ui.binding.ItemTestAnalysisBarGraphBinding;
import app.ui.binding.ItemTestAnalysisDividerItemBinding;
import app.ui.binding.ItemTestAnalysisGraphParentBinding2;
import app.ui.binding.ItemTestAnalysisSingleAttemptQuickStatsBinding;
import app.ui.binding.ItemTestAttemptGridViewBinding;
import app.ui.binding.ItemTestAttemptGridViewQuesItemBinding;
import app.ui.binding.ItemTestAttemptListViewQuestionDescriptionBinding;
import app.ui.binding.ItemTestAttemptOptionBinding;
import app.ui.binding.ItemTestAttemptOptionViewBinding;
import app.ui.binding.ItemTestAttemptQuestionWebviewBinding;
import app.ui.binding.ItemTestAttemptShimmerLoadingBinding;
import app.ui.binding.ItemTestInstructionsInfoBinding2;
import app.ui.binding.ItemTestInstructionsShimmerLoadingBinding;
import app.ui.binding.ItemTestOptionTypeNumericalBinding;
import app.ui.binding.ItemTestOptionalSectionsBinding;
import app.ui.binding.ItemZoomTestContentBinding;
import app.ui.binding.ListItemAnalysisEditorsNoteBinding;
import app.ui.binding.ListItemAnalysisRankPredictorBinding;
import app.ui.binding.ListItemAnalysisTestDiscussionBinding;
import app.ui.binding.ListItemTestAnalysisRatingBinding;
import app.ui.binding.ListItemTestInstructionsBinding;
import app.ui.binding.MaxAttemptableQuestionsExceededDialogBinding;
import app.ui.binding.NextActivityBottomLayoutBinding;
import app.ui.binding.NoSearchTermsLayoutBinding;
import app.ui.binding.ProceedCancelBinding;
import app.ui.binding.PypSearchExamCardBinding;
import app.ui.binding.PypSearchNoResultBinding;
import app.ui.binding.PypSearchQuesPaperCardBinding;
import app.ui.binding.PypSearchTermItemBinding;
import app.ui.binding.PypUploadPypCardBinding;
import app.ui.binding.QuestionTypeFilterItemBinding;
import app.ui.binding.RadioOptionBinding;
import app.ui.binding.ScoreSummaryBindingImpl;
import app.ui.binding.SectionDetailsBinding;
import app.ui.binding.SectionProgressBinding;
import app.ui.binding.SpeedIndicatorBottomLayoutBinding;
import app.ui.binding.TestQuestionSolutionItemBinding;
import app.ui.binding.TestQuizBinding;
import app.ui.binding.TestSolutionsBindingImpl;
import app.ui.binding.WebQuestionBinding;

 /**
  * Holds no per-instance state: every lookup table is static and filled once when the class or its
  * nested holder is initialized, so any number of instances share them. The three private switch
  * methods are reached only through getDataBinder, which guarantees a non-null tag and an internal
  * id from 1 to 135 before calling them. Adding a layout means touching four places in step: a new
  * constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method whose fifty-wide
  * range covers the constant, and a tag entry in InnerLayoutIdLookup.sKeys.
  */
 public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats any value that is not above zero as an unknown layout. If a layout were
   * given internal id 0, it would be indistinguishable from an absent one and would never get a
   * binding.
   */
  private static final int LAYOUT_ACTIVITYASMTESTQUESTIONLAYOUT = 1;

  /**
   * Internal ids run consecutively from here on with no gaps. getDataBinder routes them by (id -
   * 1) / 50, so the ids themselves decide which switch method handles each layout.
   */
  private static final int LAYOUT_ACTIVITYTESTATTEMPTLAYOUT = 2;

  private static final int LAYOUT_ASMTESTQUESTIONHEADER = 3;

  /**
   * The constant is named after the single_page_comp layout, but the binding it leads to is
   * AsmTestDalvaBexQuestionBinding. The class name does not follow the layout name, so search by
   * this constant rather than by class name.
   */
  private static final int LAYOUT_ASMTESTSINGLEPAGECOMPQUESTION = 4;

  private static final int LAYOUT_CHOOSELANGUAGEBOTTOMSHEET = 5;

  private static final int LAYOUT_DIALOGINAPPUPDATEFORTEST = 6;

  private static final int LAYOUT_DIALOGTIMEMOREDETAILS = 7;

  private static final int LAYOUT_FILTERBOTTOMNAV = 8;

  private static final int LAYOUT_FILTERONLYOVERTIME = 9;

  private static final int LAYOUT_FRAGMENTANALYSISCUTOFF = 10;

  private static final int LAYOUT_FRAGMENTASMRESUMETESTCONFIRMATIONDIALOG = 11;

  /**
   * The case that reads this constant builds TestSolutionsBindingImpl, not a class named after the
   * fixed-page layout. Keep this in mind before renaming either the layout or the binding.
   */
  private static final int LAYOUT_FRAGMENTASMTESTFIXEDPAGECOMPQUESTIONSLAYOUT = 12;

  private static final int LAYOUT_FRAGMENTASMTESTINSTRUCTIONS = 13;

  private static final int LAYOUT_FRAGMENTASMTESTSINGLEPAGECOMPQUESTIONSLAYOUT = 14;

  private static final int LAYOUT_FRAGMENTASMTESTSUBMISSIONANIMATIONDIALOG = 15;

  private static final int LAYOUT_FRAGMENTASMTESTSUBMITDIALOG = 16;

  private static final int LAYOUT_FRAGMENTASMTESTQUESTIONVIEWPAGERLAYOUT = 17;

  private static final int LAYOUT_FRAGMENTINDIVIDUALYEARWISEPYP = 18;

  private static final int LAYOUT_FRAGMENTINSTRUCTIONSDIALOGFRAGMENT = 19;

  private static final int LAYOUT_FRAGMENTOPTIONALTESTSECTION = 20;

  private static final int LAYOUT_FRAGMENTPAUSETEST = 21;

  private static final int LAYOUT_FRAGMENTPREFERREDLANGDIALOG = 22;

  private static final int LAYOUT_FRAGMENTPREVIOUSYEARPAPERSEARCH = 23;

  private static final int LAYOUT_FRAGMENTPYPSECTIONS = 24;

  /**
   * This constant and the next differ only by the letter S in QUESTION versus QUESTIONS, yet they
   * are separate layouts with separate ids 25 and 26. They map to different bindings:
   * WebQuestionBinding here and FragmentQuestionsReattemptBinding for 26.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONREATTEMPT = 25;

  /**
   * Shares a prefix with the constant above, but keys a different layout and binding class. Mixing
   * the two up in a case label would construct the wrong binding without any compile error.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONSREATTEMPT = 26;

  private static final int LAYOUT_FRAGMENTQUIZOVERVIEW = 27;

  private static final int LAYOUT_FRAGMENTSECTIONINSTRUCTIONS = 28;

  private static final int LAYOUT_FRAGMENTSOLUTIONATTEMPTSTATUSFILTERS = 29;

  private static final int LAYOUT_FRAGMENTSOLUTIONFILTERS = 30;

  private static final int LAYOUT_FRAGMENTSOLUTIONNAVDRAWER = 31;

  private static final int LAYOUT_FRAGMENTSUBMITBOTTOMSHEETLAYOUT = 32;

  private static final int LAYOUT_FRAGMENTTESTANALYSIS2 = 33;

  private static final int LAYOUT_FRAGMENTTESTANALYSISSOLUTIONS = 34;

  private static final int LAYOUT_FRAGMENTTESTATTEMPTDETAILSCONFIRMATION = 35;

  private static final int LAYOUT_FRAGMENTTESTATTEMPTGENERICQUESTION = 36;

  private static final int LAYOUT_FRAGMENTTESTATTEMPTNAVIGATION = 37;

  /**
   * The matching case builds TestQuizBinding, whose name does not follow the
   * fragment_test_attempt_vp layout name.
   */
  private static final int LAYOUT_FRAGMENTTESTATTEMPTVP = 38;

  private static final int LAYOUT_FRAGMENTTESTINSTRUCTIONS = 39;

  private static final int LAYOUT_FRAGMENTTESTLEADERBOARD = 40;

  private static final int LAYOUT_FRAGMENTTESTQUESTIONNAVIGATION = 41;

  private static final int LAYOUT_FRAGMENTTESTSECTIONSSUMMARYDIALOG = 42;

  private static final int LAYOUT_FRAGMENTTESTSKIPLAYOUT = 43;

  private static final int LAYOUT_FRAGMENTTESTSOLUTION = 44;

  private static final int LAYOUT_FRAGMENTTESTSUBMISSIONANIMATIONDIALOG = 45;

  private static final int LAYOUT_FRAGMENTTESTTYPEQUIZVIEWPAGERLAYOUT = 46;

  private static final int LAYOUT_FRAGMENTUPDATEWEBVIEW = 47;

  private static final int LAYOUT_FRAGMENTZOOMTESTCONTENTDIALOGFRAGMENT = 48;

  private static final int LAYOUT_INCLUDEASMTESTTOOLBARLAYOUT = 49;

  /**
   * Last id of the first group. (50 - 1) / 50 = 0, so this id still goes to
   * internalGetViewDataBinding0. Any id above 50 leaves that method.
   */
  private static final int LAYOUT_INCLUDEREATTEMPTBOTTOMNAV = 50;

  /**
   * First id of the second group: (51 - 1) / 50 = 1, so getDataBinder sends it to
   * internalGetViewDataBinding1. Its case there builds ProceedCancelBinding rather than a class
   * named after the layout.
   */
  private static final int LAYOUT_INCLUDESUBMITTESTBUTTONLAYOUT = 51;

  private static final int LAYOUT_ITEMANALYSIS2RATINGITEM = 52;

  private static final int LAYOUT_ITEMASMSINGLECOMPOPTION = 53;

  private static final int LAYOUT_ITEMASMSINGLECOMPOPTIONSLINEARLAYOUT = 54;

  private static final int LAYOUT_ITEMASMTITLEVIEWHOLDER = 55;

  private static final int LAYOUT_ITEMATTEMPTFILTER = 56;

  private static final int LAYOUT_ITEMATTEMPTEDSECTIONSUMMARYLAYOUT = 57;

  private static final int LAYOUT_ITEMATTEMPTEDSECTIONSUMMARYRV = 58;

  private static final int LAYOUT_ITEMCHOOSELANGUAGE = 59;

  private static final int LAYOUT_ITEMCHOOSESECTIONITEM = 60;

  private static final int LAYOUT_ITEMCUSTOMTAB = 61;

  private static final int LAYOUT_ITEMDOWNLOADTESTANALYSIS = 62;

  private static final int LAYOUT_ITEMDRAWERCOLLAPSEDLAYOUT = 63;

  /**
   * The case for this id constructs SectionProgressBinding, whose name does not follow
   * item_drawer_expanded_layout. The collapsed variant just above it uses a class that does match
   * its layout name.
   */
  private static final int LAYOUT_ITEMDRAWEREXPANDEDLAYOUT = 64;

  private static final int LAYOUT_ITEMFILTERSUBJECT = 65;

  private static final int LAYOUT_ITEMFIXEDCOMPLAYOUT = 66;

  private static final int LAYOUT_ITEMFIXEDCOMPQUESTIONS = 67;

  private static final int LAYOUT_ITEMFIXEDCOMPSHIMMERLOADING = 68;

  private static final int LAYOUT_ITEMGENERICOPTIONS = 69;

  private static final int LAYOUT_ITEMINSTRUCTIONSTESTTITLEINFO = 70;

  private static final int LAYOUT_ITEMMYCOURSESSELECTPITCH = 71;

  private static final int LAYOUT_ITEMNAVDRAWERQUESTION = 72;

  private static final int LAYOUT_ITEMNAVDRAWERSECTION = 73;

  private static final int LAYOUT_ITEMNAVFRAGSECTIONDETAILS = 74;

  private static final int LAYOUT_ITEMNAVTABVIEW = 75;

  private static final int LAYOUT_ITEMNOINTERNET = 76;

  /**
   * Leads to RadioOptionBinding in internalGetViewDataBinding1, another binding whose class name
   * differs from the layout name.
   */
  private static final int LAYOUT_ITEMOPTIONRADIOBTN = 77;

  private static final int LAYOUT_ITEMQUESTIONOPTIONFIXEDLAYOUT = 78;

  private static final int LAYOUT_ITEMSECTIONSUMMARYTESTLAYOUT = 79;

  /**
   * Ids 80 to 85 are the item_sectional_summary_* layouts. Their cases build the ItemMelvaVo*
   * binding classes, so the binding names and layout names do not line up for this whole run.
   */
  private static final int LAYOUT_ITEMSECTIONALSUMMARYANALYSIS = 80;

  private static final int LAYOUT_ITEMSECTIONALSUMMARYCHIP = 81;

  private static final int LAYOUT_ITEMSECTIONALSUMMARYCRITERIA = 82;

  private static final int LAYOUT_ITEMSECTIONALSUMMARYCRITERIA2 = 83;

  private static final int LAYOUT_ITEMSECTIONALSUMMARYPROGRESSBAR = 84;

  private static final int LAYOUT_ITEMSECTIONALSUMMARYSECTIONDETAILS = 85;

  private static final int LAYOUT_ITEMSECTIONSSUMMARYTITLE = 86;

  private static final int LAYOUT_ITEMSELECTPITCHCARDTYPE1 = 87;

  private static final int LAYOUT_ITEMSELECTPITCHCARDTYPE2 = 88;

  private static final int LAYOUT_ITEMSINGLECOMPSHIMMERLOADING = 89;

  /**
   * The matching case returns SectionDetailsBinding for item_solution_section.
   */
  private static final int LAYOUT_ITEMSOLUTIONSECTION = 90;

  private static final int LAYOUT_ITEMSUBMITTESTLAYOUT = 91;

  private static final int LAYOUT_ITEMTABWITHTAQ = 92;

  private static final int LAYOUT_ITEMTESTANALYSIS2HEADING = 93;

  private static final int LAYOUT_ITEMTESTANALYSIS2PERSONALITYTEST = 94;

  private static final int LAYOUT_ITEMTESTANALYSIS2PERSONALITYTESTSKILLITEM = 95;

  private static final int LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSES = 96;

  private static final int LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESCHAPTERITEM = 97;

  private static final int LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESQUESTIONITEM = 98;

  private static final int LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESQUESTIONS = 99;

  /**
   * Last id of the second group: (100 - 1) / 50 = 1, so it is handled by
   * internalGetViewDataBinding1 and is the final case there.
   */
  private static final int LAYOUT_ITEMTESTANALYSISBARGRAPH = 100;

  /**
   * First id of the third group: (101 - 1) / 50 = 2, so getDataBinder routes it to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMTESTANALYSISDIVIDERITEM = 101;

  private static final int LAYOUT_ITEMTESTANALYSISGRAPHPARENT = 102;

  private static final int LAYOUT_ITEMTESTANALYSISSINGLEATTEMPTQUICKSTATS = 103;

  /**
   * Leads to ScoreSummaryBindingImpl. Its tag ends in "_2_0" because the layout name itself ends
   * in "_2", followed by the "_0" suffix that every tag in this file carries.
   */
  private static final int LAYOUT_ITEMTESTANALYSISSINGLEATTEMPTQUICKSTATS2 = 104;

  private static final int LAYOUT_ITEMTESTATTEMPTGRIDVIEW = 105;

  private static final int LAYOUT_ITEMTESTATTEMPTGRIDVIEWQUESITEM = 106;

  private static final int LAYOUT_ITEMTESTATTEMPTLISTVIEWQUESTIONDESCRIPTION = 107;

  private static final int LAYOUT_ITEMTESTATTEMPTOPTION = 108;

  private static final int LAYOUT_ITEMTESTATTEMPTOPTIONVIEW = 109;

  private static final int LAYOUT_ITEMTESTATTEMPTQUESTIONWEBVIEW = 110;

  private static final int LAYOUT_ITEMTESTATTEMPTSHIMMERLOADING = 111;

  private static final int LAYOUT_ITEMTESTINSTRUCTIONSINFO = 112;

  private static final int LAYOUT_ITEMTESTINSTRUCTIONSSHIMMERLOADING = 113;

  private static final int LAYOUT_ITEMTESTOPTIONTYPENUMERICAL = 114;

  private static final int LAYOUT_ITEMTESTOPTIONALSECTIONS = 115;

  /**
   * The case for this id builds DescriptionBindingImpl, whose name does not follow the
   * unattempted-sections layout name.
   */
  private static final int LAYOUT_ITEMUNATTEMPTEDSECTIONSSUMMARYLAYOUT = 116;

  private static final int LAYOUT_ITEMZOOMTESTCONTENT = 117;

  private static final int LAYOUT_LISTITEMANALYSISEDITORSNOTE = 118;

  private static final int LAYOUT_LISTITEMANALYSISRANKPREDICTOR = 119;

  private static final int LAYOUT_LISTITEMANALYSISTESTDISCUSSION = 120;

  private static final int LAYOUT_LISTITEMTESTANALYSISRATING = 121;

  private static final int LAYOUT_LISTITEMTESTINSTRUCTIONS = 122;

  private static final int LAYOUT_MAXATTEMPTABLEQUESTIONSEXCEEDEDDIALOG = 123;

  private static final int LAYOUT_NEXTACTIVITYBOTTOMLAYOUT = 124;

  private static final int LAYOUT_NOSEARCHTERMSLAYOUT = 125;

  private static final int LAYOUT_PYPSEARCHEXAMCARD = 126;

  private static final int LAYOUT_PYPSEARCHNORESULT = 127;

  private static final int LAYOUT_PYPSEARCHQUESPAPERCARD = 128;

  /**
   * The case for this id returns ExamListBindingImpl, named unlike the pyp_search_result_card
   * layout it binds.
   */
  private static final int LAYOUT_PYPSEARCHRESULTCARD = 129;

  private static final int LAYOUT_PYPSEARCHTERMITEM = 130;

  private static final int LAYOUT_PYPUPLOADPYPCARD = 131;

  private static final int LAYOUT_QUESTIONTYPEFILTERITEM = 132;

  private static final int LAYOUT_SPEEDINDICATORBOTTOMLAYOUT = 133;

  private static final int LAYOUT_TESTQUESTIONSOLUTIONITEM = 134;

  /**
   * Highest internal id, and still in group 2 because (135 - 1) / 50 = 2. A constant of 151 or
   * more would compute group 3, which getDataBinder's switch has no case for; such a layout would
   * get null back instead of a binding.
   */
  private static final int LAYOUT_TESTINSTRUCTIONSLOADING = 135;

  /**
   * Translates an R.layout resource id into the internal id used by the switch methods.
   * SparseIntArray.get returns 0 for a key that was never put, and getDataBinder relies on that to
   * reject layouts this mapper does not own. The constructor argument is only an initial capacity,
   * and the array grows as more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(134);

  static {
    // This static block runs after the field initializer above, in textual order, so the array
    // already exists. Each put pairs one layout with its constant. A second put with the same
    // R.layout key would silently replace the earlier internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_asm_test_question_layout, LAYOUT_ACTIVITYASMTESTQUESTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_attempt_layout, LAYOUT_ACTIVITYTESTATTEMPTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asm_test_question_header, LAYOUT_ASMTESTQUESTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asm_test_single_page_comp_question, LAYOUT_ASMTESTSINGLEPAGECOMPQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_language_bottomsheet, LAYOUT_CHOOSELANGUAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_inapp_update_for_test, LAYOUT_DIALOGINAPPUPDATEFORTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_more_details, LAYOUT_DIALOGTIMEMOREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_bottom_nav, LAYOUT_FILTERBOTTOMNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_only_overtime, LAYOUT_FILTERONLYOVERTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_analysis_cutoff, LAYOUT_FRAGMENTANALYSISCUTOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asm_resume_test_confirmation_dialog, LAYOUT_FRAGMENTASMRESUMETESTCONFIRMATIONDIALOG);
    // The fixed-page and single-page layouts get ids 12 and 14, with
    // fragment_asm_test_instructions between them at 13. Entries are ordered alphabetically by
    // layout name, not grouped by feature.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asm_test_fixed_page_comp_questions_layout, LAYOUT_FRAGMENTASMTESTFIXEDPAGECOMPQUESTIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asm_test_instructions, LAYOUT_FRAGMENTASMTESTINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asm_test_single_page_comp_questions_layout, LAYOUT_FRAGMENTASMTESTSINGLEPAGECOMPQUESTIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asm_test_submission_animation_dialog, LAYOUT_FRAGMENTASMTESTSUBMISSIONANIMATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asm_test_submit_dialog, LAYOUT_FRAGMENTASMTESTSUBMITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asmtest_question_viewpager_layout, LAYOUT_FRAGMENTASMTESTQUESTIONVIEWPAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_individual_yearwise_pyp, LAYOUT_FRAGMENTINDIVIDUALYEARWISEPYP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instructions_dialog_fragment, LAYOUT_FRAGMENTINSTRUCTIONSDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_optional_test_section, LAYOUT_FRAGMENTOPTIONALTESTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pause_test, LAYOUT_FRAGMENTPAUSETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preferred_lang_dialog, LAYOUT_FRAGMENTPREFERREDLANGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_previous_year_paper_search, LAYOUT_FRAGMENTPREVIOUSYEARPAPERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pyp_sections, LAYOUT_FRAGMENTPYPSECTIONS);
    // The two reattempt layouts are registered one after the other, each with its own constant.
    // Swapping the constants here would make each tag check fail with IllegalArgumentException,
    // because each case compares against its own layout's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_reattempt, LAYOUT_FRAGMENTQUESTIONREATTEMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questions_reattempt, LAYOUT_FRAGMENTQUESTIONSREATTEMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quiz_overview, LAYOUT_FRAGMENTQUIZOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_section_instructions, LAYOUT_FRAGMENTSECTIONINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_solution_attempt_status_filters, LAYOUT_FRAGMENTSOLUTIONATTEMPTSTATUSFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_solution_filters, LAYOUT_FRAGMENTSOLUTIONFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_solution_nav_drawer, LAYOUT_FRAGMENTSOLUTIONNAVDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_submit_bottomsheet_layout, LAYOUT_FRAGMENTSUBMITBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_analysis2, LAYOUT_FRAGMENTTESTANALYSIS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_analysis_solutions, LAYOUT_FRAGMENTTESTANALYSISSOLUTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_attempt_details_confirmation, LAYOUT_FRAGMENTTESTATTEMPTDETAILSCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_attempt_generic_question, LAYOUT_FRAGMENTTESTATTEMPTGENERICQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_attempt_navigation, LAYOUT_FRAGMENTTESTATTEMPTNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_attempt_vp, LAYOUT_FRAGMENTTESTATTEMPTVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_instructions, LAYOUT_FRAGMENTTESTINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_leaderboard, LAYOUT_FRAGMENTTESTLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_question_navigation, LAYOUT_FRAGMENTTESTQUESTIONNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_sections_summary_dialog, LAYOUT_FRAGMENTTESTSECTIONSSUMMARYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_skip_layout, LAYOUT_FRAGMENTTESTSKIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_solution, LAYOUT_FRAGMENTTESTSOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_submission_animation_dialog, LAYOUT_FRAGMENTTESTSUBMISSIONANIMATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_type_quiz_view_pager_layout, LAYOUT_FRAGMENTTESTTYPEQUIZVIEWPAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_webview, LAYOUT_FRAGMENTUPDATEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zoom_test_content_dialog_fragment, LAYOUT_FRAGMENTZOOMTESTCONTENTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_asm_test_toolbar_layout, LAYOUT_INCLUDEASMTESTTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_reattempt_bottom_nav, LAYOUT_INCLUDEREATTEMPTBOTTOMNAV);
    // First put whose internal id lands in group 1. Everything from here down to
    // item_test_analysis_bar_graph is served by internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_submit_test_button_layout, LAYOUT_INCLUDESUBMITTESTBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_analysis2_rating_item, LAYOUT_ITEMANALYSIS2RATINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_asm_single_comp_option, LAYOUT_ITEMASMSINGLECOMPOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_asm_single_comp_options_linear_layout, LAYOUT_ITEMASMSINGLECOMPOPTIONSLINEARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_asm_title_view_holder, LAYOUT_ITEMASMTITLEVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attempt_filter, LAYOUT_ITEMATTEMPTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attempted_section_summary_layout, LAYOUT_ITEMATTEMPTEDSECTIONSUMMARYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attempted_section_summary_rv, LAYOUT_ITEMATTEMPTEDSECTIONSUMMARYRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_language, LAYOUT_ITEMCHOOSELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_section_item, LAYOUT_ITEMCHOOSESECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_tab, LAYOUT_ITEMCUSTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_test_analysis, LAYOUT_ITEMDOWNLOADTESTANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drawer_collapsed_layout, LAYOUT_ITEMDRAWERCOLLAPSEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drawer_expanded_layout, LAYOUT_ITEMDRAWEREXPANDEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_subject, LAYOUT_ITEMFILTERSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_comp_layout, LAYOUT_ITEMFIXEDCOMPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_comp_questions, LAYOUT_ITEMFIXEDCOMPQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_comp_shimmer_loading, LAYOUT_ITEMFIXEDCOMPSHIMMERLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generic_options, LAYOUT_ITEMGENERICOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instructions_test_title_info, LAYOUT_ITEMINSTRUCTIONSTESTTITLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_courses_select_pitch, LAYOUT_ITEMMYCOURSESSELECTPITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nav_drawer_question, LAYOUT_ITEMNAVDRAWERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nav_drawer_section, LAYOUT_ITEMNAVDRAWERSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nav_frag_section_details, LAYOUT_ITEMNAVFRAGSECTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nav_tab_view, LAYOUT_ITEMNAVTABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_internet, LAYOUT_ITEMNOINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_option_radio_btn, LAYOUT_ITEMOPTIONRADIOBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_option_fixed_layout, LAYOUT_ITEMQUESTIONOPTIONFIXEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_section_summary_test_layout, LAYOUT_ITEMSECTIONSUMMARYTESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sectional_summary_analysis, LAYOUT_ITEMSECTIONALSUMMARYANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sectional_summary_chip, LAYOUT_ITEMSECTIONALSUMMARYCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sectional_summary_criteria, LAYOUT_ITEMSECTIONALSUMMARYCRITERIA);
    // The criteria_2 layout maps to id 83, distinct from criteria at 82, even though both belong
    // to the same family of sectional summary layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sectional_summary_criteria_2, LAYOUT_ITEMSECTIONALSUMMARYCRITERIA2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sectional_summary_progressbar, LAYOUT_ITEMSECTIONALSUMMARYPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sectional_summary_section_details, LAYOUT_ITEMSECTIONALSUMMARYSECTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sections_summary_title, LAYOUT_ITEMSECTIONSSUMMARYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_pitch_card_type_1, LAYOUT_ITEMSELECTPITCHCARDTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_pitch_card_type_2, LAYOUT_ITEMSELECTPITCHCARDTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_comp_shimmer_loading, LAYOUT_ITEMSINGLECOMPSHIMMERLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_solution_section, LAYOUT_ITEMSOLUTIONSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_submit_test_layout, LAYOUT_ITEMSUBMITTESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_with_taq, LAYOUT_ITEMTABWITHTAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_analysis2_heading, LAYOUT_ITEMTESTANALYSIS2HEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_analysis2_personality_test, LAYOUT_ITEMTESTANALYSIS2PERSONALITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_analysis2_personality_test_skill_item, LAYOUT_ITEMTESTANALYSIS2PERSONALITYTESTSKILLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_analysis2_strengths_weaknesses, LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_analysis2_strengths_weaknesses_chapter_item, LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESCHAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_analysis2_strengths_weaknesses_question_item, LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_analysis2_strengths_weaknesses_questions, LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESQUESTIONS);
    // Last entry routed to internalGetViewDataBinding1. The divider item on the next line starts
    // group 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_analysis_bar_graph, LAYOUT_ITEMTESTANALYSISBARGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_analysis_divider_item, LAYOUT_ITEMTESTANALYSISDIVIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_analysis_graph_parent, LAYOUT_ITEMTESTANALYSISGRAPHPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_analysis_single_attempt_quick_stats, LAYOUT_ITEMTESTANALYSISSINGLEATTEMPTQUICKSTATS);
    // quick_stats_2 gets its own id, 104, next to quick_stats at 103. Its binding class,
    // ScoreSummaryBindingImpl, differs from the ItemTestAnalysisSingleAttemptQuickStatsBinding
    // used for 103.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_analysis_single_attempt_quick_stats_2, LAYOUT_ITEMTESTANALYSISSINGLEATTEMPTQUICKSTATS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_attempt_grid_view, LAYOUT_ITEMTESTATTEMPTGRIDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_attempt_grid_view_ques_item, LAYOUT_ITEMTESTATTEMPTGRIDVIEWQUESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_attempt_list_view_question_description, LAYOUT_ITEMTESTATTEMPTLISTVIEWQUESTIONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_attempt_option, LAYOUT_ITEMTESTATTEMPTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_attempt_option_view, LAYOUT_ITEMTESTATTEMPTOPTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_attempt_question_webview, LAYOUT_ITEMTESTATTEMPTQUESTIONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_attempt_shimmer_loading, LAYOUT_ITEMTESTATTEMPTSHIMMERLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_instructions_info, LAYOUT_ITEMTESTINSTRUCTIONSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_instructions_shimmer_loading, LAYOUT_ITEMTESTINSTRUCTIONSSHIMMERLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_option_type_numerical, LAYOUT_ITEMTESTOPTIONTYPENUMERICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_optional_sections, LAYOUT_ITEMTESTOPTIONALSECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_unattempted_sections_summary_layout, LAYOUT_ITEMUNATTEMPTEDSECTIONSSUMMARYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zoom_test_content, LAYOUT_ITEMZOOMTESTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_analysis_editors_note, LAYOUT_LISTITEMANALYSISEDITORSNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_analysis_rank_predictor, LAYOUT_LISTITEMANALYSISRANKPREDICTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_analysis_test_discussion, LAYOUT_LISTITEMANALYSISTESTDISCUSSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_test_analysis_rating, LAYOUT_LISTITEMTESTANALYSISRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_test_instructions, LAYOUT_LISTITEMTESTINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.max_attemptable_questions_exceeded_dialog, LAYOUT_MAXATTEMPTABLEQUESTIONSEXCEEDEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_activity_bottom_layout, LAYOUT_NEXTACTIVITYBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_search_terms_layout, LAYOUT_NOSEARCHTERMSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pyp_search_exam_card, LAYOUT_PYPSEARCHEXAMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pyp_search_no_result, LAYOUT_PYPSEARCHNORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pyp_search_ques_paper_card, LAYOUT_PYPSEARCHQUESPAPERCARD);
    // pyp_search_result_card sits among the other pyp_search layouts, but its binding class is
    // ExamListBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pyp_search_result_card, LAYOUT_PYPSEARCHRESULTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pyp_search_term_item, LAYOUT_PYPSEARCHTERMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pyp_upload_pyp_card, LAYOUT_PYPUPLOADPYPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_type_filter_item, LAYOUT_QUESTIONTYPEFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.speed_indicator_bottom_layout, LAYOUT_SPEEDINDICATORBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_question_solution_item, LAYOUT_TESTQUESTIONSOLUTIONITEM);
    // Final registration, for internal id 135. Its binding class is named with its full package in
    // the switch below rather than imported at the top.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_instructions_loading, LAYOUT_TESTINSTRUCTIONSLOADING);
  }

  /**
   * Handles internal ids 1 to 50. The caller has already checked that tag is not null. Each case
   * either returns a newly constructed binding for the given component and view or throws
   * IllegalArgumentException when the tag string differs. An id outside the range matches no case
   * and produces null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases are keyed by the internal constants, not by R.layout ids. This keeps the switch
    // independent of whatever resource ids the build assigns.
    switch(internalId) {
      case  LAYOUT_ACTIVITYASMTESTQUESTIONLAYOUT: {
        // The literal comes first in equals, so a non-String tag such as an Integer just compares
        // false and falls through to the exception. Each expected tag is "layout/" plus the layout
        // name plus "_0", the same string used as a key in InnerLayoutIdLookup.
        if ("layout/activity_asm_test_question_layout_0".equals(tag)) {
          // Each binding is constructed with the same two arguments, the DataBindingComponent and
          // the root view. A new instance is built on every call, and nothing is cached here.
          return new ActivityAsmTestQuestionLayoutBinding(component, view);
        }
        // Reached when the layout id was recognized but the view's tag is a different string. The
        // message appends the tag received so a mismatch can be traced. Because the null tag is
        // rejected earlier, the tag here is never null when called through getDataBinder.
        throw new IllegalArgumentException("The tag for activity_asm_test_question_layout is " +
            "invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTATTEMPTLAYOUT: {
        if ("layout/activity_test_attempt_layout_0".equals(tag)) {
          return new ActivityTestAttemptLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_attempt_layout is invalid." +
            " Received: " + tag);
      }
      case  LAYOUT_ASMTESTQUESTIONHEADER: {
        if ("layout/asm_test_question_header_0".equals(tag)) {
          return new AsmTestQuestionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for asm_test_question_header is invalid. Rece" +
            "ived: " + tag);
      }
      case  LAYOUT_ASMTESTSINGLEPAGECOMPQUESTION: {
        if ("layout/asm_test_single_page_comp_question_0".equals(tag)) {
          // The binding class name does not follow the layout name
          // asm_test_single_page_comp_question. The pairing is fixed only by this case, so a
          // rename of either side must update this line.
          return new AsmTestDalvaBexQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for asm_test_single_page_comp_question is inv" +
            "alid. Received: " + tag);
      }
      case  LAYOUT_CHOOSELANGUAGEBOTTOMSHEET: {
        if ("layout/choose_language_bottomsheet_0".equals(tag)) {
          return new ChooseLanguageBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for choose_language_bottomsheet is invalid. R" +
            "eceived: " + tag);
      }
      case  LAYOUT_DIALOGINAPPUPDATEFORTEST: {
        if ("layout/dialog_inapp_update_for_test_0".equals(tag)) {
          return new DialogInappUpdateForTestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_inapp_update_for_test is invalid. " +
            "Received: " + tag);
      }
      case  LAYOUT_DIALOGTIMEMOREDETAILS: {
        if ("layout/dialog_time_more_details_0".equals(tag)) {
          return new DialogTimeMoreDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_time_more_details is invalid. Rece" +
            "ived: " + tag);
      }
      case  LAYOUT_FILTERBOTTOMNAV: {
        if ("layout/filter_bottom_nav_0".equals(tag)) {
          return new FilterBottomNavBinding(component, view);
        }
        // Same pattern as the cases above, with the message kept on one line. Each case block ends
        // in return or throw, so no case falls through into the next.
        throw new IllegalArgumentException("The tag for filter_bottom_nav is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERONLYOVERTIME: {
        if ("layout/filter_only_overtime_0".equals(tag)) {
          return new FilterOnlyOvertimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_only_overtime is invalid. Received:" +
            " " + tag);
      }
      case  LAYOUT_FRAGMENTANALYSISCUTOFF: {
        if ("layout/fragment_analysis_cutoff_0".equals(tag)) {
          return new FragmentAnalysisCutoffBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_analysis_cutoff is invalid. Recei" +
            "ved: " + tag);
      }
      case  LAYOUT_FRAGMENTASMRESUMETESTCONFIRMATIONDIALOG: {
        if ("layout/fragment_asm_resume_test_confirmation_dialog_0".equals(tag)) {
          return new FragmentAsmResumeTestConfirmationDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asm_resume_test_confirmation_dial" +
            "og is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASMTESTFIXEDPAGECOMPQUESTIONSLAYOUT: {
        if ("layout/fragment_asm_test_fixed_page_comp_questions_layout_0".equals(tag)) {
          // The fixed-page comp questions layout is bound by TestSolutionsBindingImpl. Code that
          // casts the result of getDataBinder for this layout must expect that class.
          return new TestSolutionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asm_test_fixed_page_comp_question" +
            "s_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASMTESTINSTRUCTIONS: {
        if ("layout/fragment_asm_test_instructions_0".equals(tag)) {
          return new FragmentAsmTestInstructionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asm_test_instructions is invalid." +
            " Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASMTESTSINGLEPAGECOMPQUESTIONSLAYOUT: {
        if ("layout/fragment_asm_test_single_page_comp_questions_layout_0".equals(tag)) {
          // The single-page comp questions layout uses
          // FragmentAsmTestDalvaBexQuestionsLayoutBinding, paired with
          // AsmTestDalvaBexQuestionBinding for the per-question layout at id 4.
          return new FragmentAsmTestDalvaBexQuestionsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asm_test_single_page_comp_questi" +
            "ons_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASMTESTSUBMISSIONANIMATIONDIALOG: {
        if ("layout/fragment_asm_test_submission_animation_dialog_0".equals(tag)) {
          return new FragmentAsmTestSubmissionAnimationDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asm_test_submission_animation_dia" +
            "log is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASMTESTSUBMITDIALOG: {
        if ("layout/fragment_asm_test_submit_dialog_0".equals(tag)) {
          return new FragmentAsmTestSubmitDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asm_test_submit_dialog is invalid" +
            ". Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASMTESTQUESTIONVIEWPAGERLAYOUT: {
        if ("layout/fragment_asmtest_question_viewpager_layout_0".equals(tag)) {
          return new FragmentAsmtestQuestionViewpagerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asmtest_question_viewpager_layout" +
            " is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDIVIDUALYEARWISEPYP: {
        if ("layout/fragment_individual_yearwise_pyp_0".equals(tag)) {
          return new FragmentIndividualYearwisePypBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_individual_yearwise_pyp is inval" +
            "id. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINSTRUCTIONSDIALOGFRAGMENT: {
        if ("layout/fragment_instructions_dialog_fragment_0".equals(tag)) {
          // The class carries a trailing 2 even though the layout name has none. Callers must cast
          // to this exact class.
          return new FragmentInstructionsDialogFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_instructions_dialog_fragment is " +
            "invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPTIONALTESTSECTION: {
        if ("layout/fragment_optional_test_section_0".equals(tag)) {
          return new FragmentOptionalTestSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_optional_test_section is invalid." +
            " Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAUSETEST: {
        if ("layout/fragment_pause_test_0".equals(tag)) {
          return new FragmentPauseTestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pause_test is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREFERREDLANGDIALOG: {
        if ("layout/fragment_preferred_lang_dialog_0".equals(tag)) {
          return new FragmentPreferredLangDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preferred_lang_dialog is invalid." +
            " Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREVIOUSYEARPAPERSEARCH: {
        if ("layout/fragment_previous_year_paper_search_0".equals(tag)) {
          return new FragmentPreviousYearPaperSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_previous_year_paper_search is inv" +
            "alid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPYPSECTIONS: {
        if ("layout/fragment_pyp_sections_0".equals(tag)) {
          return new FragmentPypSectionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pyp_sections is invalid. Received:" +
            " " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONREATTEMPT: {
        if ("layout/fragment_question_reattempt_0".equals(tag)) {
          // fragment_question_reattempt (singular) is bound by WebQuestionBinding, not by a class
          // named after the layout. The plural layout in the next case has a class that matches
          // its name.
          return new WebQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_reattempt is invalid. Re" +
            "ceived: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONSREATTEMPT: {
        if ("layout/fragment_questions_reattempt_0".equals(tag)) {
          return new FragmentQuestionsReattemptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questions_reattempt is invalid. R" +
            "eceived: " + tag);
      }
      case  LAYOUT_FRAGMENTQUIZOVERVIEW: {
        if ("layout/fragment_quiz_overview_0".equals(tag)) {
          // This class, like several others here, ends in Impl, while most bindings in this file
          // do not. Callers cast to whichever class is named in the case.
          return new FragmentQuizOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_overview is invalid. Receive" +
            "d: " + tag);
      }
      case  LAYOUT_FRAGMENTSECTIONINSTRUCTIONS: {
        if ("layout/fragment_section_instructions_0".equals(tag)) {
          return new FragmentSectionInstructionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_section_instructions is invalid. " +
            "Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOLUTIONATTEMPTSTATUSFILTERS: {
        if ("layout/fragment_solution_attempt_status_filters_0".equals(tag)) {
          return new FragmentSolutionAttemptStatusFiltersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_solution_attempt_status_filters i" +
            "s invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOLUTIONFILTERS: {
        if ("layout/fragment_solution_filters_0".equals(tag)) {
          return new FragmentSolutionFiltersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_solution_filters is invalid. Rece" +
            "ived: " + tag);
      }
      case  LAYOUT_FRAGMENTSOLUTIONNAVDRAWER: {
        if ("layout/fragment_solution_nav_drawer_0".equals(tag)) {
          // Another binding with a trailing 2 that does not appear in the layout name
          // fragment_solution_nav_drawer.
          return new FragmentSolutionNavDrawerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_solution_nav_drawer is invalid. R" +
            "eceived: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBMITBOTTOMSHEETLAYOUT: {
        if ("layout/fragment_submit_bottomsheet_layout_0".equals(tag)) {
          return new FragmentSubmitBottomsheetLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_submit_bottomsheet_layout is inva" +
            "lid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTANALYSIS2: {
        if ("layout/fragment_test_analysis2_0".equals(tag)) {
          return new FragmentTestAnalysis2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_analysis2 is invalid. Receiv" +
            "ed: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTANALYSISSOLUTIONS: {
        if ("layout/fragment_test_analysis_solutions_0".equals(tag)) {
          return new FragmentTestAnalysisSolutionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_analysis_solutions is invali" +
            "d. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTATTEMPTDETAILSCONFIRMATION: {
        if ("layout/fragment_test_attempt_details_confirmation_0".equals(tag)) {
          // The details-confirmation layout is bound by an Impl-suffixed class, so a cast
          // elsewhere to a class without the suffix would fail at run time.
          return new FragmentTestAttemptDetailsConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_attempt_details_confirmation" +
            " is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTATTEMPTGENERICQUESTION: {
        if ("layout/fragment_test_attempt_generic_question_0".equals(tag)) {
          return new FragmentTestAttemptGenericQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_attempt_generic_question is " +
            "invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTATTEMPTNAVIGATION: {
        if ("layout/fragment_test_attempt_navigation_0".equals(tag)) {
          return new FragmentTestAttemptNavigationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_attempt_navigation is invalid" +
            ". Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTATTEMPTVP: {
        if ("layout/fragment_test_attempt_vp_0".equals(tag)) {
          // fragment_test_attempt_vp is bound by TestQuizBinding. A maintainer looking for a class
          // named after this layout will not find one.
          return new TestQuizBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_attempt_vp is invalid. Receiv" +
            "ed: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTINSTRUCTIONS: {
        if ("layout/fragment_test_instructions_0".equals(tag)) {
          return new FragmentTestInstructionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_instructions is invalid. Rece" +
            "ived: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTLEADERBOARD: {
        if ("layout/fragment_test_leaderboard_0".equals(tag)) {
          return new FragmentTestLeaderboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_leaderboard is invalid. Rece" +
            "ived: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTQUESTIONNAVIGATION: {
        if ("layout/fragment_test_question_navigation_0".equals(tag)) {
          // The question-navigation layout is bound by a class with a trailing 2.
          return new FragmentTestQuestionNavigationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_question_navigation is inval" +
            "id. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTSECTIONSSUMMARYDIALOG: {
        if ("layout/fragment_test_sections_summary_dialog_0".equals(tag)) {
          return new FragmentTestSectionsSummaryDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_sections_summary_dialog is i" +
            "nvalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTSKIPLAYOUT: {
        if ("layout/fragment_test_skip_layout_0".equals(tag)) {
          return new FragmentTestSkipLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_skip_layout is invalid. Rece" +
            "ived: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTSOLUTION: {
        if ("layout/fragment_test_solution_0".equals(tag)) {
          // The test solution fragment likewise uses a Binding2 class.
          return new FragmentTestSolutionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_solution is invalid. Receive" +
            "d: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTSUBMISSIONANIMATIONDIALOG: {
        if ("layout/fragment_test_submission_animation_dialog_0".equals(tag)) {
          return new FragmentTestSubmissionAnimationDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_submission_animation_dialog " +
            "is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTTYPEQUIZVIEWPAGERLAYOUT: {
        if ("layout/fragment_test_type_quiz_view_pager_layout_0".equals(tag)) {
          return new FragmentTestTypeQuizViewPagerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_type_quiz_view_pager_layout " +
            "is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPDATEWEBVIEW: {
        if ("layout/fragment_update_webview_0".equals(tag)) {
          return new FragmentUpdateWebviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_webview is invalid. Receiv" +
            "ed: " + tag);
      }
      case  LAYOUT_FRAGMENTZOOMTESTCONTENTDIALOGFRAGMENT: {
        if ("layout/fragment_zoom_test_content_dialog_fragment_0".equals(tag)) {
          return new FragmentZoomTestContentDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zoom_test_content_dialog_fragment" +
            " is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEASMTESTTOOLBARLAYOUT: {
        if ("layout/include_asm_test_toolbar_layout_0".equals(tag)) {
          return new IncludeAsmTestToolbarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_asm_test_toolbar_layout is invalid" +
            ". Received: " + tag);
      }
      case  LAYOUT_INCLUDEREATTEMPTBOTTOMNAV: {
        if ("layout/include_reattempt_bottom_nav_0".equals(tag)) {
          // Last case of the first group, for internal id 50. Id 51 is handled in
          // internalGetViewDataBinding1.
          return new IncludeReattemptBottomNavBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_reattempt_bottom_nav is invalid. R" +
            "eceived: " + tag);
      }
    }
    // Reached only for an internal id that has no case here. getDataBinder never sends such an id,
    // because (id - 1) / 50 == 0 limits this method to ids 1 through 50.
    return null;
  }

  /**
   * Handles internal ids 51 to 100 with the same check-tag-then-construct pattern as the first
   * method. It returns null only for an id outside that range, which getDataBinder does not pass
   * in.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_INCLUDESUBMITTESTBUTTONLAYOUT: {
        if ("layout/include_submit_test_button_layout_0".equals(tag)) {
          // include_submit_test_button_layout is bound by ProceedCancelBinding. The tag check
          // still uses the layout name, so only the class name differs.
          return new ProceedCancelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_submit_test_button_layout is inval" +
            "id. Received: " + tag);
      }
      case  LAYOUT_ITEMANALYSIS2RATINGITEM: {
        if ("layout/item_analysis2_rating_item_0".equals(tag)) {
          return new ItemAnalysis2RatingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_analysis2_rating_item is invalid. Rec" +
            "eived: " + tag);
      }
      case  LAYOUT_ITEMASMSINGLECOMPOPTION: {
        if ("layout/item_asm_single_comp_option_0".equals(tag)) {
          return new ItemAsmSingleCompOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_asm_single_comp_option is invalid. Rec" +
            "eived: " + tag);
      }
      case  LAYOUT_ITEMASMSINGLECOMPOPTIONSLINEARLAYOUT: {
        if ("layout/item_asm_single_comp_options_linear_layout_0".equals(tag)) {
          return new ItemAsmSingleCompOptionsLinearLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_asm_single_comp_options_linear_layout " +
            "is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASMTITLEVIEWHOLDER: {
        if ("layout/item_asm_title_view_holder_0".equals(tag)) {
          return new ItemAsmTitleViewHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_asm_title_view_holder is invalid. Rec" +
            "eived: " + tag);
      }
      case  LAYOUT_ITEMATTEMPTFILTER: {
        if ("layout/item_attempt_filter_0".equals(tag)) {
          return new ItemAttemptFilterBinding(component, view);
        }
        // The whole expected tag, including "layout/" and "_0", must match exactly. A tag
        // "layout/item_attempt_filter" without the suffix would throw here.
        throw new IllegalArgumentException("The tag for item_attempt_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTEMPTEDSECTIONSUMMARYLAYOUT: {
        if ("layout/item_attempted_section_summary_layout_0".equals(tag)) {
          return new ItemAttemptedSectionSummaryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attempted_section_summary_layout is i" +
            "nvalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTEMPTEDSECTIONSUMMARYRV: {
        if ("layout/item_attempted_section_summary_rv_0".equals(tag)) {
          return new ItemAttemptedSectionSummaryRvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attempted_section_summary_rv is inval" +
            "id. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSELANGUAGE: {
        if ("layout/item_choose_language_0".equals(tag)) {
          return new ItemChooseLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_language is invalid. Received:" +
            " " + tag);
      }
      case  LAYOUT_ITEMCHOOSESECTIONITEM: {
        if ("layout/item_choose_section_item_0".equals(tag)) {
          return new ItemChooseSectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_section_item is invalid. Recei" +
            "ved: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMTAB: {
        if ("layout/item_custom_tab_0".equals(tag)) {
          return new ItemCustomTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOWNLOADTESTANALYSIS: {
        if ("layout/item_download_test_analysis_0".equals(tag)) {
          return new ItemDownloadTestAnalysisBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_test_analysis is invalid. Re" +
            "ceived: " + tag);
      }
      case  LAYOUT_ITEMDRAWERCOLLAPSEDLAYOUT: {
        if ("layout/item_drawer_collapsed_layout_0".equals(tag)) {
          return new ItemDrawerCollapsedLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer_collapsed_layout is invalid. R" +
            "eceived: " + tag);
      }
      case  LAYOUT_ITEMDRAWEREXPANDEDLAYOUT: {
        if ("layout/item_drawer_expanded_layout_0".equals(tag)) {
          // The expanded drawer layout is bound by SectionProgressBinding, while its collapsed
          // counterpart just above uses ItemDrawerCollapsedLayoutBinding.
          return new SectionProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer_expanded_layout is invalid. Rec" +
            "eived: " + tag);
      }
      case  LAYOUT_ITEMFILTERSUBJECT: {
        if ("layout/item_filter_subject_0".equals(tag)) {
          return new ItemFilterSubjectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFIXEDCOMPLAYOUT: {
        if ("layout/item_fixed_comp_layout_0".equals(tag)) {
          return new ItemFixedCompLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fixed_comp_layout is invalid. Received" +
            ": " + tag);
      }
      case  LAYOUT_ITEMFIXEDCOMPQUESTIONS: {
        if ("layout/item_fixed_comp_questions_0".equals(tag)) {
          // The fixed-comp questions binding has a trailing 2 that the layout name lacks.
          return new ItemFixedCompQuestionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fixed_comp_questions is invalid. Recei" +
            "ved: " + tag);
      }
      case  LAYOUT_ITEMFIXEDCOMPSHIMMERLOADING: {
        if ("layout/item_fixed_comp_shimmer_loading_0".equals(tag)) {
          return new ItemFixedCompShimmerLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fixed_comp_shimmer_loading is invalid" +
            ". Received: " + tag);
      }
      case  LAYOUT_ITEMGENERICOPTIONS: {
        if ("layout/item_generic_options_0".equals(tag)) {
          return new ItemGenericOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_generic_options is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSTRUCTIONSTESTTITLEINFO: {
        if ("layout/item_instructions_test_title_info_0".equals(tag)) {
          return new ItemInstructionsTestTitleInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_instructions_test_title_info is inval" +
            "id. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCOURSESSELECTPITCH: {
        if ("layout/item_my_courses_select_pitch_0".equals(tag)) {
          return new ItemMyCoursesSelectPitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_courses_select_pitch is invalid. R" +
            "eceived: " + tag);
      }
      case  LAYOUT_ITEMNAVDRAWERQUESTION: {
        if ("layout/item_nav_drawer_question_0".equals(tag)) {
          return new ItemNavDrawerQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nav_drawer_question is invalid. Receiv" +
            "ed: " + tag);
      }
      case  LAYOUT_ITEMNAVDRAWERSECTION: {
        if ("layout/item_nav_drawer_section_0".equals(tag)) {
          return new ItemNavDrawerSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nav_drawer_section is invalid. Receive" +
            "d: " + tag);
      }
      case  LAYOUT_ITEMNAVFRAGSECTIONDETAILS: {
        if ("layout/item_nav_frag_section_details_0".equals(tag)) {
          return new ItemNavFragSectionDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nav_frag_section_details is invalid. R" +
            "eceived: " + tag);
      }
      case  LAYOUT_ITEMNAVTABVIEW: {
        if ("layout/item_nav_tab_view_0".equals(tag)) {
          return new ItemNavTabViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nav_tab_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOINTERNET: {
        if ("layout/item_no_internet_0".equals(tag)) {
          return new ItemNoInternetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_no_internet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOPTIONRADIOBTN: {
        if ("layout/item_option_radio_btn_0".equals(tag)) {
          // item_option_radio_btn is bound by RadioOptionBinding.
          return new RadioOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_option_radio_btn is invalid. Received:" +
            " " + tag);
      }
      case  LAYOUT_ITEMQUESTIONOPTIONFIXEDLAYOUT: {
        if ("layout/item_question_option_fixed_layout_0".equals(tag)) {
          return new ItemQuestionOptionFixedLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_option_fixed_layout is inval" +
            "id. Received: " + tag);
      }
      case  LAYOUT_ITEMSECTIONSUMMARYTESTLAYOUT: {
        if ("layout/item_section_summary_test_layout_0".equals(tag)) {
          return new ItemSectionSummaryTestLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_section_summary_test_layout is invalid" +
            ". Received: " + tag);
      }
      case  LAYOUT_ITEMSECTIONALSUMMARYANALYSIS: {
        if ("layout/item_sectional_summary_analysis_0".equals(tag)) {
          // Bindings for the six item_sectional_summary_* layouts start here. Each uses an
          // ItemMelvaVo* class rather than a name derived from the layout.
          return new ItemMelvaVoAnalysisBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sectional_summary_analysis is invalid." +
            " Received: " + tag);
      }
      case  LAYOUT_ITEMSECTIONALSUMMARYCHIP: {
        if ("layout/item_sectional_summary_chip_0".equals(tag)) {
          return new ItemMelvaVoChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sectional_summary_chip is invalid. Rec" +
            "eived: " + tag);
      }
      case  LAYOUT_ITEMSECTIONALSUMMARYCRITERIA: {
        if ("layout/item_sectional_summary_criteria_0".equals(tag)) {
          return new ItemMelvaVoCriteriaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sectional_summary_criteria is invalid." +
            " Received: " + tag);
      }
      case  LAYOUT_ITEMSECTIONALSUMMARYCRITERIA2: {
        // The expected tag is "layout/item_sectional_summary_criteria_2_0": the layout's own "_2"
        // followed by the common "_0" suffix. Dropping either part would make every view of this
        // layout throw.
        if ("layout/item_sectional_summary_criteria_2_0".equals(tag)) {
          // Criteria_2 gets ItemMelvaVoCriteria2Binding, a separate class from the
          // ItemMelvaVoCriteriaBinding of the case above.
          return new ItemMelvaVoCriteria2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sectional_summary_criteria_2 is invali" +
            "d. Received: " + tag);
      }
      case  LAYOUT_ITEMSECTIONALSUMMARYPROGRESSBAR: {
        if ("layout/item_sectional_summary_progressbar_0".equals(tag)) {
          return new ItemMelvaVoProgressbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sectional_summary_progressbar is inval" +
            "id. Received: " + tag);
      }
      case  LAYOUT_ITEMSECTIONALSUMMARYSECTIONDETAILS: {
        if ("layout/item_sectional_summary_section_details_0".equals(tag)) {
          return new ItemMelvaVoSectionDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sectional_summary_section_details is i" +
            "nvalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSECTIONSSUMMARYTITLE: {
        if ("layout/item_sections_summary_title_0".equals(tag)) {
          return new ItemSectionsSummaryTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sections_summary_title is invalid. Rec" +
            "eived: " + tag);
      }
      case  LAYOUT_ITEMSELECTPITCHCARDTYPE1: {
        if ("layout/item_select_pitch_card_type_1_0".equals(tag)) {
          return new ItemSelectPitchCardType1Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_pitch_card_type_1 is invalid. R" +
            "eceived: " + tag);
      }
      case  LAYOUT_ITEMSELECTPITCHCARDTYPE2: {
        if ("layout/item_select_pitch_card_type_2_0".equals(tag)) {
          return new ItemSelectPitchCardType2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_pitch_card_type_2 is invalid. R" +
            "eceived: " + tag);
      }
      case  LAYOUT_ITEMSINGLECOMPSHIMMERLOADING: {
        if ("layout/item_single_comp_shimmer_loading_0".equals(tag)) {
          return new ItemSingleCompShimmerLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_single_comp_shimmer_loading is invalid" +
            ". Received: " + tag);
      }
      case  LAYOUT_ITEMSOLUTIONSECTION: {
        if ("layout/item_solution_section_0".equals(tag)) {
          // item_solution_section is bound by SectionDetailsBinding.
          return new SectionDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_solution_section is invalid. Received:" +
            " " + tag);
      }
      case  LAYOUT_ITEMSUBMITTESTLAYOUT: {
        if ("layout/item_submit_test_layout_0".equals(tag)) {
          return new ItemSubmitTestLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_submit_test_layout is invalid. Receive" +
            "d: " + tag);
      }
      case  LAYOUT_ITEMTABWITHTAQ: {
        if ("layout/item_tab_with_taq_0".equals(tag)) {
          return new ItemTabWithTaqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tab_with_taq is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTANALYSIS2HEADING: {
        if ("layout/item_test_analysis2_heading_0".equals(tag)) {
          return new ItemTestAnalysis2HeadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_analysis2_heading is invalid. Rec" +
            "eived: " + tag);
      }
      case  LAYOUT_ITEMTESTANALYSIS2PERSONALITYTEST: {
        if ("layout/item_test_analysis2_personality_test_0".equals(tag)) {
          return new ItemTestAnalysis2PersonalityTestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_analysis2_personality_test is inv" +
            "alid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTANALYSIS2PERSONALITYTESTSKILLITEM: {
        if ("layout/item_test_analysis2_personality_test_skill_item_0".equals(tag)) {
          return new ItemTestAnalysis2PersonalityTestSkillItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_analysis2_personality_test_skill_" +
            "item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSES: {
        if ("layout/item_test_analysis2_strengths_weaknesses_0".equals(tag)) {
          return new ItemTestAnalysis2StrengthsWeaknessesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_analysis2_strengths_weaknesses is" +
            " invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESCHAPTERITEM: {
        if ("layout/item_test_analysis2_strengths_weaknesses_chapter_item_0".equals(tag)) {
          return new ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_analysis2_strengths_weaknesses_ch" +
            "apter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESQUESTIONITEM: {
        if ("layout/item_test_analysis2_strengths_weaknesses_question_item_0".equals(tag)) {
          return new ItemTestAnalysis2StrengthsWeaknessesQuestionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_analysis2_strengths_weaknesses_qu" +
            "estion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTANALYSIS2STRENGTHSWEAKNESSESQUESTIONS: {
        if ("layout/item_test_analysis2_strengths_weaknesses_questions_0".equals(tag)) {
          return new ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_analysis2_strengths_weaknesses_qu" +
            "estions is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTANALYSISBARGRAPH: {
        // Last case of the second group, internal id 100. Ids from 101 up go to
        // internalGetViewDataBinding2.
        if ("layout/item_test_analysis_bar_graph_0".equals(tag)) {
          return new ItemTestAnalysisBarGraphBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_analysis_bar_graph is invalid. Re" +
            "ceived: " + tag);
      }
    }
    // Falls through only for an id outside 51 to 100. getDataBinder's bucket arithmetic keeps this
    // method from seeing such ids.
    return null;
  }

  /**
   * Handles internal ids 101 to 135, the last and smallest group. A new layout whose constant is
   * above 135 but no more than 150 must get its case here. One beyond 150 would need a fourth
   * method and a fourth case in getDataBinder.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ITEMTESTANALYSISDIVIDERITEM: {
        if ("layout/item_test_analysis_divider_item_0".equals(tag)) {
          return new ItemTestAnalysisDividerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_analysis_divider_item is invalid." +
            " Received: " + tag);
      }
      case  LAYOUT_ITEMTESTANALYSISGRAPHPARENT: {
        if ("layout/item_test_analysis_graph_parent_0".equals(tag)) {
          // The graph-parent binding class ends in 2 although the layout name does not.
          return new ItemTestAnalysisGraphParentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_analysis_graph_parent is invalid." +
            " Received: " + tag);
      }
      case  LAYOUT_ITEMTESTANALYSISSINGLEATTEMPTQUICKSTATS: {
        if ("layout/item_test_analysis_single_attempt_quick_stats_0".equals(tag)) {
          return new ItemTestAnalysisSingleAttemptQuickStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_analysis_single_attempt_quick_sta" +
            "ts is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTANALYSISSINGLEATTEMPTQUICKSTATS2: {
        // The tag for this case is the quick_stats layout name with "_2" and then "_0". It differs
        // from the previous case's tag only by that "_2", so the two cannot be confused by a
        // prefix match.
        if ("layout/item_test_analysis_single_attempt_quick_stats_2_0".equals(tag)) {
          // quick_stats_2 is bound by ScoreSummaryBindingImpl, unrelated by name to its layout.
          return new ScoreSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_analysis_single_attempt_quick_sta" +
            "ts_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTATTEMPTGRIDVIEW: {
        if ("layout/item_test_attempt_grid_view_0".equals(tag)) {
          return new ItemTestAttemptGridViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_attempt_grid_view is invalid. Rec" +
            "eived: " + tag);
      }
      case  LAYOUT_ITEMTESTATTEMPTGRIDVIEWQUESITEM: {
        if ("layout/item_test_attempt_grid_view_ques_item_0".equals(tag)) {
          return new ItemTestAttemptGridViewQuesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_attempt_grid_view_ques_item is in" +
            "valid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTATTEMPTLISTVIEWQUESTIONDESCRIPTION: {
        if ("layout/item_test_attempt_list_view_question_description_0".equals(tag)) {
          return new ItemTestAttemptListViewQuestionDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_attempt_list_view_question_descri" +
            "ption is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTATTEMPTOPTION: {
        if ("layout/item_test_attempt_option_0".equals(tag)) {
          return new ItemTestAttemptOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_attempt_option is invalid. Receiv" +
            "ed: " + tag);
      }
      case  LAYOUT_ITEMTESTATTEMPTOPTIONVIEW: {
        if ("layout/item_test_attempt_option_view_0".equals(tag)) {
          return new ItemTestAttemptOptionViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_attempt_option_view is invalid. R" +
            "eceived: " + tag);
      }
      case  LAYOUT_ITEMTESTATTEMPTQUESTIONWEBVIEW: {
        if ("layout/item_test_attempt_question_webview_0".equals(tag)) {
          return new ItemTestAttemptQuestionWebviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_attempt_question_webview is inval" +
            "id. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTATTEMPTSHIMMERLOADING: {
        if ("layout/item_test_attempt_shimmer_loading_0".equals(tag)) {
          return new ItemTestAttemptShimmerLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_attempt_shimmer_loading is invali" +
            "d. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTINSTRUCTIONSINFO: {
        if ("layout/item_test_instructions_info_0".equals(tag)) {
          // Another binding with a trailing 2 not present in the layout name
          // item_test_instructions_info.
          return new ItemTestInstructionsInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_instructions_info is invalid. Rec" +
            "eived: " + tag);
      }
      case  LAYOUT_ITEMTESTINSTRUCTIONSSHIMMERLOADING: {
        if ("layout/item_test_instructions_shimmer_loading_0".equals(tag)) {
          return new ItemTestInstructionsShimmerLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_instructions_shimmer_loading is i" +
            "nvalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTOPTIONTYPENUMERICAL: {
        if ("layout/item_test_option_type_numerical_0".equals(tag)) {
          return new ItemTestOptionTypeNumericalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_option_type_numerical is invalid." +
            " Received: " + tag);
      }
      case  LAYOUT_ITEMTESTOPTIONALSECTIONS: {
        if ("layout/item_test_optional_sections_0".equals(tag)) {
          return new ItemTestOptionalSectionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_optional_sections is invalid. Rec" +
            "eived: " + tag);
      }
      case  LAYOUT_ITEMUNATTEMPTEDSECTIONSSUMMARYLAYOUT: {
        if ("layout/item_unattempted_sections_summary_layout_0".equals(tag)) {
          // The unattempted-sections summary layout is bound by DescriptionBindingImpl.
          return new DescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_unattempted_sections_summary_layout is" +
            " invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMZOOMTESTCONTENT: {
        if ("layout/item_zoom_test_content_0".equals(tag)) {
          return new ItemZoomTestContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zoom_test_content is invalid. Received" +
            ": " + tag);
      }
      case  LAYOUT_LISTITEMANALYSISEDITORSNOTE: {
        if ("layout/list_item_analysis_editors_note_0".equals(tag)) {
          return new ListItemAnalysisEditorsNoteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_analysis_editors_note is invalid." +
            " Received: " + tag);
      }
      case  LAYOUT_LISTITEMANALYSISRANKPREDICTOR: {
        if ("layout/list_item_analysis_rank_predictor_0".equals(tag)) {
          return new ListItemAnalysisRankPredictorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_analysis_rank_predictor is invalid" +
            ". Received: " + tag);
      }
      case  LAYOUT_LISTITEMANALYSISTESTDISCUSSION: {
        if ("layout/list_item_analysis_test_discussion_0".equals(tag)) {
          return new ListItemAnalysisTestDiscussionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_analysis_test_discussion is inval" +
            "id. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTESTANALYSISRATING: {
        if ("layout/list_item_test_analysis_rating_0".equals(tag)) {
          return new ListItemTestAnalysisRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_test_analysis_rating is invalid. " +
            "Received: " + tag);
      }
      case  LAYOUT_LISTITEMTESTINSTRUCTIONS: {
        if ("layout/list_item_test_instructions_0".equals(tag)) {
          return new ListItemTestInstructionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_test_instructions is invalid. Rec" +
            "eived: " + tag);
      }
      case  LAYOUT_MAXATTEMPTABLEQUESTIONSEXCEEDEDDIALOG: {
        if ("layout/max_attemptable_questions_exceeded_dialog_0".equals(tag)) {
          return new MaxAttemptableQuestionsExceededDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for max_attemptable_questions_exceeded_dialog " +
            "is invalid. Received: " + tag);
      }
      case  LAYOUT_NEXTACTIVITYBOTTOMLAYOUT: {
        if ("layout/next_activity_bottom_layout_0".equals(tag)) {
          return new NextActivityBottomLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for next_activity_bottom_layout is invalid. Rec" +
            "eived: " + tag);
      }
      case  LAYOUT_NOSEARCHTERMSLAYOUT: {
        if ("layout/no_search_terms_layout_0".equals(tag)) {
          return new NoSearchTermsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_search_terms_layout is invalid. Received" +
            ": " + tag);
      }
      case  LAYOUT_PYPSEARCHEXAMCARD: {
        if ("layout/pyp_search_exam_card_0".equals(tag)) {
          return new PypSearchExamCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pyp_search_exam_card is invalid. Received: " + tag);
      }
      case  LAYOUT_PYPSEARCHNORESULT: {
        if ("layout/pyp_search_no_result_0".equals(tag)) {
          return new PypSearchNoResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pyp_search_no_result is invalid. Received: " + tag);
      }
      case  LAYOUT_PYPSEARCHQUESPAPERCARD: {
        if ("layout/pyp_search_ques_paper_card_0".equals(tag)) {
          return new PypSearchQuesPaperCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pyp_search_ques_paper_card is invalid. Recei" +
            "ved: " + tag);
      }
      case  LAYOUT_PYPSEARCHRESULTCARD: {
        if ("layout/pyp_search_result_card_0".equals(tag)) {
          // pyp_search_result_card is bound by ExamListBindingImpl. The neighbouring pyp_search
          // cases use classes named after their layouts.
          return new ExamListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pyp_search_result_card is invalid. Received:" +
            " " + tag);
      }
      case  LAYOUT_PYPSEARCHTERMITEM: {
        if ("layout/pyp_search_term_item_0".equals(tag)) {
          return new PypSearchTermItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pyp_search_term_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PYPUPLOADPYPCARD: {
        if ("layout/pyp_upload_pyp_card_0".equals(tag)) {
          return new PypUploadPypCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pyp_upload_pyp_card is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONTYPEFILTERITEM: {
        if ("layout/question_type_filter_item_0".equals(tag)) {
          return new QuestionTypeFilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_type_filter_item is invalid. Recei" +
            "ved: " + tag);
      }
      case  LAYOUT_SPEEDINDICATORBOTTOMLAYOUT: {
        if ("layout/speed_indicator_bottom_layout_0".equals(tag)) {
          return new SpeedIndicatorBottomLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for speed_indicator_bottom_layout is invalid. R" +
            "eceived: " + tag);
      }
      case  LAYOUT_TESTQUESTIONSOLUTIONITEM: {
        if ("layout/test_question_solution_item_0".equals(tag)) {
          return new TestQuestionSolutionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for test_question_solution_item is invalid. Rec" +
            "eived: " + tag);
      }
      case  LAYOUT_TESTINSTRUCTIONSLOADING: {
        if ("layout/test_instructions_loading_0".equals(tag)) {
          // The class is written with its full package instead of an import. A class of the same
          // simple name elsewhere would therefore not be picked up by mistake here.
          return new app.ui.binding.ButtonBarBindingImpl(component, view);
        }
        // Last case in the file, internal id 135.
        throw new IllegalArgumentException("The tag for test_instructions_loading is invalid. Received: " + tag);
      }
    }
    // Returned only for an id outside 101 to 135. With the constants defined above, getDataBinder
    // does not pass such an id.
    return null;
  }

  /**
   * Resolves a binding for a single inflated root view. The R.layout id is translated to an
   * internal id; a zero result means the layout belongs to some other mapper and null is returned.
   * For a known layout the view's tag must be present, and the result comes from one of three
   * switch methods. Those either construct the binding or throw IllegalArgumentException when the
   * tag string does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Starts at 0 so that, if the lookup below also yields 0, the condition fails and the method
    // returns null.
    int internalId = 0;
    // The assignment inside the condition both stores the internal id and tests it. Values 1 to
    // 135 pass. A layout never put into the array yields 0 from SparseIntArray.get and skips
    // straight to the final return null.
    if((internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId)) > 0) {
      // The tag is read only after the layout is known to belong here. An unrelated layout's view
      // therefore never triggers the missing-tag exception from this mapper.
      Object tag = view.getTag();
      // A view of a known layout with no tag stops here with RuntimeException, before any switch
      // method runs. That is why the switch methods can treat tag as non-null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Picks the switch method by integer division. For example, internal id 50 gives 49 / 50 =
      // 0, id 51 gives 50 / 50 = 1, and id 135 gives 134 / 50 = 2. Subtracting 1 first keeps each
      // group exactly fifty wide starting at 1; without it, id 50 would land in group 1 and match
      // no case there.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layout, and also for a group number with no case, which cannot arise
    // from ids 1 to 135. A null result tells the caller this mapper has no binding for the id.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. It checks its inputs but constructs nothing,
   * so it returns null in every case where it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no
    // ArrayIndexOutOfBoundsException or NullPointerException can come from the indexing below.
    if(views == null || views.length == 0) {
        return null;
    }
    int internalId = 0;
    // Same lookup and zero test as the single-view overload. Here it only decides whether the tag
    // check runs.
    if((internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId)) > 0) {
        // Only the first view's tag is examined. The remaining views in the array are not read at
        // all.
        Object tag = views[0].getTag();
        if(tag == null) {
            // Thrown only when the layout is one this mapper registers and the first view has no
            // tag. Every other path ends at the return null below.
            throw new RuntimeException("view must have a tag");
        }
    }
    // Returned for an unknown layout and also for a known layout whose first view does carry a
    // tag.
    return null;
  }

  /**
   * Turns a tag string such as "layout/fragment_pause_test_0" back into its R.layout id. This is
   * the reverse of the direction getDataBinder needs, and the same tag strings appear in the
   * switch cases above.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the nested holder, so the HashMap is not built just
    // for a null call.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes the nested class, which fills the
    // map. Until getLayoutId is called with a non-null tag, that map is never built.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag, which becomes 0. Any found Integer is unboxed
    // to the R.layout id. So 0 means "not one of this mapper's tags" in the same way it does for
    // the SparseIntArray lookup.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the other mappers whose layouts this one does not cover. Each call builds a new list
   * holding new mapper instances, so callers may keep or change the list without affecting later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 14 equals the number of add calls below, so the list does not resize
    // while being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    // The androidx base-adapters mapper comes from the data binding library itself. The rest are
    // mappers from other packages of the same program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each entry is a class with the same simple name, DataBinderMapperImpl, in a different
    // package. That is why every one is written fully qualified rather than imported.
    result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_doubt.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_pass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_test_series_module.DataBinderMapperImpl());
    // List order follows the package names alphabetically after the library entry; nothing in this
    // method depends on that order.
    result.add(new com.dornerio.tbapp.database.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.doubt.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.feedback.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    // This entry's package, com.dornerio.tbapp.ui, differs from app.ui.binding, where the binding
    // classes used in this file are imported from.
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    // Last of the fourteen additions, matching the capacity given when the list was created.
    result.add(new com.dornerio.video_module.DataBinderMapperImpl());
    // The list holds instances only. No state is shared between it and this mapper's static
    // tables.
    return result;
  }

  /**
   * A holder class: Java initializes a nested class only on first use, so the tag map is built on
   * the first non-null getLayoutId call rather than when DataBinderMapperImpl is loaded.
   * getDataBinder never touches it, so code that only binds views never pays for building it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the tag strings that the switch cases compare against; values are R.layout ids, the
     * reverse of INTERNAL_LAYOUT_ID_LOOKUP's direction. The number passed in is only an initial
     * capacity, and HashMap resizes on its own as entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(134);

    static {
      // Runs once, during initialization of the holder class. Each key must be character for
      // character the same string its switch case checks; otherwise getLayoutId and getDataBinder
      // disagree about which views belong to a layout.
      sKeys.put("layout/activity_asm_test_question_layout_0", R.layout.activity_asm_test_question_layout);
      sKeys.put("layout/activity_test_attempt_layout_0", R.layout.activity_test_attempt_layout);
      sKeys.put("layout/asm_test_question_header_0", R.layout.asm_test_question_header);
      // Maps the single_page_comp tag to its layout id. The binding later built for that layout is
      // AsmTestDalvaBexQuestionBinding, but this table only deals in tags and layout ids.
      sKeys.put("layout/asm_test_single_page_comp_question_0", R.layout.asm_test_single_page_comp_question);
      sKeys.put("layout/choose_language_bottomsheet_0", R.layout.choose_language_bottomsheet);
      sKeys.put("layout/dialog_inapp_update_for_test_0", R.layout.dialog_inapp_update_for_test);
      sKeys.put("layout/dialog_time_more_details_0", R.layout.dialog_time_more_details);
      sKeys.put("layout/filter_bottom_nav_0", R.layout.filter_bottom_nav);
      sKeys.put("layout/filter_only_overtime_0", R.layout.filter_only_overtime);
      sKeys.put("layout/fragment_analysis_cutoff_0", R.layout.fragment_analysis_cutoff);
      sKeys.put("layout/fragment_asm_resume_test_confirmation_dialog_0", R.layout.fragment_asm_resume_test_confirmation_dialog);
      // The fixed-page entry here returns the layout id. The TestSolutionsBindingImpl pairing
      // exists only in the switch case.
      sKeys.put("layout/fragment_asm_test_fixed_page_comp_questions_layout_0", R.layout.fragment_asm_test_fixed_page_comp_questions_layout);
      sKeys.put("layout/fragment_asm_test_instructions_0", R.layout.fragment_asm_test_instructions);
      sKeys.put("layout/fragment_asm_test_single_page_comp_questions_layout_0", R.layout.fragment_asm_test_single_page_comp_questions_layout);
      sKeys.put("layout/fragment_asm_test_submission_animation_dialog_0", R.layout.fragment_asm_test_submission_animation_dialog);
      sKeys.put("layout/fragment_asm_test_submit_dialog_0", R.layout.fragment_asm_test_submit_dialog);
      sKeys.put("layout/fragment_asmtest_question_viewpager_layout_0", R.layout.fragment_asmtest_question_viewpager_layout);
      sKeys.put("layout/fragment_individual_yearwise_pyp_0", R.layout.fragment_individual_yearwise_pyp);
      sKeys.put("layout/fragment_instructions_dialog_fragment_0", R.layout.fragment_instructions_dialog_fragment);
      sKeys.put("layout/fragment_optional_test_section_0", R.layout.fragment_optional_test_section);
      sKeys.put("layout/fragment_pause_test_0", R.layout.fragment_pause_test);
      sKeys.put("layout/fragment_preferred_lang_dialog_0", R.layout.fragment_preferred_lang_dialog);
      sKeys.put("layout/fragment_previous_year_paper_search_0", R.layout.fragment_previous_year_paper_search);
      sKeys.put("layout/fragment_pyp_sections_0", R.layout.fragment_pyp_sections);
      // The singular and plural reattempt tags are separate keys. A HashMap lookup matches the
      // whole string, so one can never be returned for the other.
      sKeys.put("layout/fragment_question_reattempt_0", R.layout.fragment_question_reattempt);
      sKeys.put("layout/fragment_questions_reattempt_0", R.layout.fragment_questions_reattempt);
      sKeys.put("layout/fragment_quiz_overview_0", R.layout.fragment_quiz_overview);
      sKeys.put("layout/fragment_section_instructions_0", R.layout.fragment_section_instructions);
      sKeys.put("layout/fragment_solution_attempt_status_filters_0", R.layout.fragment_solution_attempt_status_filters);
      sKeys.put("layout/fragment_solution_filters_0", R.layout.fragment_solution_filters);
      sKeys.put("layout/fragment_solution_nav_drawer_0", R.layout.fragment_solution_nav_drawer);
      sKeys.put("layout/fragment_submit_bottomsheet_layout_0", R.layout.fragment_submit_bottomsheet_layout);
      sKeys.put("layout/fragment_test_analysis2_0", R.layout.fragment_test_analysis2);
      sKeys.put("layout/fragment_test_analysis_solutions_0", R.layout.fragment_test_analysis_solutions);
      sKeys.put("layout/fragment_test_attempt_details_confirmation_0", R.layout.fragment_test_attempt_details_confirmation);
      sKeys.put("layout/fragment_test_attempt_generic_question_0", R.layout.fragment_test_attempt_generic_question);
      sKeys.put("layout/fragment_test_attempt_navigation_0", R.layout.fragment_test_attempt_navigation);
      sKeys.put("layout/fragment_test_attempt_vp_0", R.layout.fragment_test_attempt_vp);
      sKeys.put("layout/fragment_test_instructions_0", R.layout.fragment_test_instructions);
      sKeys.put("layout/fragment_test_leaderboard_0", R.layout.fragment_test_leaderboard);
      sKeys.put("layout/fragment_test_question_navigation_0", R.layout.fragment_test_question_navigation);
      sKeys.put("layout/fragment_test_sections_summary_dialog_0", R.layout.fragment_test_sections_summary_dialog);
      sKeys.put("layout/fragment_test_skip_layout_0", R.layout.fragment_test_skip_layout);
      sKeys.put("layout/fragment_test_solution_0", R.layout.fragment_test_solution);
      sKeys.put("layout/fragment_test_submission_animation_dialog_0", R.layout.fragment_test_submission_animation_dialog);
      sKeys.put("layout/fragment_test_type_quiz_view_pager_layout_0", R.layout.fragment_test_type_quiz_view_pager_layout);
      sKeys.put("layout/fragment_update_webview_0", R.layout.fragment_update_webview);
      sKeys.put("layout/fragment_zoom_test_content_dialog_fragment_0", R.layout.fragment_zoom_test_content_dialog_fragment);
      sKeys.put("layout/include_asm_test_toolbar_layout_0", R.layout.include_asm_test_toolbar_layout);
      sKeys.put("layout/include_reattempt_bottom_nav_0", R.layout.include_reattempt_bottom_nav);
      sKeys.put("layout/include_submit_test_button_layout_0", R.layout.include_submit_test_button_layout);
      sKeys.put("layout/item_analysis2_rating_item_0", R.layout.item_analysis2_rating_item);
      sKeys.put("layout/item_asm_single_comp_option_0", R.layout.item_asm_single_comp_option);
      sKeys.put("layout/item_asm_single_comp_options_linear_layout_0", R.layout.item_asm_single_comp_options_linear_layout);
      sKeys.put("layout/item_asm_title_view_holder_0", R.layout.item_asm_title_view_holder);
      sKeys.put("layout/item_attempt_filter_0", R.layout.item_attempt_filter);
      sKeys.put("layout/item_attempted_section_summary_layout_0", R.layout.item_attempted_section_summary_layout);
      sKeys.put("layout/item_attempted_section_summary_rv_0", R.layout.item_attempted_section_summary_rv);
      sKeys.put("layout/item_choose_language_0", R.layout.item_choose_language);
      sKeys.put("layout/item_choose_section_item_0", R.layout.item_choose_section_item);
      sKeys.put("layout/item_custom_tab_0", R.layout.item_custom_tab);
      sKeys.put("layout/item_download_test_analysis_0", R.layout.item_download_test_analysis);
      sKeys.put("layout/item_drawer_collapsed_layout_0", R.layout.item_drawer_collapsed_layout);
      // The tag for the expanded drawer layout maps back to its layout id. Its binding,
      // SectionProgressBinding, is chosen only in internalGetViewDataBinding1.
      sKeys.put("layout/item_drawer_expanded_layout_0", R.layout.item_drawer_expanded_layout);
      sKeys.put("layout/item_filter_subject_0", R.layout.item_filter_subject);
      sKeys.put("layout/item_fixed_comp_layout_0", R.layout.item_fixed_comp_layout);
      sKeys.put("layout/item_fixed_comp_questions_0", R.layout.item_fixed_comp_questions);
      sKeys.put("layout/item_fixed_comp_shimmer_loading_0", R.layout.item_fixed_comp_shimmer_loading);
      sKeys.put("layout/item_generic_options_0", R.layout.item_generic_options);
      sKeys.put("layout/item_instructions_test_title_info_0", R.layout.item_instructions_test_title_info);
      sKeys.put("layout/item_my_courses_select_pitch_0", R.layout.item_my_courses_select_pitch);
      sKeys.put("layout/item_nav_drawer_question_0", R.layout.item_nav_drawer_question);
      sKeys.put("layout/item_nav_drawer_section_0", R.layout.item_nav_drawer_section);
      sKeys.put("layout/item_nav_frag_section_details_0", R.layout.item_nav_frag_section_details);
      sKeys.put("layout/item_nav_tab_view_0", R.layout.item_nav_tab_view);
      sKeys.put("layout/item_no_internet_0", R.layout.item_no_internet);
      sKeys.put("layout/item_option_radio_btn_0", R.layout.item_option_radio_btn);
      sKeys.put("layout/item_question_option_fixed_layout_0", R.layout.item_question_option_fixed_layout);
      sKeys.put("layout/item_section_summary_test_layout_0", R.layout.item_section_summary_test_layout);
      sKeys.put("layout/item_sectional_summary_analysis_0", R.layout.item_sectional_summary_analysis);
      sKeys.put("layout/item_sectional_summary_chip_0", R.layout.item_sectional_summary_chip);
      sKeys.put("layout/item_sectional_summary_criteria_0", R.layout.item_sectional_summary_criteria);
      // The key keeps both the layout's own "_2" and the trailing "_0", exactly as the criteria_2
      // switch case expects.
      sKeys.put("layout/item_sectional_summary_criteria_2_0", R.layout.item_sectional_summary_criteria_2);
      sKeys.put("layout/item_sectional_summary_progressbar_0", R.layout.item_sectional_summary_progressbar);
      sKeys.put("layout/item_sectional_summary_section_details_0", R.layout.item_sectional_summary_section_details);
      sKeys.put("layout/item_sections_summary_title_0", R.layout.item_sections_summary_title);
      sKeys.put("layout/item_select_pitch_card_type_1_0", R.layout.item_select_pitch_card_type_1);
      sKeys.put("layout/item_select_pitch_card_type_2_0", R.layout.item_select_pitch_card_type_2);
      sKeys.put("layout/item_single_comp_shimmer_loading_0", R.layout.item_single_comp_shimmer_loading);
      sKeys.put("layout/item_solution_section_0", R.layout.item_solution_section);
      sKeys.put("layout/item_submit_test_layout_0", R.layout.item_submit_test_layout);
      sKeys.put("layout/item_tab_with_taq_0", R.layout.item_tab_with_taq);
      sKeys.put("layout/item_test_analysis2_heading_0", R.layout.item_test_analysis2_heading);
      sKeys.put("layout/item_test_analysis2_personality_test_0", R.layout.item_test_analysis2_personality_test);
      sKeys.put("layout/item_test_analysis2_personality_test_skill_item_0", R.layout.item_test_analysis2_personality_test_skill_item);
      sKeys.put("layout/item_test_analysis2_strengths_weaknesses_0", R.layout.item_test_analysis2_strengths_weaknesses);
      sKeys.put("layout/item_test_analysis2_strengths_weaknesses_chapter_item_0", R.layout.item_test_analysis2_strengths_weaknesses_chapter_item);
      sKeys.put("layout/item_test_analysis2_strengths_weaknesses_question_item_0", R.layout.item_test_analysis2_strengths_weaknesses_question_item);
      sKeys.put("layout/item_test_analysis2_strengths_weaknesses_questions_0", R.layout.item_test_analysis2_strengths_weaknesses_questions);
      sKeys.put("layout/item_test_analysis_bar_graph_0", R.layout.item_test_analysis_bar_graph);
      sKeys.put("layout/item_test_analysis_divider_item_0", R.layout.item_test_analysis_divider_item);
      sKeys.put("layout/item_test_analysis_graph_parent_0", R.layout.item_test_analysis_graph_parent);
      sKeys.put("layout/item_test_analysis_single_attempt_quick_stats_0", R.layout.item_test_analysis_single_attempt_quick_stats);
      // Like the criteria_2 entry, this key ends in "_2_0" and must stay identical to the tag
      // compared in the quick_stats_2 case.
      sKeys.put("layout/item_test_analysis_single_attempt_quick_stats_2_0", R.layout.item_test_analysis_single_attempt_quick_stats_2);
      sKeys.put("layout/item_test_attempt_grid_view_0", R.layout.item_test_attempt_grid_view);
      sKeys.put("layout/item_test_attempt_grid_view_ques_item_0", R.layout.item_test_attempt_grid_view_ques_item);
      sKeys.put("layout/item_test_attempt_list_view_question_description_0", R.layout.item_test_attempt_list_view_question_description);
      sKeys.put("layout/item_test_attempt_option_0", R.layout.item_test_attempt_option);
      sKeys.put("layout/item_test_attempt_option_view_0", R.layout.item_test_attempt_option_view);
      sKeys.put("layout/item_test_attempt_question_webview_0", R.layout.item_test_attempt_question_webview);
      sKeys.put("layout/item_test_attempt_shimmer_loading_0", R.layout.item_test_attempt_shimmer_loading);
      sKeys.put("layout/item_test_instructions_info_0", R.layout.item_test_instructions_info);
      sKeys.put("layout/item_test_instructions_shimmer_loading_0", R.layout.item_test_instructions_shimmer_loading);
      sKeys.put("layout/item_test_option_type_numerical_0", R.layout.item_test_option_type_numerical);
      sKeys.put("layout/item_test_optional_sections_0", R.layout.item_test_optional_sections);
      // Maps the unattempted-sections tag to its layout id; DescriptionBindingImpl is chosen for
      // it elsewhere.
      sKeys.put("layout/item_unattempted_sections_summary_layout_0", R.layout.item_unattempted_sections_summary_layout);
      sKeys.put("layout/item_zoom_test_content_0", R.layout.item_zoom_test_content);
      sKeys.put("layout/list_item_analysis_editors_note_0", R.layout.list_item_analysis_editors_note);
      sKeys.put("layout/list_item_analysis_rank_predictor_0", R.layout.list_item_analysis_rank_predictor);
      sKeys.put("layout/list_item_analysis_test_discussion_0", R.layout.list_item_analysis_test_discussion);
      sKeys.put("layout/list_item_test_analysis_rating_0", R.layout.list_item_test_analysis_rating);
      sKeys.put("layout/list_item_test_instructions_0", R.layout.list_item_test_instructions);
      sKeys.put("layout/max_attemptable_questions_exceeded_dialog_0", R.layout.max_attemptable_questions_exceeded_dialog);
      sKeys.put("layout/next_activity_bottom_layout_0", R.layout.next_activity_bottom_layout);
      sKeys.put("layout/no_search_terms_layout_0", R.layout.no_search_terms_layout);
      sKeys.put("layout/pyp_search_exam_card_0", R.layout.pyp_search_exam_card);
      sKeys.put("layout/pyp_search_no_result_0", R.layout.pyp_search_no_result);
      sKeys.put("layout/pyp_search_ques_paper_card_0", R.layout.pyp_search_ques_paper_card);
      // The search-result card tag maps to its layout id here; ExamListBindingImpl is its binding
      // in the third switch method.
      sKeys.put("layout/pyp_search_result_card_0", R.layout.pyp_search_result_card);
      sKeys.put("layout/pyp_search_term_item_0", R.layout.pyp_search_term_item);
      sKeys.put("layout/pyp_upload_pyp_card_0", R.layout.pyp_upload_pyp_card);
      sKeys.put("layout/question_type_filter_item_0", R.layout.question_type_filter_item);
      sKeys.put("layout/speed_indicator_bottom_layout_0", R.layout.speed_indicator_bottom_layout);
      sKeys.put("layout/test_question_solution_item_0", R.layout.test_question_solution_item);
      // Last of the tag entries, one per internal constant. A layout registered in
      // INTERNAL_LAYOUT_ID_LOOKUP but left out here would still bind through getDataBinder, but
      // getLayoutId would return 0 for its tag.
      sKeys.put("layout/test_instructions_loading_0", R.layout.test_instructions_loading);
    }
  }
}
