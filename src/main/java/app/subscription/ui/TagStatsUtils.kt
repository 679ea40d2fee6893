package app.subscription.ui

import tags.TagStatsModel

// Returns a copy in which only the entry matching tagStatsModel is selected
fun List<TagStatsModel>.markSelectedTag(
    tagStatsModel: TagStatsModel
): List<TagStatsModel> {
    val updatedList = toMutableList()
    updatedList.forEachIndexed { index, tag ->
        updatedList[index] = if (tag.id == tagStatsModel.id) {
            tagStatsModel.copy(isSelected = true)
        } else {
            updatedList[index].copy(isSelected = false)
        }
    }
    return updatedList
}
