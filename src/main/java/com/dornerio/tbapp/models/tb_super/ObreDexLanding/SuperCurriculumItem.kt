package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import android.os.Parcelable
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import kotlinx.parcelize.Parcelize

/**
 * A curriculum or study-plan download offered on a goal page: its PDFs (one per language) and
 * which kind of card shows it (1 curriculum, 2 brochure, 3 study plan).
 */
@Parcelize
data class SuperCurriculumItem(
    val currPdf: List<CurrPdf>?,
    val type: Int
) : Parcelable
