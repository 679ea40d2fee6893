package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

/** The course a test series belongs to, as its details send it; nothing reads its fields. */
@Keep
class Course
