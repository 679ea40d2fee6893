package com.dornerio.tbapp.models.course

import androidx.annotation.Keep

/** A named line of a course's details (the course details lists show and diff it by name). */
@Keep
data class Details(val name: String? = null)
