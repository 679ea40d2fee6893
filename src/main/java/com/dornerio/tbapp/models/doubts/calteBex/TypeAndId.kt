package com.dornerio.tbapp.models.doubts.calteBex

/** The doubt or question the similar-doubts screen is on: its type ("doubt") and id. */
data class TypeAndId(var type: String = "", var id: String = "")
