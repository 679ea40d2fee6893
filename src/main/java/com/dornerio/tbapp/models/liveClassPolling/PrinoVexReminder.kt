package com.dornerio.tbapp.models.liveClassPolling

/**
 * What the live class screen posts on the event bus about a poll's reminder: hide the reminder, or
 * show the poll for the ongoing question.
 */
sealed class PrinoVexReminder {
    class HidePrinoVexReminder : PrinoVexReminder()

    class ShowPrinoVex(val question: OngoingQuestion) : PrinoVexReminder()
}
