package com.dornerio.tbapp.doubt.addDoubtCategory.model

/** A subject a doubt can be asked under; isActive marks the one picked. */
data class DoubtCategory(
    val id: String,
    val categoryName: String,
    var isActive: Boolean = false
)
