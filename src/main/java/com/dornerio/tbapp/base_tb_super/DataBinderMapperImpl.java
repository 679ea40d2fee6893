/*
 * Builds the bindings for the ten layouts this module owns and maps their root tags back to
 * resource ids. The view-based getDataBinder resolves the resource id to a local number, rejects
 * an untagged or wrongly tagged root view, then constructs the binding class paired with that
 * layout. getLayoutId reads a tag-to-id map that has to stay in step with the tag strings in the
 * switch. Ids and tags from elsewhere yield null or 0 instead of failing.
 */
package com.dornerio.tbapp.base_tb_super;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import com.dornerio.tbapp.R;

/**
 * The mapper of this module, which the other modules' mappers list among their dependencies: it
 * maps the module's layouts (by id and by root tag) to their generated bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers 1 to 10, used only as switch labels. Each must be unique and above 0, because
   * the lookup returns 0 for ids it does not hold.
   */
  private static final int LAYOUT_FRAGMENTSUPERCOUPONS = 1;
  private static final int LAYOUT_ITEMTOTALSTUDYHOURS = 2;
  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONHEADING = 3;
  private static final int LAYOUT_ITEMSUPERPELTEDORLAYOUT = 4;
  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONITEM = 5;
  private static final int LAYOUT_LAYOUTPRESUPERLANDINGGOALS = 6;
  private static final int LAYOUT_ITEMSTUDYSTREAK = 7;
  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDCOURSEITEM = 8;
  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDFACULTYITEM = 9;
  private static final int LAYOUT_LAYOUTSTUDYPLANNER = 10;

  /**
   * Sized for the ten entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_coupons, LAYOUT_FRAGMENTSUPERCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_total_study_hours, LAYOUT_ITEMTOTALSTUDYHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_lesson_heading, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_peltedor_layout, LAYOUT_ITEMSUPERPELTEDORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_lesson_item, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pre_super_landing_goals, LAYOUT_LAYOUTPRESUPERLANDINGGOALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study_streak, LAYOUT_ITEMSTUDYSTREAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_course_item, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_faculty_item, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDFACULTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_study_planner, LAYOUT_LAYOUTSTUDYPLANNER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.item_study_streak resolves to 7. The root tag must equal
    // "layout/item_study_streak_0", and case 7 constructs ComposeLayoutBinding. Any id not in the
    // table gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before the switch so a missing tag gets its own message, not the invalid-tag one
      // that equals would otherwise lead to.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string, then either returns the binding or
      // throws with the layout name and the tag received. No case falls through to another.
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTSUPERCOUPONS: {
          if ("layout/fragment_super_coupons_0".equals(tag)) {
            return new databinding.FragmentSuperCouponsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_coupons is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMTOTALSTUDYHOURS: {
          if ("layout/item_total_study_hours_0".equals(tag)) {
            return new ui.binding.ItemTotalStudyHoursBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_total_study_hours is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONHEADING: {
          if ("layout/layout_super_recently_viewed_lesson_heading_0".equals(tag)) {
            return new ui.binding.LessonHeadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_lesson_heading is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSUPERPELTEDORLAYOUT: {
          if ("layout/item_super_peltedor_layout_0".equals(tag)) {
            return new ui.binding.ItemSuperPeltedorLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_super_peltedor_layout is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONITEM: {
          if ("layout/layout_super_recently_viewed_lesson_item_0".equals(tag)) {
            return new ui.binding.RecentlyViewedLessonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_lesson_item is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTPRESUPERLANDINGGOALS: {
          if ("layout/layout_pre_super_landing_goals_0".equals(tag)) {
            // From here on, several binding class names do not follow their layout names. The tag
            // check still uses the layout's own name.
            return new databinding.StorylyView2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pre_super_landing_goals is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSTUDYSTREAK: {
          if ("layout/item_study_streak_0".equals(tag)) {
            return new ui.binding.ComposeLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_study_streak is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTSUPERRECENTLYVIEWEDCOURSEITEM: {
          if ("layout/layout_super_recently_viewed_course_item_0".equals(tag)) {
            return new ui.binding.CourseCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_course_item is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTSUPERRECENTLYVIEWEDFACULTYITEM: {
          if ("layout/layout_super_recently_viewed_faculty_item_0".equals(tag)) {
            return new ui.binding.LayoutSuperRecentlyViewedFacultyItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_faculty_item is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTSTUDYPLANNER: {
          if ("layout/layout_study_planner_0".equals(tag)) {
            // layout_study_planner and item_study_streak build two different classes, so each
            // needs its own case.
            return new ui.binding.ComposeOnlyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_study_planner is invalid. Received: " + tag);
        }
      }
    }
    // Only ids outside this module reach here; every case returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is touched.
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first view is checked, and null is returned on every path, so a known id with an
    // untagged first view is the one case that throws.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null returns 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Reading tagToLayoutId first runs LayoutTagMap's static block, which fills the map once.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holding the map in a nested class delays filling it until getLayoutId first needs it.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(10);

    static {
      // The keys must match the switch's tag strings exactly, or lookups by tag and by id will
      // disagree.
      tagToLayoutId.put("layout/fragment_super_coupons_0", R.layout.fragment_super_coupons);
      tagToLayoutId.put("layout/item_total_study_hours_0", R.layout.item_total_study_hours);
      tagToLayoutId.put("layout/layout_super_recently_viewed_lesson_heading_0", R.layout.layout_super_recently_viewed_lesson_heading);
      tagToLayoutId.put("layout/item_super_peltedor_layout_0", R.layout.item_super_peltedor_layout);
      tagToLayoutId.put("layout/layout_super_recently_viewed_lesson_item_0", R.layout.layout_super_recently_viewed_lesson_item);
      tagToLayoutId.put("layout/layout_pre_super_landing_goals_0", R.layout.layout_pre_super_landing_goals);
      tagToLayoutId.put("layout/item_study_streak_0", R.layout.item_study_streak);
      tagToLayoutId.put("layout/layout_super_recently_viewed_course_item_0", R.layout.layout_super_recently_viewed_course_item);
      tagToLayoutId.put("layout/layout_super_recently_viewed_faculty_item_0", R.layout.layout_super_recently_viewed_faculty_item);
      tagToLayoutId.put("layout/layout_study_planner_0", R.layout.layout_study_planner);
    }
  }
}
