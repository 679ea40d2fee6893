package com.dornerio.tbapp.models.tb_super.analytics.api

import androidx.annotation.Keep

// The parts of a user's super stats answer that UserSuperStats holds; nothing reads their fields.

@Keep
class QuestionSummary

@Keep
class TimeSpentLog

@Keep
class LastWeek
