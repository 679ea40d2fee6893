package com.dornerio.tbapp.models.course;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "placementSupportData" list of a skill course's class info.
 */
public class PlacementSupportDataItem {

    @SerializedName("name")
    public String name;
}
