/*
 * Produces the analysis screen items for a finished practice. getAnalysis fetches the practice
 * summary from the API and reads the stored user name concurrently. buildAnalysis then turns them
 * into an ordered item list and stores it, together with the summary data, on the CytaNoResponses
 * object passed in. That object is changed in place and also returned, so any caller holding it
 * sees the new fields.
 */
package app.dashboard2

import android.content.res.Resources
import app.network.api.PracticeApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoAnalysis
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoSummary.CytaNoSummaryResponse
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisHeaderViewType
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisStatsViewType
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisYourAnswersViewType
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import items.ItemType
import ratingitem.RatingItemViewType

/**
 * Builds the analysis items and attaches them to the CytaNoResponses the caller passes in.
 */
class CytaNoAnalysisRepo(private val resources: Resources) : BaseRepository() {
        /**
         * Built from the retrofit instance inherited from BaseRepository.
         */
        private val apiService: PracticeApi = retrofit.create(PracticeApi::class.java)

        private fun addRatingHeader(
                list: ArrayList<Any>,
                showRating: Boolean
        ) {
                if (showRating) {
                        // Adds one rating row spanning two columns with a bottom padding of 14.
                        list.add(RatingItemViewType(ItemType.RATING, paddingBottom = 14, spanCount = 2))
                }
        }

        /**
         * Order is fixed: optional header, your answers, stats, optional rating, giving two to
         * four items. With no user name and showRating true, the list is your answers, stats,
         * rating.
         */
        private fun buildItems(
                headerViewType: CytaNoAnalysisHeaderViewType?,
                cytaNoResponses: CytaNoResponses,
                showRating: Boolean
        ): ArrayList<Any> {
                val itemsList: ArrayList<Any> = ArrayList()
                headerViewType?.let { itemsList.add(it) }
                itemsList.add(CytaNoAnalysisYourAnswersViewType(cytaNoResponses))
                itemsList.add(CytaNoAnalysisStatsViewType(cytaNoResponses))
                addRatingHeader(itemsList, showRating)

                return itemsList
        }

        private fun buildAnalysis(
                summary: CytaNoSummaryResponse,
                userName: String?,
                cytaNoResponses: CytaNoResponses,
                showRating: Boolean

        ): CytaNoResponses {
                // The header exists only when a user name is stored; a null name leaves it out of
                // both the item list and the summary data.
                val headerViewType = userName?.let {
                        CytaNoAnalysisHeaderViewType(
                                it,
                                marks = summary.data.marks
                        )
                }

                // Replaces any header already on the summary data, setting it to null when there
                // is no name.
                summary.data.headerViewType = headerViewType

                val cytaNoAnalysis = CytaNoAnalysis()
                cytaNoAnalysis.itemsList =
                        buildItems(headerViewType, cytaNoResponses, showRating)

                cytaNoResponses.cytaNoAnalysis = cytaNoAnalysis

                // The summary data, now carrying the header, is attached next to the built items.
                cytaNoResponses.cytaNoSummaryData = summary.data

                return cytaNoResponses
        }

        suspend fun getAnalysis(
                subjectSlug: String,
                practiceSlug: String,
                cytaNoResponses: CytaNoResponses,
                showRating: Boolean
        ) =
                withContext(ioDispatcher) {
                        // Both tasks start together inside one scope; a failing summary request
                        // cancels the name read and the exception propagates out of getAnalysis.
                        val practiceSummaryAsync = async {
                                apiService.getSummary(subjectSlug, practiceSlug)
                        }

                        val userNameAsync = async { AppPrefs.getName() }

                        val practiceSummary = practiceSummaryAsync.await()

                        val name = userNameAsync.await()

                        buildAnalysis(
                                practiceSummary,
                                name,
                                cytaNoResponses,
                                showRating
                        )
                }
}
