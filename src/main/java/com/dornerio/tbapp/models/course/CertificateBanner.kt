package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The banner of a course's certificate: the image address the certificate card shows and opens.
 */
@Keep
@Parcelize
data class CertificateBanner(
    @SerializedName("app") val app: String
) : Parcelable
