/*
 * Holds the list of chosen optional sections; the list is mutable and may be null.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChosenOptionalSectionResponseBody(

    @SerializedName("optionalSections")
    var optionalSections: ArrayList<ChosenOptionalSections>?
)
