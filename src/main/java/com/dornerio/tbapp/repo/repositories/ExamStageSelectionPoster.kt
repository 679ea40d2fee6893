/*
 * Sends the chosen exam stage for one test series to the server as a fire-and-forget request.
 * Invoke returns Unit whether or not the request succeeds, so callers cannot tell whether the
 * selection was saved.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SelectedExamStageBodyModel

internal class ExamStageSelectionPoster(
    private val stageId: String,
    private val repo: TestSeriesRepository,
    private val testSeriesId: String,
) {
    suspend operator fun invoke() {
        try {
            val body = SelectedExamStageBodyModel(
                stageId
            )
            repo.testSeriesApi.selectExamStage(testSeriesId, body)
        } catch (e: Exception) {
            // failures of this request are ignored
        }
    }
}
