package com.dornerio.tbapp.models.exam.examSelection.viewTypes

/** The search box row of the exam selection list. */
class ExamSearchViewType
