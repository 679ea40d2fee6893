/*
 * Queue entry holding a success callback (groups, data source, Boolean) and a failure callback
 * taking a String.
 */
package peltedor.moments

import com.appsamurai.peltedor.PeltedorDataSource
import stories.StoryGroup2

data class PeltedorQueueItem (
    val onDataLoaded: (List<StoryGroup2>, PeltedorDataSource, Boolean) -> Unit,
    val onDataLoadFailed: (String) -> Unit
): RequestResult2
