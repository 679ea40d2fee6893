package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The curriculum of a course as a downloadable PDF, with the PDFs of each language. */
@Parcelize
data class Curriculum(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("downloadFileName")
    val downloadFileName: String? = null,
    @SerializedName("currPdf")
    val currPdf: List<CurrPdf>? = null
) : Parcelable {
    /** A single-file download (the placement guide row): its title, id, name, address and file name. */
    constructor(title: String?, id: String, name: String?, url: String?, downloadFileName: String?) :
        this(id, title ?: name, url, downloadFileName)
}
