/*
 * Models a question with two QuestionContent variants, en and hn. Lookups pick a variant by
 * language code. A static pair of methods converts option arrays to and from a delimited string.
 * getQuestionState classifies a QuestionResponse against the chosen variant's correct option, and
 * the Parcelable methods carry five fields in a fixed order.
 */
package com.dornerio.tbapp.models.pelvaZo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dornerio.tbapp.analytics.AnalyticsConfig;
import com.dornerio.tbapp.models.misc.Questions.Options;

public class Question implements Parcelable {

    /**
     * The integer codes and the strings below pair up by name, and getQuestionState returns only
     * the string forms.
     */
    public static final int CASE_UNSEEN_INT = 0;
    public static final int CASE_SKIPPED_INT = 1;
    public static final int CASE_ATTEMPTED_RIGHT_INT = 2;
    public static final int CASE_ATTEMPTED_WRONG_INT = 3;
    public static final String CASE_UNSEEN = "unseen";
    public static final String CASE_SKIPPED = "skipped";
    public static final String CASE_ATTEMPTED_RIGHT = "right_answer";
    public static final String CASE_ATTEMPTED_WRONG = "wrong_answer";
    public static final String QuestionTypeMCQ = "mcq";

    public String _id;
    public String type;
    public QuestionContent en;
    public QuestionContent hn;
    public String servesOn;

    /**
     * Precondition: the chosen variant, en when isLangEn is true and hn otherwise, is non-null.
     */
    public String getCorrectOption(boolean isLangEn) {
        if (isLangEn) {
            return en.co;
        } else {
            return hn.co;
        }
    }

    /**
     * Any code other than "en" or "hn" falls back to en, so "fr" returns the en variant; langCode
     * itself must be non-null.
     */
    public QuestionContent getQuestionContent(String langCode) {
        if (langCode.equals("en")) {
            return en;
        } else if (langCode.equals("hn")) {
            return hn;
        } else {
            return en;
        }
    }

    /**
     * Flattens options into prompt and value pieces, each followed by the delimiter. For example,
     * options (A,x) and (B,y) give A~!!~x~!!~B~!!~y~!!~, and a null array gives an empty string.
     */
    public static String arrayToString(Options[] options) {
        StringBuilder builder = new StringBuilder();
        if (options == null) {
            return "";
        }
        for (Options option : options) {
            builder.append(option.prompt);
            builder.append("~!!~");
            builder.append(option.value);
            builder.append("~!!~");
        }
        return builder.toString();
    }

    public static Options[] stringToArray(String str) {
        // An empty string maps back to null, so an empty array round-trips as null rather than as
        // a zero-length array.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // split drops the trailing empty piece left by the final delimiter, so the example string
        // yields [A, x, B, y], four pieces for two options.
        String[] arr = str.split("~!!~");
        // Integer division sizes the array by whole pairs. With three pieces this gives one
        // option, and the loop bound arr.length - 1 stops before the unpaired third piece.
        Options[] options = new Options[arr.length / 2];
        for (int i = 0; i < arr.length - 1; i = i + 2) {
            if (i % 2 == 0) {
                options[i / 2] = new Options(arr[i], arr[i + 1]);
            }
        }
        return options;
    }

    /**
     * Unlike getQuestionContent, an unknown code here returns an empty string instead of falling
     * back to en.
     */
    public String getOptionsString(String langCode) {
        if (langCode.equals(AnalyticsConfig.LANG_EN)) {
            return arrayToString(en.options);
        } else if (langCode.equals(AnalyticsConfig.LANG_HN)) {
            return arrayToString(hn.options);
        } else {
            return "";
        }
    }


    //get question state
    public String getQuestionState(QuestionResponse qRes, boolean isLangEn) {

        // A null response or null markedOption means unseen, and an empty markedOption means
        // skipped. Any other value is compared with the correct option by exact string equality,
        // so "B" against "b" counts as wrong.
        if (qRes == null || qRes.markedOption == null) {
            return CASE_UNSEEN;
        } else if (TextUtils.isEmpty(qRes.markedOption)) {
            return CASE_SKIPPED;
        }

        String attemptedOption = qRes.markedOption;
        String correctOption = this.getCorrectOption(isLangEn);

        if (attemptedOption.equals(correctOption)) {
            return CASE_ATTEMPTED_RIGHT;
        } else if (!attemptedOption.equals(correctOption)) {
            return CASE_ATTEMPTED_WRONG;
        } else {
            return CASE_UNSEEN;
        }
    }

    public void stripAll() {
        if (en != null)
            en.stripAll();

        if (hn != null)
            hn.stripAll();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the private constructor; a new field has to go
        // at the same position in both.
        dest.writeString(_id);
        dest.writeString(type);
        dest.writeParcelable(en, flags);
        dest.writeParcelable(hn, flags);
        dest.writeString(servesOn);
    }

    public Question() {
    }

    private Question(Parcel in) {
        this._id = in.readString();
        this.type = in.readString();
        this.en = in.readParcelable(QuestionContent.class.getClassLoader());
        this.hn = in.readParcelable(QuestionContent.class.getClassLoader());
        this.servesOn = in.readString();
    }

    public static Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

}
