/*
 * A plain mutable holder for one question's attempt state: each field is read and written only
 * through its getter and setter, with no checks, so callers may set the type flags, marks and
 * answer state in any order. Strings start as "", lists as empty ArrayLists, and numbers and flags
 * as zero or false until set.
 */
package com.dornerio.tbapp.models.tests.attempt;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a test as it is being attempted: where it stands (section, number, index), its
 * text and the items that render it, the marks, and the student's answer, review mark, bookmark
 * and time spent.
 */
public class QuestionDetails {
    /**
     * The three question-type flags are separate fields, and no setter clears the others, so more
     * than one can be true at once; readers decide which flag to test first.
     */
    private boolean MAMCQ;
    private boolean MCQ;
    private boolean numerical;
    private String questionId = "";
    private int sectionNumber;
    private String questionValue = "";
    /**
     * Both marks are stored exactly as given: no sign or range is enforced here.
     */
    private float negMarks;
    private float posMarks;
    private int questionNumber;
    /**
     * Holds items of any type; the getter returns this same list, so items a caller adds or
     * removes change this question's data directly.
     */
    private List<Object> questionData = new ArrayList<>();
    private boolean bookmarked;
    private boolean markedForReview;
    /**
     * The setter replaces the value outright rather than adding to it, so any running total must
     * be summed by the caller before it is set.
     */
    private long elapsedTime;
    private String formattedCurrentQuestion = "";
    private String questionLang = "";
    private boolean comp;
    private int questionIndex;
    private boolean attempted;
    /**
     * The getter hands out the live list, so adding to it changes this question's recorded answer
     * in place; the setter swaps in the given list, and a null is stored as it is.
     */
    private ArrayList<String> markedResponses = new ArrayList<>();
    private boolean subjectLang;

    public boolean isMAMCQ() { return MAMCQ; }
    public void setMAMCQ(boolean MAMCQ) { this.MAMCQ = MAMCQ; }
    public boolean isMCQ() { return MCQ; }
    public void setMCQ(boolean MCQ) { this.MCQ = MCQ; }
    public boolean isNumerical() { return numerical; }
    public void setNumerical(boolean numerical) { this.numerical = numerical; }
    public String getQuestionId() { return questionId; }
    public void setQuestionId(String questionId) { this.questionId = questionId; }
    public int getSectionNumber() { return sectionNumber; }
    public void setSectionNumber(int sectionNumber) { this.sectionNumber = sectionNumber; }
    public String getQuestionValue() { return questionValue; }
    public void setQuestionValue(String questionValue) { this.questionValue = questionValue; }
    public float getNegMarks() { return negMarks; }
    public void setNegMarks(float negMarks) { this.negMarks = negMarks; }
    public float getPosMarks() { return posMarks; }
    public void setPosMarks(float posMarks) { this.posMarks = posMarks; }
    public int getQuestionNumber() { return questionNumber; }
    public void setQuestionNumber(int questionNumber) { this.questionNumber = questionNumber; }
    public List<Object> getQuestionData() { return questionData; }
    public void setQuestionData(List<Object> questionData) { this.questionData = questionData; }
    public boolean isBookmarked() { return bookmarked; }
    public void setBookmarked(boolean bookmarked) { this.bookmarked = bookmarked; }
    public boolean isMarkedForReview() { return markedForReview; }
    public void setMarkedForReview(boolean markedForReview) { this.markedForReview = markedForReview; }
    public long getElapsedTime() { return elapsedTime; }
    public void setElapsedTime(long elapsedTime) { this.elapsedTime = elapsedTime; }
    public String getFormattedCurrentQuestion() { return formattedCurrentQuestion; }
    public void setFormattedCurrentQuestion(String formattedCurrentQuestion) { this.formattedCurrentQuestion = formattedCurrentQuestion; }
    public String getQuestionLang() { return questionLang; }
    public void setQuestionLang(String questionLang) { this.questionLang = questionLang; }
    public boolean isComp() { return comp; }
    public void setComp(boolean comp) { this.comp = comp; }
    public int getQuestionIndex() { return questionIndex; }
    public void setQuestionIndex(int questionIndex) { this.questionIndex = questionIndex; }
    public boolean isAttempted() { return attempted; }
    public void setAttempted(boolean attempted) { this.attempted = attempted; }
    public ArrayList<String> getMarkedResponses() { return markedResponses; }
    public void setMarkedResponses(ArrayList<String> markedResponses) { this.markedResponses = markedResponses; }
    public boolean isSubjectLang() { return subjectLang; }
    public void setSubjectLang(boolean subjectLang) { this.subjectLang = subjectLang; }
}
