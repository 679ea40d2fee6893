package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

/** One feature a test series lists, as its details send it; nothing reads its fields. */
@Keep
class Feature
