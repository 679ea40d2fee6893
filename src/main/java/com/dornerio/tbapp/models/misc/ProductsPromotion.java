/*
 * Describes a promotion with an expiry, type, title, description, and per-product and per-test
 * PromotionItem entries. Each entry gives a discount that getDiscountedPrice applies to a price.
 */
package com.dornerio.tbapp.models.misc;

import android.text.TextUtils;

import com.dornerio.tbapp.libs.DateUtils3;

import java.util.Date;

public class ProductsPromotion {
    
    private static final String DISCOUNT_TYPE_PERCENTAGE = "percent";
    private static final String DISCOUNT_TYPE_CASH = "cash";
    
    public static class PromotionItem {

        public int order;
        public String pid;
        public String discType;
        public int discount;
        public boolean recommended;

        /**
         * An empty or null discType leaves the price unchanged, and an unknown type takes nothing
         * off. The result is rounded, so 499 at 15 percent gives 499 - 74.85 = 424.15, returned as
         * 424.
         */
        public int getDiscountedPrice(int originalPrice){
            if(TextUtils.isEmpty(discType)) {
                return originalPrice;
            }

            float discountAmount = 0;

            if(discType.equals(DISCOUNT_TYPE_PERCENTAGE)){
                discountAmount = (originalPrice * discount)/100.0f;
            } 

            if(discType.equals(DISCOUNT_TYPE_CASH)){
                discountAmount = discount;
            }

            return Math.round(originalPrice - discountAmount);
        }
    }
    
    public String expiresOn;

    public String type;
    public String _id;
    public String title;
    public String description;
    
    public PromotionItem[] products;
    public PromotionItem[] tests;
    public String testId;
    
    public Date getExpiryDate(){
        return DateUtils3.parseDate(expiresOn);
    }
}
