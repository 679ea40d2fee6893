package com.dornerio.tbapp.models.galveVan.components

/**
 * The study tab's last row: a title, and the subtitle that names the old practice.
 */
data class GoToOldPracticeTitleWithSubtitle(val title: String, val subtitle: String)
