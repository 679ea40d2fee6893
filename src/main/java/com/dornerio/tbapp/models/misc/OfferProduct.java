/*
 * Adds an offer coupon to a product bundle. applyCoupon works out the coupon's discount from the
 * inherited cost, lowers cost and sets discountText; the nested coupon holds its code, discount
 * type and value, client and expiry string.
 */
package com.dornerio.tbapp.models.misc;

import android.content.Context;

import com.dornerio.tbapp.libs.DateUtils3;
import com.dornerio.tbapp.resource_module.R;

import java.util.Date;

public class OfferProduct extends ProductBundle {
    
    public OfferCoupon offerCoupon;
    
    private float getDiscountAmount() {
        // A cash coupon subtracts its value as is, a percent coupon takes that share of cost, and
        // any other type gives no discount; offerCoupon and its discountType must be non-null.
        if (offerCoupon.discountType.equals(OfferCoupon.DISCOUNT_TYPE_CASH)) {
            return offerCoupon.discountValue;
        } else if (offerCoupon.discountType.equals(OfferCoupon.DISCOUNT_TYPE_PERCENTAGE)) {
            return (cost * offerCoupon.discountValue) / 100f;
        }
        return 0;
    }
    
    private boolean isValidClient() {
        return offerCoupon.isValidClient();
    }
    
    public void applyCoupon(Context context){
        if(!isValidClient()){
            return;
        }
        
        float discountAmount = getDiscountAmount();
        // Rounded to a whole number: cost 999 with a 10 percent coupon gives 999 - 99.9 = 899.1,
        // stored as 899.
        cost = Math.round(cost - discountAmount);
        discountText = context.getString(R.string.save_rupee) + (oldCost - cost);
    }

    public void disableRecommendation(){
        isRecommended = false;
    }
    
    public static class OfferCoupon {
        
        public static final String DISCOUNT_TYPE_CASH = "cash";
        public static final String DISCOUNT_TYPE_PERCENTAGE = "percent";
        
        public String code;
        public String discountType;
        public float discountValue;
        public String client;
        public String expiresOn;
        
        public Date expiresOnDate(){
            return DateUtils3.parseDate(expiresOn);
        }
        
        public boolean isValidClient() {
            return true;
        }
    }
}
