package app.obredex.landing2

import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse

/**
 * Only the language's id is sent, not the whole DalteViaLanguage.
 */
private suspend fun tagDataFetch(repo: ObreDexLandingRepo, goalId: String, language: DalteViaLanguage): GoalTagStatsResponse =
    repo.superCommonService.getTagStatsForGoal(goalId, language.id)
