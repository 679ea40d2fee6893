package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of a cta-click event: which entity was clicked, where, and from which source.
 */
@Keep
data class PostClickEventBody(
    @SerializedName("type")
    var type: String,
    @SerializedName("subType")
    var subType: String,
    @SerializedName("entityName")
    var entityName: String,
    @SerializedName("entityId")
    var entityId: String,
    @SerializedName("entityType")
    var entityType: String,
    @SerializedName("source")
    var source: String
)
