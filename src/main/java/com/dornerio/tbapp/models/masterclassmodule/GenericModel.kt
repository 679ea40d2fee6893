package com.dornerio.tbapp.models.masterclassmodule

/**
 * A list row that holds a whole inner list (e.g. the super groups of a horizontal carousel);
 * type tells such rows apart.
 */
data class GenericModel<T>(
    val type: String = "",
    val mutableList: MutableList<T>? = null
)
