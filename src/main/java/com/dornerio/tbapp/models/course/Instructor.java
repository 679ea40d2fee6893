/*
 * Models an instructor or guest speaker that Gson fills from JSON, with an optional list of
 * VideoInfo entries. Through Parcelable, writeToParcel flattens every field into a Parcel, and the
 * protected Parcel constructor, reached through CREATOR, rebuilds the object by reading the same
 * fields in the same order. The nullable list and the two nullable Booleans each travel with a
 * marker byte, so that null survives the round trip.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornerio.tbapp.models.velviRa.VideoInfo;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Instructor implements Parcelable {

    @Expose
    public ArrayList<VideoInfo> videoInfo;
    @SerializedName("companyLogo")
    @Expose
    private String companyLogo;
    /**
     * With alternate, Gson accepts either the key id or the key _id when reading, and writes id
     * when serializing.
     */
    @Expose
    @SerializedName(value = "id", alternate = {"_id"})
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("updatedon")
    @Expose
    private String updatedon;
    @SerializedName("shortBio")
    @Expose
    private String shortBio;
    @SerializedName("fullBio")
    @Expose
    private String fullBio;
    @SerializedName("isGuestSpeaker")
    @Expose
    private Boolean isGuestSpeaker;
    @SerializedName("isInstructor")
    @Expose
    private Boolean isInstructor;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("linkedInProfile")
    @Expose
    private String linkedInProfile;

    /**
     * Has no Gson annotations. It is set through setVideoId and carried in the Parcel after photo.
     */
    private String videoId;

    protected Instructor(Parcel in) {
        // A leading 0x01 means a list follows; any other byte leaves videoInfo null. readList
        // needs the class loader of VideoInfo to recreate its elements.
        if (in.readByte() == 0x01) {
            videoInfo = new ArrayList<VideoInfo>();
            in.readList(videoInfo, VideoInfo.class.getClassLoader());
        } else {
            videoInfo = null;
        }
        id = in.readString();
        name = in.readString();
        email = in.readString();
        updatedon = in.readString();
        shortBio = in.readString();
        fullBio = in.readString();
        photo = in.readString();
        videoId = in.readString();
        // Decodes the same three-state byte that writeToParcel writes: 0x00 gives null, 0x01 gives
        // true, and 0x02 or any other nonzero value gives false.
        byte isGuestSpeakerVal = in.readByte();
        isGuestSpeaker = isGuestSpeakerVal == 0x00 ? null : isGuestSpeakerVal == 0x01;
        byte isInstructorVal = in.readByte();
        isInstructor = isInstructorVal == 0x00 ? null : isInstructorVal == 0x01;
        linkedInProfile = in.readString();
        companyLogo = in.readString();
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getEmail() {
        return email;
    }

    public String getFullBio() {
        return fullBio;
    }

    public Boolean getGuestSpeaker() {
        return isGuestSpeaker;
    }

    public String getId() {
        return id;
    }

    public Boolean getInstructor() {
        return isInstructor;
    }

    public String getLinkedInProfile() {
        return linkedInProfile;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getShortBio() {
        return shortBio;
    }

    public String getUpdatedon() {
        return updatedon;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullBio(String fullBio) {
        this.fullBio = fullBio;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setShortBio(String shortBio) {
        this.shortBio = shortBio;
    }

    public void setUpdatedon(String updatedon) {
        this.updatedon = updatedon;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte has to come first, because the reader uses it to decide whether to
        // call readList. Leaving it out would misalign every later field.
        if (videoInfo == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(videoInfo);
        }
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(updatedon);
        dest.writeString(shortBio);
        dest.writeString(fullBio);
        dest.writeString(photo);
        dest.writeString(videoId);
        // For example, a null isGuestSpeaker writes 0x00, Boolean.TRUE writes 0x01 and
        // Boolean.FALSE writes 0x02.
        dest.writeByte((byte) (isGuestSpeaker == null ? 0x00 : isGuestSpeaker ? 0x01 : 0x02));
        dest.writeByte((byte) (isInstructor == null ? 0x00 : isInstructor ? 0x01 : 0x02));
        dest.writeString(linkedInProfile);
        dest.writeString(companyLogo);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Instructor> CREATOR = new Parcelable.Creator<Instructor>() {
        @Override
        public Instructor createFromParcel(Parcel in) {
            return new Instructor(in);
        }

        @Override
        public Instructor[] newArray(int size) {
            return new Instructor[size];
        }
    };
}
