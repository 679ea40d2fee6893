/*
 * Wraps the list read from the "classes" JSON key, which callers must null-check.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyClassesData(

    @SerializedName("classes") var classes: List<Classes>?
)
