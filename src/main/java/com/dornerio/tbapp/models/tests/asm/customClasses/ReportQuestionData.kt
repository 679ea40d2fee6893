package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * An issue the student can report about a question: its English name and its name in each
 * language by code. isClicked is the row's chosen state; the last row holds the note field.
 */
data class ReportQuestionData(
    val englishValue: String,
    val optionLanguageMap: HashMap<String, String>
) {
    var isClicked: Boolean = false
    var isLastOption: Boolean = false
}
