package com.dornerio.tbapp.models.galveVan.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The study tab's group of an exam (its id and title); the exam screen hands it to its tabs.
 */
@Keep
@Parcelize
data class GroupID(
    @SerializedName("groupId")
    val groupId: String? = null,
    @SerializedName("groupTitle")
    val groupTitle: String? = null
) : Parcelable
