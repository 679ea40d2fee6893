package com.dornerio.tbapp.ui.activities.selectLanguage.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An app language offered on the language screen; versionCode is the first app version that has it. */
@Keep
data class Language(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("code")
    val code: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("versionCode")
    val versionCode: Int = 0,
    var isSelected: Boolean = false
)
