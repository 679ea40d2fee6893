package com.dornerio.tbapp.models.updateprofile

/**
 * The dashboard's "complete your profile" row: the keys of the profile fields still missing
 * ("mobile", "pincode", "dob", "email", "mobile_verified", "profile_image", "category", "degrees").
 * The cards remove their key when filled, so the list is mutable.
 */
data class UpdateProfileItemData(val unavailableDataList: MutableList<String>)
