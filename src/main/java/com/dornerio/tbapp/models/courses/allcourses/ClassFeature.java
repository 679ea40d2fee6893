/*
 * Holds a feature block from JSON. text is typed Object, so Gson stores whatever value sits under
 * that key in its generic form, and features is a list of FeaturesItem; both stay null when their
 * keys are absent.
 */
package com.dornerio.tbapp.models.courses.allcourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornerio.tbapp.models.testbookSelect.response.FeaturesItem;

import java.util.List;

public class ClassFeature {
    @SerializedName("text")
    @Expose
    private Object text;
    @SerializedName("features")
    @Expose
    private List<FeaturesItem> features;

    public List<FeaturesItem> getFeatures() {
        return features;
    }

    public Object getText() {
        return text;
    }

    public void setFeatures(List<FeaturesItem> features) {
        this.features = features;
    }

    public void setText(Object text) {
        this.text = text;
    }
}
