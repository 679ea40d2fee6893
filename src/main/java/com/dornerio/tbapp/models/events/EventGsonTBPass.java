/*
 * Gson maps the success and data keys onto these fields; a missing key leaves false or null.
 */
package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.passes.TBValneTro;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer with one pass.
 */
public class EventGsonTBPass {

    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public TBValneTro data;
}
