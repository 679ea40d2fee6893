package com.dornerio.tbapp.base_course;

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

  private static final int LAYOUT_PURCHASEDCOURSEITEMTESTINACTIVE = 1;
  private static final int LAYOUT_PURCHASEDCOURSEITEMTESTACTIVE = 2;
  private static final int LAYOUT_ABOUTTHECOURSEWHATYOUGOTITEM = 3;
  private static final int LAYOUT_ABOUTTHECOURSETITLEITEM = 4;
  private static final int LAYOUT_LESSONCOMPLETEDITEM = 5;
  private static final int LAYOUT_LESSONENTITIESSKIPPEDVIEWMORE = 6;
  private static final int LAYOUT_LESSONENTITIESSKIPPEDIMAGEVIEW = 7;
  private static final int LAYOUT_ITEMVIEWALLFULLWIDTH = 8;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_test_inactive, LAYOUT_PURCHASEDCOURSEITEMTESTINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_test_active, LAYOUT_PURCHASEDCOURSEITEMTESTACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_the_course_what_you_got_item, LAYOUT_ABOUTTHECOURSEWHATYOUGOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_the_course_title_item, LAYOUT_ABOUTTHECOURSETITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_completed_item, LAYOUT_LESSONCOMPLETEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_skipped_view_more, LAYOUT_LESSONENTITIESSKIPPEDVIEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_skipped_imageview, LAYOUT_LESSONENTITIESSKIPPEDIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_all_full_width, LAYOUT_ITEMVIEWALLFULLWIDTH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_PURCHASEDCOURSEITEMTESTINACTIVE: {
          if ("layout/purchased_course_item_test_inactive_0".equals(tag)) {
            return new app.basecourse.databinding.TestInactiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_test_inactive is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSEITEMTESTACTIVE: {
          if ("layout/purchased_course_item_test_active_0".equals(tag)) {
            return new app.basecourse.databinding.TestActiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_test_active is invalid. Received: " + tag);
        }
        case LAYOUT_ABOUTTHECOURSEWHATYOUGOTITEM: {
          if ("layout/about_the_course_what_you_got_item_0".equals(tag)) {
            return new course.databinding.AboutCourseWhatYouGotBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for about_the_course_what_you_got_item is invalid. Received: " + tag);
        }
        case LAYOUT_ABOUTTHECOURSETITLEITEM: {
          if ("layout/about_the_course_title_item_0".equals(tag)) {
            return new course.databinding.AboutCourseTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for about_the_course_title_item is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONCOMPLETEDITEM: {
          if ("layout/lesson_completed_item_0".equals(tag)) {
            return new coursebinding.LessonCompletedItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_completed_item is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONENTITIESSKIPPEDVIEWMORE: {
          if ("layout/lesson_entities_skipped_view_more_0".equals(tag)) {
            return new databinding.LessonEntitiesSkippedViewMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_entities_skipped_view_more is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONENTITIESSKIPPEDIMAGEVIEW: {
          if ("layout/lesson_entities_skipped_imageview_0".equals(tag)) {
            return new databinding.LessonEntitiesSkippedImageviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_entities_skipped_imageview is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMVIEWALLFULLWIDTH: {
          if ("layout/item_view_all_full_width_0".equals(tag)) {
            return new ui.binding.ItemViewAllFullWidthBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_all_full_width is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(8);

    static {
      tagToLayoutId.put("layout/purchased_course_item_test_inactive_0", R.layout.purchased_course_item_test_inactive);
      tagToLayoutId.put("layout/purchased_course_item_test_active_0", R.layout.purchased_course_item_test_active);
      tagToLayoutId.put("layout/about_the_course_what_you_got_item_0", R.layout.about_the_course_what_you_got_item);
      tagToLayoutId.put("layout/about_the_course_title_item_0", R.layout.about_the_course_title_item);
      tagToLayoutId.put("layout/lesson_completed_item_0", R.layout.lesson_completed_item);
      tagToLayoutId.put("layout/lesson_entities_skipped_view_more_0", R.layout.lesson_entities_skipped_view_more);
      tagToLayoutId.put("layout/lesson_entities_skipped_imageview_0", R.layout.lesson_entities_skipped_imageview);
      tagToLayoutId.put("layout/item_view_all_full_width_0", R.layout.item_view_all_full_width);
    }
  }
}
