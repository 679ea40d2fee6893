package models

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties

/**
 * The masterclass video overview's series row: the series (id, name, picture, its tag), whether the
 * student can still join it, and its weekly schedule (day names, class start and end times as the
 * server sends them).
 */
data class SeriesDetailModel(
    val seriesId: String = "",
    val seriesName: String = "",
    val imageUrl: String = "",
    val tagProperties: MasterclassUISeriesActivityTagProperties? = null,
    val isJoinable: Boolean = false,
    val schedule: List<String> = emptyList(),
    val startTime: String = "",
    val endTime: String = ""
)
