package com.dornerio.tbapp.models.selvoLia.selectDashboard

/**
 * The card of a course the student has not started learning in yet.
 */
class LearningNotStarted
