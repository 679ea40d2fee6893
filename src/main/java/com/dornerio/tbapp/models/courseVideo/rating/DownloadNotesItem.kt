package com.dornerio.tbapp.models.courseVideo.rating

import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl

/** The video overview's class notes: each inner list is one group of resource links. */
data class DownloadNotesItem(
    val resourceList: List<List<ResourceUrl>> = emptyList()
)
