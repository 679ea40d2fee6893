package com.dornerio.tbapp.models.targetFamilyResponse

/** The title row of the exam selection list. */
class ExamTitleViewType
