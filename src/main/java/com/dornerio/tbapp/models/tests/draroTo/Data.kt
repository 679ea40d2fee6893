package com.dornerio.tbapp.models.tests.draroTo

import com.google.gson.annotations.SerializedName

/**
 * draroTo must always be supplied; showReportCardBanner stays false unless given.
 */
data class Data(
    val draroTo: DraroTo,
    @field:SerializedName("reportCardBannerForWhatsApp")
    var showReportCardBanner: Boolean = false,

)
