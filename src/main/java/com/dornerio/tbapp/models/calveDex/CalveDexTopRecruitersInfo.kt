package com.dornerio.tbapp.models.calveDex

/** The top recruiters row: the companies image, its title and its description. */
data class CalveDexTopRecruitersInfo(
    val companyImages: String,
    val title: String,
    val description: String
)
