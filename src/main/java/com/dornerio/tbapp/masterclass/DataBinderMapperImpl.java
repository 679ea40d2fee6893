/*
 * Maps Android layout resources to data-binding classes so that inflated views can be wrapped in
 * the matching ViewDataBinding subclass. A layout resource id is first turned into a small private
 * code (1 to 34) through a sparse lookup table, and a switch on that code checks the root view's
 * tag and constructs the binding class. The reverse direction, from a tag string back to a layout
 * resource id, uses a separate string-keyed map held in a nested class. Both tables and the switch
 * must list the same 34 layouts, or a layout is found in one direction but not the other.
 * collectDependencies names four other mappers whose layouts are handled outside this class.
 */
package com.dornerio.tbapp.masterclass;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import q50.ItemMasterclassPreviousLessonTitleBindingImpl;
import q50.ActivityAllSeriesActitivty2Binding;
import q50.ActivitySeriesDetailsTabMotionBinding;
import q50.ActivitySeriesDetailsTabBinding;
import q50.LayoutMcVideoLessonTopBarBindingImpl;
import q50.ItemHorizontalRecyclerBinding;
import q50.ItemMasterclassLesonSeriesDetailsBinding;
import q50.FragmentSeriesDetailsTabBinding;
import q50.ItemEmptyRecyclerBinding;
import q50.LayoutScheduleWeekBinding;
import q50.ItemCategoryFilterDashboardBinding;
import q50.FragmentSuperGroupSelectionBindingImpl;
import q50.ActivityAllSeriesActitivtyBinding;
import q50.CustomToastLayoutBinding;
import q50.ItemHeadingHolderBindingImpl;
import q50.ItemSeriesDashboardBinding;
import q50.ItemPastClassesBindingImpl;
import q50.ItemMasterclassViewOnDashboardBinding;
import q50.ItemMasterclassViewOnWeldaFenBinding;
import q50.ItemSuperGroupSelectionBinding;
import q50.ItemValriNoBinding;
import q50.ItemViewMoreForMcBinding;
import q50.LayoutMasterclassVideoSeriesInfoBarBinding;
import q50.LayoutMcVideoSeriesDetailsWithScheduleBinding;
import q50.LayoutVideoActionsBinding;
import q50.ItemDownloadNotesLayoutBindingImpl;
import q50.LayoutNoClassesBinding;
import q50.PrinoVexQuestionBinding;
import q50.LoadStateViewBinding;
import q50.ItemOngoingSeriesBindingImpl;
import q50.RowSeriesDashboardBinding;
import q50.RowLiveClassesBindingImpl;
import q50.ShimmerRowSeriesDashboardBinding;
import q50.ShimmerRowOngoingSeriesBinding;

/**
 * Extends the androidx DataBinderMapper contract: a lookup by layout id returns a binding or null,
 * and a lookup by tag returns a layout id or 0. No instance state is kept, because all tables are
 * static and filled once when the class or its nested holder is first loaded.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These private layout codes run from 1 to 34 with no gaps and no repeats, and they are used
   * only as switch labels. None may be 0, because SparseIntArray.get returns 0 for a missing key
   * and getDataBinder treats any code of 0 or less as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYALLSERIESACTITIVITY = 1;

  private static final int LAYOUT_ACTIVITYALLSERIESACTITIVITY2 = 2;

  private static final int LAYOUT_ACTIVITYSERIESDETAILSTAB = 3;

  private static final int LAYOUT_ACTIVITYSERIESDETAILSTABMOTION = 4;

  private static final int LAYOUT_CUSTOMTOASTLAYOUT = 5;

  private static final int LAYOUT_FRAGMENTSERIESDETAILSTAB = 6;

  private static final int LAYOUT_FRAGMENTSUPERGROUPSELECTION = 7;

  private static final int LAYOUT_ITEMCATEGORYFILTERDASHBOARD = 8;

  private static final int LAYOUT_ITEMDOWNLOADNOTESLAYOUT = 9;

  private static final int LAYOUT_ITEMEMPTYRECYCLER = 10;

  private static final int LAYOUT_ITEMHEADINGHOLDER = 11;

  private static final int LAYOUT_ITEMHORIZONTALRECYCLER = 12;

  private static final int LAYOUT_ITEMLIVEVIEWALLFORDASHBOARD = 13;

  private static final int LAYOUT_ITEMMASTERCLASSLESONSERIESDETAILS = 14;

  private static final int LAYOUT_ITEMMASTERCLASSPREVIOUSLESSONTITLE = 15;

  private static final int LAYOUT_ITEMMASTERCLASSVIEWONDASHBOARD = 16;

  private static final int LAYOUT_ITEMMASTERCLASSVIEWONSUPERDASHBOARD = 17;

  private static final int LAYOUT_ITEMONGOINGSERIES = 18;

  private static final int LAYOUT_ITEMPASTCLASSES = 19;

  private static final int LAYOUT_ITEMSERIESDASHBOARD = 20;

  private static final int LAYOUT_ITEMSUPERGROUPSELECTION = 21;

  private static final int LAYOUT_ITEMUPCOMINGCLASSES = 22;

  private static final int LAYOUT_ITEMVIEWMOREFORMC = 23;

  private static final int LAYOUT_LAYOUTMASTERCLASSVIDEOSERIESINFOBAR = 24;

  private static final int LAYOUT_LAYOUTMCVIDEOLESSONTOPBAR = 25;

  private static final int LAYOUT_LAYOUTMCVIDEOSERIESDETAILSWITHSCHEDULE = 26;

  private static final int LAYOUT_LAYOUTNOCLASSES = 27;

  private static final int LAYOUT_LAYOUTSCHEDULEWEEK = 28;

  private static final int LAYOUT_LAYOUTVIDEOACTIONS = 29;

  private static final int LAYOUT_LOADSTATEVIEW = 30;

  private static final int LAYOUT_ROWLIVECLASSES = 31;

  private static final int LAYOUT_ROWSERIESDASHBOARD = 32;

  private static final int LAYOUT_SHIMMERROWONGOINGSERIES = 33;

  private static final int LAYOUT_SHIMMERROWSERIESDASHBOARD = 34;

  /**
   * The initial capacity of 34 equals the number of entries put below, so the array holds every
   * key without growing. Keys are R.layout resource ids and values are the private codes declared
   * above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each put pairs one layout resource with its code, and the code picks the switch case in
    // getDataBinder. The order of the puts does not matter, because SparseIntArray keeps its keys
    // sorted. A layout added here also needs a case in the switch and a tag entry in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_series_actitivty, LAYOUT_ACTIVITYALLSERIESACTITIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_series_actitivty_2, LAYOUT_ACTIVITYALLSERIESACTITIVITY2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series_details_tab, LAYOUT_ACTIVITYSERIESDETAILSTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series_details_tab_motion, LAYOUT_ACTIVITYSERIESDETAILSTABMOTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toast_layout, LAYOUT_CUSTOMTOASTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series_details_tab, LAYOUT_FRAGMENTSERIESDETAILSTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_group_selection, LAYOUT_FRAGMENTSUPERGROUPSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_filter_dashboard, LAYOUT_ITEMCATEGORYFILTERDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_notes_layout, LAYOUT_ITEMDOWNLOADNOTESLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_recycler, LAYOUT_ITEMEMPTYRECYCLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_heading_holder, LAYOUT_ITEMHEADINGHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_recycler, LAYOUT_ITEMHORIZONTALRECYCLER);
        // This layout gets code 13, and case 13 in the switch constructs PrinoVexQuestionBinding
        // for it. The binding class is chosen by the code, not by the layout's name.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_view_all_for_dashboard, LAYOUT_ITEMLIVEVIEWALLFORDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_masterclass_leson_series_details, LAYOUT_ITEMMASTERCLASSLESONSERIESDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_masterclass_previous_lesson_title, LAYOUT_ITEMMASTERCLASSPREVIOUSLESSONTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_masterclass_view_on_dashboard, LAYOUT_ITEMMASTERCLASSVIEWONDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_masterclass_view_on_super_dashboard, LAYOUT_ITEMMASTERCLASSVIEWONSUPERDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ongoing_series, LAYOUT_ITEMONGOINGSERIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_past_classes, LAYOUT_ITEMPASTCLASSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_series_dashboard, LAYOUT_ITEMSERIESDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_group_selection, LAYOUT_ITEMSUPERGROUPSELECTION);
        // This layout gets code 22, and case 22 constructs ItemValriNoBinding. Likewise, code 17
        // above leads to ItemMasterclassViewOnWeldaFenBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upcoming_classes, LAYOUT_ITEMUPCOMINGCLASSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_more_for_mc, LAYOUT_ITEMVIEWMOREFORMC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_masterclass_video_series_info_bar, LAYOUT_LAYOUTMASTERCLASSVIDEOSERIESINFOBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mc_video_lesson_top_bar, LAYOUT_LAYOUTMCVIDEOLESSONTOPBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mc_video_series_details_with_schedule, LAYOUT_LAYOUTMCVIDEOSERIESDETAILSWITHSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_classes, LAYOUT_LAYOUTNOCLASSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_schedule_week, LAYOUT_LAYOUTSCHEDULEWEEK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_actions, LAYOUT_LAYOUTVIDEOACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_state_view, LAYOUT_LOADSTATEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_live_classes, LAYOUT_ROWLIVECLASSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_series_dashboard, LAYOUT_ROWSERIESDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_row_ongoing_series, LAYOUT_SHIMMERROWONGOINGSERIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_row_series_dashboard, LAYOUT_SHIMMERROWSERIESDASHBOARD);
  }

  /**
   * Returns a new list on each call, holding four mappers: the base adapters mapper from the
   * data-binding library and the mappers of the referral, repo and ui packages. The list's
   * capacity of 4 matches the four adds, so it never grows.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view in two steps. The layout id is turned into a private code, and the
   * view's tag is then checked against that code's expected string before the binding is
   * constructed. It returns null only when the layout id is not in the table. For a known layout,
   * it either returns a new binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not among the 34 keys yields 0. For example,
    // R.layout.item_empty_recycler yields 10, while a resource from another module yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A code of 0 skips the whole block and falls through to return null. In that case the view is
    // never touched and its tag is never read.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper. A view from a
      // layout that is not in the table may therefore carry no tag without causing an error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails at once with an unchecked exception. The
        // switch cannot pick a binding without the tag, so nothing is returned.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string of the form "layout/<name>_0" and throws for
      // anything else. No case falls through to another. Any code outside 1 to 34 cannot occur,
      // because only those values are stored in the lookup table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALLSERIESACTITIVITY: {
          // The comparison calls equals on the string literal, so a tag of any type is accepted as
          // input. A tag that is not a String never matches and goes to the exception. For
          // example, a root view of R.layout.activity_all_series_actitivty tagged
          // "layout/activity_all_series_actitivty_0" gets an ActivityAllSeriesActitivtyBinding.
          if ("layout/activity_all_series_actitivty_0".equals(tag)) {
            return new ActivityAllSeriesActitivtyBinding(component, view);
          }
          // A tag that does not match means the view came from a different layout than the id the
          // caller passed. The message names the expected layout and includes the tag that was
          // received.
          throw new IllegalArgumentException("The tag for activity_all_series_actitivty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLSERIESACTITIVITY2: {
          if ("layout/activity_all_series_actitivty_2_0".equals(tag)) {
            return new ActivityAllSeriesActitivty2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_series_actitivty_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERIESDETAILSTAB: {
          if ("layout/activity_series_details_tab_0".equals(tag)) {
            return new ActivitySeriesDetailsTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_details_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERIESDETAILSTABMOTION: {
          if ("layout/activity_series_details_tab_motion_0".equals(tag)) {
            return new ActivitySeriesDetailsTabMotionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_details_tab_motion is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTOASTLAYOUT: {
          if ("layout/custom_toast_layout_0".equals(tag)) {
            return new CustomToastLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_toast_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIESDETAILSTAB: {
          if ("layout/fragment_series_details_tab_0".equals(tag)) {
            return new FragmentSeriesDetailsTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_details_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPERGROUPSELECTION: {
          if ("layout/fragment_super_group_selection_0".equals(tag)) {
            return new FragmentSuperGroupSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_group_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYFILTERDASHBOARD: {
          if ("layout/item_category_filter_dashboard_0".equals(tag)) {
            return new ItemCategoryFilterDashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_filter_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADNOTESLAYOUT: {
          if ("layout/item_download_notes_layout_0".equals(tag)) {
            return new ItemDownloadNotesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_notes_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYRECYCLER: {
          if ("layout/item_empty_recycler_0".equals(tag)) {
            return new ItemEmptyRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADINGHOLDER: {
          if ("layout/item_heading_holder_0".equals(tag)) {
            return new ItemHeadingHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_heading_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHORIZONTALRECYCLER: {
          if ("layout/item_horizontal_recycler_0".equals(tag)) {
            return new ItemHorizontalRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEVIEWALLFORDASHBOARD: {
          if ("layout/item_live_view_all_for_dashboard_0".equals(tag)) {
            // For code 13, the tag "layout/item_live_view_all_for_dashboard_0" builds a
            // PrinoVexQuestionBinding from the component and view.
            return new PrinoVexQuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_view_all_for_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMASTERCLASSLESONSERIESDETAILS: {
          if ("layout/item_masterclass_leson_series_details_0".equals(tag)) {
            return new ItemMasterclassLesonSeriesDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_masterclass_leson_series_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMASTERCLASSPREVIOUSLESSONTITLE: {
          if ("layout/item_masterclass_previous_lesson_title_0".equals(tag)) {
            return new ItemMasterclassPreviousLessonTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_masterclass_previous_lesson_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMASTERCLASSVIEWONDASHBOARD: {
          if ("layout/item_masterclass_view_on_dashboard_0".equals(tag)) {
            return new ItemMasterclassViewOnDashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_masterclass_view_on_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMASTERCLASSVIEWONSUPERDASHBOARD: {
          if ("layout/item_masterclass_view_on_super_dashboard_0".equals(tag)) {
            return new ItemMasterclassViewOnWeldaFenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_masterclass_view_on_super_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONGOINGSERIES: {
          if ("layout/item_ongoing_series_0".equals(tag)) {
            return new ItemOngoingSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ongoing_series is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASTCLASSES: {
          if ("layout/item_past_classes_0".equals(tag)) {
            return new ItemPastClassesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_past_classes is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIESDASHBOARD: {
          if ("layout/item_series_dashboard_0".equals(tag)) {
            return new ItemSeriesDashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_series_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPERGROUPSELECTION: {
          if ("layout/item_super_group_selection_0".equals(tag)) {
            return new ItemSuperGroupSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_super_group_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPCOMINGCLASSES: {
          if ("layout/item_upcoming_classes_0".equals(tag)) {
            // For code 22, a view tagged "layout/item_upcoming_classes_0" gets an
            // ItemValriNoBinding.
            return new ItemValriNoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upcoming_classes is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWMOREFORMC: {
          if ("layout/item_view_more_for_mc_0".equals(tag)) {
            return new ItemViewMoreForMcBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_more_for_mc is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMASTERCLASSVIDEOSERIESINFOBAR: {
          if ("layout/layout_masterclass_video_series_info_bar_0".equals(tag)) {
            return new LayoutMasterclassVideoSeriesInfoBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_masterclass_video_series_info_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMCVIDEOLESSONTOPBAR: {
          if ("layout/layout_mc_video_lesson_top_bar_0".equals(tag)) {
            return new LayoutMcVideoLessonTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mc_video_lesson_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMCVIDEOSERIESDETAILSWITHSCHEDULE: {
          if ("layout/layout_mc_video_series_details_with_schedule_0".equals(tag)) {
            return new LayoutMcVideoSeriesDetailsWithScheduleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mc_video_series_details_with_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOCLASSES: {
          if ("layout/layout_no_classes_0".equals(tag)) {
            return new LayoutNoClassesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_classes is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCHEDULEWEEK: {
          if ("layout/layout_schedule_week_0".equals(tag)) {
            return new LayoutScheduleWeekBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_schedule_week is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOACTIONS: {
          if ("layout/layout_video_actions_0".equals(tag)) {
            return new LayoutVideoActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADSTATEVIEW: {
          if ("layout/load_state_view_0".equals(tag)) {
            return new LoadStateViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for load_state_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLIVECLASSES: {
          if ("layout/row_live_classes_0".equals(tag)) {
            return new RowLiveClassesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_live_classes is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSERIESDASHBOARD: {
          if ("layout/row_series_dashboard_0".equals(tag)) {
            return new RowSeriesDashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_series_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERROWONGOINGSERIES: {
          if ("layout/shimmer_row_ongoing_series_0".equals(tag)) {
            return new ShimmerRowOngoingSeriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_row_ongoing_series is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERROWSERIESDASHBOARD: {
          if ("layout/shimmer_row_series_dashboard_0".equals(tag)) {
            return new ShimmerRowSeriesDashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_row_series_dashboard is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the lookup gave 0 or less, because every case either returns or
    // throws. The null return tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  /**
   * Handles a layout whose content is given as several root views. When the layout is known, only
   * the first view's tag is checked. Every path then returns null, so no layout in this table
   * yields a binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup. This also keeps views[0] below from
    // being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view form, a known layout whose first view has no tag throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to an R.layout id. It returns 0 for a null tag or for any
   * string that is not one of the 34 keys. For example, "layout/load_state_view_0" yields
   * R.layout.load_state_view, while "layout/load_state_view_1" yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes before the map lookup, so a null tag returns 0 without loading the
    // nested holder class.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss in HashMap.get gives null, which is turned into 0. The Integer is unboxed only when
    // it is present, so a miss cannot cause a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag-to-layout map in a nested class. Java initializes a nested class only on its
   * first use, so the map is built the first time getLayoutId reads it with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 34, HashMap sizes its table to 64 buckets, giving a resize
     * threshold of 48 at the default 0.75 load factor. The 34 entries below therefore fit without
     * a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key is the same exact tag string that the matching switch case in getDataBinder
      // compares against, and each value is that layout's resource id. A key that differs in any
      // character from its case's literal would break the round trip between tag and layout.
      sKeys.put("layout/activity_all_series_actitivty_0", R.layout.activity_all_series_actitivty);
      sKeys.put("layout/activity_all_series_actitivty_2_0", R.layout.activity_all_series_actitivty_2);
      sKeys.put("layout/activity_series_details_tab_0", R.layout.activity_series_details_tab);
      sKeys.put("layout/activity_series_details_tab_motion_0", R.layout.activity_series_details_tab_motion);
      sKeys.put("layout/custom_toast_layout_0", R.layout.custom_toast_layout);
      sKeys.put("layout/fragment_series_details_tab_0", R.layout.fragment_series_details_tab);
      sKeys.put("layout/fragment_super_group_selection_0", R.layout.fragment_super_group_selection);
      sKeys.put("layout/item_category_filter_dashboard_0", R.layout.item_category_filter_dashboard);
      sKeys.put("layout/item_download_notes_layout_0", R.layout.item_download_notes_layout);
      sKeys.put("layout/item_empty_recycler_0", R.layout.item_empty_recycler);
      sKeys.put("layout/item_heading_holder_0", R.layout.item_heading_holder);
      sKeys.put("layout/item_horizontal_recycler_0", R.layout.item_horizontal_recycler);
      sKeys.put("layout/item_live_view_all_for_dashboard_0", R.layout.item_live_view_all_for_dashboard);
      sKeys.put("layout/item_masterclass_leson_series_details_0", R.layout.item_masterclass_leson_series_details);
      sKeys.put("layout/item_masterclass_previous_lesson_title_0", R.layout.item_masterclass_previous_lesson_title);
      sKeys.put("layout/item_masterclass_view_on_dashboard_0", R.layout.item_masterclass_view_on_dashboard);
      sKeys.put("layout/item_masterclass_view_on_super_dashboard_0", R.layout.item_masterclass_view_on_super_dashboard);
      sKeys.put("layout/item_ongoing_series_0", R.layout.item_ongoing_series);
      sKeys.put("layout/item_past_classes_0", R.layout.item_past_classes);
      sKeys.put("layout/item_series_dashboard_0", R.layout.item_series_dashboard);
      sKeys.put("layout/item_super_group_selection_0", R.layout.item_super_group_selection);
      sKeys.put("layout/item_upcoming_classes_0", R.layout.item_upcoming_classes);
      sKeys.put("layout/item_view_more_for_mc_0", R.layout.item_view_more_for_mc);
      sKeys.put("layout/layout_masterclass_video_series_info_bar_0", R.layout.layout_masterclass_video_series_info_bar);
      sKeys.put("layout/layout_mc_video_lesson_top_bar_0", R.layout.layout_mc_video_lesson_top_bar);
      sKeys.put("layout/layout_mc_video_series_details_with_schedule_0", R.layout.layout_mc_video_series_details_with_schedule);
      sKeys.put("layout/layout_no_classes_0", R.layout.layout_no_classes);
      sKeys.put("layout/layout_schedule_week_0", R.layout.layout_schedule_week);
      sKeys.put("layout/layout_video_actions_0", R.layout.layout_video_actions);
      sKeys.put("layout/load_state_view_0", R.layout.load_state_view);
      sKeys.put("layout/row_live_classes_0", R.layout.row_live_classes);
      sKeys.put("layout/row_series_dashboard_0", R.layout.row_series_dashboard);
      sKeys.put("layout/shimmer_row_ongoing_series_0", R.layout.shimmer_row_ongoing_series);
      sKeys.put("layout/shimmer_row_series_dashboard_0", R.layout.shimmer_row_series_dashboard);
    }
  }
}
