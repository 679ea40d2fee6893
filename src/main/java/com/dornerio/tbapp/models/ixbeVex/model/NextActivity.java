/*
 * Holds one activity record that Gson decodes from JSON, and lets it travel between Android
 * components as a Parcelable. Gson reads the fields marked @Expose under their serialized names;
 * whether it also reads the unmarked ones depends on how the Gson instance is configured.
 * writeToParcel and the Parcel constructor walk one fixed sequence of fields, so CREATOR can
 * rebuild a copy. Fields outside that sequence come back null after a round trip.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule;
import com.dornerio.tbapp.models.selvoLia.ProgressModule;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NextActivity implements Parcelable {

    private static final long serialVersionUID = 2716153610333386056L;
    @SerializedName("oldStartTime")
    private String oldStartTime;
    /**
     * These three references get values only from their setters: neither the Parcel constructor
     * nor writeToParcel touches them, so a copy rebuilt through CREATOR has them null.
     */
    private DashboardBlockModule dashboardBlockModule;
    private ProgressModule progressModule;
    private com.dornerio.tbapp.models.selvoLia.Entity entity;
    /**
     * Public as well as reachable through getClassId and setClassId. The Parcel holds it in two
     * slots, the first and the twenty-fifth, both written from this field; the constructor's
     * second read is the value that is kept.
     */
    public String classId;
    /**
     * Starts as an empty string only when a constructor actually runs. The Parcel constructor
     * overwrites it with whatever was written, which can be null. Gson finds no no-arg constructor
     * here, so if Gson creates the object it allocates it without running field initializers and
     * this starts null.
     */
    private String courseId = "";

    @Expose
    @SerializedName("name")
    private String name = null;
    @Expose
    @SerializedName("description")
    private String description = null;
    @Expose
    @SerializedName("courses")
    private List<Course> courses = null;
    /**
     * languages, instructorsInfo and resourceUrls are not written to the Parcel, so a copy rebuilt
     * through CREATOR has all three null.
     */
    @Expose
    @SerializedName("languages")
    private List<Object> languages = null;
    @Expose
    @SerializedName("instructorsInfo")
    private Object instructorsInfo;
    /**
     * Typed as a list of lists, so Gson expects a JSON array of arrays, each inner array holding
     * ResourceUrl objects.
     */
    @Expose
    @SerializedName("resourceUrls")
    private List<List<ResourceUrl>> resourceUrls = null;
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("hostingMedium")
    private String hostingMedium;
    /**
     * Boxed so that a value missing from the JSON stays null; writeToParcel keeps that third state
     * by encoding it in a byte.
     */
    @Expose
    @SerializedName("embedChat")
    private Boolean embedChat;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("createdOn")
    private String createdOn;
    @Expose
    @SerializedName("updatedOn")
    private String updatedOn;
    /**
     * Primitive, so it reads as 0 when the JSON leaves it out; there is no null state to tell
     * "absent" from zero.
     */
    @Expose
    @SerializedName("duration")
    private long duration;
    @Expose
    @SerializedName("instructors")
    private List<Instructor_> instructors = null;
    @Expose
    @SerializedName("learningType")
    private LearningType_ learningType;
    @Expose
    @SerializedName("availableFrom")
    private String availableFrom;
    @Expose
    @SerializedName("servesOn")
    private String servesOn;
    @Expose
    @SerializedName("completeBy")
    private String completeBy;
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    @Expose
    @SerializedName("availableForDownload")
    private Boolean availableForDownload;
    @Expose
    @SerializedName("moduleSummary")
    private ModuleSummary moduleSummary;
    /**
     * Like duration, qCount and maxM are primitives and default to 0 when missing from the JSON.
     */
    @Expose
    @SerializedName("qCount")
    private int qCount;
    @Expose
    @SerializedName("maxM")
    private float maxM;
    @Expose
    @SerializedName("stage")
    private String stage;
    /**
     * Not annotated, so it gets its value from setCurTime, from the Parcel, or from Gson only if
     * that instance reads unannotated fields under their Java names.
     */
    private String curTime;

    /**
     * Rebuilds an instance from data written by writeToParcel. A Parcel has no field names, so
     * each read must sit at the same position and use the same type as its matching write; one
     * shifted read misassigns every value after it.
     */
    protected NextActivity(Parcel in) {
        classId = in.readString();
        id = in.readString();
        name = in.readString();
        description = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // courses list comes back null rather than empty.
        courses = in.createTypedArrayList(Course.CREATOR);
        type = in.readString();
        hostingMedium = in.readString();
        byte tmpEmbedChat = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value, including
        // the 2 written for false, gives false.
        embedChat = tmpEmbedChat == 0 ? null : tmpEmbedChat == 1;
        url = in.readString();
        createdOn = in.readString();
        updatedOn = in.readString();
        duration = in.readLong();
        instructors = in.createTypedArrayList(Instructor_.CREATOR);
        // readParcelable needs a class loader that can find LearningType_ in order to instantiate
        // the nested object, so that class's own loader is passed.
        learningType = in.readParcelable(LearningType_.class.getClassLoader());
        availableFrom = in.readString();
        servesOn = in.readString();
        completeBy = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        byte tmpAvailableForDownload = in.readByte();
        availableForDownload = tmpAvailableForDownload == 0 ? null : tmpAvailableForDownload == 1;
        moduleSummary = in.readParcelable(ModuleSummary.class.getClassLoader());
        qCount = in.readInt();
        maxM = in.readFloat();
        stage = in.readString();
        // Second read of classId, matching the second write near the end of writeToParcel; it
        // replaces the value read on the first line.
        classId = in.readString();
        courseId = in.readString();
        curTime = in.readString();
        oldStartTime = in.readString();
    }

    /**
     * Android reads this static field to rebuild instances when the object is unparceled, for
     * example from a Bundle; newArray supplies typed arrays when a Parcel reads an array of these
     * objects.
     */
    public static final Creator<NextActivity> CREATOR = new Creator<NextActivity>() {
        @Override
        public NextActivity createFromParcel(Parcel in) {
            return new NextActivity(in);
        }

        @Override
        public NextActivity[] newArray(int size) {
            return new NextActivity[size];
        }
    };

    public Boolean getAvailableForDownload() {
        return availableForDownload;
    }

    public String getAvailableFrom() {
        return availableFrom;
    }

    public String getClassId() {
        return classId;
    }

    public String getCompleteBy() {
        return completeBy;
    }

    public String getCourseId() {
        return courseId;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getCurTime() {
        return curTime;
    }

    public DashboardBlockModule getDashboardBlockModule() {
        return dashboardBlockModule;
    }

    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return duration;
    }

    public Boolean getEmbedChat() {
        return embedChat;
    }

    public String getEndTime() {
        return endTime;
    }

    public com.dornerio.tbapp.models.selvoLia.Entity getEntity() {
        return entity;
    }

    public String getHostingMedium() {
        return hostingMedium;
    }

    public String getId() {
        return id;
    }

    public List<Instructor_> getInstructors() {
        return instructors;
    }

    public Object getInstructorsInfo() {
        return instructorsInfo;
    }

    public List<Object> getLanguages() {
        return languages;
    }

    public LearningType_ getLearningType() {
        return learningType;
    }

    public float getMaxM() {
        return maxM;
    }

    public ModuleSummary getModuleSummary() {
        return moduleSummary;
    }

    public String getName() {
        return name;
    }

    public String getOldStartTime() {
        return oldStartTime;
    }

    public ProgressModule getProgressModule() {
        return progressModule;
    }

    public List<List<ResourceUrl>> getResourceUrls() {
        return resourceUrls;
    }

    public String getServesOn() {
        return servesOn;
    }

    public String getStage() {
        return stage;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public String getUrl() {
        return url;
    }

    public int getqCount() {
        return qCount;
    }

    public void setAvailableForDownload(Boolean availableForDownload) {
        this.availableForDownload = availableForDownload;
    }

    public void setAvailableFrom(String availableFrom) {
        this.availableFrom = availableFrom;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCompleteBy(String completeBy) {
        this.completeBy = completeBy;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public void setDashboardBlockModule(DashboardBlockModule dashboardBlockModule) {
        this.dashboardBlockModule = dashboardBlockModule;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEmbedChat(Boolean embedChat) {
        this.embedChat = embedChat;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEntity(com.dornerio.tbapp.models.selvoLia.Entity entity) {
        this.entity = entity;
    }

    public void setHostingMedium(String hostingMedium) {
        this.hostingMedium = hostingMedium;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstructors(List<Instructor_> instructors) {
        this.instructors = instructors;
    }

    public void setInstructorsInfo(Object instructorsInfo) {
        this.instructorsInfo = instructorsInfo;
    }

    public void setLanguages(List<Object> languages) {
        this.languages = languages;
    }

    public void setLearningType(LearningType_ learningType) {
        this.learningType = learningType;
    }

    public void setMaxM(float maxM) {
        this.maxM = maxM;
    }

    public void setModuleSummary(ModuleSummary moduleSummary) {
        this.moduleSummary = moduleSummary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldStartTime(String oldStartTime) {
        this.oldStartTime = oldStartTime;
    }

    public void setProgressModule(ProgressModule progressModule) {
        this.progressModule = progressModule;
    }

    public void setResourceUrls(List<List<ResourceUrl>> resourceUrls) {
        this.resourceUrls = resourceUrls;
    }

    public void setServesOn(String servesOn) {
        this.servesOn = servesOn;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setqCount(int qCount) {
        this.qCount = qCount;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returns 0, declaring that the written data holds no file descriptors; every field written is
     * a string, number, byte, list or nested Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding a
     * field means adding a write here and a read of the same type at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classId);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeTypedList(courses);
        dest.writeString(type);
        dest.writeString(hostingMedium);
        // Encodes the Boolean as null to 0, true to 1 and false to 2. For example, embedChat =
        // false writes 2, and the constructor evaluates 2 == 1, giving false.
        dest.writeByte((byte) (embedChat == null ? 0 : embedChat ? 1 : 2));
        dest.writeString(url);
        dest.writeString(createdOn);
        dest.writeString(updatedOn);
        dest.writeLong(duration);
        dest.writeTypedList(instructors);
        // writeParcelable records the class name before the contents and accepts null, which
        // readParcelable returns as null.
        dest.writeParcelable(learningType, flags);
        dest.writeString(availableFrom);
        dest.writeString(servesOn);
        dest.writeString(completeBy);
        dest.writeString(startTime);
        dest.writeString(endTime);
        // Same tri-state byte scheme as embedChat, decoded the same way in the constructor.
        dest.writeByte((byte) (availableForDownload == null ? 0 : availableForDownload ? 1 : 2));
        dest.writeParcelable(moduleSummary, flags);
        dest.writeInt(qCount);
        dest.writeFloat(maxM);
        dest.writeString(stage);
        dest.writeString(classId);
        dest.writeString(courseId);
        dest.writeString(curTime);
        dest.writeString(oldStartTime);
    }
}
