package com.dornerio.tbapp.models.calveDex

import com.dornerio.tbapp.models.course.PlacementSupportDataItem

/** A skill course's placement-support row: the points listed under it. */
data class PlacementSupportDataModel(
    val data: List<PlacementSupportDataItem?>
)
