package com.dornerio.tbapp.models.galveVan

/**
 * The "nothing here yet" row of a study list; type says which empty state it shows.
 */
data class NoDataComponent(
    val type: String = ""
)
