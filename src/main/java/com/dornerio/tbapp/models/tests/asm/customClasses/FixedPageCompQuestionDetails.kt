/*
 * Holds two lists of untyped rows; each list starts with one empty row by default.
 */
package com.dornerio.tbapp.models.tests.asm.customClasses

data class FixedPageCompQuestionDetails (
        var compList: MutableList<List<Any>> = mutableListOf(arrayListOf()),
        var questionsList: MutableList<List<Any>> = mutableListOf(arrayListOf())
)
