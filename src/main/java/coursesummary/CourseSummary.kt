package coursesummary

import com.dornerio.tbapp.models.misc.ProductPitchesNumber

/** A goal's super-coaching package as its join card shows it: id, name and what it includes. */
data class CourseSummary(
    val id: String,
    val name: String?,
    val pitches: List<ProductPitchesNumber>?
)
