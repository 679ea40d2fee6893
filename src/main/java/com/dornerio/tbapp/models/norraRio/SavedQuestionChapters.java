package com.dornerio.tbapp.models.norraRio;

/**
 * A chapter row of the saved-question chapter filter: its id, title, how many questions are saved
 * under it, and whether the filter has it ticked.
 */
public class SavedQuestionChapters {

    private String count;
    private String id;
    private String title;
    private boolean selected;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
