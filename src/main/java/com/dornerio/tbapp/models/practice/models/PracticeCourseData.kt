package com.dornerio.tbapp.models.practice.models

import androidx.annotation.Keep

/** The practice courses answer's data; nothing reads its fields. */
@Keep
class PracticeCourseData
