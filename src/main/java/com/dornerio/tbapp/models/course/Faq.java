/*
 * Holds one frequently asked question with its answer and language. Gson reads it from the JSON
 * keys language, question and answer, or callers build it with the three-argument constructor. It
 * is not Parcelable.
 */
package com.dornerio.tbapp.models.course;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Faq {

    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer")
    @Expose
    private String answer;

    /**
     * position has no JSON key annotation and is set only through setPosition; until then it is
     * the int default, 0.
     */
    private int position;

    public Faq(String language, String question, String answer) {
        this.language = language;
        this.question = question;
        this.answer = answer;
    }


    public String getAnswer() {
        return answer;
    }

    public String getLanguage() {
        return language;
    }

    public int getPosition() {
        return position;
    }

    public String getQuestion() {
        return question;
    }


    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
