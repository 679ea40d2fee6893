/*
 * Groups the payload pieces that Gson fills from a response: class info, section modules,
 * registered modules, lesson summaries by key, a module count and entities by key. Its Parcelable
 * form carries only the sectionModule list. writeToParcel writes that one typed list and the
 * parcel constructor reads just it back. So on an instance rebuilt from a parcel every other field
 * is null, for example after a BrireRixResponse has passed through one.
 */
package com.dornerio.tbapp.models.course.demo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornerio.tbapp.models.ixbeVex.model.Entity;
import com.dornerio.tbapp.models.selvoLia.subjectFilter.Count;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of BrireRixResponse. registeredModuleList accepts either "registeredData" or
 * "registeredModule" as its JSON key.
 */
public class Data implements Parcelable {
    @Expose
    @SerializedName("classInfo")
    private com.dornerio.tbapp.models.course.demo.ClassInfo classInfo;
    @Expose
    @SerializedName("sectionModule")
    private List<SectionModule> sectionModule = null;
    @Expose
    @SerializedName(value = "registeredData", alternate = "registeredModule")
    private List<RegisteredModule> registeredModuleList = null;
    /**
     * Keys are taken as they appear in the JSON miniLessonSummary object, and each maps to that
     * entry's module counts.
     */
    @Expose
    @SerializedName("miniLessonSummary")
    private Map<String, LessonSummary> lessonSummaries = null;
    @Expose
    @SerializedName("modulesCount")
    private Count modulesCount;
    @Expose
    @SerializedName("entities")
    private Map<String, Entity> entities;

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public List<SectionModule> getSectionModule() {
        return sectionModule;
    }

    public void setSectionModule(List<SectionModule> sectionModule) {
        this.sectionModule = sectionModule;
    }

    public List<RegisteredModule> getRegisteredModuleList() {
        return registeredModuleList;
    }

    public void setRegisteredModuleList(List<RegisteredModule> registeredModuleList) {
        this.registeredModuleList = registeredModuleList;
    }

    public Map<String, LessonSummary> getLessonSummaries() {
        return lessonSummaries;
    }

    public void setLessonSummaries(Map<String, LessonSummary> lessonSummaries) {
        this.lessonSummaries = lessonSummaries;
    }

    public Count getModulesCount() {
        return modulesCount;
    }

    public void setModulesCount(Count modulesCount) {
        this.modulesCount = modulesCount;
    }

    public Map<String, Entity> getEntities() {
        return entities;
    }

    public void setEntities(Map<String, Entity> entities) {
        this.entities = entities;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then each SectionModule through its own writeToParcel.
        // A null list is written as a negative count.
        dest.writeTypedList(sectionModule);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected Data(Parcel in) {
        // Must use SectionModule.CREATOR, the reader that matches writeTypedList. A null list
        // written above comes back as null here, and an empty list comes back as an empty
        // ArrayList.
        sectionModule = in.createTypedArrayList(SectionModule.CREATOR);
    }

    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {

        @Override
        public Data createFromParcel(Parcel source) {
            return new Data(source);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

}
