package com.dornerio.tbapp.userprofile.edit.models.constantmodels

/** One academic degree in the profile's education sheet: its place in the constants list, its name, and whether it is picked. */
data class DegreeItem(
    val index: Int,
    val name: String,
    val isSelected: Boolean,
)
