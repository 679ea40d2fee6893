/*
 * Resolves Android layout resource ids and view tags to the data binding object built for each
 * layout in this package. The static SparseIntArray turns an R.layout id into a local constant
 * from 1 to 35, and the single-view getDataBinder switches on that constant, checks the root
 * view's tag and constructs the matching binding class. The InnerLayoutIdLookup table runs the
 * other way, from tag string back to R.layout id, for getLayoutId. collectDependencies hands the
 * framework the mappers of seven other packages, whose layouts this class does not cover. The two
 * static tables, the constants and the switch cases must list the same 35 layouts for lookups in
 * both directions to agree.
 */
package com.dornerio.study_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.studybinding.ToolbarSearchBindingImpl;
import app.studybinding.ChapterBindingImpl;
import app.studybinding.ChapterFragmentBinding;
import app.studybinding.ChapterLessonFragmentBinding;
import app.studybinding.ChapterDrariRoFragmentBinding;
import app.studybinding.FragmentChapterPracticeBinding;
import app.studybinding.FragmentPracticeLessonsBinding;
import app.studybinding.GroupBottomSheetDialogBinding;
import app.studybinding.IncludeNoSearchResultStudyModuleBinding;
import app.studybinding.IncludeSubjectPageContentBinding;
import app.studybinding.ItemChapterScreenTitleBinding;
import app.studybinding.ItemChapterScreenTitleWithSubtitleBinding;
import app.studybinding.ItemLandingScreenHeaderBinding;
import app.studybinding.SearchViewBindingImpl;
import app.studybinding.PracticeItemBindingImpl;
import app.studybinding.ItemZensaVexBinding;
import app.studybinding.ItemSimpleCardWithIconBinding2;
import app.studybinding.LeftLinkCtaItemBinding;
import app.studybinding.LessonListActivityBinding;
import app.studybinding.ScreenTitle2ItemBinding;
import app.studybinding.ShimmerStudyCourseTabFragmentBinding;
import app.studybinding.ShimmerGalveVanFragmentBinding;
import app.studybinding.SimpleRadioItemBinding;
import app.studybinding.StudyCourseTabFragmentBinding;
import app.studybinding.DrariRoOnBoardingDialogFragmentBinding;
import app.studybinding.DrariRoOnBoardingItemBinding;
import app.studybinding.GalveVanBindingImpl;
import app.studybinding.CenterGridBindingImpl;
import app.studybinding.GalveVanSearchAllFragmentBinding;
import app.studybinding.GalveVanSearchFragmentBinding;
import app.studybinding.GalveVanSearchToolbarBinding;
import app.studybinding.SubjectActivityBinding;
import app.studybinding.SubjectFragmentBinding;
import app.studybinding.SubjectLessonsFragmentBinding;
import app.studybinding.SubjectDrariRoFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state: every method reads only the two static tables, so one instance behaves
 * the same as any other and calls need no particular order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 35 with no gaps or repeats, and each is the label of exactly one
   * switch case in getDataBinder. Zero is left unused on purpose, because SparseIntArray.get
   * returns 0 for a missing key and the callers treat anything not above 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYSTUDYTAB = 1;

  private static final int LAYOUT_CHAPTERACTIVITY = 2;

  private static final int LAYOUT_CHAPTERFRAGMENT = 3;

  private static final int LAYOUT_CHAPTERLESSONFRAGMENT = 4;

  private static final int LAYOUT_CHAPTERSTUDYNOTESFRAGMENT = 5;

  private static final int LAYOUT_FRAGMENTCHAPTERPRACTICE = 6;

  private static final int LAYOUT_FRAGMENTPRACTICELESSONS = 7;

  private static final int LAYOUT_GROUPBOTTOMSHEETDIALOG = 8;

  private static final int LAYOUT_INCLUDENOSEARCHRESULTSTUDYMODULE = 9;

  private static final int LAYOUT_INCLUDESUBJECTPAGECONTENT = 10;

  private static final int LAYOUT_ITEMCHAPTERSCREENTITLE = 11;

  private static final int LAYOUT_ITEMCHAPTERSCREENTITLEWITHSUBTITLE = 12;

  private static final int LAYOUT_ITEMLANDINGSCREENHEADER = 13;

  private static final int LAYOUT_ITEMLANDINGSCREENSEARCH = 14;

  private static final int LAYOUT_ITEMOLDPRACTICEWIDGET = 15;

  private static final int LAYOUT_ITEMPRACTICEANALYSIS = 16;

  private static final int LAYOUT_ITEMSIMPLECARDWITHICON = 17;

  private static final int LAYOUT_LEFTLINKCTAITEM = 18;

  private static final int LAYOUT_LESSONLISTACTIVITY = 19;

  private static final int LAYOUT_SCREENTITLE2ITEM = 20;

  private static final int LAYOUT_SHIMMERSTUDYCOURSETABFRAGMENT = 21;

  private static final int LAYOUT_SHIMMERSTUDYTABFRAGMENT = 22;

  private static final int LAYOUT_SIMPLERADIOITEM = 23;

  private static final int LAYOUT_STUDYCOURSETABFRAGMENT = 24;

  private static final int LAYOUT_STUDYNOTESONBOARDINGDIALOGFRAGMENT = 25;

  private static final int LAYOUT_STUDYNOTESONBOARDINGITEM = 26;

  private static final int LAYOUT_STUDYTABFRAGMENT = 27;

  private static final int LAYOUT_STUDYTABONBOARDINGDIALOGFRAGMENT = 28;

  private static final int LAYOUT_STUDYTABSEARCHALLFRAGMENT = 29;

  private static final int LAYOUT_STUDYTABSEARCHFRAGMENT = 30;

  private static final int LAYOUT_STUDYTABSEARCHTOOLBAR = 31;

  private static final int LAYOUT_SUBJECTACTIVITY = 32;

  private static final int LAYOUT_SUBJECTFRAGMENT = 33;

  private static final int LAYOUT_SUBJECTLESSONSFRAGMENT = 34;

  private static final int LAYOUT_SUBJECTSTUDYNOTESFRAGMENT = 35;

  /**
   * Maps an R.layout resource id to one of the local constants above. The initial capacity of 35
   * equals the number of entries put in the static block, so filling it should not need to grow
   * the array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Each put pairs one resource id with one local constant; insertion order has no effect on
    // lookups. A new layout needs four matching edits: a constant, a put here, a switch case and a
    // tag entry in InnerLayoutIdLookup. Missing the put makes getDataBinder return null for that
    // layout even if the case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_tab, LAYOUT_ACTIVITYSTUDYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_activity, LAYOUT_CHAPTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_fragment, LAYOUT_CHAPTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_lesson_fragment, LAYOUT_CHAPTERLESSONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_study_notes_fragment, LAYOUT_CHAPTERSTUDYNOTESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chapter_practice, LAYOUT_FRAGMENTCHAPTERPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_practice_lessons, LAYOUT_FRAGMENTPRACTICELESSONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_bottom_sheet_dialog, LAYOUT_GROUPBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_no_search_result_study_module, LAYOUT_INCLUDENOSEARCHRESULTSTUDYMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_subject_page_content, LAYOUT_INCLUDESUBJECTPAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chapter_screen_title, LAYOUT_ITEMCHAPTERSCREENTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chapter_screen_title_with_subtitle, LAYOUT_ITEMCHAPTERSCREENTITLEWITHSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_screen_header, LAYOUT_ITEMLANDINGSCREENHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_screen_search, LAYOUT_ITEMLANDINGSCREENSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_old_practice_widget, LAYOUT_ITEMOLDPRACTICEWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_practice_analysis, LAYOUT_ITEMPRACTICEANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_card_with_icon, LAYOUT_ITEMSIMPLECARDWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.left_link_cta_item, LAYOUT_LEFTLINKCTAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_list_activity, LAYOUT_LESSONLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_title_2_item, LAYOUT_SCREENTITLE2ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_study_course_tab_fragment, LAYOUT_SHIMMERSTUDYCOURSETABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_study_tab_fragment, LAYOUT_SHIMMERSTUDYTABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_radio_item, LAYOUT_SIMPLERADIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_course_tab_fragment, LAYOUT_STUDYCOURSETABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_notes_on_boarding_dialog_fragment, LAYOUT_STUDYNOTESONBOARDINGDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_notes_on_boarding_item, LAYOUT_STUDYNOTESONBOARDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_tab_fragment, LAYOUT_STUDYTABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_tab_on_boarding_dialog_fragment, LAYOUT_STUDYTABONBOARDINGDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_tab_search_all_fragment, LAYOUT_STUDYTABSEARCHALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_tab_search_fragment, LAYOUT_STUDYTABSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_tab_search_toolbar, LAYOUT_STUDYTABSEARCHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_activity, LAYOUT_SUBJECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_fragment, LAYOUT_SUBJECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_lessons_fragment, LAYOUT_SUBJECTLESSONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_study_notes_fragment, LAYOUT_SUBJECTSTUDYNOTESFRAGMENT);
  }

  /**
   * Builds a new list on each call holding seven mapper instances: the base adapters mapper from
   * the data binding library and six from other packages. Through this list the framework can also
   * reach bindings for layouts that are not in this class's tables. The capacity of 7 matches the
   * number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_study_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ca_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for one inflated root view in three steps: map layoutId to a local
   * constant, require a non-null tag on the view, then let the case for that constant check the
   * tag and construct the binding. For example, R.layout.chapter_fragment maps to 3, the view's
   * tag must equal "layout/chapter_fragment_0", and the result is a new ChapterFragmentBinding. An
   * id not in the table maps to 0 and falls straight through to return null without reading the
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get with no default returns 0 for an unknown key, so the next test both
    // filters unknown ids and skips the tag check for them.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view without a tag throws here only when this
      // mapper was asked for one of its own layouts.
      final Object tag = view.getTag();
      // A null tag fails with a plain RuntimeException before any case runs. That makes it a
      // different exception type from the IllegalArgumentException thrown below when a tag is
      // present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every one of the 35 constants has a case, and every case either returns a binding or
      // throws. So inside this block control never reaches the trailing return null. Each
      // comparison calls equals on the string literal, which keeps it from failing even if the tag
      // is not a String; a non-matching object simply counts as a wrong tag.
      switch(localizedLayoutId) {
        // The class built in each case is fixed by that case and does not follow the layout's
        // name. Here activity_study_tab yields a ToolbarSearchBindingImpl, so when changing a
        // layout, find its case instead of guessing the class from the layout name.
        case  LAYOUT_ACTIVITYSTUDYTAB: {
          if ("layout/activity_study_tab_0".equals(tag)) {
            return new ToolbarSearchBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag differs, for example
          // "layout/activity_study_tab_1" or a tag from another layout. The message includes the
          // tag that was received.
          throw new IllegalArgumentException("The tag for activity_study_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERACTIVITY: {
          if ("layout/chapter_activity_0".equals(tag)) {
            return new ChapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERFRAGMENT: {
          if ("layout/chapter_fragment_0".equals(tag)) {
            return new ChapterFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERLESSONFRAGMENT: {
          if ("layout/chapter_lesson_fragment_0".equals(tag)) {
            return new ChapterLessonFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_lesson_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERSTUDYNOTESFRAGMENT: {
          if ("layout/chapter_study_notes_fragment_0".equals(tag)) {
            return new ChapterDrariRoFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_study_notes_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAPTERPRACTICE: {
          if ("layout/fragment_chapter_practice_0".equals(tag)) {
            return new FragmentChapterPracticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chapter_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRACTICELESSONS: {
          if ("layout/fragment_practice_lessons_0".equals(tag)) {
            return new FragmentPracticeLessonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_practice_lessons is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPBOTTOMSHEETDIALOG: {
          if ("layout/group_bottom_sheet_dialog_0".equals(tag)) {
            return new GroupBottomSheetDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for group_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOSEARCHRESULTSTUDYMODULE: {
          if ("layout/include_no_search_result_study_module_0".equals(tag)) {
            return new IncludeNoSearchResultStudyModuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_no_search_result_study_module is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESUBJECTPAGECONTENT: {
          if ("layout/include_subject_page_content_0".equals(tag)) {
            return new IncludeSubjectPageContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_subject_page_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAPTERSCREENTITLE: {
          if ("layout/item_chapter_screen_title_0".equals(tag)) {
            return new ItemChapterScreenTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chapter_screen_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAPTERSCREENTITLEWITHSUBTITLE: {
          if ("layout/item_chapter_screen_title_with_subtitle_0".equals(tag)) {
            return new ItemChapterScreenTitleWithSubtitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chapter_screen_title_with_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDINGSCREENHEADER: {
          if ("layout/item_landing_screen_header_0".equals(tag)) {
            return new ItemLandingScreenHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_screen_header is invalid. Received: " + tag);
        }
        // Same pattern: item_landing_screen_search is checked against its "_0" tag and produces a
        // SearchViewBindingImpl, a class whose name has nothing to do with the layout's.
        case  LAYOUT_ITEMLANDINGSCREENSEARCH: {
          if ("layout/item_landing_screen_search_0".equals(tag)) {
            return new SearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_screen_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOLDPRACTICEWIDGET: {
          if ("layout/item_old_practice_widget_0".equals(tag)) {
            return new PracticeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_old_practice_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRACTICEANALYSIS: {
          if ("layout/item_practice_analysis_0".equals(tag)) {
            return new ItemZensaVexBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_practice_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLECARDWITHICON: {
          if ("layout/item_simple_card_with_icon_0".equals(tag)) {
            return new ItemSimpleCardWithIconBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_card_with_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LEFTLINKCTAITEM: {
          if ("layout/left_link_cta_item_0".equals(tag)) {
            return new LeftLinkCtaItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for left_link_cta_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONLISTACTIVITY: {
          if ("layout/lesson_list_activity_0".equals(tag)) {
            return new LessonListActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lesson_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENTITLE2ITEM: {
          if ("layout/screen_title_2_item_0".equals(tag)) {
            return new ScreenTitle2ItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_title_2_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERSTUDYCOURSETABFRAGMENT: {
          if ("layout/shimmer_study_course_tab_fragment_0".equals(tag)) {
            return new ShimmerStudyCourseTabFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_study_course_tab_fragment is invalid. Received: " + tag);
        }
        // shimmer_study_tab_fragment produces ShimmerGalveVanFragmentBinding, while its neighbour
        // shimmer_study_course_tab_fragment produces ShimmerStudyCourseTabFragmentBinding. The two
        // cases build different classes and are not interchangeable.
        case  LAYOUT_SHIMMERSTUDYTABFRAGMENT: {
          if ("layout/shimmer_study_tab_fragment_0".equals(tag)) {
            return new ShimmerGalveVanFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_study_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLERADIOITEM: {
          if ("layout/simple_radio_item_0".equals(tag)) {
            return new SimpleRadioItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_radio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYCOURSETABFRAGMENT: {
          if ("layout/study_course_tab_fragment_0".equals(tag)) {
            return new StudyCourseTabFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for study_course_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYNOTESONBOARDINGDIALOGFRAGMENT: {
          if ("layout/study_notes_on_boarding_dialog_fragment_0".equals(tag)) {
            return new DrariRoOnBoardingDialogFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for study_notes_on_boarding_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYNOTESONBOARDINGITEM: {
          if ("layout/study_notes_on_boarding_item_0".equals(tag)) {
            return new DrariRoOnBoardingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for study_notes_on_boarding_item is invalid. Received: " + tag);
        }
        // study_tab_fragment produces GalveVanBindingImpl. The tag accepted here must stay
        // identical to the key for this layout in InnerLayoutIdLookup, or getLayoutId and
        // getDataBinder will stop agreeing.
        case  LAYOUT_STUDYTABFRAGMENT: {
          if ("layout/study_tab_fragment_0".equals(tag)) {
            return new GalveVanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYTABONBOARDINGDIALOGFRAGMENT: {
          if ("layout/study_tab_on_boarding_dialog_fragment_0".equals(tag)) {
            return new CenterGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_on_boarding_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYTABSEARCHALLFRAGMENT: {
          if ("layout/study_tab_search_all_fragment_0".equals(tag)) {
            return new GalveVanSearchAllFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_search_all_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYTABSEARCHFRAGMENT: {
          if ("layout/study_tab_search_fragment_0".equals(tag)) {
            return new GalveVanSearchFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYTABSEARCHTOOLBAR: {
          if ("layout/study_tab_search_toolbar_0".equals(tag)) {
            return new GalveVanSearchToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for study_tab_search_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTACTIVITY: {
          if ("layout/subject_activity_0".equals(tag)) {
            return new SubjectActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subject_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTFRAGMENT: {
          if ("layout/subject_fragment_0".equals(tag)) {
            return new SubjectFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subject_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTLESSONSFRAGMENT: {
          if ("layout/subject_lessons_fragment_0".equals(tag)) {
            return new SubjectLessonsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subject_lessons_fragment is invalid. Received: " + tag);
        }
        // This is the last case. Like every other, it accepts only the tag ending in "_0", so any
        // other suffix on a subject_study_notes_fragment root throws rather than returning null.
        case  LAYOUT_SUBJECTSTUDYNOTESFRAGMENT: {
          if ("layout/subject_study_notes_fragment_0".equals(tag)) {
            return new SubjectDrariRoFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subject_study_notes_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. A null result here reports
    // that this mapper does not know the layout, and no exception is raised.
    return null;
  }

  /**
   * Takes several root views for one layout. A null or empty array returns null before any lookup
   * is made. For a known layout only the first view's tag is read and checked for null. The switch
   * has no cases, so a known id with a tagged first view still ends at return null, and so does an
   * unknown id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only index 0 is examined; any other views in the array are never read. If views[0] is
      // itself null, calling getTag on it throws a NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag throws here, even though no binding would be
        // built for it afterwards.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root view tag back to its R.layout id, the reverse of the lookup in getDataBinder. For
   * example, "layout/subject_fragment_0" returns R.layout.subject_fragment. A null tag returns 0
   * before the table is touched, and an unknown tag also returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call here reads sKeys, and that first use of the nested class runs its static
    // block to build the map. A process that never calls getLayoutId never fills it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because a missing key yields a null Integer that would
    // throw if unboxed directly. Zero is the "not found" value, matching the convention used by
    // the SparseIntArray lookup.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag-to-resource map in its own nested class, so the map is built the first time
   * getLayoutId needs it rather than when the outer class is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that the switch cases accept, and values are R.layout ids.
     * Capacity 35 equals the number of entries, though HashMap's default load factor means it may
     * still resize once while being filled.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // There are 35 entries here, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, and each key
      // has the "layout/<name>_0" shape. Keys are unique, so a repeated put would silently replace
      // the earlier value rather than fail.
      sKeys.put("layout/activity_study_tab_0", R.layout.activity_study_tab);
      sKeys.put("layout/chapter_activity_0", R.layout.chapter_activity);
      sKeys.put("layout/chapter_fragment_0", R.layout.chapter_fragment);
      sKeys.put("layout/chapter_lesson_fragment_0", R.layout.chapter_lesson_fragment);
      sKeys.put("layout/chapter_study_notes_fragment_0", R.layout.chapter_study_notes_fragment);
      sKeys.put("layout/fragment_chapter_practice_0", R.layout.fragment_chapter_practice);
      sKeys.put("layout/fragment_practice_lessons_0", R.layout.fragment_practice_lessons);
      sKeys.put("layout/group_bottom_sheet_dialog_0", R.layout.group_bottom_sheet_dialog);
      sKeys.put("layout/include_no_search_result_study_module_0", R.layout.include_no_search_result_study_module);
      sKeys.put("layout/include_subject_page_content_0", R.layout.include_subject_page_content);
      sKeys.put("layout/item_chapter_screen_title_0", R.layout.item_chapter_screen_title);
      sKeys.put("layout/item_chapter_screen_title_with_subtitle_0", R.layout.item_chapter_screen_title_with_subtitle);
      sKeys.put("layout/item_landing_screen_header_0", R.layout.item_landing_screen_header);
      sKeys.put("layout/item_landing_screen_search_0", R.layout.item_landing_screen_search);
      sKeys.put("layout/item_old_practice_widget_0", R.layout.item_old_practice_widget);
      sKeys.put("layout/item_practice_analysis_0", R.layout.item_practice_analysis);
      sKeys.put("layout/item_simple_card_with_icon_0", R.layout.item_simple_card_with_icon);
      sKeys.put("layout/left_link_cta_item_0", R.layout.left_link_cta_item);
      sKeys.put("layout/lesson_list_activity_0", R.layout.lesson_list_activity);
      sKeys.put("layout/screen_title_2_item_0", R.layout.screen_title_2_item);
      sKeys.put("layout/shimmer_study_course_tab_fragment_0", R.layout.shimmer_study_course_tab_fragment);
      sKeys.put("layout/shimmer_study_tab_fragment_0", R.layout.shimmer_study_tab_fragment);
      sKeys.put("layout/simple_radio_item_0", R.layout.simple_radio_item);
      sKeys.put("layout/study_course_tab_fragment_0", R.layout.study_course_tab_fragment);
      sKeys.put("layout/study_notes_on_boarding_dialog_fragment_0", R.layout.study_notes_on_boarding_dialog_fragment);
      sKeys.put("layout/study_notes_on_boarding_item_0", R.layout.study_notes_on_boarding_item);
      // This key must stay byte-for-byte equal to the literal tested in the
      // LAYOUT_STUDYTABFRAGMENT case. If the two drift apart, a tag could map to a layout id here
      // that getDataBinder then rejects.
      sKeys.put("layout/study_tab_fragment_0", R.layout.study_tab_fragment);
      sKeys.put("layout/study_tab_on_boarding_dialog_fragment_0", R.layout.study_tab_on_boarding_dialog_fragment);
      sKeys.put("layout/study_tab_search_all_fragment_0", R.layout.study_tab_search_all_fragment);
      sKeys.put("layout/study_tab_search_fragment_0", R.layout.study_tab_search_fragment);
      sKeys.put("layout/study_tab_search_toolbar_0", R.layout.study_tab_search_toolbar);
      sKeys.put("layout/subject_activity_0", R.layout.subject_activity);
      sKeys.put("layout/subject_fragment_0", R.layout.subject_fragment);
      sKeys.put("layout/subject_lessons_fragment_0", R.layout.subject_lessons_fragment);
      // This is the last entry. After the static block finishes, the map is only ever read through
      // getLayoutId and never changed again by this class.
      sKeys.put("layout/subject_study_notes_fragment_0", R.layout.subject_study_notes_fragment);
    }
  }
}
