package com.dornerio.tbapp.models.targetFamilyResponse

/** The subtitle row under the exam selection list's title. */
class ExamSubTitleViewType
