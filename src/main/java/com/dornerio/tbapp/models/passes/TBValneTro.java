/*
 * Represents one purchasable pass together with the checkout state around it: server fields such
 * as _id, title, cost, validity and expiry sit beside device-set fields for coupons, selection and
 * display text. The object moves between Android components as a Parcelable, with writeToParcel
 * and the Parcel constructor mirroring each other field by field. Date helpers parse the expiry
 * string through DateUtils3 to answer validity and days-left questions, getDuration and
 * getDiscountPercent derive display values, and compareTo orders passes by cost when the pass's
 * CategoryObject asks for it.
 */
package com.dornerio.tbapp.models.passes;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dornerio.tbapp.libs.DateUtils3;
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle;
import com.dornerio.tbapp.resource_module.R;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TBValneTro implements Parcelable, Comparable<TBValneTro> {
    /**
     * Rebuilds instances through the Parcel constructor; Android looks this static field up by
     * name when unparcelling, so it must stay public, static and named CREATOR.
     */
    public static final Creator<TBValneTro> CREATOR = new Creator<TBValneTro>() {
        @Override
        public TBValneTro createFromParcel(Parcel in) {
            return new TBValneTro(in);
        }

        @Override
        public TBValneTro[] newArray(int size) {
            return new TBValneTro[size];
        }
    };
    public static final String PASS_TYPE_TB_PASS = "TBPass";
    public static final String PASS_TYPE_LEARNING_PASS = "LearningPass";
    /**
     * Defaults of empty strings, false and 0 mean a freshly built pass has non-null coupon and
     * cost values; the Parcel format and the setters can still carry null for couponApplied and
     * the two costs.
     */
    public String paymentMethod = "";
    public String descriptions = "";
    public String couponCode = "";
    public Boolean couponApplied = false;
    /**
     * Boxed so the Parcel can carry null; getDiscountPercent divides by costBeforeDiscount when a
     * coupon is applied.
     */
    public Integer costAfterDiscount = 0, costBeforeDiscount = 0;
    /**
     * Not written to the Parcel, so it is null after a round trip, and compareTo then returns 0.
     */
    public CategoryObject categoryObj;
    @SerializedName("groupPurchaseDiscounts")
    @Expose
    private List<GroupPurchaseDiscount> groupPurchaseDiscounts = null;
    public String _id;
    public String title;
    public String description;
    public String type;
    /**
     * Compared with oldCost in getDiscountPercent and with another pass's cost in compareTo.
     */
    public int cost;
    public int oldCost;
    public long validity;
    public String availFrom;
    public String availTill;
    public boolean isRecommended;
    /** Whether the student holds a pass already; the passes page sets it, it is not parcelled. */
    public boolean havePass;
    public boolean isHidden;
    public String colorHex;
    /**
     * Parsed by DateUtils3 in getExpiryDate; null makes isUnderValidity return false.
     */
    public String expiry;
    public boolean isHighlight;
    public boolean stopEvents;
    /**
     * The sale's terms and, after them, what the device sets for the pass card and the checkout it
     * leads to. offers is never written to the Parcel.
     */
    public int durationInDays;
    public String durationDesc;
    public String offerType;
    public String currentTime;
    public String discountType;
    public long discountValue;
    public boolean isJuspayTrans;
    /**
     * Starts as a new instance, so it is non-null until a Parcel read replaces it;
     * writeSerializable requires its type to be Serializable.
     */
    public TestPassOffersMetadata testPassOffersMetadata = new TestPassOffersMetadata();
    public Offers offers;
    public int oldPricePerMonth;
    public int newPricePerMonth;
    public boolean isSelected;
    public boolean isTheOnlyTestPass;
    /**
     * Separate from couponApplied; getDiscountPercent reads only couponApplied.
     */
    public boolean isCouponApplied;
    public String couponAppliedText;
    public boolean shouldShowCouponAppliedAnimation;
    public String itemType;
    public String itemId;
    public String clickText;
    public String module;
    public String screen;
    public DynamicCouponBundle dynamicCouponBundle;


    public TBValneTro() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with no tags or names, so
     * adding, removing or reordering a field on one side without the other shifts every later
     * read. Booleans come back from single bytes, any nonzero byte meaning true.
     */
    protected TBValneTro(Parcel in) {
        _id = in.readString();
        title = in.readString();
        description = in.readString();
        type = in.readString();
        cost = in.readInt();
        oldCost = in.readInt();
        validity = in.readLong();
        availFrom = in.readString();
        availTill = in.readString();
        isRecommended = in.readByte() != 0;
        isHidden = in.readByte() != 0;
        colorHex = in.readString();
        expiry = in.readString();
        isHighlight = in.readByte() != 0;
        stopEvents = in.readByte() != 0;
        paymentMethod = in.readString();
        descriptions = in.readString();
        couponCode = in.readString();
        // Tri-state byte: 0 restores null, 1 gives true, and any other value (writeToParcel uses
        // 2) gives false.
        byte tmpCouponApplied = in.readByte();
        couponApplied = tmpCouponApplied == 0 ? null : tmpCouponApplied == 1;
        // A presence byte precedes each nullable Integer: 0 means null with no int following, and
        // the int is read only when the byte is nonzero.
        if (in.readByte() == 0) {
            costAfterDiscount = null;
        } else {
            costAfterDiscount = in.readInt();
        }
        if (in.readByte() == 0) {
            costBeforeDiscount = null;
        } else {
            costBeforeDiscount = in.readInt();
        }
        durationInDays = in.readInt();
        durationDesc = in.readString();
        offerType = in.readString();
        currentTime = in.readString();
        discountType = in.readString();
        discountValue = in.readLong();
        isJuspayTrans = in.readByte() != 0;
        // Serializable rather than Parcelable, so it travels inside the Parcel through Java
        // serialization.
        testPassOffersMetadata = (TestPassOffersMetadata) in.readSerializable();
        oldPricePerMonth = in.readInt();
        newPricePerMonth = in.readInt();
        isSelected = in.readByte() != 0;
        isTheOnlyTestPass = in.readByte() != 0;
        isCouponApplied = in.readByte() != 0;
        couponAppliedText = in.readString();
        shouldShowCouponAppliedAnimation = in.readByte() != 0;
        itemType = in.readString();
        itemId = in.readString();
        clickText = in.readString();
        module = in.readString();
        screen = in.readString();
        // Needs DynamicCouponBundle's class loader to find its Creator; a null bundle written by
        // writeParcelable reads back as null.
        dynamicCouponBundle = in.readParcelable(DynamicCouponBundle.class.getClassLoader());
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public long getValidity() {
        return validity;
    }

    public void setValidity(long validity) {
        this.validity = validity;
    }

    public String getAvailFrom() {
        return availFrom;
    }

    public void setAvailFrom(String availFrom) {
        this.availFrom = availFrom;
    }

    public String getAvailTill() {
        return availTill;
    }

    public void setAvailTill(String availTill) {
        this.availTill = availTill;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    /**
     * Parses expiry afresh on each call without caching the Date, so isUnderValidity and
     * getDaysLeft repeat the parse each time they call it.
     */
    public Date getExpiryDate() {
        if (expiry == null) return null;
        Date date = DateUtils3.parseDate(expiry);
        return date;
    }

    public Date getAvailFromDate() {
        if (expiry == null) return null;
        Date date = DateUtils3.parseDate(availFrom);
        return date;
    }

    /**
     * Valid through the expiry instant itself because the comparison is <=: a pass expiring at
     * 18:00:00.000 is still valid at that millisecond and invalid one millisecond later.
     */
    public boolean isUnderValidity() {
        if (getExpiryDate() == null) return false;
        Date nowDate = new Date();
        if (nowDate.getTime() <= getExpiryDate().getTime()) {
            return true;
        }
        return false;
    }

    /**
     * Integer division truncates the remaining milliseconds to whole days, then adds 1 so a partly
     * used day counts: 36 hours left gives 1 + 1 = 2, and two hours left gives 0 + 1 = 1. Requires
     * a non-null expiry, since the result of getExpiryDate is dereferenced directly.
     */
    public int getDaysLeft() {
        Date nowDate = new Date();
        return (int) ((getExpiryDate().getTime() - nowDate.getTime()) / (1000 * 60 * 60 * 24)) + 1;
    }

    public boolean isHighlight() {
        return isHighlight;
    }

    public void setHighlight(boolean highlight) {
        isHighlight = highlight;
    }

    public boolean isStopEvents() {
        return stopEvents;
    }

    public void setStopEvents(boolean stopEvents) {
        this.stopEvents = stopEvents;
    }

    public CategoryObject getCategoryObj() {
        return categoryObj;
    }

    public void setCategoryObj(CategoryObject categoryObj) {
        this.categoryObj = categoryObj;
    }

    /**
     * Returning 0 declares that no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * After the conversion to days and the further division, a value under 30 picks the days
     * template, exactly 30 the month template with 1, and anything above 30 whole months by
     * integer division: 45 gives 1 and 90 gives 3. The {period} placeholder in either string
     * resource is replaced literally.
     */
    public String getDuration(Context context) {
        int duration = (int) (validity / (24 * 60 * 60 * 1000));
        duration = duration / 1000000;
        if (duration < 30) {
            return context.getString(R.string.for_n_days).replace("{period}", duration + "");
        } else if (duration == 30) {
            return context.getString(R.string.for_n_month).replace("{period}", "1");
        } else {
            return context.getString(R.string.for_n_month).replace("{period}", (duration / 30) + "");
        }
    }

    /**
     * This order is the wire format read back by the Parcel constructor. categoryObj and
     * groupPurchaseDiscounts are left out and come back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeInt(cost);
        dest.writeInt(oldCost);
        dest.writeLong(validity);
        dest.writeString(availFrom);
        dest.writeString(availTill);
        dest.writeByte((byte) (isRecommended ? 1 : 0));
        dest.writeByte((byte) (isHidden ? 1 : 0));
        dest.writeString(colorHex);
        dest.writeString(expiry);
        dest.writeByte((byte) (isHighlight ? 1 : 0));
        dest.writeByte((byte) (stopEvents ? 1 : 0));
        dest.writeString(paymentMethod);
        dest.writeString(descriptions);
        dest.writeString(couponCode);
        // Encodes null as 0, true as 1 and false as 2, so a null couponApplied survives the round
        // trip.
        dest.writeByte((byte) (couponApplied == null ? 0 : couponApplied ? 1 : 2));
        // Writes presence byte 0 for null, or 1 followed by the int value.
        if (costAfterDiscount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(costAfterDiscount);
        }
        if (costBeforeDiscount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(costBeforeDiscount);
        }
        dest.writeInt(durationInDays);
        dest.writeString(durationDesc);
        dest.writeString(offerType);
        dest.writeString(currentTime);
        dest.writeString(discountType);
        dest.writeLong(discountValue);
        dest.writeByte((byte) (isJuspayTrans ? 1 : 0));
        dest.writeSerializable(testPassOffersMetadata);
        dest.writeInt(oldPricePerMonth);
        dest.writeInt(newPricePerMonth);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isTheOnlyTestPass ? 1 : 0));
        dest.writeByte((byte) (isCouponApplied ? 1 : 0));
        dest.writeString(couponAppliedText);
        dest.writeByte((byte) (shouldShowCouponAppliedAnimation ? 1 : 0));
        dest.writeString(itemType);
        dest.writeString(itemId);
        dest.writeString(clickText);
        dest.writeString(module);
        dest.writeString(screen);
        dest.writeParcelable(dynamicCouponBundle, flags);
    }

    public int getOldCost() {
        return oldCost;
    }

    public void setOldCost(int oldCost) {
        this.oldCost = oldCost;
    }

    /**
     * With a coupon applied, returns the percent saved off costBeforeDiscount: 500 before and 400
     * after gives round(100 / 500 * 100) = 20. Otherwise compares oldCost with cost: 1000 and 750
     * give 25. The float cast keeps the fraction before rounding, where integer division would
     * give 0.
     */
    public int getDiscountPercent() {
        // Unboxes couponApplied and, on this path, both costs; all three must be non-null here.
        if (couponApplied) {
            return Math.round(((float) (costBeforeDiscount - costAfterDiscount) / costBeforeDiscount) * 100);
        }
        // An oldCost of 0 returns 0 instead of dividing by it.
        if (oldCost == 0) return 0;
        return Math.round(((float) (oldCost - cost) / oldCost) * 100);
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Boolean getCouponApplied() {
        return couponApplied;
    }

    public void setCouponApplied(Boolean couponApplied) {
        this.couponApplied = couponApplied;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }


    public List<GroupPurchaseDiscount> getGroupPurchaseDiscounts() {
        return groupPurchaseDiscounts;
    }

    public void setGroupPurchaseDiscounts(List<GroupPurchaseDiscount> groupPurchaseDiscounts) {
        this.groupPurchaseDiscounts = groupPurchaseDiscounts;
    }


    /**
     * Orders by cost only when both passes have a CategoryObject and this pass's sort is "cost";
     * the sort settings come from this object, not from o. It sorts ascending when sortOrder is
     * empty or "asc" and any other value reverses it: costs 499 against 999 give -1 ascending and
     * 1 descending. Every other case returns 0, which a stable sort such as Collections.sort
     * treats as keeping the current order.
     */
    @Override
    public int compareTo(TBValneTro o) {
        if (this.categoryObj != null && o != null && o.categoryObj != null) {
            if (this.categoryObj.sort != null && this.categoryObj.sort.equals("cost")) {
                int cmp = this.cost < o.cost ? -1 : 1;
                if (TextUtils.isEmpty(categoryObj.sortOrder) || categoryObj.sortOrder.equals("asc"))
                    return cmp;
                else return -cmp;
            }
        }
        return 0;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing TBValneTro.
     */
    public class CategoryObject {
        public int order;
        /**
         * compareTo sorts only when this is "cost"; null or any other value leaves passes
         * unordered.
         */
        public String sort;
        /**
         * Empty or "asc" means ascending in compareTo; any other value means descending.
         */
        public String sortOrder;
    }
}
