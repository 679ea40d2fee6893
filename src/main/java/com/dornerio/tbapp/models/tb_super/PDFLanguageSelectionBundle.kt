package com.dornerio.tbapp.models.tb_super

import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf

/**
 * The languages a curriculum PDF comes in, for the sheet that lets the student pick one.
 */
data class PDFLanguageSelectionBundle(
    val currPdfList: List<CurrPdf>
)
