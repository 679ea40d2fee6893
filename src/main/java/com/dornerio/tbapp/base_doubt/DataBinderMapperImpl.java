/*
 * Maps layout resource ids to binding classes for eighteen doubt-related layouts, so that the data
 * binding runtime can build a ViewDataBinding for an inflated view. getLayoutId turns a root
 * view's tag into a layout resource id through LayoutTagMap. getDataBinder then turns that
 * resource id into a small local index through layoutIds, checks the view's tag against the one
 * expected for that layout, and constructs the matching binding. Both tables are static and filled
 * once in static initializers, so all instances share them. collectDependencies names further
 * mappers for layouts this one does not list.
 */
package com.dornerio.tbapp.base_doubt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import doubtbinding.ImagePreviewFragmentBinding;
import doubtbinding.AnswerDoubtNowBinding;
import doubtbinding.MyAnswerNumberBinding;
import doubtbinding.DoubtActionPopupBinding;
import doubtbinding.TelleVelDialogFragmentBinding;
import doubtbinding.DoubtAnsweredOnAnalysisTickmarkCardBinding;
import doubtbinding.DoubtImgPreviewItemBinding;
import doubtbinding.DoubtItemBinding;
import doubtbinding.DoubtMetadataIncludeBinding;
import doubtbinding.DoubtUserIncludeBinding;
import doubtbinding.DraftDoubtActionIncludeBinding;
import doubtbinding.DraftDoubtInformationBinding;
import doubtbinding.DraftDoubtItemBinding;
import doubtbinding.FeedbackImageSolutionLayoutBinding;
import doubtbinding.FragmentDoubtModEvaluationBottomSheetBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Translates a layout resource id into a local index from 1 to 18, which drives the switch in
     * getDataBinder. A resource id that was never put here reads back as 0 from
     * SparseIntArray.get, and callers treat 0 as a layout that belongs to some other mapper.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(16);

    static {
        // Each index here must match one case label in getDataBinder. If a number is changed
        // without changing its case, for example to 19, the switch finds no case and getDataBinder
        // returns null for that layout.
        layoutIds.put(R.layout.answer_doubt_now, 1);
        layoutIds.put(R.layout.doubt_action_popup, 2);
        layoutIds.put(R.layout.doubt_actions_include, 3);
        layoutIds.put(R.layout.doubt_answered_on_analysis_tickmark_card, 4);
        layoutIds.put(R.layout.doubt_img_preview_item, 5);
        layoutIds.put(R.layout.doubt_item, 6);
        layoutIds.put(R.layout.doubt_metadata_include, 7);
        layoutIds.put(R.layout.doubt_user_include, 8);
        layoutIds.put(R.layout.draft_doubt_action_include, 9);
        layoutIds.put(R.layout.draft_doubt_information, 10);
        layoutIds.put(R.layout.draft_doubt_item, 11);
        layoutIds.put(R.layout.feedback_image_solution_layout, 12);
        layoutIds.put(R.layout.fragment_doubt_mod_evaluation_bottom_sheet, 13);
        layoutIds.put(R.layout.image_preview_fragment, 14);
        layoutIds.put(R.layout.my_answer_number, 15);
        layoutIds.put(R.layout.report_doubt_dialog_fragment, 16);
        layoutIds.put(R.layout.all_doubts_empty_state, 17);
        layoutIds.put(R.layout.doubt_filter_bottom_bar, 18);
    }

    /**
     * Returns a new list of three newly constructed mappers on every call: the library's base
     * adapters mapper and two mappers from sibling packages. The data binding runtime consults
     * these for layout ids and tags that this mapper's own tables do not contain.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null when layoutId is not in layoutIds, which leaves the lookup to other mappers.
     * For a listed layout the view must carry a tag: a null tag throws RuntimeException, and any
     * tag other than the one expected for that layout throws IllegalArgumentException that names
     * the received tag. Example: with layoutId equal to R.layout.doubt_item, layoutIds gives 6,
     * and a view tagged "layout/doubt_item_0" yields a new DoubtItemBinding built from this
     * component and view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A result of 0 means the id is not listed, because SparseIntArray.get returns 0 for a
        // missing key and no stored index is 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The null check runs before the switch, so every listed layout fails with the same
            // error when the tag is missing.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case calls equals on the string literal with the tag as argument. A tag that is
            // not a String, or a String naming a different layout, therefore fails the check and
            // reaches that case's throw.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/answer_doubt_now_0".equals(tag)) {
                        return new AnswerDoubtNowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for answer_doubt_now is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/doubt_action_popup_0".equals(tag)) {
                        return new DoubtActionPopupBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_action_popup is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/doubt_actions_include_0".equals(tag)) {
                        return new doubtbinding.DoubtActionsIncludeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_actions_include is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/doubt_answered_on_analysis_tickmark_card_0".equals(tag)) {
                        return new DoubtAnsweredOnAnalysisTickmarkCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_answered_on_analysis_tickmark_card is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/doubt_img_preview_item_0".equals(tag)) {
                        return new DoubtImgPreviewItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_img_preview_item is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/doubt_item_0".equals(tag)) {
                        return new DoubtItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_item is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/doubt_metadata_include_0".equals(tag)) {
                        return new DoubtMetadataIncludeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_metadata_include is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/doubt_user_include_0".equals(tag)) {
                        return new DoubtUserIncludeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_user_include is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/draft_doubt_action_include_0".equals(tag)) {
                        return new DraftDoubtActionIncludeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for draft_doubt_action_include is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/draft_doubt_information_0".equals(tag)) {
                        return new DraftDoubtInformationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for draft_doubt_information is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/draft_doubt_item_0".equals(tag)) {
                        return new DraftDoubtItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for draft_doubt_item is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/feedback_image_solution_layout_0".equals(tag)) {
                        return new FeedbackImageSolutionLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for feedback_image_solution_layout is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/fragment_doubt_mod_evaluation_bottom_sheet_0".equals(tag)) {
                        return new FragmentDoubtModEvaluationBottomSheetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_doubt_mod_evaluation_bottom_sheet is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/image_preview_fragment_0".equals(tag)) {
                        return new ImagePreviewFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for image_preview_fragment is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/my_answer_number_0".equals(tag)) {
                        return new MyAnswerNumberBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for my_answer_number is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/report_doubt_dialog_fragment_0".equals(tag)) {
                        return new TelleVelDialogFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for report_doubt_dialog_fragment is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/all_doubts_empty_state_0".equals(tag)) {
                        return new bindings.AllDoubtsEmptyStateBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for all_doubts_empty_state is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/doubt_filter_bottom_bar_0".equals(tag)) {
                        return new doubtbinding.DoubtFilterBottomBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for doubt_filter_bottom_bar is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in layoutIds.
        return null;
    }

    /**
     * Never builds a binding. It returns null for a null or empty array and for an unlisted
     * layout. For a listed layout it only checks that the first view has a tag, throwing
     * RuntimeException if not, and otherwise also returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Performs the reverse lookup from a root view's tag string to a layout resource id. Both a
     * null tag and an unknown tag return 0 instead of throwing, so callers can treat 0 as no
     * match. Example: "layout/my_answer_number_0" returns R.layout.my_answer_number, which
     * layoutIds then maps to 15.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns a null Integer for a missing key. Unboxing that null directly would
        // throw NullPointerException, so the ternary substitutes 0.
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns null for every id, so this mapper supplies no names for binding resource ids.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    /**
     * Because the table sits in a nested class, its static initializer runs only when getLayoutId
     * first reads tagToLayoutId. Each key must equal the literal compared in getDataBinder, and
     * each value must be a key in layoutIds; otherwise a tag resolved here would never produce a
     * binding.
     */
    private static class LayoutTagMap {

        final static HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(16);

        static {
            tagToLayoutId.put("layout/answer_doubt_now_0", R.layout.answer_doubt_now);
            tagToLayoutId.put("layout/doubt_action_popup_0", R.layout.doubt_action_popup);
            tagToLayoutId.put("layout/doubt_actions_include_0", R.layout.doubt_actions_include);
            tagToLayoutId.put("layout/doubt_answered_on_analysis_tickmark_card_0", R.layout.doubt_answered_on_analysis_tickmark_card);
            tagToLayoutId.put("layout/doubt_img_preview_item_0", R.layout.doubt_img_preview_item);
            tagToLayoutId.put("layout/doubt_item_0", R.layout.doubt_item);
            tagToLayoutId.put("layout/doubt_metadata_include_0", R.layout.doubt_metadata_include);
            tagToLayoutId.put("layout/doubt_user_include_0", R.layout.doubt_user_include);
            tagToLayoutId.put("layout/draft_doubt_action_include_0", R.layout.draft_doubt_action_include);
            tagToLayoutId.put("layout/draft_doubt_information_0", R.layout.draft_doubt_information);
            tagToLayoutId.put("layout/draft_doubt_item_0", R.layout.draft_doubt_item);
            tagToLayoutId.put("layout/feedback_image_solution_layout_0", R.layout.feedback_image_solution_layout);
            tagToLayoutId.put("layout/fragment_doubt_mod_evaluation_bottom_sheet_0", R.layout.fragment_doubt_mod_evaluation_bottom_sheet);
            tagToLayoutId.put("layout/image_preview_fragment_0", R.layout.image_preview_fragment);
            tagToLayoutId.put("layout/my_answer_number_0", R.layout.my_answer_number);
            tagToLayoutId.put("layout/report_doubt_dialog_fragment_0", R.layout.report_doubt_dialog_fragment);
            tagToLayoutId.put("layout/all_doubts_empty_state_0", R.layout.all_doubts_empty_state);
            tagToLayoutId.put("layout/doubt_filter_bottom_bar_0", R.layout.doubt_filter_bottom_bar);
        }
    }
}
