/*
 * Holds a course response payload: the product, purchase and enrollment flags, purchased ids,
 * offers, items, labels, instructors keyed by string, and referrer information. Gson fills the
 * fields by their @SerializedName keys, and the class is Parcelable so it can travel inside a
 * CourseResponse parcel. Lists and maps are written behind a presence byte (1 present, 0 null),
 * Booleans as one byte (2 null, 1 true, 0 false), and single objects through writeValue.
 * writeToParcel and the Parcel constructor must keep the same order: purchased ids, purchase flag,
 * offers, labels, instructors, product, items, unenrolled flag, enrolled flag, referrer.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornerio.tbapp.models.velviRa.Lable;
import com.dornerio.tbapp.models.offers.Offer;
import com.dornerio.tbapp.models.referral.ReferInformationItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data implements Parcelable{

    @SerializedName("product")
    @Expose
    private Product product;

    /**
     * This field maps the JSON key hasPurchased, not isPurchased.
     */
    @SerializedName("hasPurchased")
    public Boolean isPurchased =false;

    @SerializedName("hasUnEnrolled")
    private Boolean hasUnEnrolled=false;

    @SerializedName("hasEnrolled")
    private Boolean hasEnrolled=false;

    @SerializedName("purchasedIds")
    public List<String> purchasedIds;

    @SerializedName("offers")
    public Offer offers;

    @SerializedName("items")
    private List<Product> items=null;

    public Map<String, Lable> labels;

    @SerializedName("instructors")
    @Expose
    private Map<String, Instructor> instructors;

    @SerializedName("referrer")
    @Expose
    private ReferInformationItem referInformationItem;

    /**
     * Reads values in the order writeToParcel wrote them; any mismatch would misread every later
     * value.
     */
    protected Data(Parcel in) {
        // Only byte 1 means a list follows. For 0 the field is set to null rather than to an empty
        // list, so null and empty stay distinct across the parcel.
        if (in.readByte() == 1) {
            purchasedIds = new ArrayList<String>();
            in.readList(purchasedIds, String.class.getClassLoader());
        } else {
            purchasedIds = null;
        }
        byte isPurchasedVal = in.readByte();
        // Only 2 becomes null; 0 becomes false, and any other byte becomes true.
        isPurchased = isPurchasedVal == (byte) 2 ? null : isPurchasedVal != 0;
        offers = (Offer) in.readValue(Offer.class.getClassLoader());
        if (in.readByte() == 1) {
            labels = new HashMap<String, Lable>();
            // readMap fills the freshly created HashMap, so a labels map of any Map type comes
            // back as a HashMap.
            in.readMap(labels, Lable.class.getClassLoader());
        } else {
            labels = null;
        }
        if (in.readByte() == 1) {
            instructors = new HashMap<String, Instructor>();
            in.readMap(instructors, Instructor.class.getClassLoader());
        } else {
            instructors = null;
        }
        product = (Product) in.readValue(Product.class.getClassLoader());
        if (in.readByte() == 1) {
            items = new ArrayList<Product>();
            in.readList(items, Product.class.getClassLoader());
        } else {
            items = null;
        }
        byte hasUnEnrolledVal = in.readByte();
        hasUnEnrolled = hasUnEnrolledVal == (byte) 2 ? null : hasUnEnrolledVal != 0;
        byte hasEnrolledVal = in.readByte();
        hasEnrolled = hasEnrolledVal == (byte) 2 ? null : hasEnrolledVal != 0;
        referInformationItem = (ReferInformationItem) in.readValue(ReferInformationItem.class.getClassLoader());
    }
    public Boolean getHasEnrolled() {
        return hasEnrolled;
    }

    public Boolean getHasUnEnrolled() {
        return hasUnEnrolled;
    }

    public Map<String, Instructor> getInstructors() {
        return instructors;
    }

    public List<Product> getItems() {
        return items;
    }

    public Product getProduct() {
        return product;
    }

    public ReferInformationItem getReferInformationItem() {
        return referInformationItem;
    }

    public void setHasEnrolled(Boolean hasEnrolled) {
        this.hasEnrolled = hasEnrolled;
    }

    public void setHasUnEnrolled(Boolean hasUnEnrolled) {
        this.hasUnEnrolled = hasUnEnrolled;
    }

    public void setInstructors(Map<String, Instructor> instructors) {
        this.instructors = instructors;
    }

    public void setItems(List<Product> items) {
        this.items = items;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setReferInformationItem(ReferInformationItem referInformationItem) {
        this.referInformationItem = referInformationItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list writes only the 0 marker. A list, even an empty one, writes 1 followed by
        // writeList; for example, an empty purchasedIds gives 1 and then a zero-length list.
        if (purchasedIds == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(purchasedIds);
        }
        // isPurchased is null when the JSON holds null, so byte 2 records that case instead of
        // unboxing, which would throw.
        if (isPurchased == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (isPurchased ? 1 : 0));
        }
        dest.writeValue(offers);
        if (labels == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeMap(labels);
        }
        if (instructors == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeMap(instructors);
        }
        // writeValue tags product with its type so readValue in the constructor can rebuild it, or
        // null, in the same slot.
        dest.writeValue(product);
        if (items == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(items);
        }
        if (hasUnEnrolled == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (hasUnEnrolled ? 1 : 0));
        }
        if (hasEnrolled == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (hasEnrolled ? 1 : 0));
        }
        dest.writeValue(referInformationItem);
    }

    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
}
