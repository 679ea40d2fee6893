/*
 * Login reply whose "data" key maps to loginDetails, which stays null when absent.
 */
package com.dornerio.tbapp.models.login

import com.google.gson.annotations.SerializedName

data class LoginDetailsResponse(
    val curTime: String,
    val success: Boolean,
    @SerializedName("data") val loginDetails: LoginDetails?,
    val message: String
)
