package com.dornerio.tbapp.models.exam.examPasses

/** The heading of an exam's passes section: how many pass students were selected, and the exam. */
data class ExamPassesTitleHeader(
    val tbPassStudentCount: String?,
    val tbPassExamTitle: String?
)
