/*
 * Wraps the list of study-tab subject groups under the "groups" key.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupResponse(
    @SerializedName("groups")
    val groups: ArrayList<Group>? = arrayListOf()
)
