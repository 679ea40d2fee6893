/*
 * Extends the shared question model with a list of reports, an attempted flag, and ids and names
 * that tie the question to a course and to either a test or a chapter. Each content getter passes
 * the superclass result through DateUtils3.formatContent before returning it. The title and the
 * numeric type use the same checks in the same order. So a question with both the test pair and
 * the chapter pair filled is treated as a test question by both methods.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions;

import android.text.TextUtils;

import com.dornerio.tbapp.libs.DateUtils3;
import com.dornerio.tbapp.models.misc.Questions;

import java.util.ArrayList;

import com.dornerio.tbapp.analytics.AnalyticsConfig;

public class ReportedPracticeQuestion extends Questions.Question {

    /**
     * Reports attached to this question. Each Report keeps its fields as plain strings that this
     * class never parses.
     */
    public ArrayList<Report> reports;
    public boolean isAttempted;

    public String courseId, qid, courseName;
    public String tid, testName; // part of tests question
    public String chapterId, chapterName; // part of chapter practice question


    public ReportedPracticeQuestion(String name) {
        super(name);
    }

    public static class Report {
        public String addedOn;
        public String lang;
        public String type;
        public String value;
        public String stage;
        public String resolvedOn;
    }


    /**
     * Each of the five content overrides below lets the superclass build its value and only
     * formats the result. Any change to how content is built belongs in the superclass.
     */
    @Override
    public String getAnswer() {
        return DateUtils3.formatContent(super.getAnswer());
    }

    @Override
    public String getOptionsColumn(boolean isQuickRevise) {
        return DateUtils3.formatContent(super.getOptionsColumn(isQuickRevise));
    }

    @Override
    public String getHTMLValue(boolean isQuickRevise) {
        return DateUtils3.formatContent(super.getHTMLValue(isQuickRevise));
    }

    @Override
    public String getSolution(boolean isQuickRevise) {
        return DateUtils3.formatContent(super.getSolution(isQuickRevise));
    }

    @Override
    public String getComprehension(boolean isQuickRevise) {
        return DateUtils3.formatContent(super.getComprehension(isQuickRevise));
    }

    /**
     * Builds the test or chapter name, a tab, pipe, tab separator, and the course name looked up
     * by courseId. For example, testName "Mock 1" gives "Mock 1\t\t|\t\t" followed by the
     * looked-up name. It returns an empty string when neither pair is fully set.
     */
    @Override
    public String getQuestionTitle() {
        if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(testName)) {
            return testName + "\t\t|\t\t" + AnalyticsConfig.AnalyticsPlatform.courseNames.get(courseId);
        } else if (!TextUtils.isEmpty(chapterId) && !TextUtils.isEmpty(chapterName)) {
            return chapterName + "\t\t|\t\t" + AnalyticsConfig.AnalyticsPlatform.courseNames.get(courseId);
        } else return "";
    }

    /**
     * Uses the same precedence as the title. It returns 1 only when both tid and testName are
     * non-empty, and 0 when both chapterId and chapterName are. For example, tid set with an empty
     * testName plus a full chapter pair gives 0; anything else gives 2.
     */
    public int getQuestionType() {
        if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(testName)) {
            return 1; // tests question
        } else if (!TextUtils.isEmpty(chapterId) && !TextUtils.isEmpty(chapterName)) {
            return 0; // chapter practice question
        } else return 2;
    }
}
