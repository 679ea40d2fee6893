package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes;

import android.content.Context;
import com.dornerio.tbapp.models.course.lesson.LessonResponse;
import com.dornerio.tbapp.models.viewType.ModuleItemViewType;

/**
 * A lesson module row, with the lesson it opens.
 */
public class LessonItemViewType extends ModuleItemViewType {

    private String title = "";
    private LessonResponse lessonResponse;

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

    public LessonResponse getLessonResponse() {
        return lessonResponse;
    }

    public void setLessonResponse(LessonResponse lessonResponse) {
        this.lessonResponse = lessonResponse;
    }

}
