/*
 * Gson fills these fields from the JSON keys in SerializedName. The presenter reads only data, and
 * treats a null data or an empty questions list as nothing to show.
 */
package com.dornerio.tbapp.android.dailyquiz.solution;

import com.dornerio.tbapp.models.misc.Questions;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The server's answer to a request for an attempted quiz's solutions.
 */
public class DailyQuizSolutionResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("title")
        public String title;

        @SerializedName("languages")
        public ArrayList<String> languages;

        @SerializedName("questions")
        public ArrayList<Questions.Question> questions;
    }
}
