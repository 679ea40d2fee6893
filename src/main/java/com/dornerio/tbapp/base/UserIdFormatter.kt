package com.dornerio.tbapp.base

/** The signed-in student's id as the report dialog takes it: without surrounding blanks. */
object UserIdFormatter {
    fun format(userId: String?): String = userId?.trim() ?: ""
}
