package app.subjects.ui

import com.google.gson.annotations.SerializedName

/** A course's faculty carousel: its pages in order, each a video or an image of an educator. */
data class FacultyBannerList(
    @SerializedName("items")
    private val banners: List<FacultyBanner> = emptyList(),
) {
    fun items(): List<FacultyBanner> = banners
}

/** One carousel page: "video" (played by title, subtitle and duration) or "image" (url); name is the educator's. */
data class FacultyBanner(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("duration")
    val duration: String? = null,
)
