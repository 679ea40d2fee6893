package com.dornerio.tbapp.models.savedItems;

import androidx.annotation.Keep;

/**
 * A subject cell of the saved lessons' and videos' subject grid: the subject, its count of saved
 * items and that count as text (subTitle); the count changes as items are removed or restored.
 */
@Keep
public class SubjectGridItem {
    private String id;
    private String title;
    private String subTitle;
    private String type;
    private Integer count;

    public SubjectGridItem(String id, String title, String subTitle, String type, Integer count) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.type = type;
        this.count = count;
    }

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getSubTitle() { return subTitle; }

    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }

    public String getType() { return type; }

    public Integer getCount() { return count; }

    public void setCount(Integer count) { this.count = count; }
}
