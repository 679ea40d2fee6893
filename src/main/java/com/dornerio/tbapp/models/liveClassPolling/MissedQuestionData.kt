package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep

/**
 * The question a live class is on now (MasterclassApi3.getCurrentQuestion); no caller reads it yet.
 */
@Keep
class MissedQuestionData
