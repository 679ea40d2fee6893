package com.dornerio.tbapp.select.assignmentModule.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Where a picked file goes: the signed address it is uploaded to (submissionUrl) and the address it
 * can be read from once there (cdnUrl), which the submission then sends.
 */
@Keep
data class UploadFile(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: UploadFileData? = null
)

@Keep
data class UploadFileData(
    @SerializedName("submissionUrl")
    val submissionUrl: String? = null,
    @SerializedName("cdnUrl")
    val cdnUrl: String? = null
)
