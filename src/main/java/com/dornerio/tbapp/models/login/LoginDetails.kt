/*
 * Login details decoded by Gson, reading id from the "_id" key.
 */
package com.dornerio.tbapp.models.login

import com.google.gson.annotations.SerializedName

data class LoginDetails(
    @SerializedName("_id") val id: String,
    val name: String,
    val loginType: String,
    val emailOrNumber: String,
    val isSignUp: Boolean,
    val requestNameAndEmail: Boolean
) {
    /**
     * Constants holding "password" and "otp"; loginType stays a plain String and nothing here
     * restricts it to them.
     */
    companion object {
        const val PASSWORD_LOGIN = "password"
        const val OTP_LOGIN = "otp"
    }
}
