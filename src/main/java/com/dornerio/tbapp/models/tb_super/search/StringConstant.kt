package com.dornerio.tbapp.models.tb_super.search

/** The texts of the goal search's no-result row. */
object StringConstant {
    const val TITLE = "No results found"
    const val SUBTITLE = "Try searching with a different name of the exam"
}
