package com.dornerio.tbapp.userprofile.edit.models.constantmodels

/** One caste category in the profile's category sheet: its place in the constants list, its name, and whether it is picked. */
data class CategoryItem(
    val index: Int,
    val name: String,
    val isSelected: Boolean,
)
