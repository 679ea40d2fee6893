/*
 * Pairs a language string with a list of string values, read by Gson from the keys language and
 * value. Its fields carry no @Expose.
 */
package com.dornerio.tbapp.models.course;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LangVal {
    @SerializedName("language")
    String langauge;
    @SerializedName("value")
    List<String> values;

    public String getLangauge() {
        return langauge;
    }

    public List<String> getValues() {
        return values;
    }

    public void setLangauge(String langauge) {
        this.langauge = langauge;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
