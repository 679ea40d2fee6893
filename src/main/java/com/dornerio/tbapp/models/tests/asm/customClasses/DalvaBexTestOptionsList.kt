package com.dornerio.tbapp.models.tests.asm.customClasses

import com.dornerio.tbapp.models.tests.asm.Option

/**
 * The options of one question of a sectional test. attemptedOption is the chosen option's
 * 1-based id ("" when none); it and isMarked follow the answers.
 */
data class DalvaBexTestOptionsList(
    val optionList: ArrayList<Option>,
    var attemptedOption: String,
    var isMarked: Boolean,
    val sectionNumber: Int,
    val questionId: String
)
