package com.dornerio.tbapp.models.bundles

/**
 * Sent on the study channel when the student asks to add exams.
 */
class StudyAddExamsBundle
