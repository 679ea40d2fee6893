/*
 * Gson-mapped subject entry with a nullable id and name, both strings.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WhatIsCoveredSubject(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?
)
