package com.dornerio.tbapp.models.masterclassmodule.lessonPromotion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A promoted product fetched by its pitch id; the lesson screen shows it only when success is true. */
@Keep
data class ProductResponseModel(
    @SerializedName("success")
    val success: Boolean = false
)
