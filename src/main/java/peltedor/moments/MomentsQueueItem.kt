package peltedor.moments

import com.appsamurai.peltedor.PeltedorDataSource
import stories.StoryGroup2

/**
 * Same callbacks as PeltedorQueueItem, plus an isFromPreview flag.
 */
data class MomentsQueueItem(
    val onDataLoaded: (List<StoryGroup2>, PeltedorDataSource, Boolean) -> Unit,
    val onDataLoadFailed: (String) -> Unit,
    val isFromPreview: Boolean
) : RequestResult2
