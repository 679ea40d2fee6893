/*
 * Carries the details of one feedback request between screens as a Parcelable: twenty-three text
 * fields that start as empty strings, plus one flag. Screens fill it through the constructors or
 * setters. writeToParcel and the Parcel constructor copy every field in one fixed order. Four
 * setters (setModuleId, setModuleType, setContextType, setProductId) write into fields that also
 * have their own setters, so two names reach the same value.
 */
package com.dornerio.tbapp.feedback.commonFeedback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a feedback sheet is about: the rated document and its collection, the titles shown, the
 * screen it was asked from, and the entity details sent with the rating.
 */
public class CommonFeedbackExtras implements Parcelable {

    /**
     * Because of these defaults, an unset field reads back as an empty string. A null passed to a
     * constructor or setter, or read back from a parcel, still gives null.
     */
    private String docId = "";
    private String collection = "";
    private String type = "";
    /**
     * The rating is held as a String, so any numeric use has to parse it.
     */
    private String rating = "";
    private String testName = "";
    private String description = "";
    private String screenName = "";
    /**
     * Defaults to false; this is the only field that is not text.
     */
    private boolean isLessonFeedback;
    private String reference = "";
    private String pid = "";
    private String subjectId = "";
    private String feedbackType = "";
    private String entityId = "";
    private String entityName = "";
    private String entityType = "";
    private String source = "";
    private String module = "";
    private String parentId = "";
    private String subjectType = "";
    private String category = "";
    private String courseType = "";
    private String message = "";
    private String classId = "";
    private String innerType = "";

    /**
     * Leaves every field at its default of empty text and false; the bottom-sheet extras start
     * from this instance.
     */
    public CommonFeedbackExtras() {
    }

    /**
     * Sets the first eight fields; reference and every field after it keep their empty defaults.
     */
    public CommonFeedbackExtras(String docId, String collection, String type, String rating, String testName, String description, String screenName, boolean isLessonFeedback) {
        this.docId = docId;
        this.collection = collection;
        this.type = type;
        this.rating = rating;
        this.testName = testName;
        this.description = description;
        this.screenName = screenName;
        this.isLessonFeedback = isLessonFeedback;
    }

    /**
     * Same as the eight-argument form plus reference; the remaining fields still start empty.
     */
    public CommonFeedbackExtras(String docId, String collection, String type, String rating, String testName, String description, String screenName, boolean isLessonFeedback, String reference) {
        this.docId = docId;
        this.collection = collection;
        this.type = type;
        this.rating = rating;
        this.testName = testName;
        this.description = description;
        this.screenName = screenName;
        this.isLessonFeedback = isLessonFeedback;
        this.reference = reference;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so a field added, removed or moved on one side only would shift every later value; for
     * example, pid would receive subjectId's text.
     */
    protected CommonFeedbackExtras(Parcel in) {
        docId = in.readString();
        collection = in.readString();
        type = in.readString();
        rating = in.readString();
        testName = in.readString();
        description = in.readString();
        screenName = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 written for the flag.
        isLessonFeedback = in.readByte() != 0;
        reference = in.readString();
        pid = in.readString();
        subjectId = in.readString();
        feedbackType = in.readString();
        entityId = in.readString();
        entityName = in.readString();
        entityType = in.readString();
        source = in.readString();
        module = in.readString();
        parentId = in.readString();
        subjectType = in.readString();
        category = in.readString();
        courseType = in.readString();
        message = in.readString();
        classId = in.readString();
        innerType = in.readString();
    }

    /**
     * Writes twenty-four values per object: the flag as one byte in eighth place and the rest as
     * strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(docId);
        dest.writeString(collection);
        dest.writeString(type);
        dest.writeString(rating);
        dest.writeString(testName);
        dest.writeString(description);
        dest.writeString(screenName);
        dest.writeByte((byte) (isLessonFeedback ? 1 : 0));
        dest.writeString(reference);
        dest.writeString(pid);
        dest.writeString(subjectId);
        dest.writeString(feedbackType);
        dest.writeString(entityId);
        dest.writeString(entityName);
        dest.writeString(entityType);
        dest.writeString(source);
        dest.writeString(module);
        dest.writeString(parentId);
        dest.writeString(subjectType);
        dest.writeString(category);
        dest.writeString(courseType);
        dest.writeString(message);
        dest.writeString(classId);
        dest.writeString(innerType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable requires a public static field with this exact name; createFromParcel uses the
     * Parcel constructor above.
     */
    public static final Creator<CommonFeedbackExtras> CREATOR = new Creator<CommonFeedbackExtras>() {
        @Override
        public CommonFeedbackExtras createFromParcel(Parcel in) {
            return new CommonFeedbackExtras(in);
        }

        @Override
        public CommonFeedbackExtras[] newArray(int size) {
            // Only allocates the array; its slots start as null.
            return new CommonFeedbackExtras[size];
        }
    };

    public String getDocId() {
        return docId;
    }

    /**
     * There is no null check here: a null stored here goes into the parcel and comes back as null.
     */
    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the text as it was set or read from a parcel; no parsing or range check happens.
     */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Named as the JavaBeans getter of a boolean, paired with setLessonFeedback as its setter.
     */
    public boolean isLessonFeedback() {
        return isLessonFeedback;
    }

    public void setLessonFeedback(boolean isLessonFeedback) {
        this.isLessonFeedback = isLessonFeedback;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Returns the value from setPid or setProductId, whichever ran last.
     */
    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    /**
     * setModuleId also writes this field, so this returns a module id when that setter ran last.
     */
    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the value from setModule or setModuleType, whichever ran last.
     */
    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getCategory() {
        return category;
    }

    /** The rated class's module (the rating row's names for entityId, module, courseType and pid). */
    public void setModuleId(String moduleId) {
        this.entityId = moduleId;
    }

    /**
     * Writes module, the same field as setModule; whichever is called last decides the value.
     */
    public void setModuleType(String moduleType) {
        this.module = moduleType;
    }

    /**
     * Writes courseType, the same field as setCourseType; the later call wins.
     */
    public void setContextType(String contextType) {
        this.courseType = contextType;
    }

    /**
     * Writes pid, the same field as setPid; the later call wins.
     */
    public void setProductId(String productId) {
        this.pid = productId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * May hold a context type set through setContextType.
     */
    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getInnerType() {
        return innerType;
    }

    public void setInnerType(String innerType) {
        this.innerType = innerType;
    }

}
