package com.dornerio.tbapp.models.velviRa

/**
 * The "what you will get" section of a course page; data is the list of what the course gives.
 */
data class WhatWillYouGetData(
    val data: ArrayList<Any> = arrayListOf()
)
