/*
 * Holds one section module that Gson builds from JSON through the @SerializedName keys, and
 * carries it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * are a matched pair: they write and read the same fields in the same order. Any field added,
 * removed or moved in one must change the same way in the other, or every later read is
 * misaligned. Nullable Integer and Boolean fields are written behind a leading marker byte so that
 * null survives the round trip. Unlike the other fields, dateToConsider and isRegistered carry no
 * @SerializedName or @Expose annotation.
 */
package com.dornerio.tbapp.models.course.demo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornerio.tbapp.models.ixbeVex.model.ResourceUrl;

import java.util.List;

public class SectionModule implements Parcelable {

    /**
     * A list of lists. writeToParcel writes it with writeList, and the constructor reads it back
     * with readArrayList at the same position in the sequence.
     */
    @SerializedName("resourceUrls")
    @Expose
    private List<List<ResourceUrl>> resourceUrls;
    @SerializedName("sectionId")
    @Expose
    private String sectionId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("completeBy")
    @Expose
    private String completeBy;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("customChat")
    @Expose
    private Boolean customChat;
    @SerializedName("embedDisqus")
    @Expose
    private Boolean embedDisqus;
    @SerializedName("availableForDownload")
    @Expose
    private Boolean availableForDownload;
    @SerializedName("isDemoClass")
    @Expose
    private Boolean isDemoClass;
    @SerializedName("instructorDetails")
    @Expose
    private List<InstructorDetail> instructorDetails;
    @SerializedName("availableFrom")
    @Expose
    private String availableFrom;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("oldStartTime")
    @Expose
    private String oldStartTime;
    /**
     * Defaults to an empty string rather than null. The Parcel constructor overwrites it with
     * whatever string was written, which may be null.
     */
    private String dateToConsider = "";
    /**
     * Starts as false, but the Parcel constructor maps a 0 marker byte back to null. After a round
     * trip that wrote null, getRegistered therefore returns null.
     */
    private Boolean isRegistered = false;
    @SerializedName("cardBGImage")
    @Expose
    private String cardBGImage;


    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each boxed value starts with a
     * marker byte. For order, 0 means null and any other value means an int follows. For the
     * Booleans, 0 is null, 1 is true and any other value is false. Example: customChat false is
     * written as 2; on reading, 2 is neither 0 nor 1, so it becomes false.
     */
    protected SectionModule(Parcel in) {
        sectionId = in.readString();
        id = in.readString();
        byte tmpOrder = in.readByte();
        // The int is read only when the marker is non-zero. Reading it regardless would consume
        // the bytes of type and shift every field after it.
        order = tmpOrder == 0 ? null : in.readInt();
        type = in.readString();
        completeBy = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        byte tmpCustomChat = in.readByte();
        customChat = tmpCustomChat == 0 ? null : tmpCustomChat == 1;
        byte tmpEmbedDisqus = in.readByte();
        embedDisqus = tmpEmbedDisqus == 0 ? null : tmpEmbedDisqus == 1;
        byte tmpAvailableForDownload = in.readByte();
        availableForDownload = tmpAvailableForDownload == 0 ? null : tmpAvailableForDownload == 1;
        byte tmpIsDemoClass = in.readByte();
        isDemoClass = tmpIsDemoClass == 0 ? null : tmpIsDemoClass == 1;
        availableFrom = in.readString();
        name = in.readString();
        oldStartTime = in.readString();
        dateToConsider = in.readString();
        byte tmpIsRegistered = in.readByte();
        isRegistered = tmpIsRegistered == 0 ? null : tmpIsRegistered == 1;
        cardBGImage = in.readString();
        // The class loader passed here is used to rebuild the ResourceUrl values inside the nested
        // lists.
        resourceUrls = in.readArrayList(ResourceUrl.class.getClassLoader());
        // Rebuilds each element with InstructorDetail.CREATOR, pairing with writeTypedList; a null
        // list written there comes back as null here.
        instructorDetails = in.createTypedArrayList(InstructorDetail.CREATOR);
    }

    /**
     * Parcelable requires this so the framework can rebuild instances. createFromParcel delegates
     * to the protected constructor, and newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Creator<SectionModule> CREATOR = new Creator<SectionModule>() {
        @Override
        public SectionModule createFromParcel(Parcel in) {
            return new SectionModule(in);
        }

        @Override
        public SectionModule[] newArray(int size) {
            return new SectionModule[size];
        }
    };

    public Boolean getAvailableForDownload() {
        return availableForDownload;
    }

    public String getAvailableFrom() {
        return availableFrom;
    }

    public String getCardBGImage() {
        return cardBGImage;
    }

    public String getCompleteBy() {
        return completeBy;
    }

    public Boolean getCustomChat() {
        return customChat;
    }

    public String getDateToConsider() {
        return dateToConsider;
    }

    public Boolean getEmbedDisqus() {
        return embedDisqus;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public List<InstructorDetail> getInstructorDetails() {
        return instructorDetails;
    }

    public Boolean getIsDemoClass() {
        return isDemoClass;
    }

    public String getName() {
        return name;
    }

    public String getOldStartTime() {
        return oldStartTime;
    }

    public Integer getOrder() {
        return order;
    }

    public Boolean getRegistered() {
        return isRegistered;
    }

    public List<List<ResourceUrl>> getResourceUrls() {
        return resourceUrls;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public void setAvailableForDownload(Boolean availableForDownload) {
        this.availableForDownload = availableForDownload;
    }

    public void setAvailableFrom(String availableFrom) {
        this.availableFrom = availableFrom;
    }

    public void setCompleteBy(String completeBy) {
        this.completeBy = completeBy;
    }

    public void setCustomChat(Boolean customChat) {
        this.customChat = customChat;
    }

    public void setDateToConsider(String dateToConsider) {
        this.dateToConsider = dateToConsider;
    }

    public void setEmbedDisqus(Boolean embedDisqus) {
        this.embedDisqus = embedDisqus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstructorDetails(List<InstructorDetail> instructorDetails) {
        this.instructorDetails = instructorDetails;
    }

    public void setIsDemoClass(Boolean isDemoClass) {
        this.isDemoClass = isDemoClass;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldStartTime(String oldStartTime) {
        this.oldStartTime = oldStartTime;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setRegistered(Boolean registered) {
        isRegistered = registered;
    }

    public void setResourceUrls(List<List<ResourceUrl>> resourceUrls) {
        this.resourceUrls = resourceUrls;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returning 0 flags no special objects, such as file descriptors, among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. For order, a 0 byte ends the field and a 1 byte is followed
     * by the int; for example, order 3 writes byte 1 and then int 3.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sectionId);
        parcel.writeString(id);
        if (order == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(order);
        }
        parcel.writeString(type);
        parcel.writeString(completeBy);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        // Encodes the Boolean as 0 for null, 1 for true and 2 for false. The next three flags and
        // isRegistered use the same scheme.
        parcel.writeByte((byte) (customChat == null ? 0 : customChat ?  1 : 2) );
        parcel.writeByte((byte) (embedDisqus == null ? 0 : embedDisqus ?  1 : 2) );
        parcel.writeByte((byte) (availableForDownload == null ? 0 : availableForDownload ?  1 : 2) );
        parcel.writeByte((byte) (isDemoClass == null ? 0 : isDemoClass ?  1 : 2) );
        parcel.writeString(availableFrom);
        parcel.writeString(name);
        parcel.writeString(oldStartTime);
        parcel.writeString(dateToConsider);
        parcel.writeByte((byte) (isRegistered == null ? 0 : isRegistered ?  1 : 2) );
        parcel.writeString(cardBGImage);
        // Each inner list is written as a generic value. The matching readArrayList in the
        // constructor depends on this exact position.
        parcel.writeList(resourceUrls);
        parcel.writeTypedList(instructorDetails);
    }
}
