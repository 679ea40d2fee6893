/*
 * Describes one step of a module download (the action) on a screen for a course and module. It is
 * sent under the fixed name "module_download" with no separate attributes object. Its five string
 * fields hold its data, and each field has a getter and a setter.
 */
package events;

import events.TrackedEvent;

/**
 * A module download started, paused, stopped, completed or failed.
 */
public class ModuleDownloadEvent extends TrackedEvent {

    private String screen;
    private String courseName;
    private String action;
    private String moduleId;
    private String moduleName;

    /**
     * No argument is checked, so null is kept as given.
     */
    public ModuleDownloadEvent(String screen, String courseName, String action, String moduleId, String moduleName) {
        super("module_download");
        this.screen = screen;
        this.courseName = courseName;
        this.action = action;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
    }

    public String getScreen() {
        return screen;
    }

    /**
     * Setters change the stored value in place, so an instance reused for a later action keeps the
     * other four fields.
     */
    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

}
