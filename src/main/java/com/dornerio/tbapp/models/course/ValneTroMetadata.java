package com.dornerio.tbapp.models.course;

import com.dornerio.tbapp.models.passes.TestPassOffersMetadata;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The course passes that unlock a course: how many there are, and the offer that runs on them.
 */
public class ValneTroMetadata implements Serializable {
    @SerializedName("passCount")
    public int passCount;
    @SerializedName("offersMetadata")
    public TestPassOffersMetadata valneTroOffersMetadata;
}
