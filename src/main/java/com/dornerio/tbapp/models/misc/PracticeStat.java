package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/**
 * The student's practice totals over all sections: correct, incorrect and partly correct answers.
 */
public class PracticeStat {

    /** One kind of answer: how many questions were answered so. */
    public static class Count {
        @SerializedName("count")
        public int count;
    }

    @SerializedName("correct")
    public Count correct = new Count();

    @SerializedName("incorrect")
    public Count incorrect = new Count();

    @SerializedName("partial")
    public Count partial = new Count();

    public int getAttemptedQuestions() {
        return correct.count + incorrect.count + partial.count;
    }

    /** Correct answers as a percentage of the attempted ones; 0 when none is attempted. */
    public float getAccuracy() {
        int attempted = getAttemptedQuestions();
        return attempted == 0 ? 0f : correct.count * 100f / attempted;
    }
}
