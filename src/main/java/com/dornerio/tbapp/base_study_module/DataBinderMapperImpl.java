/*
 * Builds the bindings for the thirteen layouts this module owns and maps their root tags back to
 * resource ids. The view-based getDataBinder runs in three steps: resource id to local number
 * through INTERNAL_LAYOUT_ID_LOOKUP, a tag check on the root view, then a switch that constructs
 * the binding class paired with that layout. getLayoutId uses LayoutTagMap, which must list the
 * same tag strings the switch compares against. Resource ids or tags that belong to other modules
 * give null or 0.
 */
package com.dornerio.tbapp.base_study_module;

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
   * Local numbers 1 to 13, one per layout, used only as switch labels. Each must be unique and
   * above 0. Adding a layout takes four edits: a new number, a put in the static block below, a
   * case in the switch, and a tag entry in LayoutTagMap.
   */
  private static final int LAYOUT_ITEMCONTINUEPRACTICE = 1;
  private static final int LAYOUT_ITEMLANDINGSCREENTITLE = 2;
  private static final int LAYOUT_ITEMLANDINGSCREENTITLEVIEWALL = 3;
  private static final int LAYOUT_ITEMAPIDOMAIN = 4;
  private static final int LAYOUT_ITEMSTUDYNOTESCARD = 5;
  private static final int LAYOUT_SHEETAPILIST = 6;
  private static final int LAYOUT_ITEMVERTICALCARD = 7;
  private static final int LAYOUT_ITEMVERTICALCTA = 8;
  private static final int LAYOUT_COUPONDIALOG = 9;
  private static final int LAYOUT_FRAGMENTVIDEOCATEGORY = 10;
  private static final int LAYOUT_TROUBLESHOOTDIALOG = 11;
  private static final int LAYOUT_FRAGMENTCOUPONCODEAPPLY = 12;
  private static final int LAYOUT_DIALOGVIDEOPLAYER = 13;

  /**
   * Initial capacity 13 matches the thirteen puts that follow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_continue_practice, LAYOUT_ITEMCONTINUEPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_screen_title, LAYOUT_ITEMLANDINGSCREENTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_screen_title_view_all, LAYOUT_ITEMLANDINGSCREENTITLEVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_api_domain, LAYOUT_ITEMAPIDOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study_notes_card, LAYOUT_ITEMSTUDYNOTESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_api_list, LAYOUT_SHEETAPILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_card, LAYOUT_ITEMVERTICALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_cta, LAYOUT_ITEMVERTICALCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_dialog, LAYOUT_COUPONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_category, LAYOUT_FRAGMENTVIDEOCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.troubleshoot_dialog, LAYOUT_TROUBLESHOOTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_code_apply, LAYOUT_FRAGMENTCOUPONCODEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_player, LAYOUT_DIALOGVIDEOPLAYER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.item_vertical_card maps to 7. The root tag must then equal
    // "layout/item_vertical_card_0", and the case for 7 builds VerticalCardBindingImpl. An id
    // absent from the table gives 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is reported on its own here. Without this check, equals would return false
      // for null and the case would throw the less helpful invalid-tag message.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern: the tag must match one exact string, or an
      // IllegalArgumentException names the layout and the tag received. No case falls through.
      switch (localizedLayoutId) {
        case LAYOUT_ITEMCONTINUEPRACTICE: {
          if ("layout/item_continue_practice_0".equals(tag)) {
            return new nz.ItemContinuePracticeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_continue_practice is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLANDINGSCREENTITLE: {
          if ("layout/item_landing_screen_title_0".equals(tag)) {
            return new studybindings.ItemLandingScreenTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_screen_title is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLANDINGSCREENTITLEVIEWALL: {
          if ("layout/item_landing_screen_title_view_all_0".equals(tag)) {
            return new studybindings.ItemLandingScreenTitleViewAllBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_screen_title_view_all is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMAPIDOMAIN: {
          if ("layout/item_api_domain_0".equals(tag)) {
            return new databinding.ItemApiDomainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_api_domain is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSTUDYNOTESCARD: {
          if ("layout/item_study_notes_card_0".equals(tag)) {
            return new databinding.ItemStudyNotesCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_study_notes_card is invalid. Received: " + tag);
        }
        case LAYOUT_SHEETAPILIST: {
          if ("layout/sheet_api_list_0".equals(tag)) {
            return new databinding.SheetApiListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sheet_api_list is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMVERTICALCARD: {
          if ("layout/item_vertical_card_0".equals(tag)) {
            // The binding class name differs from the layout name here and for item_vertical_cta
            // below. The tag still follows the layout name.
            return new nz.VerticalCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_card is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMVERTICALCTA: {
          if ("layout/item_vertical_cta_0".equals(tag)) {
            return new nz.VerticalCtaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_cta is invalid. Received: " + tag);
        }
        case LAYOUT_COUPONDIALOG: {
          if ("layout/coupon_dialog_0".equals(tag)) {
            return new databinding.CouponDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupon_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTVIDEOCATEGORY: {
          if ("layout/fragment_video_category_0".equals(tag)) {
            // Bindings come from several packages; only the local number and the tag decide which
            // class is constructed.
            return new app.databinding2.FragmentVideoCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_category is invalid. Received: " + tag);
        }
        case LAYOUT_TROUBLESHOOTDIALOG: {
          if ("layout/troubleshoot_dialog_0".equals(tag)) {
            return new app.livechat.databinding.TroubleshootDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for troubleshoot_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCOUPONCODEAPPLY: {
          if ("layout/fragment_coupon_code_apply_0".equals(tag)) {
            return new databinding.FragmentCouponCodeApplyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_code_apply is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGVIDEOPLAYER: {
          if ("layout/dialog_video_player_0".equals(tag)) {
            return new databinding.DialogVideoPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_player is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids outside this module's table, since every case either returns
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty or null array returns null before views[0] is read, so there is no index error.
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. Every path ends in null, so this module builds no
    // binding from several root views.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup.
    if (tag == null) {
      return 0;
    }
    // The first call that reaches here triggers LayoutTagMap's static initialisation. A tag not in
    // the map gives 0, the same as a null tag.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested class, so the tag map is filled when first used rather than when the mapper class
   * loads.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(13);

    static {
      // Each tag here must match, character for character, the string its case in getDataBinder
      // compares against. Otherwise a layout resolves by tag but fails to bind, or the reverse.
      tagToLayoutId.put("layout/item_continue_practice_0", R.layout.item_continue_practice);
      tagToLayoutId.put("layout/item_landing_screen_title_0", R.layout.item_landing_screen_title);
      tagToLayoutId.put("layout/item_landing_screen_title_view_all_0", R.layout.item_landing_screen_title_view_all);
      tagToLayoutId.put("layout/item_api_domain_0", R.layout.item_api_domain);
      tagToLayoutId.put("layout/item_study_notes_card_0", R.layout.item_study_notes_card);
      tagToLayoutId.put("layout/sheet_api_list_0", R.layout.sheet_api_list);
      tagToLayoutId.put("layout/item_vertical_card_0", R.layout.item_vertical_card);
      tagToLayoutId.put("layout/item_vertical_cta_0", R.layout.item_vertical_cta);
      tagToLayoutId.put("layout/coupon_dialog_0", R.layout.coupon_dialog);
      tagToLayoutId.put("layout/fragment_video_category_0", R.layout.fragment_video_category);
      tagToLayoutId.put("layout/troubleshoot_dialog_0", R.layout.troubleshoot_dialog);
      tagToLayoutId.put("layout/fragment_coupon_code_apply_0", R.layout.fragment_coupon_code_apply);
      tagToLayoutId.put("layout/dialog_video_player_0", R.layout.dialog_video_player);
    }
  }
}
