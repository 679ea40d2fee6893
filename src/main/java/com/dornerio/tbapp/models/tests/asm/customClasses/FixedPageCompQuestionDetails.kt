package com.dornerio.tbapp.models.tests.asm.customClasses

import app.collections.t

/**
 * Rows are List<Any>, so each element needs a cast; both lists are replaceable vars.
 */
data class FixedPageCompQuestionDetails (
        var compList: List<List<Any>> = t.p(arrayListOf()),
        var questionsList: List<List<Any>> = t.p(arrayListOf())
)
