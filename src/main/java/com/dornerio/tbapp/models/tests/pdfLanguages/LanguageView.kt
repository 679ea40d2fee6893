package com.dornerio.tbapp.models.tests.pdfLanguages

/** A language a paper's PDF comes in, as a row of the language sheet: its place, name, whether it is picked, and its icon. */
data class LanguageView(
    val position: Int,
    val language: String,
    var isSelected: Boolean,
    val iconUrl: String
)
