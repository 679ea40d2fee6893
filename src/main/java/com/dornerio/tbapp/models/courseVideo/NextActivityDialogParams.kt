package com.dornerio.tbapp.models.courseVideo

/**
 * What the course video's next-activity dialog is shown for (PrinoVexViewModel keeps the last
 * one); no caller builds it yet.
 */
class NextActivityDialogParams
