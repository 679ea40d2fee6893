package com.dornerio.tbapp.models.tb_super.search

/** The row shown when a goal search finds nothing: its texts and the query searched. */
data class GoalSearchErrorModel(
    val title: String,
    val subtitle: String,
    val query: String
)
