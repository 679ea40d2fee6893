package drariro.model

import com.dornerio.tbapp.models.galveVan.response.Section

/** A chapter of study notes of one subject, as the study tab sends it. */
typealias StudyNote = Section
