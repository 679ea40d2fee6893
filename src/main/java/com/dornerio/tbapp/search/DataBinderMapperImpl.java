/*
 * Connects this module's layout resources to their binding classes for the androidx data binding
 * framework, in both directions. getDataBinder turns a layout resource id into a small local
 * number through INTERNAL_LAYOUT_ID_LOOKUP, checks that the inflated view carries the matching tag
 * string, and builds the binding for that layout. getLayoutId does the reverse, turning a tag
 * string back into the resource id through InnerLayoutIdLookup. collectDependencies lists the
 * mappers of other modules, which the framework can consult for layouts this one does not know.
 * The four tables must stay in step: each layout has a constant, a lookup entry, a switch case and
 * a tag key.
 */
package com.dornerio.tbapp.search;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.search.binding.ActivitySuperSearchBinding;
import app.search.binding.AllSearchResultFragmentBinding;
import app.search.binding.AppSearchVideoItemBinding;
import app.search.binding.ProgressLoadingBinding;
import app.search.binding.LoadingStateBinding;
import app.search.binding.EmptyStateBinding;
import app.search.binding.SearchResultBinding;
import app.search.binding.ItemAllSearchCoursesBinding;
import app.search.binding.ItemTrendingExamsBinding;
import app.search.binding.ItemTrendingExamsRvBinding;
import app.search.binding.ItemViewMoreBinding;
import app.search.binding.ItemViewMoreSearchBinding2;
import app.search.binding.LayoutNoSearchResultBinding;
import app.search.binding.SearchActivityBinding;
import app.search.binding.SearchBlogItemBinding;
import app.search.binding.SearchFragmentBinding;
import app.search.binding.SearchSuggestionItemBinding;
import app.search.binding.CourseItemBinding;
import app.search.binding.TeacherCardBinding;
import app.search.binding.SearchTermItemBinding;
import app.search.binding.SearchToolbarBinding;
import app.search.binding.SearchesCategoryTestFragmentBinding2;
import app.search.binding.SearchesCateogoryFragmentBinding;
import app.search.binding.SuperItemLandingScreenTitleViewAllBinding;
import app.search.binding.SuperSearchAllFragmentBinding;
import app.search.binding.SuperSearchFragmentBinding;
import app.search.binding.SuperSearchTermItemBinding;
import app.search.binding.SuperSearchToolbarBinding;

/**
 * Holds no instance state; all its tables are static and are filled once, when the class or its
 * nested holder is first loaded, so creating many instances costs nothing extra.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout numbers run from 1 to 28 with no gaps or repeats; none may be 0, because
   * getDataBinder reads 0 from the lookup as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYSUPERSEARCH = 1;

  private static final int LAYOUT_ALLSEARCHRESULTFRAGMENT = 2;

  private static final int LAYOUT_APPSEARCHVIDEOITEM = 3;

  /**
   * This layout and the ones numbered 5, 6, 7, 18 and 19 are built by binding classes whose names
   * do not follow the layout names (ProgressLoadingBinding here), so to find a layout's binding
   * class, follow the switch case rather than the name.
   */
  private static final int LAYOUT_INCLUDELOADINGTEXT = 4;

  private static final int LAYOUT_INCLUDELOADINGTEXTSUPER = 5;

  private static final int LAYOUT_INCLUDENOSEARCHRESULTSUPER = 6;

  private static final int LAYOUT_INCLUDESEARCHFRAGMENT = 7;

  private static final int LAYOUT_ITEMALLSEARCHCOURSES = 8;

  private static final int LAYOUT_ITEMTRENDINGEXAMS = 9;

  private static final int LAYOUT_ITEMTRENDINGEXAMSRV = 10;

  private static final int LAYOUT_ITEMVIEWMORE = 11;

  private static final int LAYOUT_ITEMVIEWMORESEARCH = 12;

  private static final int LAYOUT_LAYOUTNOSEARCHRESULT = 13;

  private static final int LAYOUT_SEARCHACTIVITY = 14;

  private static final int LAYOUT_SEARCHBLOGITEM = 15;

  private static final int LAYOUT_SEARCHFRAGMENT = 16;

  private static final int LAYOUT_SEARCHSUGGESTIONITEM = 17;

  private static final int LAYOUT_SEARCHTARGETITEM = 18;

  private static final int LAYOUT_SEARCHTEACHERITEM = 19;

  private static final int LAYOUT_SEARCHTERMITEM = 20;

  private static final int LAYOUT_SEARCHTOOLBAR = 21;

  private static final int LAYOUT_SEARCHESCATEGORYTESTFRAGMENT = 22;

  private static final int LAYOUT_SEARCHESCATEOGORYFRAGMENT = 23;

  private static final int LAYOUT_SUPERITEMLANDINGSCREENTITLEVIEWALL = 24;

  private static final int LAYOUT_SUPERSEARCHALLFRAGMENT = 25;

  private static final int LAYOUT_SUPERSEARCHFRAGMENT = 26;

  private static final int LAYOUT_SUPERSEARCHTERMITEM = 27;

  private static final int LAYOUT_SUPERSEARCHTOOLBAR = 28;

  /**
   * The initial capacity of 28 equals the number of entries put below. SparseIntArray.get returns
   * 0 for a missing key, and that default is the "not found" signal getDataBinder relies on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Keys are R.layout resource ids and values are the local constants above; insertion order
    // does not matter. For example, R.layout.search_fragment maps to 16, which selects the
    // LAYOUT_SEARCHFRAGMENT case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_super_search, LAYOUT_ACTIVITYSUPERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_search_result_fragment, LAYOUT_ALLSEARCHRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_search_video_item, LAYOUT_APPSEARCHVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_loading_text, LAYOUT_INCLUDELOADINGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_loading_text_super, LAYOUT_INCLUDELOADINGTEXTSUPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_no_search_result_super, LAYOUT_INCLUDENOSEARCHRESULTSUPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search_fragment, LAYOUT_INCLUDESEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_search_courses, LAYOUT_ITEMALLSEARCHCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trending_exams, LAYOUT_ITEMTRENDINGEXAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trending_exams_rv, LAYOUT_ITEMTRENDINGEXAMSRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_more, LAYOUT_ITEMVIEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_more_search, LAYOUT_ITEMVIEWMORESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_search_result, LAYOUT_LAYOUTNOSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_activity, LAYOUT_SEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_blog_item, LAYOUT_SEARCHBLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_suggestion_item, LAYOUT_SEARCHSUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_target_item, LAYOUT_SEARCHTARGETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_teacher_item, LAYOUT_SEARCHTEACHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_term_item, LAYOUT_SEARCHTERMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_toolbar, LAYOUT_SEARCHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.searches_category_test_fragment, LAYOUT_SEARCHESCATEGORYTESTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.searches_cateogory_fragment, LAYOUT_SEARCHESCATEOGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_item_landing_screen_title_view_all, LAYOUT_SUPERITEMLANDINGSCREENTITLEVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_search_all_fragment, LAYOUT_SUPERSEARCHALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_search_fragment, LAYOUT_SUPERSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_search_term_item, LAYOUT_SUPERSEARCHTERMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_search_toolbar, LAYOUT_SUPERSEARCHTOOLBAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten add calls below, so the list never grows while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The base adapters mapper comes first and the module mappers follow. Adding or removing a
    // module dependency means editing this list and the capacity above together.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_study_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_test_series_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.database.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.test.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: passing R.layout.search_toolbar gives 21, which is LAYOUT_SEARCHTOOLBAR, so
    // the view's tag must equal "layout/search_toolbar_0" for a SearchToolbarBinding to come back.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so a view from another
      // module's layout returns null even when it has no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root view for a layout of this module is treated as a hard error rather than
        // as an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // Every case matches the tag by exact string equality, including the trailing "_0". Any
      // other tag, even another layout's tag, throws IllegalArgumentException naming the expected
      // layout and showing the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSUPERSEARCH: {
          if("layout/activity_super_search_0".equals(tag)) {
            return new ActivitySuperSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_super_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLSEARCHRESULTFRAGMENT: {
          if("layout/all_search_result_fragment_0".equals(tag)) {
            return new AllSearchResultFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for all_search_result_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPSEARCHVIDEOITEM: {
          if("layout/app_search_video_item_0".equals(tag)) {
            return new AppSearchVideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_search_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELOADINGTEXT: {
          if("layout/include_loading_text_0".equals(tag)) {
            // include_loading_text is bound by ProgressLoadingBinding, not by a class named after
            // the layout.
            return new ProgressLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_loading_text is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELOADINGTEXTSUPER: {
          if("layout/include_loading_text_super_0".equals(tag)) {
            // include_loading_text_super is bound by LoadingStateBinding.
            return new LoadingStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_loading_text_super is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOSEARCHRESULTSUPER: {
          if("layout/include_no_search_result_super_0".equals(tag)) {
            // include_no_search_result_super is bound by EmptyStateBinding.
            return new EmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_no_search_result_super is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESEARCHFRAGMENT: {
          if("layout/include_search_fragment_0".equals(tag)) {
            // include_search_fragment is bound by SearchResultBinding.
            return new SearchResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLSEARCHCOURSES: {
          if("layout/item_all_search_courses_0".equals(tag)) {
            return new ItemAllSearchCoursesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_search_courses is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRENDINGEXAMS: {
          if("layout/item_trending_exams_0".equals(tag)) {
            return new ItemTrendingExamsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trending_exams is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRENDINGEXAMSRV: {
          if("layout/item_trending_exams_rv_0".equals(tag)) {
            return new ItemTrendingExamsRvBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trending_exams_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWMORE: {
          if("layout/item_view_more_0".equals(tag)) {
            return new ItemViewMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWMORESEARCH: {
          if("layout/item_view_more_search_0".equals(tag)) {
            // item_view_more_search maps to ItemViewMoreSearchBinding2, while item_view_more in
            // the case above maps to ItemViewMoreBinding; the two are separate classes.
            return new ItemViewMoreSearchBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_more_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOSEARCHRESULT: {
          if("layout/layout_no_search_result_0".equals(tag)) {
            return new LayoutNoSearchResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHACTIVITY: {
          if("layout/search_activity_0".equals(tag)) {
            return new SearchActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHBLOGITEM: {
          if("layout/search_blog_item_0".equals(tag)) {
            return new SearchBlogItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_blog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFRAGMENT: {
          if("layout/search_fragment_0".equals(tag)) {
            return new SearchFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSUGGESTIONITEM: {
          if("layout/search_suggestion_item_0".equals(tag)) {
            return new SearchSuggestionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_suggestion_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTARGETITEM: {
          if("layout/search_target_item_0".equals(tag)) {
            // search_target_item is bound by CourseItemBinding.
            return new CourseItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_target_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTEACHERITEM: {
          if("layout/search_teacher_item_0".equals(tag)) {
            // search_teacher_item is bound by TeacherCardBinding.
            return new TeacherCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_teacher_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTERMITEM: {
          if("layout/search_term_item_0".equals(tag)) {
            return new SearchTermItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_term_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTOOLBAR: {
          if("layout/search_toolbar_0".equals(tag)) {
            return new SearchToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHESCATEGORYTESTFRAGMENT: {
          if("layout/searches_category_test_fragment_0".equals(tag)) {
            // searches_category_test_fragment is bound by SearchesCategoryTestFragmentBinding2.
            return new SearchesCategoryTestFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for searches_category_test_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHESCATEOGORYFRAGMENT: {
          // "cateogory" is spelled exactly as in the R.layout field and the sKeys key. All three
          // must match character for character, or the lookup and tag check will not line up.
          if("layout/searches_cateogory_fragment_0".equals(tag)) {
            return new SearchesCateogoryFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for searches_cateogory_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERITEMLANDINGSCREENTITLEVIEWALL: {
          if("layout/super_item_landing_screen_title_view_all_0".equals(tag)) {
            return new SuperItemLandingScreenTitleViewAllBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for super_item_landing_screen_title_view_all is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSEARCHALLFRAGMENT: {
          if("layout/super_search_all_fragment_0".equals(tag)) {
            return new SuperSearchAllFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for super_search_all_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSEARCHFRAGMENT: {
          if("layout/super_search_fragment_0".equals(tag)) {
            return new SuperSearchFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for super_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSEARCHTERMITEM: {
          if("layout/super_search_term_item_0".equals(tag)) {
            return new SuperSearchTermItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for super_search_term_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSEARCHTOOLBAR: {
          if("layout/super_search_toolbar_0".equals(tag)) {
            return new SuperSearchToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for super_search_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for a layout id outside this module (0
    // included). The switch covers all 28 local numbers, and each case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first view is untagged still
      // throws here, even though no case below can match.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module is bound from merged views.
      switch(localizedLayoutId) {
      }
    }
    // Every call that does not throw ends here with null: unknown layouts, and known layouts with
    // a tagged first view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Checked before touching the map, so a null tag returns 0 without loading the holder class.
    if (tag == null) {
      return 0;
    }
    // The first use of sKeys makes the JVM initialize InnerLayoutIdLookup, so the tag map is built
    // on the first call that needs it, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is compared with null before it is unboxed to int, because unboxing a missing entry
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A holder class whose static block the JVM runs once, on first access. It keeps the
   * tag-to-resource map apart from the resource-to-local-number table, which is filled as soon as
   * the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one key for each of the 28 layouts, the same set as INTERNAL_LAYOUT_ID_LOOKUP, but
     * keyed by tag string instead of resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key is the exact tag string that getDataBinder compares for the same layout. A new
      // layout needs a matching entry here as well as a constant, a lookup entry and a switch case
      // above.
      sKeys.put("layout/activity_super_search_0", R.layout.activity_super_search);
      sKeys.put("layout/all_search_result_fragment_0", R.layout.all_search_result_fragment);
      sKeys.put("layout/app_search_video_item_0", R.layout.app_search_video_item);
      sKeys.put("layout/include_loading_text_0", R.layout.include_loading_text);
      sKeys.put("layout/include_loading_text_super_0", R.layout.include_loading_text_super);
      sKeys.put("layout/include_no_search_result_super_0", R.layout.include_no_search_result_super);
      sKeys.put("layout/include_search_fragment_0", R.layout.include_search_fragment);
      sKeys.put("layout/item_all_search_courses_0", R.layout.item_all_search_courses);
      sKeys.put("layout/item_trending_exams_0", R.layout.item_trending_exams);
      sKeys.put("layout/item_trending_exams_rv_0", R.layout.item_trending_exams_rv);
      sKeys.put("layout/item_view_more_0", R.layout.item_view_more);
      sKeys.put("layout/item_view_more_search_0", R.layout.item_view_more_search);
      sKeys.put("layout/layout_no_search_result_0", R.layout.layout_no_search_result);
      sKeys.put("layout/search_activity_0", R.layout.search_activity);
      sKeys.put("layout/search_blog_item_0", R.layout.search_blog_item);
      sKeys.put("layout/search_fragment_0", R.layout.search_fragment);
      sKeys.put("layout/search_suggestion_item_0", R.layout.search_suggestion_item);
      sKeys.put("layout/search_target_item_0", R.layout.search_target_item);
      sKeys.put("layout/search_teacher_item_0", R.layout.search_teacher_item);
      sKeys.put("layout/search_term_item_0", R.layout.search_term_item);
      sKeys.put("layout/search_toolbar_0", R.layout.search_toolbar);
      sKeys.put("layout/searches_category_test_fragment_0", R.layout.searches_category_test_fragment);
      sKeys.put("layout/searches_cateogory_fragment_0", R.layout.searches_cateogory_fragment);
      sKeys.put("layout/super_item_landing_screen_title_view_all_0", R.layout.super_item_landing_screen_title_view_all);
      sKeys.put("layout/super_search_all_fragment_0", R.layout.super_search_all_fragment);
      sKeys.put("layout/super_search_fragment_0", R.layout.super_search_fragment);
      sKeys.put("layout/super_search_term_item_0", R.layout.super_search_term_item);
      sKeys.put("layout/super_search_toolbar_0", R.layout.super_search_toolbar);
    }
  }
}
