package com.dornerio.tbapp.models.auth

/**
 * The signed profile that Truecaller shared, as the server checks it at sign-in.
 */
data class TrueCallerProfileModel(
    val payload: String?,
    val signature: String?,
    val signatureAlgorithm: String?,
    val phoneNumber: String?
)
