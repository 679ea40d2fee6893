package com.dornerio.tbapp.models.norraRio.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The data of a saved-question answer: the saved questions under the "norraRio" key, the key
 * that the request's projection names.
 */
@Keep
data class Data(
    @SerializedName("norraRio")
    val norraRio: List<SavedQuestionListData>?
)
