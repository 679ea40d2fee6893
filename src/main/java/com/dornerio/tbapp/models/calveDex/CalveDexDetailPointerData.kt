package com.dornerio.tbapp.models.calveDex

/**
 * The course pointers section of a skill-academy course page; data is the list of its pointers.
 */
data class CalveDexDetailPointerData(
    val data: ArrayList<Any> = arrayListOf()
)
