/*
 * Wraps a course API response (success flag, Data payload and server time string) together with
 * values the app sets itself, such as coupon code, price, instalment details, course status, item
 * ids and metadata. Gson fills the annotated fields, and setters assign the rest. The whole object
 * moves between components as a Parcelable. In the parcel, nullable Booleans take one byte (2
 * null, 1 true, 0 false), the nullable Integer sits behind a presence byte, and nested objects go
 * through writeValue and readValue. The Parcel constructor must read in exactly the order
 * writeToParcel writes.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornerio.tbapp.libs.DateUtils3;
import com.dornerio.tbapp.models.velviRa.Emi;
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseResponse implements Parcelable {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("curTime")
    @Expose
    private String curTime;

    public Boolean fromModuleStateDeepLink = false; //Determine whether come from deep link or not
    /**
     * null means no price without coupon was recorded; the parcel keeps that case apart from 0.
     */
    private Integer priceWithoutCoupon = null;
    private List<Emi> emisWithoutCoupon = new ArrayList<>();
    private String couponCode = "";
    private int courseStatus;
    public String itemType = "";
    public String itemId = "";
    private CourseMetadata courseMetadata;
    private ValneTroMetadata valneTroMetadata;
    private InstalmentDetails instalmentDetails;
    private String module = "";

    /**
     * Gson uses this no-argument constructor when it creates instances from JSON, so field
     * initializers such as the empty strings apply to parsed objects.
     */
    public CourseResponse() {
    }

    public String getCouponCode() {
        return couponCode;
    }

    public CourseMetadata getCourseMetadata() {
        return this.courseMetadata;
    }

    public ValneTroMetadata getValneTroMetadata() {
        return valneTroMetadata;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public String getCurTime() {
        return curTime;
    }

    /**
     * Parses curTime with DateUtils3.parseDate and returns epoch milliseconds. It returns null
     * when that parse returns null, so callers must handle a null result.
     */
    public Long getCurrentTimeInMilliseconds() {
        Date currentTime = DateUtils3.parseDate(curTime);
        if (currentTime == null) return null;
        return currentTime.getTime();
    }

    public Data getData() {
        return data;
    }
    public List<Emi> getEmisWithoutCoupon() {
        return emisWithoutCoupon;
    }
    public InstalmentDetails getInstalmentDetails() {
        return this.instalmentDetails;
    }

    public String getModule() {
        return module;
    }

    public Integer getPriceWithoutCoupon() {
        return priceWithoutCoupon;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCourseMetadata(CourseMetadata courseMetadata) {
        this.courseMetadata = courseMetadata;
    }

    public void setValneTroMetadata(ValneTroMetadata valneTroMetadata) {
        this.valneTroMetadata = valneTroMetadata;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setEmisWithoutCoupon(List<Emi> emisWithoutCoupon) {
        this.emisWithoutCoupon = emisWithoutCoupon;
    }

    public void setInstalmentDetails(InstalmentDetails instalmentDetails) {
        this.instalmentDetails = instalmentDetails;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPriceWithoutCoupon(Integer priceWithoutCoupon) {
        this.priceWithoutCoupon = priceWithoutCoupon;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public static final Creator<CourseResponse> CREATOR = new Creator<CourseResponse>() {
        @Override
        public CourseResponse createFromParcel(Parcel in) {
            return new CourseResponse(in);
        }

        @Override
        public CourseResponse[] newArray(int size) {
            return new CourseResponse[size];
        }
    };

    /**
     * Status codes 0, 1 and 2. courseStatus is a plain int, and nothing in this class limits it to
     * these values.
     */
    public static int STATUS_NORMAL = 0;
    public static int STATUS_ENROLLMENT_OVER = 1;
    public static int STATUS_BATCH_FULL = 2;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three-state byte for a Boolean that may be null: false writes 0, true writes 1 and null
        // writes 2. The reader maps only 2 back to null.
        if (fromModuleStateDeepLink == null){
            dest.writeByte((byte) (2));
        }else {
            dest.writeByte((byte) (fromModuleStateDeepLink ? 1 : 0));
        }
        dest.writeString(itemType);
        dest.writeString(itemId);
        if (success == null){
            dest.writeByte((byte) (2));
        }else {
            dest.writeByte((byte) (success ? 1 : 0));
        }

        // writeValue writes a type tag with the value, so readValue can rebuild both null and any
        // nested type Parcel supports.
        dest.writeValue(data);
        dest.writeString(curTime);
        // A 0 marker alone stands for null, and 1 is followed by the int. For example, 499 writes
        // 1 then 499.
        if (priceWithoutCoupon == null) {
            dest.writeByte((byte)0);
        }else{
            dest.writeByte((byte)1);
            dest.writeInt(priceWithoutCoupon);
        }
        dest.writeString(couponCode);
        dest.writeInt(courseStatus);
        dest.writeValue(courseMetadata);
        dest.writeValue(valneTroMetadata);
        dest.writeString(module);
        dest.writeValue(instalmentDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected CourseResponse(Parcel in) {
        byte fromModuleStateDeepLinkVal = in.readByte();
        // Only 2 becomes null; 0 becomes false, and any other byte becomes true.
        this.fromModuleStateDeepLink = fromModuleStateDeepLinkVal == (byte) 2 ? null : fromModuleStateDeepLinkVal != 0;
        this.itemType = in.readString();
        this.itemId = in.readString();

        byte successValue = in.readByte();
        this.success = successValue == (byte) 2 ? null : successValue != 0;

        data = (Data) in.readValue(Data.class.getClassLoader());
        curTime = in.readString();
        // 0 means no int follows. Reading an int here regardless would shift couponCode and every
        // later value.
        if (in.readByte() == 0) {
            priceWithoutCoupon = null;
        } else {
            priceWithoutCoupon = in.readInt();
        }

        couponCode = in.readString();
        courseStatus = in.readInt();
        courseMetadata = (CourseMetadata) in.readValue(CourseMetadata.class.getClassLoader());
        valneTroMetadata = (ValneTroMetadata) in.readValue(ValneTroMetadata.class.getClassLoader());
        module = in.readString();
        instalmentDetails = (InstalmentDetails) in.readValue(InstalmentDetails.class.getClassLoader());
    }

}
