package com.dornerio.tbapp.repo.repositories

import app.network.api.NpsApi
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.nps.NPSFeedbackForm
import com.dornerio.tbapp.models.nps.NPSPostData
import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.nps.PostNPSFeedbackForm
import com.dornerio.tbapp.models.nps.uiState.NPSDashboardUIState
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/**
 * The NPS survey of a dashboard: the form due for a kind of page ("npsSuper", "npsPass",
 * "npsSkill"), its rating card in the page's list, and the seen mark.
 */
class NPSRepo : BaseRepository() {

    private val npsApi: NpsApi = retrofit.create(NpsApi::class.java)

    private var formType: String = ""

    suspend fun fetchNPSFeedbackForm(feedbackContext: String): NPSFeedbackForm =
        withContext(ioDispatcher) {
            npsApi.getNpsFeedbackForm(feedbackContext)
        }

    /**
     * With a form due, a page that already shows rows gets the rating card after them, and null is
     * returned; a page with no rows yet gets the sheet's start parameters instead (no score).
     */
    fun buildStartParams(sections: MutableList<Any>, form: NPSFeedbackForm?): NPSStartParams? {
        val type = form?.takeIf { it.success }?.data?.type
        if (type.isNullOrEmpty()) return null
        formType = type
        if (sections.isEmpty()) return NPSStartParams(npsType = type)
        sections.add(NPSDashboardUIState(type, R.string.nps_dashboard_title))
        return null
    }

    /** Marks the form with this id seen, under the kind of the last form fetched. */
    suspend fun postNPSSeen(npsId: String?) {
        postNPSSeen(formType, npsId.orEmpty())
    }

    suspend fun postNPSSeen(type: String, docId: String) {
        withContext(ioDispatcher) {
            npsApi.markNpsSeen(type, docId)
        }
    }

    suspend fun submitNpsFeedback(body: PostNPSFeedbackForm): NPSPostData =
        withContext(ioDispatcher) {
            npsApi.submitNpsFeedback(body)
        }

    /** Marks the survey of this kind dismissed ("Not Now"). */
    suspend fun dismissNps(type: String) {
        withContext(ioDispatcher) {
            npsApi.dismissNps(type)
        }
    }

    fun removeDashboardUIState(sections: MutableList<Any>?) {
        sections?.removeAll { it is NPSDashboardUIState }
    }
}
