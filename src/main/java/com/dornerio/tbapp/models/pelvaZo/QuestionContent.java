/*
 * Holds one language variant of a question: the correct option co, text fields comp and value,
 * option and solution arrays, and a numerical range. hasSolution tests whether a usable first
 * solution exists. stripAll passes comp and value through DateUtils3.strip and then delegates to
 * each nested solution and option, while the Parcelable methods carry all six fields.
 */
package com.dornerio.tbapp.models.pelvaZo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dornerio.tbapp.libs.DateUtils3;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.Questions.Options;
import com.dornerio.tbapp.models.misc.Questions.Solution;

public class QuestionContent implements Parcelable {

    public String co;
    public String comp;
    public Options[] options;
    public String value;
    public Questions.NumericalRange range;
    public Solution[] sol;

    public QuestionContent() {
    }

    public boolean hasSolution() {
        // True only when sol is non-null and non-empty and its first element exists with a
        // non-empty value; later solutions are never examined.
        return !(sol == null || sol.length <= 0 || sol[0] == null || TextUtils.isEmpty(sol[0].value));
    }

    public void stripAll() {
        // co is left untouched, so the string that getQuestionState compares against is not
        // altered by stripping.
        comp = DateUtils3.strip(comp);
        value = DateUtils3.strip((value));

        if (sol != null) {
            for (Solution solution : sol) {
                solution.stripAll();
            }
        }
        if (options != null) {
            for (Options option : options) {
                option.stripAll();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write and read orders must match: co, comp, value, sol, options, range. A null array
        // written by writeTypedArray comes back as null from createTypedArray.
        dest.writeString(this.co);
        dest.writeString(this.comp);
        dest.writeString(this.value);
        dest.writeTypedArray(this.sol, flags);
        dest.writeTypedArray(this.options, flags);
        dest.writeParcelable(this.range, flags);
    }

    private QuestionContent(Parcel in) {
        this.co = in.readString();
        this.comp = in.readString();
        this.value = in.readString();
        this.sol = in.createTypedArray(Solution.CREATOR);
        this.options = in.createTypedArray(Options.CREATOR);
        this.range = in.readParcelable(Questions.NumericalRange.class.getClassLoader());
    }

    public static Parcelable.Creator<QuestionContent> CREATOR = new Parcelable.Creator<QuestionContent>() {
        @Override
        public QuestionContent createFromParcel(Parcel source) {
            return new QuestionContent(source);
        }

        @Override
        public QuestionContent[] newArray(int size) {
            return new QuestionContent[size];
        }
    };
}
