package com.dornerio.tbapp.models.dailyQuiz;

/** The title row of a section (day) of the daily quiz list: the section's name. */
public class DailyQuizSectionTitleItem extends DailyQuizDataItem {
    public final String titleResId;

    public DailyQuizSectionTitleItem(String section) {
        super(TYPE_TITLE, section);
        this.titleResId = this.section;
    }
}
