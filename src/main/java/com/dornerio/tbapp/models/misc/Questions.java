package com.dornerio.tbapp.models.misc;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dornerio.tbapp.libs.DateUtils3;
import com.dornerio.tbapp.models.pelvaZo.QuestionContent;
import com.dornerio.tbapp.models.pelvaZo.QuestionResponse;

/**
 * The question models shared by practice, saved, reported and solution screens: a question with its
 * text per language, its options, solutions and numerical range, and the states a question and its
 * time can be in. Options travel as one string, "prompt~!!~value~!!~" per option.
 */
public class Questions {

    private static final String SEPARATOR = "~!!~";

    /** How a question was answered. */
    public enum QuestionState {
        UNSEEN, SKIPPED, CORRECT, WRONG, PARTIAL, OVERTIME, PERSONALITY_QUESTION
    }

    /** How the time a student spent on a question compares with the expected time. */
    public enum TimeState {
        SUPERFAST, ONTIME, SLOW
    }

    /**
     * Parses an options string into rows of {prompt, value}; null or empty gives null. A piece
     * left without its pair is dropped.
     */
    public static String[][] stringToArray(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String[] parts = str.split(SEPARATOR);
        String[][] rows = new String[parts.length / 2][2];
        for (int i = 0; i + 1 < parts.length; i += 2) {
            rows[i / 2][0] = parts[i];
            rows[i / 2][1] = parts[i + 1];
        }
        return rows;
    }

    /** Writes options as one string, the reverse of stringToArray; null gives "". */
    public static String arrayToString(Options[] options) {
        StringBuilder builder = new StringBuilder();
        if (options == null) {
            return "";
        }
        for (Options option : options) {
            builder.append(option.prompt).append(SEPARATOR).append(option.value).append(SEPARATOR);
        }
        return builder.toString();
    }

    /** Gives protocol-relative image sources ("//host/a.png") the https scheme. */
    public static String correctImagesSrc(String html) {
        if (html == null) {
            return "";
        }
        return html.replace("src=\"//", "src=\"https://").replace("src='//", "src='https://");
    }

    /** One option of a question: its prompt (A, B, ...) and its text. */
    public static class Options implements Parcelable {
        public String prompt;
        public String value;

        public Options() {
        }

        public Options(String prompt, String value) {
            this.prompt = prompt;
            this.value = value;
        }

        public void stripAll() {
            prompt = DateUtils3.strip(prompt);
            value = DateUtils3.strip(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(prompt);
            dest.writeString(value);
        }

        public static final Parcelable.Creator<Options> CREATOR = new Parcelable.Creator<Options>() {
            @Override
            public Options createFromParcel(Parcel source) {
                return new Options(source.readString(), source.readString());
            }

            @Override
            public Options[] newArray(int size) {
                return new Options[size];
            }
        };
    }

    /** A solution of a question. */
    public static class Solution implements Parcelable {
        public String value;

        public Solution() {
        }

        public void stripAll() {
            value = DateUtils3.strip(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(value);
        }

        public static final Parcelable.Creator<Solution> CREATOR = new Parcelable.Creator<Solution>() {
            @Override
            public Solution createFromParcel(Parcel source) {
                Solution solution = new Solution();
                solution.value = source.readString();
                return solution;
            }

            @Override
            public Solution[] newArray(int size) {
                return new Solution[size];
            }
        };
    }

    /** The accepted range of a numerical answer, bounds as given by the server. */
    public static class NumericalRange implements Parcelable {
        public String start;
        public String end;

        public NumericalRange() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(start);
            dest.writeString(end);
        }

        public static final Parcelable.Creator<NumericalRange> CREATOR = new Parcelable.Creator<NumericalRange>() {
            @Override
            public NumericalRange createFromParcel(Parcel source) {
                NumericalRange range = new NumericalRange();
                range.start = source.readString();
                range.end = source.readString();
                return range;
            }

            @Override
            public NumericalRange[] newArray(int size) {
                return new NumericalRange[size];
            }
        };
    }

    /**
     * A question with its content per language (en, hn and the other language codes; "as" is held
     * in asa) and the student's response. A boolean language argument means English when true and
     * Hindi otherwise; a String one is a language code or name, and a language without content
     * falls back to English.
     */
    public static class Question {
        public String _id;
        public String type;
        public String lang;
        public String subjectLang;
        public int pageNumber = -1;
        public int questionType;
        public boolean isBookmarked;
        public String preferredLanguage;
        public long createdOn;
        public QuestionResponse response;
        public QuestionContent en, hn, bn, mr, te, asa, gu, kn, ks, kok, ml, mni, ne, or, pa, sd, ta,
                ur, sat, mai, brx, doi, sa;
        private String questionTitle = "";

        public Question(String id) {
            this._id = id;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public boolean containsLanguage(boolean isEnglish) {
            return (isEnglish ? en : hn) != null;
        }

        private QuestionContent content(boolean isEnglish) {
            return isEnglish || hn == null ? en : hn;
        }

        private QuestionContent content(String language) {
            QuestionContent content = null;
            if (language != null) {
                switch (language) {
                    case "Hindi": case "hn": content = hn; break;
                    case "bn": content = bn; break;
                    case "mr": content = mr; break;
                    case "te": content = te; break;
                    case "as": content = asa; break;
                    case "gu": content = gu; break;
                    case "kn": content = kn; break;
                    case "ks": content = ks; break;
                    case "kok": content = kok; break;
                    case "ml": content = ml; break;
                    case "mni": content = mni; break;
                    case "ne": content = ne; break;
                    case "or": content = or; break;
                    case "pa": content = pa; break;
                    case "sd": content = sd; break;
                    case "ta": content = ta; break;
                    case "ur": content = ur; break;
                    case "sat": content = sat; break;
                    case "mai": content = mai; break;
                    case "brx": content = brx; break;
                    case "doi": content = doi; break;
                    case "sa": content = sa; break;
                    default: break;
                }
            }
            return content == null ? en : content;
        }

        public String getHTMLValue(boolean isEnglish) {
            QuestionContent content = content(isEnglish);
            return content == null ? null : content.value;
        }

        public String getHTMLValue(String language) {
            QuestionContent content = content(language);
            return content == null ? null : content.value;
        }

        public String getComprehension(boolean isEnglish) {
            QuestionContent content = content(isEnglish);
            return content == null ? null : content.comp;
        }

        public String getComprehension(String language) {
            QuestionContent content = content(language);
            return content == null ? null : content.comp;
        }

        public String getOptionsColumn(boolean isEnglish) {
            QuestionContent content = content(isEnglish);
            return content == null ? "" : arrayToString(content.options);
        }

        public String getOptionsColumn(String language) {
            QuestionContent content = content(language);
            return content == null ? "" : arrayToString(content.options);
        }

        public String getSolution(boolean isEnglish) {
            QuestionContent content = content(isEnglish);
            return content == null || !content.hasSolution() ? null : content.sol[0].value;
        }

        /** The correct option, from the English content when it has one. */
        public String getAnswer() {
            QuestionContent content = en != null ? en : hn;
            return content == null ? null : content.co;
        }

        /**
         * Unseen without a marked option, skipped with an empty one, else correct or wrong against
         * the correct option.
         */
        public QuestionState getQuestionState() {
            if (response == null || response.markedOption == null) {
                return QuestionState.UNSEEN;
            } else if (TextUtils.isEmpty(response.markedOption)) {
                return QuestionState.SKIPPED;
            }
            return response.markedOption.equals(getAnswer()) ? QuestionState.CORRECT : QuestionState.WRONG;
        }
    }
}
