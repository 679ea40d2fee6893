package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

/** A test series' page metadata, as its details send it; nothing reads its fields. */
@Keep
class Seo
