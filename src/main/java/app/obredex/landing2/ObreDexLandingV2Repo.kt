/*
 * Fetches the goal landing page's component sequence from the network and splits it into three
 * weight-ordered component lists plus a goal id and menu. getMenuComponentSequence makes the
 * request on the IO dispatcher and hands the raw response to parseComponentSequence. That method
 * builds the result and then writes every part of it to preferences before returning it, so each
 * fetch overwrites the cached values, even with empty lists.
 */
package app.obredex.landing2

import app.network.api.JalvoZaApi
import app.prefs.AppPrefs as Prefs
import com.dornerio.tbapp.models.misc.ComponentSequenceResponse
import com.dornerio.tbapp.models.misc.GoalLandingVersionWiseUIComponentsList
import com.dornerio.tbapp.models.misc.ParentUIComponent
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.network.BaseRepository
import instances.SharedServiceHolder
import kotlinx.coroutines.withContext

class ObreDexLandingV2Repo : BaseRepository() {

    /**
     * The service interface is created once per repo from the retrofit instance inherited from
     * BaseRepository.
     */
    private val superCommonService = retrofit.create(JalvoZaApi::class.java)

    private fun parseComponentSequence(rawComponentsResponse: ComponentSequenceResponse): GoalLandingVersionWiseUIComponentsList {
        // Only the first parent component is read, and any later ones are ignored.
        val parentComponent: ParentUIComponent? = rawComponentsResponse.data.parentComponents?.firstOrNull()
        // Hidden components are dropped and the rest are sorted by ascending weight, so weights 3,
        // 1 (hidden) and 2 give [2, 3].
        val v1Sequence: List<UIComponent> =
            if (parentComponent?.type == "goalLandingPage") {
                parentComponent.componentSequences.filterNot { it.isHidden }
                    .sortedWith(ComponentWeightSorterA())
            } else {
                emptyList()
            }
        // The v2 and v3 lists are only filled when their own sequence list is present and the
        // parent's type is the landing page type.
        val v2Sequence: List<UIComponent> =
            if (parentComponent?.sequencesV2 != null &&
                parentComponent?.type == "goalLandingPage"
            ) {
                parentComponent.sequencesV2!!.filterNot { it.isHidden }
                    .sortedWith(
                        ComponentWeightSorterB()
                    )
            } else {
                emptyList()
            }

        val v3Sequence: List<UIComponent> =
            if (parentComponent?.sequencesV3 != null &&
                parentComponent?.type == "goalLandingPage"
            ) {
                parentComponent.sequencesV3!!.filterNot { it.isHidden }
                    .sortedWith(
                        ComponentWeightSorterC()
                    )
            } else {
                emptyList()
            }

        // The goal id is read from the first parent even when its type does not match, and it
        // falls back to an empty string when there is no parent.
        val out =
            GoalLandingVersionWiseUIComponentsList(
                v1Sequence,
                v2Sequence,
                v3Sequence,
                (rawComponentsResponse.data.parentComponents?.firstOrNull()?.goalId) ?: "",
                rawComponentsResponse.data.v2Menu
            )
        // Cache the parsed sequences as JSON in preferences.
        Prefs.setGoalLandingComponentsV1(SharedServiceHolder.service.toJson(out.v1Sequence))
        Prefs.setGoalLandingComponentsV2(SharedServiceHolder.service.toJson(out.v2Sequence))
        Prefs.setGoalLandingComponentsV3(SharedServiceHolder.service.toJson(out.v3Sequence))
        Prefs.setGoalLandingComponentsGoalId(out.goalId)
        Prefs.setGoalLandingV2Menu(SharedServiceHolder.service.toJson(out.v2MenuList))
        return out
    }

    suspend fun getMenuComponentSequence(goalId: String?): GoalLandingVersionWiseUIComponentsList {
        // The network call, the parsing and the preference writes all run on the IO dispatcher.
        return withContext(ioDispatcher) {
            val rawComponentsResponse =
                superCommonService.getPageComponentSequenceWithGoalId("goalLandingPage", goalId = goalId ?: "")
            parseComponentSequence(rawComponentsResponse)
        }
    }
}
