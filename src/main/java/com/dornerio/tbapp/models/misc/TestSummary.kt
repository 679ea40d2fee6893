package com.dornerio.tbapp.models.misc

/**
 * A test's summary as the analysis sends it.
 */
class TestSummary {
    /**
     * One subject's analysis, kept key by key as the server sent it: the analysis reads it only
     * to send it on, unchanged, when it asks for the doubts of those subjects.
     */
    class SubjectAnalysis : HashMap<String, Any?>()
}
