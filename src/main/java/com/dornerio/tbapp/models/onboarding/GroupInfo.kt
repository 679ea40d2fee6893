/*
 * Holds a group id and primary flag read from "_id" and "isPrimary", and @Parcelize generates its
 * Parcelable code so it can travel in a Bundle or Intent.
 */
package com.dornerio.tbapp.models.onboarding

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GroupInfo(
    @SerializedName("_id") val id: String?,
    @SerializedName("isPrimary") val isPrimary: Boolean?
) : Parcelable
