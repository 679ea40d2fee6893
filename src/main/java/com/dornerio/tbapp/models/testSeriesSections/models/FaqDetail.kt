package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

/** One FAQ of a test series, as its details send it; nothing reads its fields. */
@Keep
class FaqDetail
