package com.dornerio.tbapp.models.calveDex

/** A skill course's placement guide row: its title and the guide's download link. */
data class PlacementGuideDownloadDataModel(
    val title: String?,
    val placementGuideDownloadLink: String?
)
