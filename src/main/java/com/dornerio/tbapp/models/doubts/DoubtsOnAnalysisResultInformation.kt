package com.dornerio.tbapp.models.doubts

import com.dornerio.tbapp.models.misc.DoubtTag

/**
 * The subject a test's analysis opens the doubts on (doubtTag), and the name of the student whose
 * doubt it came from when there is one.
 */
data class DoubtsOnAnalysisResultInformation(
    val doubtTag: DoubtTag,
    val userName: String = ""
)
