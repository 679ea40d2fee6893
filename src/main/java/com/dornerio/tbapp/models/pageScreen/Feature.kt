package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep

/** One of the pass's unique features. Nothing reads its fields yet. */
@Keep
class Feature
