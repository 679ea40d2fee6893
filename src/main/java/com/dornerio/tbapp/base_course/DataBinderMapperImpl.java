/*
 * Builds Android data-binding objects for this module's layouts and maps root tags back to layout
 * resource ids. getDataBinder turns a layout resource id into a small private case number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the inflated root view carries the exact tag
 * expected for that layout, and constructs a new binding class for it. getLayoutId goes the other
 * way, from a tag such as "layout/course_item_0" to R.layout.course_item, using
 * LayoutTagMap.tagToLayoutId. Both tables are filled once in static initializers and only read
 * afterwards. Ids and tags this class does not know give null or 0 instead of an exception.
 */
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

  /**
   * Private case numbers, one per layout, counting up from 1; they exist only to drive the switch
   * in getDataBinder and never leave this class. They must stay positive, because
   * SparseIntArray.get returns 0 for a missing key, so a zero here would be read as "not one of
   * this module's layouts". They must also stay distinct, because two equal values would produce
   * duplicate case labels, which Java rejects at compile time.
   */
  private static final int LAYOUT_PURCHASEDCOURSEITEMTESTINACTIVE = 1;
  private static final int LAYOUT_PURCHASEDCOURSEITEMTESTACTIVE = 2;
  private static final int LAYOUT_ABOUTTHECOURSEWHATYOUGOTITEM = 3;
  private static final int LAYOUT_ABOUTTHECOURSETITLEITEM = 4;
  private static final int LAYOUT_LESSONCOMPLETEDITEM = 5;
  private static final int LAYOUT_LESSONENTITIESSKIPPEDVIEWMORE = 6;
  private static final int LAYOUT_LESSONENTITIESSKIPPEDIMAGEVIEW = 7;
  private static final int LAYOUT_ITEMVIEWALLFULLWIDTH = 8;
  private static final int LAYOUT_PURCHASEDCOURSEITEMNOTES = 9;
  private static final int LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONACTIVE = 10;
  private static final int LAYOUT_PURCHASEDCOURSECURRENTLYACTIVEDOBTCLASS = 11;
  private static final int LAYOUT_PURCHASEDCOURSELESSONSITEM = 12;
  private static final int LAYOUT_PURCHASEDCOURSEITEMQUIZACTIVE = 13;
  private static final int LAYOUT_PURCHASEDCOURSEITEMQUIZINACTIVE = 14;
  private static final int LAYOUT_PURCHASEDCOURSEITEMLIVECOURSEACTIVE = 15;
  private static final int LAYOUT_PURCHASEDCOURSEITEMLIVECOURSEINACTIVE = 16;
  private static final int LAYOUT_PURCHASEDCOURSEITEMDOUBTCLASSACTIVE = 17;
  private static final int LAYOUT_PURCHASEDCOURSEITEMDOUBTCLASSINACTIVE = 18;
  private static final int LAYOUT_PURCHASEDCOURSEITEMPRACTICEMODULEACTIVE = 19;
  private static final int LAYOUT_PURCHASEDCOURSEITEMPRACTICEMODULEINACTIVE = 20;
  private static final int LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONINACTIVE = 21;
  private static final int LAYOUT_PURCHASEDCOURSECURRENTLYACTIVELIVECLASS = 22;
  private static final int LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONCURRENTLYACTIVE = 23;
  private static final int LAYOUT_PURCHASEDCOURSEASSIGNMENTITEM = 24;
  private static final int LAYOUT_CODINGASSESSMENT = 25;
  private static final int LAYOUT_ABOUTTHECOURSEDESCRIPTIONITEM = 26;
  private static final int LAYOUT_ITEMCOURSEOVERVIEWSECTIONTITLE = 27;
  private static final int LAYOUT_ITEMBLUEBUTTON = 28;
  private static final int LAYOUT_LESSONENTITIESCOMPLETED = 29;
  private static final int LAYOUT_LESSONENTITIESSKIPPEDBUTTON = 30;
  private static final int LAYOUT_LESSONENTITIESSKIPPEDSIMILARCOURSE = 31;
  private static final int LAYOUT_LESSONENTITIESSKIPPEDTEXTVIEW = 32;
  private static final int LAYOUT_LESSONITEMCODING = 33;
  private static final int LAYOUT_LESSONITEMPRACTICE = 34;
  private static final int LAYOUT_LESSONITEMQUIZ = 35;
  private static final int LAYOUT_LESSONRATINGITEM = 36;
  private static final int LAYOUT_LESSONSSKIPPEDENTITYNOTES = 37;
  private static final int LAYOUT_LESSONSSKIPPEDENTITYPRACTICE = 38;
  private static final int LAYOUT_LESSONITEMTESTATTEMPTED = 39;
  private static final int LAYOUT_LESSONITEMPRACTICEATTEMPTED = 40;
  private static final int LAYOUT_COURSEITEM = 41;
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMNOTESACTIVE = 42;
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMQUIZACTIVE = 43;
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMQUIZINACTIVE = 44;
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMTESTACTIVE = 45;
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMTESTINACTIVE = 46;
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMLIVECOURSEACTIVE = 47;
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMLIVECOURSEINACTIVE = 48;
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMDOUBTCLASSACTIVE = 49;
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMDOUBTCLASSINACTIVE = 50;
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMVIDEOLESSONACTIVE = 51;
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMVIDEOLESSONINACTIVE = 52;
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMPRACTICEMODULEACTIVE = 53;
  private static final int LAYOUT_UNPURCHASEDCOURSEITEMPRACTICEMODULEINACTIVE = 54;
  private static final int LAYOUT_UNPURCHASEDCOURSESCHEDULEPOSTNOTEITEM = 55;
  private static final int LAYOUT_UNPURCHASEDCOURSELESSONITEM = 56;
  private static final int LAYOUT_UNPURCHASEDASSIGNMENTMODULEITEM = 57;

  /**
   * Numbered after the rest of the block although its table entry and switch case sit among the
   * others. The lookup table and the switch refer to it by name, so its position changes nothing,
   * but its value must not collide with 1 through 57.
   */
  private static final int LAYOUT_LESSONITEMNOTES = 58;

  /**
   * Maps an R.layout resource id to one of the case numbers above, keyed on primitive ints so no
   * boxing happens per lookup. The constructor argument is only a starting capacity, and put grows
   * the storage as needed. The table is written only in the static block below, so JVM class
   * initialization has finished filling it before any getDataBinder call can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Each put pairs one layout resource with its case number; putting the same resource id twice
    // would keep only the later value. Adding a layout takes four coordinated edits: a constant
    // above, a put here, a case in getDataBinder, and a tag entry in LayoutTagMap. Leaving out the
    // put makes getDataBinder return null for that layout even if its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_test_inactive, LAYOUT_PURCHASEDCOURSEITEMTESTINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_test_active, LAYOUT_PURCHASEDCOURSEITEMTESTACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_the_course_what_you_got_item, LAYOUT_ABOUTTHECOURSEWHATYOUGOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_the_course_title_item, LAYOUT_ABOUTTHECOURSETITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_completed_item, LAYOUT_LESSONCOMPLETEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_skipped_view_more, LAYOUT_LESSONENTITIESSKIPPEDVIEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_skipped_imageview, LAYOUT_LESSONENTITIESSKIPPEDIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_all_full_width, LAYOUT_ITEMVIEWALLFULLWIDTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_notes, LAYOUT_PURCHASEDCOURSEITEMNOTES);
    // Registered between the other entries rather than at the end. SparseIntArray keeps its keys
    // sorted for binary search, so the order of these puts has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_notes, LAYOUT_LESSONITEMNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_video_lesson_active, LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_currently_active_dobt_class, LAYOUT_PURCHASEDCOURSECURRENTLYACTIVEDOBTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_lessons_item, LAYOUT_PURCHASEDCOURSELESSONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_quiz_active, LAYOUT_PURCHASEDCOURSEITEMQUIZACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_quiz_inactive, LAYOUT_PURCHASEDCOURSEITEMQUIZINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_live_course_active, LAYOUT_PURCHASEDCOURSEITEMLIVECOURSEACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_live_course_inactive, LAYOUT_PURCHASEDCOURSEITEMLIVECOURSEINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_doubt_class_active, LAYOUT_PURCHASEDCOURSEITEMDOUBTCLASSACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_doubt_class_inactive, LAYOUT_PURCHASEDCOURSEITEMDOUBTCLASSINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_practice_module_active, LAYOUT_PURCHASEDCOURSEITEMPRACTICEMODULEACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_practice_module_inactive, LAYOUT_PURCHASEDCOURSEITEMPRACTICEMODULEINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_video_lesson_inactive, LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_currently_active_live_class, LAYOUT_PURCHASEDCOURSECURRENTLYACTIVELIVECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_item_video_lesson_currently_active, LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONCURRENTLYACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_course_assignment_item, LAYOUT_PURCHASEDCOURSEASSIGNMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coding_assessment, LAYOUT_CODINGASSESSMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_the_course_description_item, LAYOUT_ABOUTTHECOURSEDESCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_overview_section_title, LAYOUT_ITEMCOURSEOVERVIEWSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blue_button, LAYOUT_ITEMBLUEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_completed, LAYOUT_LESSONENTITIESCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_skipped_button, LAYOUT_LESSONENTITIESSKIPPEDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_skipped_similar_course, LAYOUT_LESSONENTITIESSKIPPEDSIMILARCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_entities_skipped_textview, LAYOUT_LESSONENTITIESSKIPPEDTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_coding, LAYOUT_LESSONITEMCODING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_practice, LAYOUT_LESSONITEMPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_quiz, LAYOUT_LESSONITEMQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_rating_item, LAYOUT_LESSONRATINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lessons_skipped_entity_notes, LAYOUT_LESSONSSKIPPEDENTITYNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lessons_skipped_entity_practice, LAYOUT_LESSONSSKIPPEDENTITYPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_test_attempted, LAYOUT_LESSONITEMTESTATTEMPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lesson_item_practice_attempted, LAYOUT_LESSONITEMPRACTICEATTEMPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_item, LAYOUT_COURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_notes_active, LAYOUT_UNPURCHASEDCOURSEITEMNOTESACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_quiz_active, LAYOUT_UNPURCHASEDCOURSEITEMQUIZACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_quiz_inactive, LAYOUT_UNPURCHASEDCOURSEITEMQUIZINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_test_active, LAYOUT_UNPURCHASEDCOURSEITEMTESTACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_test_inactive, LAYOUT_UNPURCHASEDCOURSEITEMTESTINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_live_course_active, LAYOUT_UNPURCHASEDCOURSEITEMLIVECOURSEACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_live_course_inactive, LAYOUT_UNPURCHASEDCOURSEITEMLIVECOURSEINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_doubt_class_active, LAYOUT_UNPURCHASEDCOURSEITEMDOUBTCLASSACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_doubt_class_inactive, LAYOUT_UNPURCHASEDCOURSEITEMDOUBTCLASSINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_video_lesson_active, LAYOUT_UNPURCHASEDCOURSEITEMVIDEOLESSONACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_video_lesson_inactive, LAYOUT_UNPURCHASEDCOURSEITEMVIDEOLESSONINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_practice_module_active, LAYOUT_UNPURCHASEDCOURSEITEMPRACTICEMODULEACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_item_practice_module_inactive, LAYOUT_UNPURCHASEDCOURSEITEMPRACTICEMODULEINACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_schedule_postnote_item, LAYOUT_UNPURCHASEDCOURSESCHEDULEPOSTNOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_course_lesson_item, LAYOUT_UNPURCHASEDCOURSELESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unpurchased_assignment_module_item, LAYOUT_UNPURCHASEDASSIGNMENTMODULEITEM);
  }

  /**
   * Builds the binding for a single-root layout. An id that is not in INTERNAL_LAYOUT_ID_LOOKUP
   * gets 0 and falls straight through to return null. For a known id, the root view's tag must be
   * the literal "layout/<layout name>_0" for that same layout. A null tag throws RuntimeException;
   * any other tag throws IllegalArgumentException naming the layout and the tag received. For
   * example, R.layout.coding_assessment looks up 25, the tag "layout/coding_assessment_0" matches,
   * and a new CodingAssessmentBindingImpl wrapping view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A missing key yields 0, and every constant stored in the table is at least 1. The positive
    // test below is therefore exactly the test for "this layout belongs to this mapper".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Views of layouts outside this table skip the whole block, so their tags are never read and
    // the method ends at return null.
    if (localizedLayoutId > 0) {
      // The tag is read once and reused by every case below, which all compare it against their
      // own literal.
      final Object tag = view.getTag();
      if (tag == null) {
        // A null tag is rejected before the switch, so no case has to deal with it. Unlike the
        // per-case errors, this message does not name the layout.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against exactly one string literal, with the literal as the
      // receiver of equals. A tag that is not a String, or is a String with different text,
      // therefore fails the comparison without a ClassCastException and reaches that case's
      // IllegalArgumentException. The order of the cases has no effect on which branch runs.
      switch (localizedLayoutId) {
        // Binding classes are written fully qualified because they come from several packages and
        // none is imported. Each successful call constructs a fresh instance from the component
        // and the view; nothing is cached or reused between calls.
        case LAYOUT_PURCHASEDCOURSEITEMTESTINACTIVE: {
          // The comparison is exact, including the "layout/" prefix and the "_0" suffix. For
          // instance, "layout/purchased_course_item_test_inactive_1" or
          // "purchased_course_item_test_inactive" would fall through to the throw.
          if ("layout/purchased_course_item_test_inactive_0".equals(tag)) {
            return new app.basecourse.databinding.TestInactiveBindingImpl(bindingComponent, view);
          }
          // The message carries the tag actually received, so a view inflated from some other
          // layout shows its real tag in the exception text.
          throw new IllegalArgumentException("The tag for purchased_course_item_test_inactive is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSEITEMTESTACTIVE: {
          if ("layout/purchased_course_item_test_active_0".equals(tag)) {
            return new app.basecourse.databinding.TestActiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_test_active is invalid. Received: " + tag);
        }
        // The about-the-course layouts build classes from the course.databinding package rather
        // than app.basecourse.databinding. The package written in each new-expression decides
        // which class is loaded.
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
        // The lesson-entities layouts here and further down build classes from the top-level
        // databinding package. Each is still constructed with the same (component, view) pair.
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
        // The full-width view-all item builds a class from the ui.binding package; the tag check
        // follows the same pattern as every other case.
        case LAYOUT_ITEMVIEWALLFULLWIDTH: {
          if ("layout/item_view_all_full_width_0".equals(tag)) {
            return new ui.binding.ItemViewAllFullWidthBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_all_full_width is invalid. Received: " + tag);
        }
        // Produces the same NotesItemBindingImpl class as the purchased_course_item_notes case
        // just below, so any change to that class affects both layouts. Each case still accepts
        // only its own tag.
        case LAYOUT_LESSONITEMNOTES: {
          if ("layout/lesson_item_notes_0".equals(tag)) {
            return new app.basecourse.databinding.NotesItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_notes is invalid. Received: " + tag);
        }
        // The case number differs from lesson_item_notes, but the resulting class is identical;
        // only the accepted tag distinguishes the two branches.
        case LAYOUT_PURCHASEDCOURSEITEMNOTES: {
          if ("layout/purchased_course_item_notes_0".equals(tag)) {
            return new app.basecourse.databinding.NotesItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_notes is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONACTIVE: {
          if ("layout/purchased_course_item_video_lesson_active_0".equals(tag)) {
            return new app.basecourse.databinding.VideoLessonActiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_video_lesson_active is invalid. Received: " + tag);
        }
        // The layout name, tag literal and constant all use the spelling "dobt". They must be kept
        // letter for letter identical across the table, this case and LayoutTagMap, or the lookups
        // stop lining up.
        case LAYOUT_PURCHASEDCOURSECURRENTLYACTIVEDOBTCLASS: {
          if ("layout/purchased_course_currently_active_dobt_class_0".equals(tag)) {
            return new app.basecourse.databinding.CurrentDoubtClassBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_currently_active_dobt_class is invalid. Received: " + tag);
        }
        // LessonItemBindingImpl here is also what the unpurchased_course_lesson_item case
        // constructs near the end of the switch.
        case LAYOUT_PURCHASEDCOURSELESSONSITEM: {
          if ("layout/purchased_course_lessons_item_0".equals(tag)) {
            return new app.basecourse.databinding.LessonItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_lessons_item is invalid. Received: " + tag);
        }
        // QuizActiveBindingImpl is shared with the unpurchased_course_item_quiz_active case, and
        // QuizInactiveBindingImpl in the next case is shared with
        // unpurchased_course_item_quiz_inactive.
        case LAYOUT_PURCHASEDCOURSEITEMQUIZACTIVE: {
          if ("layout/purchased_course_item_quiz_active_0".equals(tag)) {
            return new app.basecourse.databinding.QuizActiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_quiz_active is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSEITEMQUIZINACTIVE: {
          if ("layout/purchased_course_item_quiz_inactive_0".equals(tag)) {
            return new app.basecourse.databinding.QuizInactiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_quiz_inactive is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSEITEMLIVECOURSEACTIVE: {
          if ("layout/purchased_course_item_live_course_active_0".equals(tag)) {
            return new app.basecourse.databinding.LiveClassActiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_live_course_active is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSEITEMLIVECOURSEINACTIVE: {
          if ("layout/purchased_course_item_live_course_inactive_0".equals(tag)) {
            return new app.basecourse.databinding.LiveClassInactiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_live_course_inactive is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSEITEMDOUBTCLASSACTIVE: {
          if ("layout/purchased_course_item_doubt_class_active_0".equals(tag)) {
            return new app.basecourse.databinding.DoubtClassActiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_doubt_class_active is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSEITEMDOUBTCLASSINACTIVE: {
          if ("layout/purchased_course_item_doubt_class_inactive_0".equals(tag)) {
            return new app.basecourse.databinding.DoubtClassInactiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_doubt_class_inactive is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSEITEMPRACTICEMODULEACTIVE: {
          if ("layout/purchased_course_item_practice_module_active_0".equals(tag)) {
            return new app.basecourse.databinding.PracticeActiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_practice_module_active is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSEITEMPRACTICEMODULEINACTIVE: {
          if ("layout/purchased_course_item_practice_module_inactive_0".equals(tag)) {
            return new app.basecourse.databinding.PracticeInactiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_practice_module_inactive is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONINACTIVE: {
          if ("layout/purchased_course_item_video_lesson_inactive_0".equals(tag)) {
            return new app.basecourse.databinding.VideoLessonInactiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_video_lesson_inactive is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSECURRENTLYACTIVELIVECLASS: {
          if ("layout/purchased_course_currently_active_live_class_0".equals(tag)) {
            return new app.basecourse.databinding.CurrentLiveClassBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_currently_active_live_class is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSEITEMVIDEOLESSONCURRENTLYACTIVE: {
          if ("layout/purchased_course_item_video_lesson_currently_active_0".equals(tag)) {
            return new app.basecourse.databinding.CurrentVideoLessonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_item_video_lesson_currently_active is invalid. Received: " + tag);
        }
        case LAYOUT_PURCHASEDCOURSEASSIGNMENTITEM: {
          if ("layout/purchased_course_assignment_item_0".equals(tag)) {
            return new app.basecourse.databinding.AssignmentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_course_assignment_item is invalid. Received: " + tag);
        }
        // The coding assessment layout has its own binding class in app.basecourse.databinding. It
        // is the class returned in the worked example for this method.
        case LAYOUT_CODINGASSESSMENT: {
          if ("layout/coding_assessment_0".equals(tag)) {
            return new app.basecourse.databinding.CodingAssessmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coding_assessment is invalid. Received: " + tag);
        }
        case LAYOUT_ABOUTTHECOURSEDESCRIPTIONITEM: {
          if ("layout/about_the_course_description_item_0".equals(tag)) {
            return new course.databinding.AboutCourseDescriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for about_the_course_description_item is invalid. Received: " + tag);
        }
        // The section-title and blue-button layouts build classes from the app.databinding
        // package.
        case LAYOUT_ITEMCOURSEOVERVIEWSECTIONTITLE: {
          if ("layout/item_course_overview_section_title_0".equals(tag)) {
            return new app.databinding.CourseOverviewSectionTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_course_overview_section_title is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMBLUEBUTTON: {
          if ("layout/item_blue_button_0".equals(tag)) {
            return new app.databinding.ItemBlueButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_blue_button is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONENTITIESCOMPLETED: {
          if ("layout/lesson_entities_completed_0".equals(tag)) {
            return new databinding.LessonEntitiesCompletedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_entities_completed is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONENTITIESSKIPPEDBUTTON: {
          if ("layout/lesson_entities_skipped_button_0".equals(tag)) {
            return new databinding.LessonEntitiesSkippedButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_entities_skipped_button is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONENTITIESSKIPPEDSIMILARCOURSE: {
          if ("layout/lesson_entities_skipped_similar_course_0".equals(tag)) {
            return new databinding.LessonEntitiesSkippedSimilarCourseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_entities_skipped_similar_course is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONENTITIESSKIPPEDTEXTVIEW: {
          if ("layout/lesson_entities_skipped_textview_0".equals(tag)) {
            return new databinding.LessonEntitiesSkippedTextviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_entities_skipped_textview is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONITEMCODING: {
          if ("layout/lesson_item_coding_0".equals(tag)) {
            return new databinding.LessonItemCodingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_coding is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONITEMPRACTICE: {
          if ("layout/lesson_item_practice_0".equals(tag)) {
            return new databinding.LessonItemPracticeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_practice is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONITEMQUIZ: {
          if ("layout/lesson_item_quiz_0".equals(tag)) {
            return new databinding.LessonItemQuizBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_quiz is invalid. Received: " + tag);
        }
        // The rating item uses the coursebinding package, the same one as lesson_completed_item
        // above.
        case LAYOUT_LESSONRATINGITEM: {
          if ("layout/lesson_rating_item_0".equals(tag)) {
            return new coursebinding.LessonRatingItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_rating_item is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONSSKIPPEDENTITYNOTES: {
          if ("layout/lessons_skipped_entity_notes_0".equals(tag)) {
            return new databinding.LessonsSkippedEntityNotesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lessons_skipped_entity_notes is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONSSKIPPEDENTITYPRACTICE: {
          if ("layout/lessons_skipped_entity_practice_0".equals(tag)) {
            return new databinding.LessonsSkippedEntityPracticeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lessons_skipped_entity_practice is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONITEMTESTATTEMPTED: {
          if ("layout/lesson_item_test_attempted_0".equals(tag)) {
            return new databinding.LessonItemTestAttemptedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_test_attempted is invalid. Received: " + tag);
        }
        case LAYOUT_LESSONITEMPRACTICEATTEMPTED: {
          if ("layout/lesson_item_practice_attempted_0".equals(tag)) {
            return new databinding.LessonItemPracticeAttemptedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lesson_item_practice_attempted is invalid. Received: " + tag);
        }
        // The course item builds a class from the courses.databinding package, distinct from
        // course.databinding used by the about-the-course layouts.
        case LAYOUT_COURSEITEM: {
          if ("layout/course_item_0".equals(tag)) {
            return new courses.databinding.CourseItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for course_item is invalid. Received: " + tag);
        }
        // Most of the unpurchased layouts from here on build classes from the bindings package,
        // whose names carry no "Impl" suffix. They are constructed with the same two arguments as
        // the rest.
        case LAYOUT_UNPURCHASEDCOURSEITEMNOTESACTIVE: {
          if ("layout/unpurchased_course_item_notes_active_0".equals(tag)) {
            return new bindings.NotesActiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_notes_active is invalid. Received: " + tag);
        }
        // Same class as the purchased quiz-active case; only the tag it accepts differs.
        case LAYOUT_UNPURCHASEDCOURSEITEMQUIZACTIVE: {
          if ("layout/unpurchased_course_item_quiz_active_0".equals(tag)) {
            return new app.basecourse.databinding.QuizActiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_quiz_active is invalid. Received: " + tag);
        }
        case LAYOUT_UNPURCHASEDCOURSEITEMQUIZINACTIVE: {
          if ("layout/unpurchased_course_item_quiz_inactive_0".equals(tag)) {
            return new app.basecourse.databinding.QuizInactiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_quiz_inactive is invalid. Received: " + tag);
        }
        case LAYOUT_UNPURCHASEDCOURSEITEMTESTACTIVE: {
          if ("layout/unpurchased_course_item_test_active_0".equals(tag)) {
            return new bindings.UnpurchasedCourseItemTestActiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_test_active is invalid. Received: " + tag);
        }
        case LAYOUT_UNPURCHASEDCOURSEITEMTESTINACTIVE: {
          if ("layout/unpurchased_course_item_test_inactive_0".equals(tag)) {
            return new bindings.UnpurchasedCourseItemTestInactiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_test_inactive is invalid. Received: " + tag);
        }
        // The class constructed for each unpurchased layout is fixed by the new-expression in its
        // case, whatever its name suggests. Renaming or moving one of these classes means updating
        // the matching line here.
        case LAYOUT_UNPURCHASEDCOURSEITEMLIVECOURSEACTIVE: {
          if ("layout/unpurchased_course_item_live_course_active_0".equals(tag)) {
            return new bindings.SectionFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_live_course_active is invalid. Received: " + tag);
        }
        case LAYOUT_UNPURCHASEDCOURSEITEMLIVECOURSEINACTIVE: {
          if ("layout/unpurchased_course_item_live_course_inactive_0".equals(tag)) {
            return new bindings.UnpurchasedCourseItemLiveCourseInactiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_live_course_inactive is invalid. Received: " + tag);
        }
        case LAYOUT_UNPURCHASEDCOURSEITEMDOUBTCLASSACTIVE: {
          if ("layout/unpurchased_course_item_doubt_class_active_0".equals(tag)) {
            return new bindings.UnpurchasedCourseItemDoubtClassActiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_doubt_class_active is invalid. Received: " + tag);
        }
        case LAYOUT_UNPURCHASEDCOURSEITEMDOUBTCLASSINACTIVE: {
          if ("layout/unpurchased_course_item_doubt_class_inactive_0".equals(tag)) {
            return new bindings.UnpurchasedCourseItemDoubtClassInactiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_doubt_class_inactive is invalid. Received: " + tag);
        }
        case LAYOUT_UNPURCHASEDCOURSEITEMVIDEOLESSONACTIVE: {
          if ("layout/unpurchased_course_item_video_lesson_active_0".equals(tag)) {
            return new bindings.SuperLandingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_video_lesson_active is invalid. Received: " + tag);
        }
        case LAYOUT_UNPURCHASEDCOURSEITEMVIDEOLESSONINACTIVE: {
          if ("layout/unpurchased_course_item_video_lesson_inactive_0".equals(tag)) {
            return new bindings.TestPassStartsFromBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_video_lesson_inactive is invalid. Received: " + tag);
        }
        case LAYOUT_UNPURCHASEDCOURSEITEMPRACTICEMODULEACTIVE: {
          if ("layout/unpurchased_course_item_practice_module_active_0".equals(tag)) {
            return new bindings.CourseCategoriesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_practice_module_active is invalid. Received: " + tag);
        }
        case LAYOUT_UNPURCHASEDCOURSEITEMPRACTICEMODULEINACTIVE: {
          if ("layout/unpurchased_course_item_practice_module_inactive_0".equals(tag)) {
            return new bindings.PaymentRetryCouponSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_item_practice_module_inactive is invalid. Received: " + tag);
        }
        case LAYOUT_UNPURCHASEDCOURSESCHEDULEPOSTNOTEITEM: {
          if ("layout/unpurchased_course_schedule_postnote_item_0".equals(tag)) {
            return new bindings.SchedulePostNoteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_schedule_postnote_item is invalid. Received: " + tag);
        }
        // Reuses the purchased lessons-item binding class, guarded by its own tag literal.
        case LAYOUT_UNPURCHASEDCOURSELESSONITEM: {
          if ("layout/unpurchased_course_lesson_item_0".equals(tag)) {
            return new app.basecourse.databinding.LessonItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_course_lesson_item is invalid. Received: " + tag);
        }
        // Last case of the switch. The assignment-module layout builds AssignmentModuleBinding,
        // not the AssignmentItemBindingImpl used by purchased_course_assignment_item.
        case LAYOUT_UNPURCHASEDASSIGNMENTMODULEITEM: {
          if ("layout/unpurchased_assignment_module_item_0".equals(tag)) {
            return new bindings.AssignmentModuleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unpurchased_assignment_module_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id this mapper does not own. The caller gets no binding instead of an
    // exception.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. A null or empty array gives null
   * before any lookup. For a layout owned by this module, only the first view's tag is examined,
   * and a missing tag throws RuntimeException. Otherwise the method returns null, because no
   * branch here constructs a binding from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // The && short-circuits, so views[0] is touched only when the layout belongs to this module. A
    // null first element for such a layout would throw NullPointerException from getTag.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its layout resource id, matched exactly. For example,
   * "layout/course_item_0" gives R.layout.course_item, while "layout/course_item_1" or
   * "course_item" give 0. Zero is the Android value for "no resource".
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before touching the map, so a null tag returns 0 without reading LayoutTagMap. That
    // also keeps the map unloaded if no other tag has been looked up yet.
    if (tag == null) {
      return 0;
    }
    // The first read of LayoutTagMap.tagToLayoutId triggers that class's static initializer. The
    // map is therefore built on the first non-null tag query, not when this outer class loads.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // The null check comes before unboxing, because unboxing a null Integer would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class for the tag table. Keeping it separate means the JVM fills it during class
   * initialization, which runs once, with other threads waiting until it completes. That happens
   * only when getLayoutId first needs it, so getDataBinder alone never builds this table.
   */
  private static class LayoutTagMap {
    /**
     * Keys are the exact tag strings that getDataBinder compares views against; values are
     * R.layout ids. The constructor argument is only a starting size, and the map resizes as
     * entries are added. Although mutable, it is written only in the static block below.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(56);

    static {
      // Each key must equal, character for character, the literal in the matching getDataBinder
      // case, so that both methods agree about the same layout. A typo on either side lets
      // getLayoutId find a layout whose views getDataBinder then rejects, or the other way round.
      tagToLayoutId.put("layout/purchased_course_item_test_inactive_0", R.layout.purchased_course_item_test_inactive);
      tagToLayoutId.put("layout/purchased_course_item_test_active_0", R.layout.purchased_course_item_test_active);
      tagToLayoutId.put("layout/about_the_course_what_you_got_item_0", R.layout.about_the_course_what_you_got_item);
      tagToLayoutId.put("layout/about_the_course_title_item_0", R.layout.about_the_course_title_item);
      tagToLayoutId.put("layout/lesson_completed_item_0", R.layout.lesson_completed_item);
      tagToLayoutId.put("layout/lesson_entities_skipped_view_more_0", R.layout.lesson_entities_skipped_view_more);
      tagToLayoutId.put("layout/lesson_entities_skipped_imageview_0", R.layout.lesson_entities_skipped_imageview);
      tagToLayoutId.put("layout/item_view_all_full_width_0", R.layout.item_view_all_full_width);
      tagToLayoutId.put("layout/purchased_course_item_notes_0", R.layout.purchased_course_item_notes);
      // Inserted next to purchased_course_item_notes rather than at the end of the list; HashMap
      // lookups do not depend on insertion order.
      tagToLayoutId.put("layout/lesson_item_notes_0", R.layout.lesson_item_notes);
      tagToLayoutId.put("layout/purchased_course_item_video_lesson_active_0", R.layout.purchased_course_item_video_lesson_active);
      // The "dobt" spelling in this key has to match the tag literal in getDataBinder exactly.
      tagToLayoutId.put("layout/purchased_course_currently_active_dobt_class_0", R.layout.purchased_course_currently_active_dobt_class);
      tagToLayoutId.put("layout/purchased_course_lessons_item_0", R.layout.purchased_course_lessons_item);
      tagToLayoutId.put("layout/purchased_course_item_quiz_active_0", R.layout.purchased_course_item_quiz_active);
      tagToLayoutId.put("layout/purchased_course_item_quiz_inactive_0", R.layout.purchased_course_item_quiz_inactive);
      tagToLayoutId.put("layout/purchased_course_item_live_course_active_0", R.layout.purchased_course_item_live_course_active);
      tagToLayoutId.put("layout/purchased_course_item_live_course_inactive_0", R.layout.purchased_course_item_live_course_inactive);
      tagToLayoutId.put("layout/purchased_course_item_doubt_class_active_0", R.layout.purchased_course_item_doubt_class_active);
      tagToLayoutId.put("layout/purchased_course_item_doubt_class_inactive_0", R.layout.purchased_course_item_doubt_class_inactive);
      tagToLayoutId.put("layout/purchased_course_item_practice_module_active_0", R.layout.purchased_course_item_practice_module_active);
      tagToLayoutId.put("layout/purchased_course_item_practice_module_inactive_0", R.layout.purchased_course_item_practice_module_inactive);
      tagToLayoutId.put("layout/purchased_course_item_video_lesson_inactive_0", R.layout.purchased_course_item_video_lesson_inactive);
      tagToLayoutId.put("layout/purchased_course_currently_active_live_class_0", R.layout.purchased_course_currently_active_live_class);
      tagToLayoutId.put("layout/purchased_course_item_video_lesson_currently_active_0", R.layout.purchased_course_item_video_lesson_currently_active);
      tagToLayoutId.put("layout/purchased_course_assignment_item_0", R.layout.purchased_course_assignment_item);
      tagToLayoutId.put("layout/coding_assessment_0", R.layout.coding_assessment);
      tagToLayoutId.put("layout/about_the_course_description_item_0", R.layout.about_the_course_description_item);
      tagToLayoutId.put("layout/item_course_overview_section_title_0", R.layout.item_course_overview_section_title);
      tagToLayoutId.put("layout/item_blue_button_0", R.layout.item_blue_button);
      tagToLayoutId.put("layout/lesson_entities_completed_0", R.layout.lesson_entities_completed);
      tagToLayoutId.put("layout/lesson_entities_skipped_button_0", R.layout.lesson_entities_skipped_button);
      tagToLayoutId.put("layout/lesson_entities_skipped_similar_course_0", R.layout.lesson_entities_skipped_similar_course);
      tagToLayoutId.put("layout/lesson_entities_skipped_textview_0", R.layout.lesson_entities_skipped_textview);
      tagToLayoutId.put("layout/lesson_item_coding_0", R.layout.lesson_item_coding);
      tagToLayoutId.put("layout/lesson_item_practice_0", R.layout.lesson_item_practice);
      tagToLayoutId.put("layout/lesson_item_quiz_0", R.layout.lesson_item_quiz);
      tagToLayoutId.put("layout/lesson_rating_item_0", R.layout.lesson_rating_item);
      tagToLayoutId.put("layout/lessons_skipped_entity_notes_0", R.layout.lessons_skipped_entity_notes);
      tagToLayoutId.put("layout/lessons_skipped_entity_practice_0", R.layout.lessons_skipped_entity_practice);
      tagToLayoutId.put("layout/lesson_item_test_attempted_0", R.layout.lesson_item_test_attempted);
      tagToLayoutId.put("layout/lesson_item_practice_attempted_0", R.layout.lesson_item_practice_attempted);
      tagToLayoutId.put("layout/course_item_0", R.layout.course_item);
      // The unpurchased entries start here and follow the same "layout/<name>_0" pattern. Each
      // maps to its own resource id, even where getDataBinder builds a shared binding class for
      // it.
      tagToLayoutId.put("layout/unpurchased_course_item_notes_active_0", R.layout.unpurchased_course_item_notes_active);
      tagToLayoutId.put("layout/unpurchased_course_item_quiz_active_0", R.layout.unpurchased_course_item_quiz_active);
      tagToLayoutId.put("layout/unpurchased_course_item_quiz_inactive_0", R.layout.unpurchased_course_item_quiz_inactive);
      tagToLayoutId.put("layout/unpurchased_course_item_test_active_0", R.layout.unpurchased_course_item_test_active);
      tagToLayoutId.put("layout/unpurchased_course_item_test_inactive_0", R.layout.unpurchased_course_item_test_inactive);
      tagToLayoutId.put("layout/unpurchased_course_item_live_course_active_0", R.layout.unpurchased_course_item_live_course_active);
      tagToLayoutId.put("layout/unpurchased_course_item_live_course_inactive_0", R.layout.unpurchased_course_item_live_course_inactive);
      tagToLayoutId.put("layout/unpurchased_course_item_doubt_class_active_0", R.layout.unpurchased_course_item_doubt_class_active);
      tagToLayoutId.put("layout/unpurchased_course_item_doubt_class_inactive_0", R.layout.unpurchased_course_item_doubt_class_inactive);
      tagToLayoutId.put("layout/unpurchased_course_item_video_lesson_active_0", R.layout.unpurchased_course_item_video_lesson_active);
      tagToLayoutId.put("layout/unpurchased_course_item_video_lesson_inactive_0", R.layout.unpurchased_course_item_video_lesson_inactive);
      tagToLayoutId.put("layout/unpurchased_course_item_practice_module_active_0", R.layout.unpurchased_course_item_practice_module_active);
      tagToLayoutId.put("layout/unpurchased_course_item_practice_module_inactive_0", R.layout.unpurchased_course_item_practice_module_inactive);
      tagToLayoutId.put("layout/unpurchased_course_schedule_postnote_item_0", R.layout.unpurchased_course_schedule_postnote_item);
      tagToLayoutId.put("layout/unpurchased_course_lesson_item_0", R.layout.unpurchased_course_lesson_item);
      // Last entry. A tag added here without the matching constant, SparseIntArray entry and
      // switch case would let getLayoutId resolve the tag while getDataBinder still returns null
      // for the resulting id.
      tagToLayoutId.put("layout/unpurchased_assignment_module_item_0", R.layout.unpurchased_assignment_module_item);
    }
  }
}
