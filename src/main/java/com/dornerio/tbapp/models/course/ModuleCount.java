/*
 * Holds per-type module counts that Gson reads from a JSON object whose keys are labels such as
 * Test, Doubt Class and Live Class. Each count is an Integer rather than an int, so a key missing
 * from the JSON leaves its field null instead of 0, and callers must check for null before
 * unboxing.
 */
package com.dornerio.tbapp.models.course;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModuleCount {
    @SerializedName("Test")
    @Expose
    private Integer test;
    @SerializedName("Doubt Class")
    @Expose
    private Integer doubtClass;
    @SerializedName("Live Class")
    @Expose
    private Integer liveClass;
    @SerializedName("Notes")
    @Expose
    private Integer notes;
    @SerializedName("Video")
    @Expose
    private Integer video;
    @SerializedName("Quiz")
    @Expose
    private Integer quiz;
    @SerializedName("Lesson")
    @Expose
    private Integer lesson;

    public Integer getDoubtClass() {
        return doubtClass;
    }

    public Integer getLesson() {
        return lesson;
    }

    public Integer getLiveClass() {
        return liveClass;
    }

    public Integer getNotes() {
        return notes;
    }

    public Integer getQuiz() {
        return quiz;
    }

    public Integer getTest() {
        return test;
    }

    public Integer getVideo() {
        return video;
    }

    public void setDoubtClass(Integer doubtClass) {
        this.doubtClass = doubtClass;
    }

    public void setLesson(Integer lesson) {
        this.lesson = lesson;
    }

    public void setLiveClass(Integer liveClass) {
        this.liveClass = liveClass;
    }

    public void setNotes(Integer notes) {
        this.notes = notes;
    }

    public void setQuiz(Integer quiz) {
        this.quiz = quiz;
    }

    public void setTest(Integer test) {
        this.test = test;
    }

    public void setVideo(Integer video) {
        this.video = video;
    }
}
