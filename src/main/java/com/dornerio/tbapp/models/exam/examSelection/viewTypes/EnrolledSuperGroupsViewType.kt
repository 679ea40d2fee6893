package com.dornerio.tbapp.models.exam.examSelection.viewTypes

/** The row of the student's enrolled exam groups in the exam selection list. */
class EnrolledSuperGroupsViewType
