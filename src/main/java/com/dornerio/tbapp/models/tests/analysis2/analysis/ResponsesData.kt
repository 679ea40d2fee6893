/*
 * Records one response's marked option, time and language string, read from same-named JSON keys.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import com.google.gson.annotations.SerializedName

class ResponsesData(
    @SerializedName("markedOption") val markedOption : Float,
    @SerializedName("time") val time : Float,
    @SerializedName("lang") val lang : String
)
