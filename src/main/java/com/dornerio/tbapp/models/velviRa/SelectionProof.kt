package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** The selection proof of a course's selling page, shown as its download row. */
@Keep
class SelectionProof
