/*
 * Resolves six pass-related layouts to their binding classes. getLayoutId maps a root tag to a
 * layout resource id through LayoutTagMap. getDataBinder maps that id through layoutIds to an
 * index from 1 to 6, checks the view's tag and constructs the binding. Both lookup tables are
 * static and filled once when the class is initialized, and collectDependencies names five further
 * mappers for layouts not listed here.
 */
package com.dornerio.tbapp.base_pass;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import passbinding.CoursePassItemBuyButtonBinding;
import passbinding.CoursePassItemCouponcodeBinding;
import passbinding.TbPassBottomsheetBinding;
import passbinding.TbPassBottomsheetContextLayoutBinding;
import passbinding.TbPassSuperItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Translates a resource id into a local index from 1 to 6. An id that was never put here reads
     * as 0 through SparseIntArray.get, and getDataBinder treats 0 as a layout belonging to another
     * mapper.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(6);

    static {
        layoutIds.put(R.layout.course_pass_item_buy_button, 1);
        layoutIds.put(R.layout.course_pass_item_couponcode, 2);
        layoutIds.put(R.layout.item_super_tbpass_plans, 3);
        layoutIds.put(R.layout.tb_pass_bottomsheet, 4);
        layoutIds.put(R.layout.tb_pass_bottomsheet_context_layout, 5);
        layoutIds.put(R.layout.tb_pass_super_item, 6);
    }

    /**
     * Builds a new list of five mapper instances on every call: the library's base adapters mapper
     * and four mappers from sibling packages. The runtime consults these for layouts that are
     * missing here.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
        return result;
    }

    /**
     * Example: with layoutId equal to R.layout.tb_pass_bottomsheet, layoutIds gives 4, and a view
     * tagged "layout/tb_pass_bottomsheet_0" yields a new TbPassBottomsheetBinding. Any other tag
     * throws IllegalArgumentException, a null tag throws RuntimeException, and an unlisted
     * layoutId returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/course_pass_item_buy_button_0".equals(tag)) {
                        return new CoursePassItemBuyButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_pass_item_buy_button is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/course_pass_item_couponcode_0".equals(tag)) {
                        return new CoursePassItemCouponcodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_pass_item_couponcode is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/item_super_tbpass_plans_0".equals(tag)) {
                        return new passbinding.ItemSuperTbpassPlansBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_super_tbpass_plans is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/tb_pass_bottomsheet_0".equals(tag)) {
                        return new TbPassBottomsheetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tb_pass_bottomsheet is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/tb_pass_bottomsheet_context_layout_0".equals(tag)) {
                        return new TbPassBottomsheetContextLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tb_pass_bottomsheet_context_layout is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/tb_pass_super_item_0".equals(tag)) {
                        return new TbPassSuperItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tb_pass_super_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Returns null on every path that does not throw. For a listed layout, its only other effect
     * is to throw RuntimeException when the first view has no tag.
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
     * A null or unknown tag returns 0. For example, "layout/course_pass_item_couponcode_0" returns
     * R.layout.course_pass_item_couponcode, which layoutIds then maps to 2.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    /**
     * This table is filled on first use by getLayoutId. Each key must equal the tag literal
     * checked in getDataBinder, and each value must be a key in layoutIds, or a resolved tag would
     * yield null instead of a binding.
     */
    private static class LayoutTagMap {

        final static HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(6);

        static {
            tagToLayoutId.put("layout/course_pass_item_buy_button_0", R.layout.course_pass_item_buy_button);
            tagToLayoutId.put("layout/course_pass_item_couponcode_0", R.layout.course_pass_item_couponcode);
            tagToLayoutId.put("layout/item_super_tbpass_plans_0", R.layout.item_super_tbpass_plans);
            tagToLayoutId.put("layout/tb_pass_bottomsheet_0", R.layout.tb_pass_bottomsheet);
            tagToLayoutId.put("layout/tb_pass_bottomsheet_context_layout_0", R.layout.tb_pass_bottomsheet_context_layout);
            tagToLayoutId.put("layout/tb_pass_super_item_0", R.layout.tb_pass_super_item);
        }
    }
}
