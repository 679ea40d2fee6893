package com.dornerio.tbapp.models.misc

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The subject, chapter or test a doubt is tagged with (type tells which); doubtTestId is the
 * test a doubt from a test's analysis belongs to.
 */
@Keep
@Parcelize
data class DoubtTag(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("doubtTestId")
    var doubtTestId: String? = null
) : Parcelable
