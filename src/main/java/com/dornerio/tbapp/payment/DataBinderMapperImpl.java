/*
 * Maps the payment module's layout resource ids and view tags to the binding classes that wrap
 * inflated views. A static SparseIntArray turns each R.layout id into a dense internal number from
 * 1 to 68. getDataBinder splits that number into two ranges, sending 1–50 to createGroupOneBinder
 * and 51–68 to createGroupTwoBinder, and each of those checks the view's tag against one expected
 * string before it constructs a binding. getLayoutId runs the reverse path, from a tag string back
 * to an R.layout id, through a lazily built HashMap, while collectDependencies names four further
 * mappers for layouts not listed here. All tables are filled once in static initializers and only
 * read afterwards.
 */
package com.dornerio.tbapp.payment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import l70.ActiveUserPassLayoutPaymentBinding;
import l70.IncludeTestPassStartsFromCardBinding;
import l70.DynamicCouponCommonItemBinding;
import l70.ActivityEmiDeeplinkBinding;
import l70.ActivityOrderSummaryBinding;
import l70.FragmentOrderSummaryBindingImpl;
import l70.PaymentParterSharePaymentMediumItemBinding;
import l70.PayIn4partsItemBinding;
import l70.AlertMaximumLimitReachedTestBinding;
import l70.PassPromotionKnowMoreFragmentBinding;
import l70.ItemOrderProductBinding;
import l70.DilaogCouponCodeBinding;
import l70.ActivityPaymentsWebViewBinding;
import l70.CouponAppliedDialogBinding;
import l70.ContestRuleLayoutBinding;
import l70.ActivityAllPaymentsBinding;
import l70.EmiHowItWorksBinding;
import l70.EmiOptionsBottomsheetBinding;
import l70.ExtraPaymentPartnerItemBinding;
import l70.FragmentAllPaymentBinding;
import l70.FragmentTermsAndConditionBinding;
import l70.DynamicCouponBottomsheetBinding;
import l70.IncludeCouponLayoutBinding;
import l70.IncludeReferYourFriendPostPaymentBinding;
import l70.IncludeTestPassOfferTimerLayoutBinding;
import l70.InstalmentLayoutBinding;
import l70.ItemOrderSummaryBinding;
import l70.ItemPostPaymentAnnimationBinding;
import l70.ItemPostPaymentReferralPassScreenTitleBinding;
import l70.ItemPostPaymentReferralTermsAndConditionsBinding;
import l70.ItemPostPaymentSelectCourseDetailsBinding;
import l70.ItemPostPaymentSelectCourseDetailsCtaBinding;
import l70.ItemPostPaymentSelectTitleBinding;
import l70.FragmentNewCardBindingImpl;
import l70.ItemTermsAndConditionDetailsBinding;
import l70.ItemTransactionDetailBinding;
import l70.NewTransactionItemBinding;
import l70.LayoutAtmCardBinding;
import l70.DeeplinkPaymentDialogBindingImpl;
import l70.ItemOrderConcernBinding;
import l70.PrinoVexQuestionBinding;
import l70.FragmentEmiDeeplinkBindingImpl;
import l70.MorePaymentPartnerSheetBindingImpl;
import l70.NewTransactionFragmentBinding;
import l70.NoTransactionsCardBinding;
import l70.PayInPartsItemBinding;
import l70.PaymentInfoPopupBinding;
import l70.PaymentLinkShareBottomSheetBinding;
import l70.PaymentLoadingDialogBinding;
import l70.PaymentPartnerMediumItemBinding;
import l70.PaymentPartnerShareVerticalItemBinding;
import l70.PaymentPartnerThumbItemBinding;
import l70.PaymentPartnerThumbMoreItemBinding;
import l70.PaymentPartnerVerticalItemBinding;
import l70.PaymentPartnerVerticalMoreItemBinding;
import l70.PaymentRetryCouponBottomSheetBinding;
import l70.PaymentRetryWithCouponBottomsheetBinding;
import l70.PostEnrollmentBinding;
import l70.PricingAndEmiBinding;
import l70.ReferFragmentAndEarnPostPaymentBinding;
import l70.ItemPostPaymentPassTitleBindingImpl;
import l70.PayInPartsBottomsheetBinding;
import l70.ItemPostPaymentReferralSelectScreenTitleBindingImpl;
import l70.TbPassBottomsheetItemCardNewBinding;
import l70.TbPassBottomsheetItemHeaderBinding;
import l70.TestPassStartsFromItemBinding;
import l70.ItemPostPaymentStartLearningBinding;
import l70.PaymentErrorBottomSheetBindingImpl;

/**
 * Adding or removing a layout touches five places that must agree: the import, a LAYOUT_ constant,
 * a put into sLayoutIdByResource, a put into LayoutTagLookup.sKeys, and a case in whichever
 * factory method covers the constant's number. A layout with an id-table entry but no case makes
 * getDataBinder return null instead of a binding. A layout missing from sKeys makes getLayoutId
 * return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for an absent key and
     * getDataBinder reads 0 as "not a layout of this mapper". A layout numbered 0 could therefore
     * never be bound.
     */
    private static final int LAYOUT_ACTIVEUSERPASSLAYOUTPAYMENT = 1;
    /**
     * The constants run in the sorted order of the layout file names. Inserting a new layout in
     * that order shifts every later number by one and can carry a layout across the boundary
     * between 50 and 51, which decides which factory method must hold its case.
     */
    private static final int LAYOUT_ACTIVITYALLPAYMENTS = 2;
    private static final int LAYOUT_ACTIVITYEMIDEEPLINK = 3;
    private static final int LAYOUT_ACTIVITYORDERSUMMARY = 4;
    private static final int LAYOUT_ACTIVITYPAYMENTSWEBVIEW = 5;
    private static final int LAYOUT_ALERTMAXIMUMLIMITREACHEDTEST = 6;
    private static final int LAYOUT_CONTESTRULELAYOUT = 7;
    private static final int LAYOUT_COUPONAPPLIEDDIALOG = 8;
    private static final int LAYOUT_DEEPLINKPAYMENTDIALOG = 9;
    private static final int LAYOUT_DILAOGCOUPONCODE = 10;
    private static final int LAYOUT_DYNAMICCOUPONBOTTOMSHEET = 11;
    private static final int LAYOUT_DYNAMICCOUPONCOMMONITEM = 12;
    /**
     * Number 13 selects the PrinoVexQuestionBinding case in createGroupOneBinder. There the
     * binding class name is not formed from the layout name, unlike every other case.
     */
    private static final int LAYOUT_DYNAMICCOUPONITEM = 13;
    private static final int LAYOUT_EMIHOWITWORKS = 14;
    private static final int LAYOUT_EMIOPTIONSBOTTOMSHEET = 15;
    private static final int LAYOUT_EXTRAPAYMENTPARTNERITEM = 16;
    private static final int LAYOUT_FRAGMENTALLPAYMENT = 17;
    private static final int LAYOUT_FRAGMENTEMIDEEPLINK = 18;
    private static final int LAYOUT_FRAGMENTNEWCARD = 19;
    private static final int LAYOUT_FRAGMENTORDERSUMMARY = 20;
    private static final int LAYOUT_FRAGMENTTERMSANDCONDITION = 21;
    private static final int LAYOUT_INCLUDECOUPONLAYOUT = 22;
    private static final int LAYOUT_INCLUDEREFERYOURFRIENDPOSTPAYMENT = 23;
    private static final int LAYOUT_INCLUDETESTPASSOFFERTIMERLAYOUT = 24;
    private static final int LAYOUT_INCLUDETESTPASSSTARTSFROMCARD = 25;
    private static final int LAYOUT_INSTALMENTLAYOUT = 26;
    private static final int LAYOUT_ITEMORDERCONCERN = 27;
    private static final int LAYOUT_ITEMORDERPRODUCT = 28;
    private static final int LAYOUT_ITEMORDERSUMMARY = 29;
    private static final int LAYOUT_ITEMPOSTPAYMENTANNIMATION = 30;
    private static final int LAYOUT_ITEMPOSTPAYMENTPASSTITLE = 31;
    private static final int LAYOUT_ITEMPOSTPAYMENTREFERRALPASSSCREENTITLE = 32;
    private static final int LAYOUT_ITEMPOSTPAYMENTREFERRALSELECTSCREENTITLE = 33;
    private static final int LAYOUT_ITEMPOSTPAYMENTREFERRALTERMSANDCONDITIONS = 34;
    private static final int LAYOUT_ITEMPOSTPAYMENTSELECTCOURSEDETAILS = 35;
    private static final int LAYOUT_ITEMPOSTPAYMENTSELECTCOURSEDETAILSCTA = 36;
    private static final int LAYOUT_ITEMPOSTPAYMENTSELECTTITLE = 37;
    private static final int LAYOUT_ITEMPOSTPAYMENTSTARTLEARNING = 38;
    private static final int LAYOUT_ITEMTERMSANDCONDITIONDETAILS = 39;
    private static final int LAYOUT_ITEMTRANSACTIONDETAIL = 40;
    private static final int LAYOUT_LAYOUTATMCARD = 41;
    private static final int LAYOUT_MOREPAYMENTPARTNERSHEET = 42;
    private static final int LAYOUT_NEWTRANSACTIONFRAGMENT = 43;
    private static final int LAYOUT_NEWTRANSACTIONITEM = 44;
    private static final int LAYOUT_NOTRANSACTIONSCARD = 45;
    private static final int LAYOUT_PASSPROMOTIONKNOWMOREFRAGMENT = 46;
    private static final int LAYOUT_PAYIN4PARTSITEM = 47;
    private static final int LAYOUT_PAYINPARTSBOTTOMSHEET = 48;
    private static final int LAYOUT_PAYINPARTSITEM = 49;
    /**
     * 50 is the last number of the first range, since (50 - 1) / 50 = 0. If renumbering ever made
     * this 51, the layout would be routed to createGroupTwoBinder, which has no case for it, and
     * binding would return null.
     */
    private static final int LAYOUT_PAYMENTERRORBOTTOMSHEET = 50;
    /**
     * 51 opens the second range, since (51 - 1) / 50 = 1. This constant and every later one must
     * have its case in createGroupTwoBinder.
     */
    private static final int LAYOUT_PAYMENTINFOPOPUP = 51;
    private static final int LAYOUT_PAYMENTLINKSHAREBOTTOMSHEET = 52;
    private static final int LAYOUT_PAYMENTLOADINGDIALOG = 53;
    private static final int LAYOUT_PAYMENTPARTERSHAREPAYMENTMEDIUMITEM = 54;
    private static final int LAYOUT_PAYMENTPARTNERMEDIUMITEM = 55;
    private static final int LAYOUT_PAYMENTPARTNERSHAREVERTICALITEM = 56;
    private static final int LAYOUT_PAYMENTPARTNERTHUMBITEM = 57;
    private static final int LAYOUT_PAYMENTPARTNERTHUMBMOREITEM = 58;
    private static final int LAYOUT_PAYMENTPARTNERVERTICALITEM = 59;
    private static final int LAYOUT_PAYMENTPARTNERVERTICALMOREITEM = 60;
    private static final int LAYOUT_PAYMENTRETRYCOUPONBOTTOMSHEET = 61;
    private static final int LAYOUT_PAYMENTRETRYWITHCOUPONBOTTOMSHEET = 62;
    private static final int LAYOUT_POSTENROLLMENT = 63;
    private static final int LAYOUT_PRICINGANDEMI = 64;
    private static final int LAYOUT_REFERFRAGMENTANDEARNPOSTPAYMENT = 65;
    private static final int LAYOUT_TBPASSBOTTOMSHEETITEMCARDNEW = 66;
    private static final int LAYOUT_TBPASSBOTTOMSHEETITEMHEADER = 67;
    /**
     * 68 is the highest number in use and equals the initial capacity given to both lookup tables.
     * The dispatch switch in getDataBinder has cases for quotients 0 and 1 only, so numbers up to
     * 100 fit. A constant of 101 would give (101 - 1) / 50 = 2, and getDataBinder would return
     * null for it.
     */
    private static final int LAYOUT_TESTPASSSTARTSFROMITEM = 68;

    /**
     * Keys are R.layout resource ids and values are the LAYOUT_ numbers above. Capacity 68 equals
     * the number of puts in the static block, so the array needs no growth. Being static, it is
     * shared by every instance and read by both getDataBinder overloads.
     */
    private static final SparseIntArray sLayoutIdByResource = new SparseIntArray(68);

    static {
        // Each put pairs a resource id with its internal number. If two puts used the same
        // resource id, the later value would overwrite the earlier one, and the first number would
        // never come out of a lookup.
        sLayoutIdByResource.put(R.layout.active_user_pass_layout_payment, LAYOUT_ACTIVEUSERPASSLAYOUTPAYMENT);
        sLayoutIdByResource.put(R.layout.activity_all_payments, LAYOUT_ACTIVITYALLPAYMENTS);
        sLayoutIdByResource.put(R.layout.activity_emi_deeplink, LAYOUT_ACTIVITYEMIDEEPLINK);
        sLayoutIdByResource.put(R.layout.activity_order_summary, LAYOUT_ACTIVITYORDERSUMMARY);
        sLayoutIdByResource.put(R.layout.activity_payments_web_view, LAYOUT_ACTIVITYPAYMENTSWEBVIEW);
        sLayoutIdByResource.put(R.layout.alert_maximum_limit_reached_test, LAYOUT_ALERTMAXIMUMLIMITREACHEDTEST);
        sLayoutIdByResource.put(R.layout.contest_rule_layout, LAYOUT_CONTESTRULELAYOUT);
        sLayoutIdByResource.put(R.layout.coupon_applied_dialog, LAYOUT_COUPONAPPLIEDDIALOG);
        sLayoutIdByResource.put(R.layout.deeplink_payment_dialog, LAYOUT_DEEPLINKPAYMENTDIALOG);
        sLayoutIdByResource.put(R.layout.dilaog_coupon_code, LAYOUT_DILAOGCOUPONCODE);
        sLayoutIdByResource.put(R.layout.dynamic_coupon_bottomsheet, LAYOUT_DYNAMICCOUPONBOTTOMSHEET);
        sLayoutIdByResource.put(R.layout.dynamic_coupon_common_item, LAYOUT_DYNAMICCOUPONCOMMONITEM);
        sLayoutIdByResource.put(R.layout.dynamic_coupon_item, LAYOUT_DYNAMICCOUPONITEM);
        sLayoutIdByResource.put(R.layout.emi_how_it_works, LAYOUT_EMIHOWITWORKS);
        sLayoutIdByResource.put(R.layout.emi_options_bottomsheet, LAYOUT_EMIOPTIONSBOTTOMSHEET);
        sLayoutIdByResource.put(R.layout.extra_payment_partner_item, LAYOUT_EXTRAPAYMENTPARTNERITEM);
        sLayoutIdByResource.put(R.layout.fragment_all_payment, LAYOUT_FRAGMENTALLPAYMENT);
        sLayoutIdByResource.put(R.layout.fragment_emi_deeplink, LAYOUT_FRAGMENTEMIDEEPLINK);
        sLayoutIdByResource.put(R.layout.fragment_new_card, LAYOUT_FRAGMENTNEWCARD);
        sLayoutIdByResource.put(R.layout.fragment_order_summary, LAYOUT_FRAGMENTORDERSUMMARY);
        sLayoutIdByResource.put(R.layout.fragment_terms_and_condition, LAYOUT_FRAGMENTTERMSANDCONDITION);
        sLayoutIdByResource.put(R.layout.include_coupon_layout, LAYOUT_INCLUDECOUPONLAYOUT);
        sLayoutIdByResource.put(R.layout.include_refer_your_friend_post_payment, LAYOUT_INCLUDEREFERYOURFRIENDPOSTPAYMENT);
        sLayoutIdByResource.put(R.layout.include_test_pass_offer_timer_layout, LAYOUT_INCLUDETESTPASSOFFERTIMERLAYOUT);
        sLayoutIdByResource.put(R.layout.include_test_pass_starts_from_card, LAYOUT_INCLUDETESTPASSSTARTSFROMCARD);
        sLayoutIdByResource.put(R.layout.instalment_layout, LAYOUT_INSTALMENTLAYOUT);
        sLayoutIdByResource.put(R.layout.item_order_concern, LAYOUT_ITEMORDERCONCERN);
        sLayoutIdByResource.put(R.layout.item_order_product, LAYOUT_ITEMORDERPRODUCT);
        sLayoutIdByResource.put(R.layout.item_order_summary, LAYOUT_ITEMORDERSUMMARY);
        sLayoutIdByResource.put(R.layout.item_post_payment_annimation, LAYOUT_ITEMPOSTPAYMENTANNIMATION);
        sLayoutIdByResource.put(R.layout.item_post_payment_pass_title, LAYOUT_ITEMPOSTPAYMENTPASSTITLE);
        sLayoutIdByResource.put(R.layout.item_post_payment_referral_pass_screen_title, LAYOUT_ITEMPOSTPAYMENTREFERRALPASSSCREENTITLE);
        sLayoutIdByResource.put(R.layout.item_post_payment_referral_select_screen_title, LAYOUT_ITEMPOSTPAYMENTREFERRALSELECTSCREENTITLE);
        sLayoutIdByResource.put(R.layout.item_post_payment_referral_terms_and_conditions, LAYOUT_ITEMPOSTPAYMENTREFERRALTERMSANDCONDITIONS);
        sLayoutIdByResource.put(R.layout.item_post_payment_select_course_details, LAYOUT_ITEMPOSTPAYMENTSELECTCOURSEDETAILS);
        sLayoutIdByResource.put(R.layout.item_post_payment_select_course_details_cta, LAYOUT_ITEMPOSTPAYMENTSELECTCOURSEDETAILSCTA);
        sLayoutIdByResource.put(R.layout.item_post_payment_select_title, LAYOUT_ITEMPOSTPAYMENTSELECTTITLE);
        sLayoutIdByResource.put(R.layout.item_post_payment_start_learning, LAYOUT_ITEMPOSTPAYMENTSTARTLEARNING);
        sLayoutIdByResource.put(R.layout.item_terms_and_condition_details, LAYOUT_ITEMTERMSANDCONDITIONDETAILS);
        sLayoutIdByResource.put(R.layout.item_transaction_detail, LAYOUT_ITEMTRANSACTIONDETAIL);
        sLayoutIdByResource.put(R.layout.layout_atm_card, LAYOUT_LAYOUTATMCARD);
        sLayoutIdByResource.put(R.layout.more_payment_partner_sheet, LAYOUT_MOREPAYMENTPARTNERSHEET);
        sLayoutIdByResource.put(R.layout.new_transaction_fragment, LAYOUT_NEWTRANSACTIONFRAGMENT);
        sLayoutIdByResource.put(R.layout.new_transaction_item, LAYOUT_NEWTRANSACTIONITEM);
        sLayoutIdByResource.put(R.layout.no_transactions_card, LAYOUT_NOTRANSACTIONSCARD);
        sLayoutIdByResource.put(R.layout.pass_promotion_know_more_fragment, LAYOUT_PASSPROMOTIONKNOWMOREFRAGMENT);
        sLayoutIdByResource.put(R.layout.pay_in_4parts_item, LAYOUT_PAYIN4PARTSITEM);
        sLayoutIdByResource.put(R.layout.pay_in_parts_bottomsheet, LAYOUT_PAYINPARTSBOTTOMSHEET);
        sLayoutIdByResource.put(R.layout.pay_in_parts_item, LAYOUT_PAYINPARTSITEM);
        // payment_error_bottom_sheet gets 50 and payment_info_popup on the next line gets 51.
        // These two entries straddle the split between createGroupOneBinder and
        // createGroupTwoBinder.
        sLayoutIdByResource.put(R.layout.payment_error_bottom_sheet, LAYOUT_PAYMENTERRORBOTTOMSHEET);
        sLayoutIdByResource.put(R.layout.payment_info_popup, LAYOUT_PAYMENTINFOPOPUP);
        sLayoutIdByResource.put(R.layout.payment_link_share_bottom_sheet, LAYOUT_PAYMENTLINKSHAREBOTTOMSHEET);
        sLayoutIdByResource.put(R.layout.payment_loading_dialog, LAYOUT_PAYMENTLOADINGDIALOG);
        sLayoutIdByResource.put(R.layout.payment_parter_share_payment_medium_item, LAYOUT_PAYMENTPARTERSHAREPAYMENTMEDIUMITEM);
        sLayoutIdByResource.put(R.layout.payment_partner_medium_item, LAYOUT_PAYMENTPARTNERMEDIUMITEM);
        sLayoutIdByResource.put(R.layout.payment_partner_share_vertical_item, LAYOUT_PAYMENTPARTNERSHAREVERTICALITEM);
        sLayoutIdByResource.put(R.layout.payment_partner_thumb_item, LAYOUT_PAYMENTPARTNERTHUMBITEM);
        sLayoutIdByResource.put(R.layout.payment_partner_thumb_more_item, LAYOUT_PAYMENTPARTNERTHUMBMOREITEM);
        sLayoutIdByResource.put(R.layout.payment_partner_vertical_item, LAYOUT_PAYMENTPARTNERVERTICALITEM);
        sLayoutIdByResource.put(R.layout.payment_partner_vertical_more_item, LAYOUT_PAYMENTPARTNERVERTICALMOREITEM);
        sLayoutIdByResource.put(R.layout.payment_retry_coupon_bottom_sheet, LAYOUT_PAYMENTRETRYCOUPONBOTTOMSHEET);
        sLayoutIdByResource.put(R.layout.payment_retry_with_coupon_bottomsheet, LAYOUT_PAYMENTRETRYWITHCOUPONBOTTOMSHEET);
        sLayoutIdByResource.put(R.layout.post_enrollment, LAYOUT_POSTENROLLMENT);
        sLayoutIdByResource.put(R.layout.pricing_and_emi, LAYOUT_PRICINGANDEMI);
        sLayoutIdByResource.put(R.layout.refer_fragment_and_earn_post_payment, LAYOUT_REFERFRAGMENTANDEARNPOSTPAYMENT);
        sLayoutIdByResource.put(R.layout.tb_pass_bottomsheet_item_card_new, LAYOUT_TBPASSBOTTOMSHEETITEMCARDNEW);
        sLayoutIdByResource.put(R.layout.tb_pass_bottomsheet_item_header, LAYOUT_TBPASSBOTTOMSHEETITEMHEADER);
        // Last of the 68 puts. A constant without a put here is never produced by the lookup, so
        // its case in the factory methods is never reached.
        sLayoutIdByResource.put(R.layout.test_pass_starts_from_item, LAYOUT_TESTPASSSTARTSFROMITEM);
    }

    
    /**
     * Keeping sKeys in a nested class defers building the tag map until its first read, because
     * Java initializes a class on first access to its static field. Only getLayoutId reads it, so
     * code that never looks a layout up by tag never fills these 68 entries.
     */
    private static class LayoutTagLookup {
        /**
         * Maps a bound view's tag string to its R.layout id. The keys are the same strings the
         * factory methods compare against, so this table and those cases must be edited together.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(68);

        static {
            sKeys.put("layout/active_user_pass_layout_payment_0", R.layout.active_user_pass_layout_payment);
            sKeys.put("layout/activity_all_payments_0", R.layout.activity_all_payments);
            sKeys.put("layout/activity_emi_deeplink_0", R.layout.activity_emi_deeplink);
            sKeys.put("layout/activity_order_summary_0", R.layout.activity_order_summary);
            sKeys.put("layout/activity_payments_web_view_0", R.layout.activity_payments_web_view);
            sKeys.put("layout/alert_maximum_limit_reached_test_0", R.layout.alert_maximum_limit_reached_test);
            sKeys.put("layout/contest_rule_layout_0", R.layout.contest_rule_layout);
            sKeys.put("layout/coupon_applied_dialog_0", R.layout.coupon_applied_dialog);
            sKeys.put("layout/deeplink_payment_dialog_0", R.layout.deeplink_payment_dialog);
            sKeys.put("layout/dilaog_coupon_code_0", R.layout.dilaog_coupon_code);
            sKeys.put("layout/dynamic_coupon_bottomsheet_0", R.layout.dynamic_coupon_bottomsheet);
            sKeys.put("layout/dynamic_coupon_common_item_0", R.layout.dynamic_coupon_common_item);
            sKeys.put("layout/dynamic_coupon_item_0", R.layout.dynamic_coupon_item);
            sKeys.put("layout/emi_how_it_works_0", R.layout.emi_how_it_works);
            sKeys.put("layout/emi_options_bottomsheet_0", R.layout.emi_options_bottomsheet);
            sKeys.put("layout/extra_payment_partner_item_0", R.layout.extra_payment_partner_item);
            sKeys.put("layout/fragment_all_payment_0", R.layout.fragment_all_payment);
            sKeys.put("layout/fragment_emi_deeplink_0", R.layout.fragment_emi_deeplink);
            sKeys.put("layout/fragment_new_card_0", R.layout.fragment_new_card);
            sKeys.put("layout/fragment_order_summary_0", R.layout.fragment_order_summary);
            sKeys.put("layout/fragment_terms_and_condition_0", R.layout.fragment_terms_and_condition);
            sKeys.put("layout/include_coupon_layout_0", R.layout.include_coupon_layout);
            sKeys.put("layout/include_refer_your_friend_post_payment_0", R.layout.include_refer_your_friend_post_payment);
            sKeys.put("layout/include_test_pass_offer_timer_layout_0", R.layout.include_test_pass_offer_timer_layout);
            sKeys.put("layout/include_test_pass_starts_from_card_0", R.layout.include_test_pass_starts_from_card);
            sKeys.put("layout/instalment_layout_0", R.layout.instalment_layout);
            sKeys.put("layout/item_order_concern_0", R.layout.item_order_concern);
            sKeys.put("layout/item_order_product_0", R.layout.item_order_product);
            sKeys.put("layout/item_order_summary_0", R.layout.item_order_summary);
            sKeys.put("layout/item_post_payment_annimation_0", R.layout.item_post_payment_annimation);
            sKeys.put("layout/item_post_payment_pass_title_0", R.layout.item_post_payment_pass_title);
            sKeys.put("layout/item_post_payment_referral_pass_screen_title_0", R.layout.item_post_payment_referral_pass_screen_title);
            sKeys.put("layout/item_post_payment_referral_select_screen_title_0", R.layout.item_post_payment_referral_select_screen_title);
            sKeys.put("layout/item_post_payment_referral_terms_and_conditions_0", R.layout.item_post_payment_referral_terms_and_conditions);
            sKeys.put("layout/item_post_payment_select_course_details_0", R.layout.item_post_payment_select_course_details);
            sKeys.put("layout/item_post_payment_select_course_details_cta_0", R.layout.item_post_payment_select_course_details_cta);
            sKeys.put("layout/item_post_payment_select_title_0", R.layout.item_post_payment_select_title);
            sKeys.put("layout/item_post_payment_start_learning_0", R.layout.item_post_payment_start_learning);
            sKeys.put("layout/item_terms_and_condition_details_0", R.layout.item_terms_and_condition_details);
            sKeys.put("layout/item_transaction_detail_0", R.layout.item_transaction_detail);
            sKeys.put("layout/layout_atm_card_0", R.layout.layout_atm_card);
            sKeys.put("layout/more_payment_partner_sheet_0", R.layout.more_payment_partner_sheet);
            sKeys.put("layout/new_transaction_fragment_0", R.layout.new_transaction_fragment);
            sKeys.put("layout/new_transaction_item_0", R.layout.new_transaction_item);
            sKeys.put("layout/no_transactions_card_0", R.layout.no_transactions_card);
            sKeys.put("layout/pass_promotion_know_more_fragment_0", R.layout.pass_promotion_know_more_fragment);
            sKeys.put("layout/pay_in_4parts_item_0", R.layout.pay_in_4parts_item);
            sKeys.put("layout/pay_in_parts_bottomsheet_0", R.layout.pay_in_parts_bottomsheet);
            sKeys.put("layout/pay_in_parts_item_0", R.layout.pay_in_parts_item);
            // The order of these puts mirrors the constants but carries no meaning, since HashMap
            // lookups do not depend on insertion order.
            sKeys.put("layout/payment_error_bottom_sheet_0", R.layout.payment_error_bottom_sheet);
            sKeys.put("layout/payment_info_popup_0", R.layout.payment_info_popup);
            sKeys.put("layout/payment_link_share_bottom_sheet_0", R.layout.payment_link_share_bottom_sheet);
            sKeys.put("layout/payment_loading_dialog_0", R.layout.payment_loading_dialog);
            sKeys.put("layout/payment_parter_share_payment_medium_item_0", R.layout.payment_parter_share_payment_medium_item);
            sKeys.put("layout/payment_partner_medium_item_0", R.layout.payment_partner_medium_item);
            sKeys.put("layout/payment_partner_share_vertical_item_0", R.layout.payment_partner_share_vertical_item);
            sKeys.put("layout/payment_partner_thumb_item_0", R.layout.payment_partner_thumb_item);
            sKeys.put("layout/payment_partner_thumb_more_item_0", R.layout.payment_partner_thumb_more_item);
            sKeys.put("layout/payment_partner_vertical_item_0", R.layout.payment_partner_vertical_item);
            sKeys.put("layout/payment_partner_vertical_more_item_0", R.layout.payment_partner_vertical_more_item);
            sKeys.put("layout/payment_retry_coupon_bottom_sheet_0", R.layout.payment_retry_coupon_bottom_sheet);
            sKeys.put("layout/payment_retry_with_coupon_bottomsheet_0", R.layout.payment_retry_with_coupon_bottomsheet);
            sKeys.put("layout/post_enrollment_0", R.layout.post_enrollment);
            sKeys.put("layout/pricing_and_emi_0", R.layout.pricing_and_emi);
            sKeys.put("layout/refer_fragment_and_earn_post_payment_0", R.layout.refer_fragment_and_earn_post_payment);
            sKeys.put("layout/tb_pass_bottomsheet_item_card_new_0", R.layout.tb_pass_bottomsheet_item_card_new);
            sKeys.put("layout/tb_pass_bottomsheet_item_header_0", R.layout.tb_pass_bottomsheet_item_header);
            // If a tag string were put twice, the later put would replace the earlier resource id
            // without any error.
            sKeys.put("layout/test_pass_starts_from_item_0", R.layout.test_pass_starts_from_item);
        }
    }


    /**
     * Returns four mappers: the data-binding library's base-adapters mapper and the mappers of the
     * referral, repo and ui packages. The library's merging mapper adds these to the set it
     * consults, so a layout handled by one of those packages needs no entry in these tables.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four add calls that follow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
        // A new list with new mapper instances is built on every call, so changes a caller makes
        // to the returned list do not affect later calls.
        return result;
     
    }

       /**
        * Resolves a layout resource id to a binding for one inflated view. An unknown id gives
        * null. A known id whose view has a null tag throws RuntimeException. A known id whose tag
        * doesn't match throws IllegalArgumentException from the factory method. For a known id, a
        * null view fails with NullPointerException at getTag.
        */
       @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 when the key is absent, which is how ids not listed in the
        // static block are recognised. For example, R.layout.coupon_applied_dialog gives 8, while
        // an id never put there gives 0.
        int localizedLayoutId = sLayoutIdByResource.get(layoutId);
        // The tag is read only for positive numbers, so views of layouts this mapper doesn't know
        // are returned from untouched.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The factory methods decide between building and throwing by comparing this tag.
            // Without a tag there is nothing to compare, so the call fails here with a clearer
            // message.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are handled in groups of 50 per factory method
            switch((localizedLayoutId - 1) / 50) {
                // Quotient 0 covers numbers 1 to 50. Trace: coupon_applied_dialog is 8, (8 - 1) /
                // 50 = 0, so it is built by createGroupOneBinder.
                case 0: {
                    return createGroupOneBinder(component, view, localizedLayoutId, tag);
                }
                // Quotient 1 covers numbers 51 to 100, of which only 51 to 68 exist. Trace:
                // payment_info_popup is 51, (51 - 1) / 50 = 1, so it is built by
                // createGroupTwoBinder.
                case 1: {
                    return createGroupTwoBinder(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached when the number is 0 (an id this mapper doesn't list) or when the quotient has
        // no case. Null tells the caller this mapper has no binding for the id.
        return null;
    }

  
    /**
     * Builds the binding for numbers 1 to 50. Each case compares the tag with one fixed string
     * and, on a match, constructs that layout's binding from the given component and view. On a
     * mismatch it throws IllegalArgumentException naming the layout and the tag it received. The
     * tag is never null here, because getDataBinder throws before calling this method in that
     * case.
     */
    private final ViewDataBinding createGroupOneBinder(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // The comparison calls equals on the string literal, so a tag of another type, or a
            // string belonging to another layout, is simply unequal and ends in the exception
            // below.
            case  LAYOUT_ACTIVEUSERPASSLAYOUTPAYMENT: {
                if ("layout/active_user_pass_layout_payment_0".equals(tag)) {
                    return new ActiveUserPassLayoutPaymentBinding(component, view);
                }
                // String concatenation renders the tag through toString, so the message shows what
                // the view actually carried. This is what surfaces a view inflated from one layout
                // being bound with another layout's id.
                throw new IllegalArgumentException("The tag for active_user_pass_layout_payment is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYALLPAYMENTS: {
                // component and view go straight to the constructor. This mapper keeps no
                // reference to either once it returns.
                if ("layout/activity_all_payments_0".equals(tag)) {
                    return new ActivityAllPaymentsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_all_payments is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYEMIDEEPLINK: {
                if ("layout/activity_emi_deeplink_0".equals(tag)) {
                    return new ActivityEmiDeeplinkBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_emi_deeplink is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYORDERSUMMARY: {
                if ("layout/activity_order_summary_0".equals(tag)) {
                    return new ActivityOrderSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_summary is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPAYMENTSWEBVIEW: {
                if ("layout/activity_payments_web_view_0".equals(tag)) {
                    return new ActivityPaymentsWebViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_payments_web_view is invalid. Received: " + tag);
            }
            case  LAYOUT_ALERTMAXIMUMLIMITREACHEDTEST: {
                if ("layout/alert_maximum_limit_reached_test_0".equals(tag)) {
                    return new AlertMaximumLimitReachedTestBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for alert_maximum_limit_reached_test is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTESTRULELAYOUT: {
                if ("layout/contest_rule_layout_0".equals(tag)) {
                    return new ContestRuleLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for contest_rule_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_COUPONAPPLIEDDIALOG: {
                if ("layout/coupon_applied_dialog_0".equals(tag)) {
                    return new CouponAppliedDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for coupon_applied_dialog is invalid. Received: " + tag);
            }
            // This case and seven others (fragment_emi_deeplink, fragment_new_card,
            // fragment_order_summary, item_post_payment_pass_title,
            // item_post_payment_referral_select_screen_title, more_payment_partner_sheet,
            // payment_error_bottom_sheet) construct a class whose name ends in Impl. The declared
            // return type stays ViewDataBinding either way.
            case  LAYOUT_DEEPLINKPAYMENTDIALOG: {
                if ("layout/deeplink_payment_dialog_0".equals(tag)) {
                    return new DeeplinkPaymentDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for deeplink_payment_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_DILAOGCOUPONCODE: {
                if ("layout/dilaog_coupon_code_0".equals(tag)) {
                    return new DilaogCouponCodeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dilaog_coupon_code is invalid. Received: " + tag);
            }
            case  LAYOUT_DYNAMICCOUPONBOTTOMSHEET: {
                if ("layout/dynamic_coupon_bottomsheet_0".equals(tag)) {
                    return new DynamicCouponBottomsheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dynamic_coupon_bottomsheet is invalid. Received: " + tag);
            }
            case  LAYOUT_DYNAMICCOUPONCOMMONITEM: {
                if ("layout/dynamic_coupon_common_item_0".equals(tag)) {
                    return new DynamicCouponCommonItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dynamic_coupon_common_item is invalid. Received: " + tag);
            }
            // For dynamic_coupon_item the object constructed is PrinoVexQuestionBinding. This is
            // the one case in either factory method where the class name is not taken from the
            // layout name.
            case  LAYOUT_DYNAMICCOUPONITEM: {
                if ("layout/dynamic_coupon_item_0".equals(tag)) {
                    return new PrinoVexQuestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dynamic_coupon_item is invalid. Received: " + tag);
            }
            case  LAYOUT_EMIHOWITWORKS: {
                if ("layout/emi_how_it_works_0".equals(tag)) {
                    return new EmiHowItWorksBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for emi_how_it_works is invalid. Received: " + tag);
            }
            case  LAYOUT_EMIOPTIONSBOTTOMSHEET: {
                if ("layout/emi_options_bottomsheet_0".equals(tag)) {
                    return new EmiOptionsBottomsheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for emi_options_bottomsheet is invalid. Received: " + tag);
            }
            case  LAYOUT_EXTRAPAYMENTPARTNERITEM: {
                if ("layout/extra_payment_partner_item_0".equals(tag)) {
                    return new ExtraPaymentPartnerItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for extra_payment_partner_item is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTALLPAYMENT: {
                if ("layout/fragment_all_payment_0".equals(tag)) {
                    return new FragmentAllPaymentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_all_payment is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTEMIDEEPLINK: {
                if ("layout/fragment_emi_deeplink_0".equals(tag)) {
                    return new FragmentEmiDeeplinkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_emi_deeplink is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTNEWCARD: {
                if ("layout/fragment_new_card_0".equals(tag)) {
                    return new FragmentNewCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_card is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTORDERSUMMARY: {
                if ("layout/fragment_order_summary_0".equals(tag)) {
                    return new FragmentOrderSummaryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_summary is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTTERMSANDCONDITION: {
                if ("layout/fragment_terms_and_condition_0".equals(tag)) {
                    return new FragmentTermsAndConditionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_terms_and_condition is invalid. Received: " + tag);
            }
            case  LAYOUT_INCLUDECOUPONLAYOUT: {
                if ("layout/include_coupon_layout_0".equals(tag)) {
                    return new IncludeCouponLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_coupon_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_INCLUDEREFERYOURFRIENDPOSTPAYMENT: {
                if ("layout/include_refer_your_friend_post_payment_0".equals(tag)) {
                    return new IncludeReferYourFriendPostPaymentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_refer_your_friend_post_payment is invalid. Received: " + tag);
            }
            case  LAYOUT_INCLUDETESTPASSOFFERTIMERLAYOUT: {
                if ("layout/include_test_pass_offer_timer_layout_0".equals(tag)) {
                    return new IncludeTestPassOfferTimerLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_test_pass_offer_timer_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_INCLUDETESTPASSSTARTSFROMCARD: {
                if ("layout/include_test_pass_starts_from_card_0".equals(tag)) {
                    return new IncludeTestPassStartsFromCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_test_pass_starts_from_card is invalid. Received: " + tag);
            }
            // Trace: R.layout.instalment_layout maps to 26 and (26 - 1) / 50 = 0, so the call
            // arrives here. A tag of "layout/instalment_layout_0" yields InstalmentLayoutBinding,
            // while a view tagged "layout/pay_in_parts_item_0" throws.
            case  LAYOUT_INSTALMENTLAYOUT: {
                if ("layout/instalment_layout_0".equals(tag)) {
                    return new InstalmentLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for instalment_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMORDERCONCERN: {
                if ("layout/item_order_concern_0".equals(tag)) {
                    return new ItemOrderConcernBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_concern is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMORDERPRODUCT: {
                if ("layout/item_order_product_0".equals(tag)) {
                    return new ItemOrderProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_product is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMORDERSUMMARY: {
                if ("layout/item_order_summary_0".equals(tag)) {
                    return new ItemOrderSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_summary is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPOSTPAYMENTANNIMATION: {
                if ("layout/item_post_payment_annimation_0".equals(tag)) {
                    return new ItemPostPaymentAnnimationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_annimation is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPOSTPAYMENTPASSTITLE: {
                if ("layout/item_post_payment_pass_title_0".equals(tag)) {
                    return new ItemPostPaymentPassTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_pass_title is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPOSTPAYMENTREFERRALPASSSCREENTITLE: {
                if ("layout/item_post_payment_referral_pass_screen_title_0".equals(tag)) {
                    return new ItemPostPaymentReferralPassScreenTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_referral_pass_screen_title is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPOSTPAYMENTREFERRALSELECTSCREENTITLE: {
                if ("layout/item_post_payment_referral_select_screen_title_0".equals(tag)) {
                    return new ItemPostPaymentReferralSelectScreenTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_referral_select_screen_title is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPOSTPAYMENTREFERRALTERMSANDCONDITIONS: {
                if ("layout/item_post_payment_referral_terms_and_conditions_0".equals(tag)) {
                    return new ItemPostPaymentReferralTermsAndConditionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_referral_terms_and_conditions is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPOSTPAYMENTSELECTCOURSEDETAILS: {
                if ("layout/item_post_payment_select_course_details_0".equals(tag)) {
                    return new ItemPostPaymentSelectCourseDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_select_course_details is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPOSTPAYMENTSELECTCOURSEDETAILSCTA: {
                if ("layout/item_post_payment_select_course_details_cta_0".equals(tag)) {
                    return new ItemPostPaymentSelectCourseDetailsCtaBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_select_course_details_cta is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPOSTPAYMENTSELECTTITLE: {
                if ("layout/item_post_payment_select_title_0".equals(tag)) {
                    return new ItemPostPaymentSelectTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_select_title is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPOSTPAYMENTSTARTLEARNING: {
                if ("layout/item_post_payment_start_learning_0".equals(tag)) {
                    return new ItemPostPaymentStartLearningBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_start_learning is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMTERMSANDCONDITIONDETAILS: {
                if ("layout/item_terms_and_condition_details_0".equals(tag)) {
                    return new ItemTermsAndConditionDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_terms_and_condition_details is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMTRANSACTIONDETAIL: {
                if ("layout/item_transaction_detail_0".equals(tag)) {
                    return new ItemTransactionDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_transaction_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTATMCARD: {
                if ("layout/layout_atm_card_0".equals(tag)) {
                    return new LayoutAtmCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_atm_card is invalid. Received: " + tag);
            }
            case  LAYOUT_MOREPAYMENTPARTNERSHEET: {
                if ("layout/more_payment_partner_sheet_0".equals(tag)) {
                    return new MorePaymentPartnerSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for more_payment_partner_sheet is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWTRANSACTIONFRAGMENT: {
                if ("layout/new_transaction_fragment_0".equals(tag)) {
                    return new NewTransactionFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for new_transaction_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NEWTRANSACTIONITEM: {
                if ("layout/new_transaction_item_0".equals(tag)) {
                    return new NewTransactionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for new_transaction_item is invalid. Received: " + tag);
            }
            case  LAYOUT_NOTRANSACTIONSCARD: {
                if ("layout/no_transactions_card_0".equals(tag)) {
                    return new NoTransactionsCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for no_transactions_card is invalid. Received: " + tag);
            }
            case  LAYOUT_PASSPROMOTIONKNOWMOREFRAGMENT: {
                if ("layout/pass_promotion_know_more_fragment_0".equals(tag)) {
                    return new PassPromotionKnowMoreFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for pass_promotion_know_more_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYIN4PARTSITEM: {
                if ("layout/pay_in_4parts_item_0".equals(tag)) {
                    return new PayIn4partsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for pay_in_4parts_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYINPARTSBOTTOMSHEET: {
                if ("layout/pay_in_parts_bottomsheet_0".equals(tag)) {
                    return new PayInPartsBottomsheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for pay_in_parts_bottomsheet is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYINPARTSITEM: {
                if ("layout/pay_in_parts_item_0".equals(tag)) {
                    return new PayInPartsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for pay_in_parts_item is invalid. Received: " + tag);
            }
            // Number 50, the last this method handles. payment_info_popup, at 51, already belongs
            // to createGroupTwoBinder.
            case  LAYOUT_PAYMENTERRORBOTTOMSHEET: {
                if ("layout/payment_error_bottom_sheet_0".equals(tag)) {
                    return new PaymentErrorBottomSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_error_bottom_sheet is invalid. Received: " + tag);
            }
        }
        // Every number from 1 to 50 has a case above. This line is reached only if a number in
        // that range enters the tables without a case here, and the caller then gets null rather
        // than an exception.
        return null;
    }

    /**
     * Same pattern as createGroupOneBinder for numbers 51 to 100, of which 51 to 68 are in use. A
     * layout whose number moves into or out of this range needs its case moved between the two
     * methods.
     */
    private final ViewDataBinding createGroupTwoBinder(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // Number 51, the first of this range.
            case  LAYOUT_PAYMENTINFOPOPUP: {
                if ("layout/payment_info_popup_0".equals(tag)) {
                    return new PaymentInfoPopupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_info_popup is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTLINKSHAREBOTTOMSHEET: {
                if ("layout/payment_link_share_bottom_sheet_0".equals(tag)) {
                    return new PaymentLinkShareBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_link_share_bottom_sheet is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTLOADINGDIALOG: {
                if ("layout/payment_loading_dialog_0".equals(tag)) {
                    return new PaymentLoadingDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_loading_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTPARTERSHAREPAYMENTMEDIUMITEM: {
                if ("layout/payment_parter_share_payment_medium_item_0".equals(tag)) {
                    return new PaymentParterSharePaymentMediumItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_parter_share_payment_medium_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTPARTNERMEDIUMITEM: {
                if ("layout/payment_partner_medium_item_0".equals(tag)) {
                    return new PaymentPartnerMediumItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_partner_medium_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTPARTNERSHAREVERTICALITEM: {
                if ("layout/payment_partner_share_vertical_item_0".equals(tag)) {
                    return new PaymentPartnerShareVerticalItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_partner_share_vertical_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTPARTNERTHUMBITEM: {
                if ("layout/payment_partner_thumb_item_0".equals(tag)) {
                    return new PaymentPartnerThumbItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_partner_thumb_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTPARTNERTHUMBMOREITEM: {
                if ("layout/payment_partner_thumb_more_item_0".equals(tag)) {
                    return new PaymentPartnerThumbMoreItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_partner_thumb_more_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTPARTNERVERTICALITEM: {
                if ("layout/payment_partner_vertical_item_0".equals(tag)) {
                    return new PaymentPartnerVerticalItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_partner_vertical_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTPARTNERVERTICALMOREITEM: {
                if ("layout/payment_partner_vertical_more_item_0".equals(tag)) {
                    return new PaymentPartnerVerticalMoreItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_partner_vertical_more_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTRETRYCOUPONBOTTOMSHEET: {
                if ("layout/payment_retry_coupon_bottom_sheet_0".equals(tag)) {
                    return new PaymentRetryCouponBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_retry_coupon_bottom_sheet is invalid. Received: " + tag);
            }
            // payment_retry_coupon_bottom_sheet (61) and this layout (62) have similar names but
            // distinct tags and binding classes. Each tag matches only its own case, so swapping
            // the two views throws.
            case  LAYOUT_PAYMENTRETRYWITHCOUPONBOTTOMSHEET: {
                if ("layout/payment_retry_with_coupon_bottomsheet_0".equals(tag)) {
                    return new PaymentRetryWithCouponBottomsheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_retry_with_coupon_bottomsheet is invalid. Received: " + tag);
            }
            case  LAYOUT_POSTENROLLMENT: {
                if ("layout/post_enrollment_0".equals(tag)) {
                    return new PostEnrollmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for post_enrollment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRICINGANDEMI: {
                if ("layout/pricing_and_emi_0".equals(tag)) {
                    return new PricingAndEmiBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for pricing_and_emi is invalid. Received: " + tag);
            }
            case  LAYOUT_REFERFRAGMENTANDEARNPOSTPAYMENT: {
                if ("layout/refer_fragment_and_earn_post_payment_0".equals(tag)) {
                    return new ReferFragmentAndEarnPostPaymentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for refer_fragment_and_earn_post_payment is invalid. Received: " + tag);
            }
            case  LAYOUT_TBPASSBOTTOMSHEETITEMCARDNEW: {
                if ("layout/tb_pass_bottomsheet_item_card_new_0".equals(tag)) {
                    return new TbPassBottomsheetItemCardNewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tb_pass_bottomsheet_item_card_new is invalid. Received: " + tag);
            }
            case  LAYOUT_TBPASSBOTTOMSHEETITEMHEADER: {
                if ("layout/tb_pass_bottomsheet_item_header_0".equals(tag)) {
                    return new TbPassBottomsheetItemHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tb_pass_bottomsheet_item_header is invalid. Received: " + tag);
            }
            // Number 68, the highest in use.
            case  LAYOUT_TESTPASSSTARTSFROMITEM: {
                if ("layout/test_pass_starts_from_item_0".equals(tag)) {
                    return new TestPassStartsFromItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for test_pass_starts_from_item is invalid. Received: " + tag);
            }
        }
        // Reached for a number from 69 to 100, which has no case here, and the caller receives
        // null.
        return null;
    }

      /**
       * Overload for a layout bound over several views. It returns null for a null or empty array.
       * For a layout of this mapper, it throws if the first view has no tag. Every other path also
       * returns null.
       */
      @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked first, so views[0] below is never read from a null reference or an empty array.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same table as the single-view overload: 0 means the id is not one this mapper lists.
        int localizedLayoutId = sLayoutIdByResource.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first element's tag is examined. The other views in the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Unknown ids, and known ids whose first view carries a tag, both end here with null.
        return null;
    }


  
    /**
     * Reverse lookup from a view tag string to its R.layout id, returning 0 when the tag is null
     * or not in sKeys. For example, "layout/coupon_applied_dialog_0" gives
     * R.layout.coupon_applied_dialog, while "layout/coupon_applied_dialog" without the _0 ending
     * gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null check comes first, so a null tag returns 0 without loading LayoutTagLookup.
        if (tag == null) {
            return 0;
        }
        // The first access to LayoutTagLookup.sKeys runs its static block and fills the map. Later
        // calls are plain hash lookups on the same map.
        final Integer tmpVal = LayoutTagLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a miss becomes 0 before the
        // return.
        return tmpVal == null ? 0 : tmpVal;
    }
  
}
