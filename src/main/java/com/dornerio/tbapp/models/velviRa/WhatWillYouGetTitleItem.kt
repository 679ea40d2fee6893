package com.dornerio.tbapp.models.velviRa

/** The title row above the "what will you get" section of the course page. */
data class WhatWillYouGetTitleItem(
    val title: String?
)
