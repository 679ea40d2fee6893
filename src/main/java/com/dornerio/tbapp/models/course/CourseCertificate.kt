/*
 * Certificate banner plus detail lines, read by Gson and made Parcelable by @Parcelize so it can
 * travel in Intents.
 */
package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CourseCertificate(
    @SerializedName("banner") val certificateBanner: CertificateBanner,
    val details: List<String>
) : Parcelable
