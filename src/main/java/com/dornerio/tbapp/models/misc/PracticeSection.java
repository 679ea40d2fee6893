package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A subject of the practice tab: its name, the names of its chapters, its question count and the
 * student's counts of attempted, correct, incorrect and partly correct questions.
 */
public class PracticeSection {

    @SerializedName("name")
    public String name;

    @SerializedName("qcount")
    public int qcount;

    @SerializedName("chapters")
    public ArrayList<String> chapters = new ArrayList<>();

    @SerializedName("attempted")
    public int attempted;

    @SerializedName("correct")
    public int correct;

    @SerializedName("incorrect")
    public int incorrect;

    @SerializedName("partial")
    public int partial;

    public PracticeSection() {
    }

    /** A copy whose chapter list can be filtered without touching the original's. */
    public PracticeSection(PracticeSection other) {
        name = other.name;
        qcount = other.qcount;
        chapters = new ArrayList<>(other.chapters);
        attempted = other.attempted;
        correct = other.correct;
        incorrect = other.incorrect;
        partial = other.partial;
    }

    public int getChaptersCount() {
        return chapters.size();
    }

    /** The chapter name at pos, the key of the chapters map. */
    public String getChapterAtPos(int pos) {
        return chapters.get(pos);
    }

    public void removeChapter(int pos) {
        chapters.remove(pos);
    }

    public int getAttemptedQuestionsCount() {
        return attempted;
    }

    public int getCorrectQuestionsCount() {
        return correct;
    }

    public int getIncorrectQuestionsCount() {
        return incorrect;
    }

    public int getPartialCorrectQuestionsCount() {
        return partial;
    }

    /** Correct answers as a percentage of the attempted ones; 0 when none is attempted. */
    public float getAccuracy() {
        return attempted == 0 ? 0f : correct * 100f / attempted;
    }
}
