package com.dornerio.tbapp.models.events

import androidx.annotation.Keep

/**
 * The data block of the student profile when only the current goal is asked for.
 */
@Keep
class StudentCurrentGoalData
