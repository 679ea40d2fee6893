/*
 * Wraps the isFree flag from JSON; null means the key was absent.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Access(
    @SerializedName("isFree")
    val isFree: Boolean?
)
