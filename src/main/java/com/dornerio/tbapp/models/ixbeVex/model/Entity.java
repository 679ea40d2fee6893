/*
 * Holds one item's data from JSON (identifiers, text, urls, timing strings, instructors, resources
 * and tags) and can be carried by Java serialization. Besides the Gson-mapped fields, it keeps
 * client-side fields that callers assign directly. setState reads curTime, startTime and duration
 * to label the item LIVE or WAITING. setDurationToShow calls setState and then builds display text
 * from the result, so those three values must be in place first. setYoutubeUrl derives youtubeUrl
 * from url. equals and hashCode cover the same set of fields.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import youtube.YoutubeHelper;

import com.dornerio.tbapp.libs.DateUtils2;
import com.dornerio.tbapp.libs.DateUtils3;
import com.dornerio.tbapp.models.stateHandling.course.response.Target;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Entity implements Serializable {

    private static final long serialVersionUID = 5817688245565386523L;
    /**
     * These are the two values setState stores in state; setDurationToShow compares state against
     * LIVE.
     */
    public static final String LIVE = "live";
    public static final String WAITING = "waiting";
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("aspectRatio")
    private AspectRatio aspectRatio;
    @Expose
    @SerializedName("name")
    private String name = null;
    @Expose
    @SerializedName("description")
    private String description = null;
    private boolean availableForDownload = true;
    @Expose
    @SerializedName("courses")
    private List<Object> courses = null;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("embedChat")
    private boolean embedChat;
    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("videoId")
    private String videoId;
    @Expose
    @SerializedName("m3u8")
    private String m3u8;
    @Expose
    @SerializedName("createdOn")
    private String createdOn;
    @Expose
    @SerializedName("updatedOn")
    private String updatedOn;
    @Expose
    @SerializedName("learningType")
    private LearningType learningType;
    @Expose
    @SerializedName("note")
    private String note = null;
    @Expose
    @SerializedName("languages")
    private List<Object> languages = null;
    @Expose
    @SerializedName("availableFrom")
    private String availableFrom;
    @Expose
    @SerializedName("servesOn")
    private String servesOn;
    @Expose
    @SerializedName("className")
    private Object className;
    /**
     * A nested list: each inner list is its own sequence of ResourceUrl entries.
     */
    @Expose
    @SerializedName("resourceUrls")
    private List<List<ResourceUrl>> resourceUrls = null;
    @Expose
    @SerializedName("instructors")
    private List<Instructor> instructors = null;
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    @Expose
    @SerializedName("duration")
    private Long duration;
    @Expose
    @SerializedName("hostingMedium")
    private String hostingMedium;
    /**
     * The JSON key is the singular "target", even though the field holds a list.
     */
    @Expose
    @SerializedName("target")
    private List<Target> targets;
    @Expose
    @SerializedName("tags")
    private List<Tags> tags;
    @SerializedName("statistics")
    public Statistics statistics;
    /**
     * Holds the live flag exactly as it arrives in the JSON. It is separate from state, which
     * setState computes on the client.
     */
    @Expose
    @SerializedName("isLiveNow")
    private boolean isLiveNow;
    /**
     * Has no Gson annotation. setState and setDurationToShow both read it, so it needs a value
     * before either of them runs.
     */
    public String curTime;
    @Expose
    @SerializedName("hasChatReplay")
    private boolean hasChatReplay;
    /**
     * Starts at 0, so getWatchProgress returns 0 when nothing has been set.
     */
    private Long watchProgress = 0L;
    /**
     * These public client-side fields have no Gson annotations, and callers assign them directly.
     * Every one except index takes part in equals and hashCode.
     */
    public String searchPage;
    public String searchId;
    public Boolean isLastItem;
    public int index;
    public String durationToShow;
    public String state;

    public String youtubeUrl;

    /**
     * Has no annotations, is set only through setGroupID, and is left out of equals and hashCode.
     */
    private String groupID;

    /**
     * Compares the mapped fields together with client-side ones such as curTime, state and
     * durationToShow, but skips targets, isLiveNow, hasChatReplay, index and groupID. Two entities
     * that differ only in those fields therefore count as equal. Any change to this list must be
     * made in hashCode as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Entity)) return false;
        Entity entity = (Entity) o;
        return embedChat == entity.embedChat &&
                Objects.equals(id, entity.id) &&
                Objects.equals(aspectRatio, entity.aspectRatio) &&
                Objects.equals(name, entity.name) &&
                Objects.equals(description, entity.description) &&
                Objects.equals(courses, entity.courses) &&
                Objects.equals(type, entity.type) &&
                Objects.equals(url, entity.url) &&
                Objects.equals(videoId, entity.videoId) &&
                Objects.equals(m3u8, entity.m3u8) &&
                Objects.equals(createdOn, entity.createdOn) &&
                Objects.equals(updatedOn, entity.updatedOn) &&
                Objects.equals(learningType, entity.learningType) &&
                Objects.equals(note, entity.note) &&
                Objects.equals(languages, entity.languages) &&
                Objects.equals(availableFrom, entity.availableFrom) &&
                Objects.equals(servesOn, entity.servesOn) &&
                Objects.equals(className, entity.className) &&
                Objects.equals(resourceUrls, entity.resourceUrls) &&
                Objects.equals(instructors, entity.instructors) &&
                Objects.equals(startTime, entity.startTime) &&
                Objects.equals(endTime, entity.endTime) &&
                Objects.equals(duration, entity.duration) &&
                Objects.equals(hostingMedium, entity.hostingMedium) &&
                Objects.equals(tags, entity.tags) &&
                Objects.equals(statistics, entity.statistics) &&
                Objects.equals(curTime, entity.curTime) &&
                Objects.equals(searchPage, entity.searchPage) &&
                Objects.equals(searchId, entity.searchId) &&
                Objects.equals(isLastItem, entity.isLastItem) &&
                Objects.equals(durationToShow, entity.durationToShow) &&
                Objects.equals(state, entity.state) &&
                Objects.equals(youtubeUrl, entity.youtubeUrl) &&
                Objects.equals(watchProgress, entity.watchProgress) &&
                Objects.equals(availableForDownload, entity.availableForDownload);
    }

    /**
     * Hashes exactly the fields that equals compares, so entities that are equal always produce
     * equal hashes; keep the two lists in step.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, aspectRatio, name, description, courses, type, embedChat, url, videoId, m3u8, createdOn, updatedOn, learningType, note, languages, availableFrom, servesOn, className, resourceUrls, instructors, startTime, endTime, duration, hostingMedium, tags, statistics, curTime, searchPage, searchId, isLastItem, durationToShow, state, youtubeUrl, watchProgress, availableForDownload);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getAvailableForDownload() {
        return availableForDownload;
    }

    public void setAvailableForDownload(Boolean availableForDownload) {
        this.availableForDownload = availableForDownload;
    }

    public List<Object> getCourses() {
        return courses;
    }

    public void setCourses(List<Object> courses) {
        this.courses = courses;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isEmbedChat() {
        return embedChat;
    }

    public void setEmbedChat(boolean embedChat) {
        this.embedChat = embedChat;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public LearningType getLearningType() {
        return learningType;
    }

    public void setLearningType(LearningType learningType) {
        this.learningType = learningType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<Object> getLanguages() {
        return languages;
    }

    public void setLanguages(List<Object> languages) {
        this.languages = languages;
    }

    public String getAvailableFrom() {
        return availableFrom;
    }

    public void setAvailableFrom(String availableFrom) {
        this.availableFrom = availableFrom;
    }

    public String getServesOn() {
        return servesOn;
    }

    public void setServesOn(String servesOn) {
        this.servesOn = servesOn;
    }

    public Object getClassName() {
        return className;
    }

    public void setClassName(Object className) {
        this.className = className;
    }

    public List<List<ResourceUrl>> getResourceUrls() {
        return resourceUrls;
    }

    public void setResourceUrls(List<List<ResourceUrl>> resourceUrls) {
        this.resourceUrls = resourceUrls;
    }

    public List<Instructor> getInstructors() {
        return instructors;
    }

    public void setInstructors(List<Instructor> instructors) {
        this.instructors = instructors;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /**
     * Returns the stored value multiplied by 1000, so a stored 45 comes back as 45000.
     * setWatchProgress stores its argument as given, without dividing.
     */
    public Long getWatchProgress() {
        return watchProgress * 1000;
    }


    public void setWatchProgress(Long watchProgress) {
        this.watchProgress = watchProgress;
    }

    public String getHostingMedium() {
        return hostingMedium;
    }

    public void setHostingMedium(String hostingMedium) {
        this.hostingMedium = hostingMedium;
    }

    public List<Target> getTargets() {
        return targets;
    }

    public void setTargets(List<Target> targets) {
        this.targets = targets;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    /**
     * Reports the isLiveNow value from the JSON, not the state that setState computes.
     */
    public boolean isLiveNow() {
        return isLiveNow;
    }


    public void setLiveNow(boolean liveNow) {
        isLiveNow = liveNow;
    }

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public boolean isHasChatReplay() {
        return hasChatReplay;
    }

    public void setHasChatReplay(boolean hasChatReplay) {
        this.hasChatReplay = hasChatReplay;
    }

    /**
     * Calls setState first, which always leaves state as LIVE or WAITING, so the equals call below
     * never sees null. In the LIVE branch, duration is known to be non-null, because setState
     * picks LIVE only when duration is set. Otherwise the text is the difference between the
     * parsed startTime and curTime getTime values. If they give 90000 and 30000, durationToShow
     * becomes "60000", and a startTime earlier than curTime yields a negative number.
     */
    public void setDurationToShow() {
        setState();
        if (state.equals(LIVE)) {
            durationToShow = DateUtils3.formatDuration(duration);
        } else {
            durationToShow = (String.valueOf(DateUtils3.parseDate(startTime).getTime() - DateUtils3.parseDate(curTime).getTime()));
        }
    }

    /**
     * A null duration goes straight to WAITING, because && stops before isLive is called.
     * Otherwise DateUtils2.helper.isLive decides the state from curTime, startTime and duration.
     */
    public void setState() {
        if (duration != null && DateUtils2.helper.isLive(curTime, startTime, duration)) {
            state = LIVE;
        } else {
            state = WAITING;
        }
    }

    /**
     * Creates a new YoutubeHelper on each call and stores its conversion of url. youtubeUrl does
     * not follow later changes to url by itself, so call this again after url changes.
     */
    public void setYoutubeUrl() {
        YoutubeHelper helper = new YoutubeHelper();
        youtubeUrl = helper.convert(url);
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
