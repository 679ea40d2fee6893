/*
 * Gson-mapped flags telling whether the user can access a test series and is enrolled in it.
 */
package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccessDetails(
    @SerializedName("canAccess")
    var canAccess : Boolean,
    @SerializedName("enrolled")
    val enrolled: Boolean
)
