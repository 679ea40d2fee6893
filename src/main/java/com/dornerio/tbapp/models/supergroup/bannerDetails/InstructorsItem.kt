package com.dornerio.tbapp.models.supergroup.bannerDetails

import com.google.gson.annotations.SerializedName

/** A teacher of a super group's page: an instructor, a guest speaker, or both, with the bio shown. */
data class InstructorsItem(
    @SerializedName("isInstructor") val isInstructor: Boolean? = null,
    @SerializedName("isGuestSpeaker") val isGuestSpeaker: Boolean? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("companyLogo") val companyLogo: String? = null,
    @SerializedName("fullBio") val fullBio: String? = null,
    @SerializedName("photo") val photo: String? = null,
    @SerializedName("linkedInProfile") val linkedInProfile: String? = null,
    @SerializedName("shortBio") val shortBio: String? = null
)
