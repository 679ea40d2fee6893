package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes;

import android.content.Context;
import com.dornerio.tbapp.models.viewType.ModuleItemViewType;

/**
 * A quiz module row.
 */
public class QuizItemViewType extends ModuleItemViewType {

    private String title = "";

    public String getTitle() {
        return title;
    }

    /** The title as the module rows show it. */
    public String getTitle(Context context) {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
