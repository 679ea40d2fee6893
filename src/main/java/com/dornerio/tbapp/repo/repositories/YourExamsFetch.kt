/*
 * Delegates to the repository's getYourExams and returns its response as is.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.students.StudentTargetsResponse

suspend fun PreviousYearPaperRepo.yourExamsFetch(): StudentTargetsResponse {
   return  this.getYourExams()
}
