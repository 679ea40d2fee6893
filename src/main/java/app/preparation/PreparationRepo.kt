/*
 * Fetches preparation strategy videos and articles for an exam and turns them into the section
 * rows for the preparation screen. getPreparationList runs both requests at once on
 * BaseRepository's ioDispatcher, then hands the two nullable responses to buildPreparationList.
 * That builder returns only section titles and view-all markers. It stores the fetched items in
 * the videos and articles properties, which are set only after the call.
 */
package app.preparation

import app.network.api.ExamApi as ExamService
import com.dornerio.tbapp.models.exam.examScreen.PrepArticles
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.exam.popularVideosReponse.PopularVideosResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import uihelpers.ViewAllHelper

class PreparationRepo : BaseRepository(){

    val examService = retrofit.create(ExamService::class.java)

    var videos: List<Any>? = null
        private set
    var articles: List<Any>? = null
        private set

    /**
     * Videos come first, then articles. Each non-empty source adds a title and, when ViewAllHelper
     * agrees, a ViewAllModel with type 0 for videos or 1 for articles. Example: videos present and
     * a failed article request give the video title and possibly ViewAllModel(type = 0). A null or
     * empty source adds nothing and leaves its property unchanged.
     */
    private fun buildPreparationList(
        popular: PopularVideosResponse?,
        articles: BaseResponse<PrepArticles>?
    ): List<Any> {

        val preperationList = mutableListOf<Any>()

        popular?.data?.videos?.let {
            if(it.isNotEmpty()) {
                this.videos = it.toMutableList()
                preperationList.add(TestSeriesExploreSectionTitle(R.string.prep_strategy_videos))
                if (ViewAllHelper.shouldAddViewAll(list = preperationList, items = videos))
                    preperationList.add(ViewAllModel(type = 0))
            }
        }

        articles?.data?.articles?.let {
            if(it.isNotEmpty()) {
                // The parameter named articles hides the property, so this. is needed here.
                this.articles = it.toMutableList()
                preperationList.add(TestSeriesExploreSectionTitle(R.string.read_prep_strategy))
                if (ViewAllHelper.shouldAddViewAll(list = preperationList, items = this.articles))
                    preperationList.add(ViewAllModel(type = 1))
            }
        }

        return preperationList
    }

    suspend fun getPreparationList(e: String) = withContext(ioDispatcher) {
        // Both requests run in parallel; a failed request yields null
        val preparationVideoResp = async {
            // Catching inside each async keeps one failed request from cancelling the other and
            // the whole withContext block.
            try {
               examService.getPrepStrategyVideos(e)
            } catch (e: Exception) {
                null
            }
        }

        val preparationArticleResp = async {
            try {
                examService.getPrepArticles(e)
            } catch (e: Exception) {
               null
            }
        }

        val videosXpa = preparationVideoResp.await()
        val articlesXpa = preparationArticleResp.await()
        buildPreparationList(
            videosXpa,
            articlesXpa
        )
    }
}
