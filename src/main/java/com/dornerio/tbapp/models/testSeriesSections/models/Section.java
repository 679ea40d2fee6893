package com.dornerio.tbapp.models.testSeriesSections.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A section of a test series (e.g. "Full Tests") with its sub-sections. notifyChanges marks a
 * section whose sub-section selection changed, so its row is bound again.
 */
@Keep
public class Section {

    @SerializedName(value = "id", alternate = {"_id"})
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("subsections")
    private List<Subsection> subsections;
    @SerializedName("paidTestCount")
    private int paidTestCount;
    @SerializedName("freeTestCount")
    private int freeTestCount;
    private boolean notifyChanges;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Subsection> getSubsections() {
        return subsections;
    }

    public int getPaidTestCount() {
        return paidTestCount;
    }

    public int getFreeTestCount() {
        return freeTestCount;
    }

    public boolean getNotifyChanges() {
        return notifyChanges;
    }

    public void setNotifyChanges(boolean notifyChanges) {
        this.notifyChanges = notifyChanges;
    }

    /**
     * The sub-section the student picked, or null when none is selected.
     */
    public Subsection getSelectedSubSection() {
        if (subsections == null) return null;
        for (Subsection subsection : subsections) {
            if (subsection.getSelected()) return subsection;
        }
        return null;
    }
}
