package com.dornerio.tbapp.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tag the server gives by its title, such as one of a class's "languagesTags".
 */
public class CommonResponse {

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }

}
