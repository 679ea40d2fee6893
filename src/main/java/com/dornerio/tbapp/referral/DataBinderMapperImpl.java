/*
 * Maps this module's seven data-bound layouts to their binding classes. A layout resource id is
 * first turned into a small local constant through a static SparseIntArray, and that constant
 * selects a switch case. The case then checks that the root view's tag names the same layout
 * before it constructs the binding. getLayoutId runs the reverse path, from a tag string back to a
 * resource id, through a HashMap that is built on first use. Both tables are filled once in static
 * initializers and only read afterwards, and collectDependencies returns the mappers of other
 * modules for layouts this one does not hold.
 */
package com.dornerio.tbapp.referral;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import referralbindings.ItemDetailsTermsConditionsReferralCardBinding;
import referralbindings.ItemReferralTextBinding;
import referralbindings.ReferAndEarnInvitedPopupBinding;
import referralbindings.ReferralCardLayoutBinding;
import referralbindings.ReferralCouponExpiresBinding;
import referralbindings.TermAndConditionBottomsheetBinding;
import referralbindings.TermAndConditionsRecyclerDataViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 7. Starting at 1 keeps 0 free, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as "not this module's layout".
   */
  private static final int LAYOUT_ITEMDETAILSTERMSCONDITIONSREFERRALCARD = 1;

  private static final int LAYOUT_ITEMREFERRALTEXT = 2;

  private static final int LAYOUT_REFERANDEARNINVITEDPOPUP = 3;

  private static final int LAYOUT_REFERRALCARDLAYOUT = 4;

  private static final int LAYOUT_REFERRALCOUPONEXPIRES = 5;

  private static final int LAYOUT_TERMANDCONDITIONBOTTOMSHEET = 6;

  private static final int LAYOUT_TERMANDCONDITIONSRECYCLERDATAVIEW = 7;

  /**
   * Keys are R.layout resource ids and values are the local constants above; the capacity of 7
   * matches the seven put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Adding a layout needs a new constant, an entry in this block, a switch case and a tag entry
    // in LayoutTagMap.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_details_terms_conditions_referral_card, LAYOUT_ITEMDETAILSTERMSCONDITIONSREFERRALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_referral_text, LAYOUT_ITEMREFERRALTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refer_and_earn_invited_popup, LAYOUT_REFERANDEARNINVITEDPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.referral_card_layout, LAYOUT_REFERRALCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.referral_coupon_expires, LAYOUT_REFERRALCOUPONEXPIRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.term_and_condition_bottomsheet, LAYOUT_TERMANDCONDITIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.term_and_conditions_recycler_data_view, LAYOUT_TERMANDCONDITIONSRECYCLERDATAVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int internalId) {
    // Unknown resource ids read back as 0, so a layout owned by another module skips the block and
    // yields null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // This check runs before the switch so that an untagged view fails with its own message.
      // Without it, the equals calls below would return false and the view would be reported as an
      // invalid tag with "Received: null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMDETAILSTERMSCONDITIONSREFERRALCARD: {
          // For example, internalId R.layout.item_referral_text looks up 2 and lands in the next
          // case, where only the tag "layout/item_referral_text_0" builds an
          // ItemReferralTextBinding.
          if ("layout/item_details_terms_conditions_referral_card_0".equals(tag)) {
            return new ItemDetailsTermsConditionsReferralCardBinding(bindingComponent, view);
          }
          // A known layout id paired with any other tag throws rather than returning null.
          throw new IllegalArgumentException("The tag for item_details_terms_conditions_referral_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREFERRALTEXT: {
          if ("layout/item_referral_text_0".equals(tag)) {
            return new ItemReferralTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_referral_text is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERANDEARNINVITEDPOPUP: {
          if ("layout/refer_and_earn_invited_popup_0".equals(tag)) {
            return new ReferAndEarnInvitedPopupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for refer_and_earn_invited_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERRALCARDLAYOUT: {
          if ("layout/referral_card_layout_0".equals(tag)) {
            return new ReferralCardLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for referral_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERRALCOUPONEXPIRES: {
          if ("layout/referral_coupon_expires_0".equals(tag)) {
            return new ReferralCouponExpiresBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for referral_coupon_expires is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMANDCONDITIONBOTTOMSHEET: {
          if ("layout/term_and_condition_bottomsheet_0".equals(tag)) {
            return new TermAndConditionBottomsheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for term_and_condition_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMANDCONDITIONSRECYCLERDATAVIEW: {
          if ("layout/term_and_conditions_recycler_data_view_0".equals(tag)) {
            return new TermAndConditionsRecyclerDataViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for term_and_conditions_recycler_data_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int internalId) {
    // Null or empty arrays return null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. For a known layout a missing tag throws; every
      // other path returns null, because no case here builds a binding from several views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here loads LayoutTagMap and runs its static block, so the map is built on
    // the first non-null tag rather than when this mapper loads.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // Unknown tags return 0 instead of unboxing null; for example, "layout/referral_card_layout_0"
    // returns R.layout.referral_card_layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a fresh list of new mapper instances, and the capacity of 3 matches the
    // three add calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutTagMap {

    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(7);

    static {
      // Tag strings here must equal those compared in getDataBinder, or getLayoutId returns 0 for
      // a tag the binder accepts.
      tagToLayoutId.put("layout/item_details_terms_conditions_referral_card_0", R.layout.item_details_terms_conditions_referral_card);
      tagToLayoutId.put("layout/item_referral_text_0", R.layout.item_referral_text);
      tagToLayoutId.put("layout/refer_and_earn_invited_popup_0", R.layout.refer_and_earn_invited_popup);
      tagToLayoutId.put("layout/referral_card_layout_0", R.layout.referral_card_layout);
      tagToLayoutId.put("layout/referral_coupon_expires_0", R.layout.referral_coupon_expires);
      tagToLayoutId.put("layout/term_and_condition_bottomsheet_0", R.layout.term_and_condition_bottomsheet);
      tagToLayoutId.put("layout/term_and_conditions_recycler_data_view_0", R.layout.term_and_conditions_recycler_data_view);
    }
  }
}
