package com.dornerio.tbapp.models.suggestedTargets

import androidx.annotation.Keep

/**
 * The data of a suggested-exams answer. No screen reads its fields yet, so it holds none.
 */
@Keep
class TargetsData
