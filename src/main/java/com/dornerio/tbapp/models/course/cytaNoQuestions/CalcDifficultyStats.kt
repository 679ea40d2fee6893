package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep

/** A question's difficulty statistics, as the question payload sends it; nothing reads its fields. */
@Keep
class CalcDifficultyStats
