package com.dornerio.tbapp.models.dashboard.userTargets

/** The student's exam list's name for the suggested exams (their targets). */
typealias SuggestedTargets = com.dornerio.tbapp.models.suggestedTargets.TargetsData
