/*
 * Identifies one question by the test or chapter that holds it, its exam, its qid and a numeric
 * type, and builds a title line for display.
 */
package com.dornerio.tbapp.models.vault;

import com.dornerio.tbapp.models.misc.BookmarkChapter;

import com.dornerio.tbapp.analytics.AnalyticsConfig;

public class GenericQuestionDetails {

    public String testOrChapterId;
    public String testOrChapterName;
    public String exam;
    public String qid;

    public int type;


    public GenericQuestionDetails(String testOrChapterId, String testOrChapterName, String exam, String qid, int type) {
        this.testOrChapterId = testOrChapterId;
        this.testOrChapterName = testOrChapterName;
        this.exam = exam;
        this.qid = qid;
        this.type = type;
    }

    public int getQuestionType() {
        return type;

    }


    /**
     * Copies the id, name and exam from a bookmarked chapter. type is always 0 for questions built
     * this way.
     */
    public GenericQuestionDetails(BookmarkChapter chapter, String qid) {
        this.testOrChapterId = chapter.chapterId;
        this.testOrChapterName = chapter.chapterName;
        this.exam = chapter.exam;
        this.qid = qid;
        this.type = 0;
    }

    /**
     * Joins the test or chapter name and an exam label with a tab, pipe, tab separator. The fixed
     * id check is null-safe because the literal is the receiver. Any other non-empty exam takes
     * its label from AnalyticsConfig.AnalyticsPlatform.examNames, and a null or empty exam returns
     * the name alone.
     */
    public String getTitleString() {

        // exam id of the current affairs quiz
        if ("557af9de0ea5ce31f052918b".equals(exam))
            return testOrChapterName + "\t\t|\t\t" + "Current Affairs Quiz";
        else if (exam != null && !exam.isEmpty())
            return testOrChapterName + "\t\t|\t\t" + AnalyticsConfig.AnalyticsPlatform.examNames.get(exam);
        else
            return testOrChapterName;
    }

}
