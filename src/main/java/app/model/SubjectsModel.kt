package app.model

import com.google.gson.annotations.SerializedName

/** One subject of a course's curriculum, as the course landing page lists it. */
data class SubjectsModel(
    @SerializedName("title")
    val title: String = ""
)
