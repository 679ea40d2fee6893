package com.dornerio.tbapp.models.galveVan.bundle

/** The texts of the pass pitch sheet a locked lesson opens: title, description, highlight, button. */
data class GetTestbookPassBundle(
    val title: String,
    val description: String,
    val highLightText: String,
    val buttonAction: String
)
