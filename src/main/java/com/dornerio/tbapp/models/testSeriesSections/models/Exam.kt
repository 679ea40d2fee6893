package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

/** The exam a test series prepares for, as its details send it; nothing reads its fields. */
@Keep
class Exam
