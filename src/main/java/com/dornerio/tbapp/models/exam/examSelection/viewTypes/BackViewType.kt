package com.dornerio.tbapp.models.exam.examSelection.viewTypes

/** The back row at the top of the exam selection list. */
class BackViewType
