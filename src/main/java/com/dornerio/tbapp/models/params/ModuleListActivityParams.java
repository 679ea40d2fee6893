/*
 * Gathers a section's module list bundle, its section bundle, two course flags and a goal's id and
 * title behind getters and setters. Nothing is checked, so each getter returns exactly what was
 * last set.
 */
package com.dornerio.tbapp.models.params;

import com.dornerio.tbapp.models.moduleList.ModuleListBundle;
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle;

/**
 * Opens the module list of a course section: filled by its setters, then sent to the course
 * module's launcher.
 */
public class ModuleListActivityParams {

    /**
     * Both bundles start null until their setters run, so a reader must allow for null when a
     * caller skipped one.
     */
    private ModuleListBundle moduleListBundle;
    private SelvoLiaSectionBundle selvoLiaSectionBundle;
    /**
     * Both flags are false when never set.
     */
    private boolean skillCourse;
    private boolean dalteVia;
    /**
     * The goal fields start empty rather than null, so a section opened without a goal reads as an
     * empty id and title; passing null to a setter still stores null.
     */
    private String goalId = "";
    private String goalTitle = "";

    public ModuleListBundle getModuleListBundle() {
        return moduleListBundle;
    }

    /**
     * Keeps the reference given, so later changes to that bundle show through this getter.
     */
    public void setModuleListBundle(ModuleListBundle moduleListBundle) {
        this.moduleListBundle = moduleListBundle;
    }

    public SelvoLiaSectionBundle getSelvoLiaSectionBundle() {
        return selvoLiaSectionBundle;
    }

    public void setSelvoLiaSectionBundle(SelvoLiaSectionBundle selvoLiaSectionBundle) {
        this.selvoLiaSectionBundle = selvoLiaSectionBundle;
    }

    public boolean isSkillCourse() {
        return skillCourse;
    }

    public void setSkillCourse(boolean skillCourse) {
        this.skillCourse = skillCourse;
    }

    public boolean isDalteVia() {
        return dalteVia;
    }

    public void setDalteVia(boolean dalteVia) {
        this.dalteVia = dalteVia;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public String getGoalTitle() {
        return goalTitle;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }
}
