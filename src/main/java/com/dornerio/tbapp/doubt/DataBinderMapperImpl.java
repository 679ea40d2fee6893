/*
 * Resolves layout resource ids and root-view tags of this module's twenty-four data-bound layouts
 * to their generated binding classes. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to
 * a small local number. The switch on that number then checks the root view's tag against the one
 * tag that layout accepts, and only then builds the binding. LayoutTagMap runs the other way, from
 * a tag string back to a layout id. Ids this module does not know give null or 0 rather than an
 * error, while a known id with a missing or wrong tag throws.
 */
package com.dornerio.tbapp.doubt;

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
   * These are local numbers 1 to 24, one per layout. They start at 1 because SparseIntArray.get
   * returns 0 for an absent key, so 0 can mean "not one of this module's layouts" in
   * getDataBinder.
   */
  private static final int LAYOUT_ITEMHEADING = 1;
  private static final int LAYOUT_SUBJECTFILTERRVITEM = 2;
  private static final int LAYOUT_ADDANSWERFRAGMENT = 3;
  private static final int LAYOUT_ADDCOMMENTFRAGMENT = 4;
  private static final int LAYOUT_ADDDOUBTFRAGMENT = 5;
  private static final int LAYOUT_ALLDOUBTSFRAGMENT = 6;
  private static final int LAYOUT_APPRECIATIONLAYOUT = 7;
  private static final int LAYOUT_ASKYOURDOUBTLAYOUT = 8;
  private static final int LAYOUT_DOUBTANWSERITEM = 9;
  private static final int LAYOUT_DOUBTFRAGMENT = 10;
  private static final int LAYOUT_DOUBTSAVEDCUSTOMLAYOUT = 11;
  private static final int LAYOUT_DOUBTSUBJECTITEM = 12;
  private static final int LAYOUT_DOUBTTAGFRAGMENT = 13;
  private static final int LAYOUT_DOUBTSFRAGMENT = 14;
  private static final int LAYOUT_DOUBTSSIMILARBOTTOMSHEET = 15;
  private static final int LAYOUT_GLOBALDOUBTFILTERFRAGMENT = 16;
  private static final int LAYOUT_GLOBALFILTERFRAGMENT = 17;
  private static final int LAYOUT_QUICKSOLVEDDOUBTFRAGMENT = 18;
  private static final int LAYOUT_SIMILARDOUBTITEM = 19;
  private static final int LAYOUT_SIMILARDOUBTSQUESTIONDETAILSFRAGMENT = 20;
  private static final int LAYOUT_SIMILARDOUBTSQUESTIONFRAGMENT = 21;
  private static final int LAYOUT_SUBJECTFILTERFRAGMENT = 22;
  private static final int LAYOUT_ITEMDOUBTCATEGORY = 23;
  private static final int LAYOUT_SIMILARQUESTIONSAVEDSNACKBARLAYOUT = 24;

  /**
   * Maps R.layout resource ids to the local numbers above. The initial capacity of 24 equals the
   * number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each of the 24 constants is put here once. A layout that had a case in the switch but no
    // entry here would never reach its case, because the lookup would return 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_heading, LAYOUT_ITEMHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_filter_rv_item, LAYOUT_SUBJECTFILTERRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_answer_fragment, LAYOUT_ADDANSWERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_comment_fragment, LAYOUT_ADDCOMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_doubt_fragment, LAYOUT_ADDDOUBTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_doubts_fragment, LAYOUT_ALLDOUBTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appreciation_layout, LAYOUT_APPRECIATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ask_your_doubt_layout, LAYOUT_ASKYOURDOUBTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doubt_anwser_item, LAYOUT_DOUBTANWSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doubt_fragment, LAYOUT_DOUBTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doubt_saved_custom_layout, LAYOUT_DOUBTSAVEDCUSTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doubt_subject_item, LAYOUT_DOUBTSUBJECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doubt_tag_fragment, LAYOUT_DOUBTTAGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doubts_fragment, LAYOUT_DOUBTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doubts_similar_bottom_sheet, LAYOUT_DOUBTSSIMILARBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.global_doubt_filter_fragment, LAYOUT_GLOBALDOUBTFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.global_filter_fragment, LAYOUT_GLOBALFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_solved_doubt_fragment, LAYOUT_QUICKSOLVEDDOUBTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.similar_doubt_item, LAYOUT_SIMILARDOUBTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.similar_doubts_question_details_fragment, LAYOUT_SIMILARDOUBTSQUESTIONDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.similar_doubts_question_fragment, LAYOUT_SIMILARDOUBTSQUESTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_filter_fragment, LAYOUT_SUBJECTFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_doubt_category, LAYOUT_ITEMDOUBTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.similar_question_saved_snackbar_layout, LAYOUT_SIMILARQUESTIONSAVEDSNACKBARLAYOUT);
  }

  /**
   * Builds the binding for a single root view. For layoutId R.layout.doubt_fragment the lookup
   * gives 10, the tag must equal "layout/doubt_fragment_0", and a DoubtFragmentBindingImpl is
   * returned. With the tag "layout/doubt_fragment_1", the same call throws
   * IllegalArgumentException naming the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id put by no line of the static block comes back as 0, the SparseIntArray default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts are checked at all. For any other id the method goes straight to the
    // final return null, without looking at the view's tag.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so this fails with a
      // RuntimeException before the switch instead of falling through to null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with equals, so only the exact string passes. The binding
      // constructor receives the same component and view that came in.
      switch (localizedLayoutId) {
        case LAYOUT_ITEMHEADING: {
          // The literal carries the "layout/" prefix and the "_0" suffix, so a view tagged with
          // the bare layout name fails this check.
          if ("layout/item_heading_0".equals(tag)) {
            return new databinding.ItemHeadingBindingImpl(bindingComponent, view);
          }
          // A wrong tag for a known layout throws rather than returning null. The message carries
          // the received tag, which shows what was actually passed.
          throw new IllegalArgumentException("The tag for item_heading is invalid. Received: " + tag);
        }
        case LAYOUT_SUBJECTFILTERRVITEM: {
          if ("layout/subject_filter_rv_item_0".equals(tag)) {
            return new databinding.SubjectFilterRvItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subject_filter_rv_item is invalid. Received: " + tag);
        }
        case LAYOUT_ADDANSWERFRAGMENT: {
          if ("layout/add_answer_fragment_0".equals(tag)) {
            return new databinding.AddAnswerFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_answer_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_ADDCOMMENTFRAGMENT: {
          if ("layout/add_comment_fragment_0".equals(tag)) {
            return new databinding.AddCommentFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_comment_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_ADDDOUBTFRAGMENT: {
          if ("layout/add_doubt_fragment_0".equals(tag)) {
            return new com.dornerio.tbapp.doubt.databinding.AddDoubtFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_doubt_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_ALLDOUBTSFRAGMENT: {
          if ("layout/all_doubts_fragment_0".equals(tag)) {
            // all_doubts_fragment builds AllDoubtsBindingImpl from the bindings package. A new
            // instance is made on each call; the mapper caches nothing.
            return new bindings.AllDoubtsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for all_doubts_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_APPRECIATIONLAYOUT: {
          if ("layout/appreciation_layout_0".equals(tag)) {
            return new bindings.AppreciationLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appreciation_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ASKYOURDOUBTLAYOUT: {
          if ("layout/ask_your_doubt_layout_0".equals(tag)) {
            return new doubtbinding.AskYourDoubtLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ask_your_doubt_layout is invalid. Received: " + tag);
        }
        case LAYOUT_DOUBTANWSERITEM: {
          if ("layout/doubt_anwser_item_0".equals(tag)) {
            return new app.doubt.databinding.DoubtAnwserItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_anwser_item is invalid. Received: " + tag);
        }
        case LAYOUT_DOUBTFRAGMENT: {
          if ("layout/doubt_fragment_0".equals(tag)) {
            return new databinding.DoubtFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_DOUBTSAVEDCUSTOMLAYOUT: {
          if ("layout/doubt_saved_custom_layout_0".equals(tag)) {
            return new doubtbinding.DoubtSavedCustomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_saved_custom_layout is invalid. Received: " + tag);
        }
        case LAYOUT_DOUBTSUBJECTITEM: {
          if ("layout/doubt_subject_item_0".equals(tag)) {
            return new app.doubt.databinding.DoubtSubjectItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_subject_item is invalid. Received: " + tag);
        }
        case LAYOUT_DOUBTTAGFRAGMENT: {
          if ("layout/doubt_tag_fragment_0".equals(tag)) {
            return new databinding.DoubtTagFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_tag_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_DOUBTSFRAGMENT: {
          if ("layout/doubts_fragment_0".equals(tag)) {
            return new app.databinding.DoubtsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubts_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_DOUBTSSIMILARBOTTOMSHEET: {
          if ("layout/doubts_similar_bottom_sheet_0".equals(tag)) {
            // doubts_similar_bottom_sheet maps to CalteBexBottomSheetBindingImpl in app.doubt. The
            // pairing is set only in this case, so renaming the layout means changing this case
            // and both maps together.
            return new app.doubt.CalteBexBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubts_similar_bottom_sheet is invalid. Received: " + tag);
        }
        case LAYOUT_GLOBALDOUBTFILTERFRAGMENT: {
          if ("layout/global_doubt_filter_fragment_0".equals(tag)) {
            return new app.doubt.databinding.GlobalDoubtFilterFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for global_doubt_filter_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_GLOBALFILTERFRAGMENT: {
          if ("layout/global_filter_fragment_0".equals(tag)) {
            // Binding classes come from several packages, and their names do not always follow the
            // layout name; here global_filter_fragment builds TestSeriesFeatureBindingImpl. The
            // case label, not the class name, ties a layout to its binding.
            return new databinding.TestSeriesFeatureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for global_filter_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_QUICKSOLVEDDOUBTFRAGMENT: {
          if ("layout/quick_solved_doubt_fragment_0".equals(tag)) {
            return new doubtbinding.QuickSolvedDoubtBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for quick_solved_doubt_fragment is invalid. Received: " + tag);
        }
        // This case sits before LAYOUT_SIMILARDOUBTITEM even though its number is 24. A switch
        // matches by value, so the order of the cases has no effect.
        case LAYOUT_SIMILARQUESTIONSAVEDSNACKBARLAYOUT: {
          if ("layout/similar_question_saved_snackbar_layout_0".equals(tag)) {
            return new doubtbinding.SimilarQuestionSavedSnackbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for similar_question_saved_snackbar_layout is invalid. Received: " + tag);
        }
        case LAYOUT_SIMILARDOUBTITEM: {
          if ("layout/similar_doubt_item_0".equals(tag)) {
            return new bindings.SimilarDoubtItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for similar_doubt_item is invalid. Received: " + tag);
        }
        case LAYOUT_SIMILARDOUBTSQUESTIONDETAILSFRAGMENT: {
          if ("layout/similar_doubts_question_details_fragment_0".equals(tag)) {
            return new databinding.SimilarDoubtsQuestionDetailsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for similar_doubts_question_details_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_SIMILARDOUBTSQUESTIONFRAGMENT: {
          if ("layout/similar_doubts_question_fragment_0".equals(tag)) {
            return new databinding.SimilarDoubtsQuestionFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for similar_doubts_question_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_SUBJECTFILTERFRAGMENT: {
          if ("layout/subject_filter_fragment_0".equals(tag)) {
            return new databinding.SubjectFilterFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subject_filter_fragment is invalid. Received: " + tag);
        }
        // This is the last case. A number from the lookup that matched no case would leave the
        // switch and return null, but each of the 24 numbers has a case.
        case LAYOUT_ITEMDOUBTCATEGORY: {
          if ("layout/item_doubt_category_0".equals(tag)) {
            return new databinding.ItemDoubtCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_doubt_category is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids absent from the lookup. Null tells the data binding library that this mapper
    // has no binding for the layout.
    return null;
  }

  /**
   * The variant for a layout inflated into several root views. This mapper builds no such binding:
   * every path returns null or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any index is read, so views[0] below cannot go out
    // of bounds.
    if (views == null || views.length == 0) {
      return null;
    }
    // The tag rule of the single-view method still holds for known layouts: a missing tag on the
    // first root view throws. A tagged view still gets null.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Looks up a layout id from a root tag; for example, "layout/item_heading_0" gives
   * R.layout.item_heading. Null and unknown tags both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds Integer, so a missing key gives null. Unboxing that null directly would throw
    // NullPointerException, hence the explicit check.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The HashMap lives in a nested holder class, so its static block fills it only when getLayoutId
   * first touches tagToLayoutId, not when the mapper itself loads.
   */
  private static class LayoutTagMap {
    /**
     * Filled once in the static block below and only read afterwards.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(24);

    static {
      // Each tag here must equal, character for character, the string that its layout's case in
      // getDataBinder compares against. Both use the layout name plus the suffix "_0".
      tagToLayoutId.put("layout/item_heading_0", R.layout.item_heading);
      tagToLayoutId.put("layout/subject_filter_rv_item_0", R.layout.subject_filter_rv_item);
      tagToLayoutId.put("layout/add_answer_fragment_0", R.layout.add_answer_fragment);
      tagToLayoutId.put("layout/add_comment_fragment_0", R.layout.add_comment_fragment);
      tagToLayoutId.put("layout/add_doubt_fragment_0", R.layout.add_doubt_fragment);
      tagToLayoutId.put("layout/all_doubts_fragment_0", R.layout.all_doubts_fragment);
      tagToLayoutId.put("layout/appreciation_layout_0", R.layout.appreciation_layout);
      tagToLayoutId.put("layout/ask_your_doubt_layout_0", R.layout.ask_your_doubt_layout);
      tagToLayoutId.put("layout/doubt_anwser_item_0", R.layout.doubt_anwser_item);
      tagToLayoutId.put("layout/doubt_fragment_0", R.layout.doubt_fragment);
      tagToLayoutId.put("layout/doubt_saved_custom_layout_0", R.layout.doubt_saved_custom_layout);
      tagToLayoutId.put("layout/doubt_subject_item_0", R.layout.doubt_subject_item);
      tagToLayoutId.put("layout/doubt_tag_fragment_0", R.layout.doubt_tag_fragment);
      tagToLayoutId.put("layout/doubts_fragment_0", R.layout.doubts_fragment);
      tagToLayoutId.put("layout/doubts_similar_bottom_sheet_0", R.layout.doubts_similar_bottom_sheet);
      tagToLayoutId.put("layout/global_doubt_filter_fragment_0", R.layout.global_doubt_filter_fragment);
      tagToLayoutId.put("layout/global_filter_fragment_0", R.layout.global_filter_fragment);
      tagToLayoutId.put("layout/quick_solved_doubt_fragment_0", R.layout.quick_solved_doubt_fragment);
      tagToLayoutId.put("layout/similar_doubt_item_0", R.layout.similar_doubt_item);
      tagToLayoutId.put("layout/similar_doubts_question_details_fragment_0", R.layout.similar_doubts_question_details_fragment);
      tagToLayoutId.put("layout/similar_doubts_question_fragment_0", R.layout.similar_doubts_question_fragment);
      tagToLayoutId.put("layout/subject_filter_fragment_0", R.layout.subject_filter_fragment);
      tagToLayoutId.put("layout/item_doubt_category_0", R.layout.item_doubt_category);
      // The last of 24 entries, matching the initial capacity given to the map.
      tagToLayoutId.put("layout/similar_question_saved_snackbar_layout_0", R.layout.similar_question_saved_snackbar_layout);
    }
  }
}
