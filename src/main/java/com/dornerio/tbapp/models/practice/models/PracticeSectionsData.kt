package com.dornerio.tbapp.models.practice.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Chapter
import com.dornerio.tbapp.models.misc.PracticeSection

/**
 * A practice course's subjects answer's data (PracticeActivity): its subjects, each naming its
 * chapters, and the chapters themselves (id and name).
 */
@Keep
class PracticeSectionsData(
    val sections: List<PracticeSection>?,
    val chapters: List<Chapter>?
)
