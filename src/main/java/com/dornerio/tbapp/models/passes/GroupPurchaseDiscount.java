/*
 * Gson model pairing a purchase quantity with an overAllDiscount, compared by value so that equal
 * pairs match in lists and in hash-based collections.
 */
package com.dornerio.tbapp.models.passes;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupPurchaseDiscount {

    /**
     * Boxed Integers, so a missing key leaves null rather than 0.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("overAllDiscount")
    @Expose
    private Integer overAllDiscount;

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getOverAllDiscount() {
        return overAllDiscount;
    }

    public void setOverAllDiscount(Integer overAllDiscount) {
        this.overAllDiscount = overAllDiscount;
    }


    /**
     * instanceof admits subclasses, and Objects.equals treats two null fields as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupPurchaseDiscount)) return false;
        GroupPurchaseDiscount that = (GroupPurchaseDiscount) o;
        return Objects.equals(getOverAllDiscount(), that.getOverAllDiscount()) &&
                Objects.equals(getQuantity(), that.getQuantity());
    }

    /**
     * Hashes the same two fields that equals compares, so equal objects always get equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getOverAllDiscount(), getQuantity());
    }
}
