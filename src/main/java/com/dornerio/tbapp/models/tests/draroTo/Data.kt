package com.dornerio.tbapp.models.tests.draroTo

import unnamed.ak

/**
 * draroTo must always be supplied; showReportCardBanner stays false unless given.
 */
data class Data(
    val draroTo: DraroTo,
    @field:ak.f("reportCardBannerForWhatsApp")
    var showReportCardBanner: Boolean = false,

)
