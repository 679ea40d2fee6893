/*
 * Fetches series for one tag and category from the repository and reduces each one to a list item
 * with an id, title, subtitle and image.
 */
package pelnolor

import ng0.GoalCaltaZaListRepoImpl
import liveseriesmodel.GoalCaltaZaItem

class GetGoalCaltaZaByTagUseCase(
    private val goalCaltaZaListRepo: GoalCaltaZaListRepoImpl
) {

    suspend fun fetchByTag(tag: String,category:String): List<GoalCaltaZaItem> {
        // The repository takes category first, so the two arguments are passed in the reverse of
        // this method's order.
        val ongoingSeriesResult = goalCaltaZaListRepo.getGoalCaltaZaListByTags(category, tag)
       // A null result or a null series list gives an empty list, not an error.
       return ongoingSeriesResult?.ongoingSeries?.map {
            GoalCaltaZaItem(
                id = it._id,
                title = it.properties.title,
                subtitle = it.properties.features,
                image = it.marketingDetails.seriesImage
            )
        } ?: emptyList()

    }

}
