/*
 * Resolves this module's 26 data-bound layouts to binding classes. getDataBinder turns a layout
 * resource id into a local constant through a static SparseIntArray, switches on that constant,
 * and builds the binding only when the root view's tag names the same layout. getLayoutId goes the
 * other way, from tag string to resource id, through a HashMap inside a nested class. The lookup
 * table, the switch and the tag map must stay in step, so a layout needs an entry in all three
 * under the same name. collectDependencies lists five more mappers, including those in the test
 * and video_module packages, for layouts outside this set.
 */
package com.dornerio.tbapp.saved_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import savedbindings.ItemNoSavedItemBindingImpl;
import savedbindings.ActivityZalsaTixBindingImpl;
import savedbindings.ItemSavedItemDateTitleBindingImpl;
import savedbindings.ActivityNorraRioBindingImpl;
import savedbindings.ItemSavedItemListBindingImpl;
import savedbindings.CustomSnackbarUndoBindingImpl;
import savedbindings.ItemSavedNotesBindingImpl;
import app.saved.binding.DeleteConfirmBindingImpl;
import app.saved.binding.SavedListBindingImpl;
import app.saved.binding.DividerTimeBindingImpl;
import app.saved.binding.QuestionCardBindingImpl;
import app.saved.binding.FilterSheetBindingImpl;
import app.saved.binding.SavedNotesSearchBindingImpl;
import app.saved.binding.SubjectHeaderBindingImpl;
import app.saved.binding.ViewAllBindingImpl;
import app.saved.binding.EmptyStateBindingImpl;
import savedbindings.ItemSavedTypeFilterBindingImpl;
import savedbindings.FragmentSavedQuestionListBindingImpl;
import savedbindings.FragmentSavedQuestionSubjectsBindingImpl;
import savedbindings.ItemSearchBarBindingImpl;
import savedbindings.FragmentSubjectQuestionDescriptionBindingImpl;
import savedbindings.ItemSubjectGridBindingImpl;
import savedbindings.ItemSubjectGridParentRvBindingImpl;
import savedbindings.FragmentSubjectQuestionDetailsBindingImpl;
import savedbindings.RemoveQuestionPopUpLayoutBindingImpl;
import savedbindings.ItemDefaultPageTitleBindingImpl;

/**
 * Only the switch below decides each layout's binding class, and that class name need not follow
 * the layout name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids 1 to 26 follow the alphabetical order of the layout names; the switch depends only
   * on each id being unique and above 0.
   */
  private static final int LAYOUT_ACTIVITYSAVEDLESSONS = 1;

  private static final int LAYOUT_ACTIVITYSAVEDQUESTIONS = 2;

  private static final int LAYOUT_CUSTOMSNACKBARUNDO = 3;

  private static final int LAYOUT_FRAGMENTREMOVESAVEDITEM = 4;

  private static final int LAYOUT_FRAGMENTSAVEDITEMSUBJECTS = 5;

  private static final int LAYOUT_FRAGMENTSAVEDITEMSFILTER = 6;

  private static final int LAYOUT_FRAGMENTSAVEDLESSONLIST = 7;

  private static final int LAYOUT_FRAGMENTSAVEDNOTES = 8;

  private static final int LAYOUT_FRAGMENTSAVEDQUESTIONLIST = 9;

  private static final int LAYOUT_FRAGMENTSAVEDQUESTIONSUBJECTS = 10;

  private static final int LAYOUT_FRAGMENTSUBJECTQUESTIONDESCRIPTION = 11;

  private static final int LAYOUT_FRAGMENTSUBJECTQUESTIONDETAILS = 12;

  private static final int LAYOUT_ITEMDEFAULTPAGETITLE = 13;

  private static final int LAYOUT_ITEMNOSAVEDITEM = 14;

  private static final int LAYOUT_ITEMSAVEDITEMDATETITLE = 15;

  private static final int LAYOUT_ITEMSAVEDITEMLIST = 16;

  private static final int LAYOUT_ITEMSAVEDNOTES = 17;

  private static final int LAYOUT_ITEMSAVEDQUESTIONDATE = 18;

  private static final int LAYOUT_ITEMSAVEDQUESTIONLIST = 19;

  private static final int LAYOUT_ITEMSAVEDQUESTIONSUBJECTS = 20;

  private static final int LAYOUT_ITEMSAVEDQUESTIONSSUBJECTSRV = 21;

  private static final int LAYOUT_ITEMSAVEDTYPEFILTER = 22;

  private static final int LAYOUT_ITEMSEARCHBAR = 23;

  private static final int LAYOUT_ITEMSUBJECTGRID = 24;

  private static final int LAYOUT_ITEMSUBJECTGRIDPARENTRV = 25;

  private static final int LAYOUT_REMOVEQUESTIONPOPUPLAYOUT = 26;

  /**
   * The capacity of 26 matches the entries in the static block. Keys are resource ids, values are
   * the constants above, and the table is only read after class loading.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Each layout this mapper can bind must be registered here. A layout left out reads back as 0,
    // and getDataBinder returns null for it even if a case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saved_lessons, LAYOUT_ACTIVITYSAVEDLESSONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saved_questions, LAYOUT_ACTIVITYSAVEDQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_snackbar_undo, LAYOUT_CUSTOMSNACKBARUNDO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remove_saved_item, LAYOUT_FRAGMENTREMOVESAVEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_item_subjects, LAYOUT_FRAGMENTSAVEDITEMSUBJECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_items_filter, LAYOUT_FRAGMENTSAVEDITEMSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_lesson_list, LAYOUT_FRAGMENTSAVEDLESSONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_notes, LAYOUT_FRAGMENTSAVEDNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_question_list, LAYOUT_FRAGMENTSAVEDQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_question_subjects, LAYOUT_FRAGMENTSAVEDQUESTIONSUBJECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subject_question_description, LAYOUT_FRAGMENTSUBJECTQUESTIONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subject_question_details, LAYOUT_FRAGMENTSUBJECTQUESTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_default_page_title, LAYOUT_ITEMDEFAULTPAGETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_saved_item, LAYOUT_ITEMNOSAVEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_item_date_title, LAYOUT_ITEMSAVEDITEMDATETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_item_list, LAYOUT_ITEMSAVEDITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_notes, LAYOUT_ITEMSAVEDNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_question_date, LAYOUT_ITEMSAVEDQUESTIONDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_question_list, LAYOUT_ITEMSAVEDQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_question_subjects, LAYOUT_ITEMSAVEDQUESTIONSUBJECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_questions_subjects_rv, LAYOUT_ITEMSAVEDQUESTIONSSUBJECTSRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_type_filter, LAYOUT_ITEMSAVEDTYPEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_bar, LAYOUT_ITEMSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject_grid, LAYOUT_ITEMSUBJECTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject_grid_parent_rv, LAYOUT_ITEMSUBJECTGRIDPARENTRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remove_question_pop_up_layout, LAYOUT_REMOVEQUESTIONPOPUPLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int internalId) {
    // SparseIntArray.get returns 0 for an id not in the table, such as a layout owned by one of
    // the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // This throws before the switch so that an untagged view fails with its own message.
      // Otherwise equals on the literal would return false, and the case would throw
      // IllegalArgumentException with "Received: null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default case. A positive local id always matches one of the 26 cases, because
      // the table holds only those constants.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSAVEDLESSONS: {
          // Tags take the form "layout/" + layout name + "_0". For example, internalId
          // R.layout.activity_saved_lessons looks up 1 and lands here, and the tag
          // "layout/activity_saved_lessons_0" yields ActivityZalsaTixBindingImpl.
          if ("layout/activity_saved_lessons_0".equals(tag)) {
            return new ActivityZalsaTixBindingImpl(bindingComponent, view);
          }
          // A known layout with a different tag, such as one naming another layout, throws instead
          // of returning null.
          throw new IllegalArgumentException("The tag for activity_saved_lessons is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVEDQUESTIONS: {
          if ("layout/activity_saved_questions_0".equals(tag)) {
            return new ActivityNorraRioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_saved_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMSNACKBARUNDO: {
          if ("layout/custom_snackbar_undo_0".equals(tag)) {
            return new CustomSnackbarUndoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_snackbar_undo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOVESAVEDITEM: {
          if ("layout/fragment_remove_saved_item_0".equals(tag)) {
            // Layout fragment_remove_saved_item is bound with DeleteConfirmBindingImpl, so the
            // class to construct cannot be worked out from the layout name; this case is what
            // decides it.
            return new DeleteConfirmBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remove_saved_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDITEMSUBJECTS: {
          if ("layout/fragment_saved_item_subjects_0".equals(tag)) {
            return new SavedListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_item_subjects is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDITEMSFILTER: {
          if ("layout/fragment_saved_items_filter_0".equals(tag)) {
            return new FilterSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_items_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDLESSONLIST: {
          if ("layout/fragment_saved_lesson_list_0".equals(tag)) {
            // Tag "layout/fragment_saved_lesson_list_0" builds SavedNotesSearchBindingImpl, and
            // changing the binding for this layout means editing this constructor call.
            return new SavedNotesSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_lesson_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDNOTES: {
          if ("layout/fragment_saved_notes_0".equals(tag)) {
            // Layout fragment_saved_notes is bound with EmptyStateBindingImpl.
            return new EmptyStateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDQUESTIONLIST: {
          if ("layout/fragment_saved_question_list_0".equals(tag)) {
            return new FragmentSavedQuestionListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_question_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDQUESTIONSUBJECTS: {
          if ("layout/fragment_saved_question_subjects_0".equals(tag)) {
            return new FragmentSavedQuestionSubjectsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_question_subjects is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBJECTQUESTIONDESCRIPTION: {
          if ("layout/fragment_subject_question_description_0".equals(tag)) {
            return new FragmentSubjectQuestionDescriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subject_question_description is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBJECTQUESTIONDETAILS: {
          if ("layout/fragment_subject_question_details_0".equals(tag)) {
            return new FragmentSubjectQuestionDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subject_question_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEFAULTPAGETITLE: {
          if ("layout/item_default_page_title_0".equals(tag)) {
            return new ItemDefaultPageTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_default_page_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOSAVEDITEM: {
          if ("layout/item_no_saved_item_0".equals(tag)) {
            return new ItemNoSavedItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_no_saved_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDITEMDATETITLE: {
          if ("layout/item_saved_item_date_title_0".equals(tag)) {
            return new ItemSavedItemDateTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_item_date_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDITEMLIST: {
          if ("layout/item_saved_item_list_0".equals(tag)) {
            return new ItemSavedItemListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDNOTES: {
          if ("layout/item_saved_notes_0".equals(tag)) {
            return new ItemSavedNotesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDQUESTIONDATE: {
          if ("layout/item_saved_question_date_0".equals(tag)) {
            // Layout item_saved_question_date is bound with DividerTimeBindingImpl, another case
            // where the class and layout names differ.
            return new DividerTimeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_question_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDQUESTIONLIST: {
          if ("layout/item_saved_question_list_0".equals(tag)) {
            return new QuestionCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_question_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDQUESTIONSUBJECTS: {
          if ("layout/item_saved_question_subjects_0".equals(tag)) {
            return new SubjectHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_question_subjects is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDQUESTIONSSUBJECTSRV: {
          if ("layout/item_saved_questions_subjects_rv_0".equals(tag)) {
            // Case 21 serves item_saved_questions_subjects_rv. It differs from
            // item_saved_question_subjects in case 20 only by an extra "s" and the "_rv" suffix,
            // so the tag strings must be copied exactly.
            return new ViewAllBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_questions_subjects_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDTYPEFILTER: {
          if ("layout/item_saved_type_filter_0".equals(tag)) {
            return new ItemSavedTypeFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_type_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHBAR: {
          if ("layout/item_search_bar_0".equals(tag)) {
            return new ItemSearchBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBJECTGRID: {
          if ("layout/item_subject_grid_0".equals(tag)) {
            return new ItemSubjectGridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_subject_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBJECTGRIDPARENTRV: {
          if ("layout/item_subject_grid_parent_rv_0".equals(tag)) {
            return new ItemSubjectGridParentRvBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_subject_grid_parent_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOVEQUESTIONPOPUPLAYOUT: {
          if ("layout/remove_question_pop_up_layout_0".equals(tag)) {
            return new RemoveQuestionPopUpLayoutBindingImpl(bindingComponent, view);
          }
          // This is the last case, 26. A new layout would need constant 27, a table entry, a case
          // here and a LayoutTagMap entry.
          throw new IllegalArgumentException("The tag for remove_question_pop_up_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids absent from the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int internalId) {
    // Null or empty arrays return null before anything else, which also keeps views[0] below in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout with an untagged first view throws,
      // and all other paths end in null, since no case here constructs a binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 without loading LayoutTagMap.
    if (tag == null) {
      return 0;
    }
    // The first access here runs LayoutTagMap's static initializer, so the 26-entry map is built
    // on the first non-null tag.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // Unknown tags return 0 instead of unboxing null; for example, "layout/item_search_bar_0"
    // returns R.layout.item_search_bar.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Five mappers are added, matching the capacity of 5, and each call creates new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.test.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    result.add(new com.dornerio.video_module.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the inverse of the two-step lookup, mapping each tag string straight to its R.layout id.
   */
  private static class LayoutTagMap {

    /**
     * The capacity of 26 gives one entry per layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(26);

    static {
      // Keys must equal the strings compared in getDataBinder character for character, or
      // getLayoutId reports 0 for a tag the binder accepts.
      tagToLayoutId.put("layout/activity_saved_lessons_0", R.layout.activity_saved_lessons);
      tagToLayoutId.put("layout/activity_saved_questions_0", R.layout.activity_saved_questions);
      tagToLayoutId.put("layout/custom_snackbar_undo_0", R.layout.custom_snackbar_undo);
      tagToLayoutId.put("layout/fragment_remove_saved_item_0", R.layout.fragment_remove_saved_item);
      tagToLayoutId.put("layout/fragment_saved_item_subjects_0", R.layout.fragment_saved_item_subjects);
      tagToLayoutId.put("layout/fragment_saved_items_filter_0", R.layout.fragment_saved_items_filter);
      tagToLayoutId.put("layout/fragment_saved_lesson_list_0", R.layout.fragment_saved_lesson_list);
      tagToLayoutId.put("layout/fragment_saved_notes_0", R.layout.fragment_saved_notes);
      tagToLayoutId.put("layout/fragment_saved_question_list_0", R.layout.fragment_saved_question_list);
      tagToLayoutId.put("layout/fragment_saved_question_subjects_0", R.layout.fragment_saved_question_subjects);
      tagToLayoutId.put("layout/fragment_subject_question_description_0", R.layout.fragment_subject_question_description);
      tagToLayoutId.put("layout/fragment_subject_question_details_0", R.layout.fragment_subject_question_details);
      tagToLayoutId.put("layout/item_default_page_title_0", R.layout.item_default_page_title);
      tagToLayoutId.put("layout/item_no_saved_item_0", R.layout.item_no_saved_item);
      tagToLayoutId.put("layout/item_saved_item_date_title_0", R.layout.item_saved_item_date_title);
      tagToLayoutId.put("layout/item_saved_item_list_0", R.layout.item_saved_item_list);
      tagToLayoutId.put("layout/item_saved_notes_0", R.layout.item_saved_notes);
      tagToLayoutId.put("layout/item_saved_question_date_0", R.layout.item_saved_question_date);
      tagToLayoutId.put("layout/item_saved_question_list_0", R.layout.item_saved_question_list);
      tagToLayoutId.put("layout/item_saved_question_subjects_0", R.layout.item_saved_question_subjects);
      tagToLayoutId.put("layout/item_saved_questions_subjects_rv_0", R.layout.item_saved_questions_subjects_rv);
      tagToLayoutId.put("layout/item_saved_type_filter_0", R.layout.item_saved_type_filter);
      tagToLayoutId.put("layout/item_search_bar_0", R.layout.item_search_bar);
      tagToLayoutId.put("layout/item_subject_grid_0", R.layout.item_subject_grid);
      tagToLayoutId.put("layout/item_subject_grid_parent_rv_0", R.layout.item_subject_grid_parent_rv);
      // The last of the 26 entries; it pairs with case 26 in getDataBinder.
      tagToLayoutId.put("layout/remove_question_pop_up_layout_0", R.layout.remove_question_pop_up_layout);
    }
  }
}
