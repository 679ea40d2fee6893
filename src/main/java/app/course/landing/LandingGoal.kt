package app.course.landing

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

/** The landing's goal, in the property form the landing's rows read it. */
val ObreDexLandingSharedViewModel.goalId: String get() = getGoalId()

val ObreDexLandingSharedViewModel.goalTitle: String get() = getGoalTitle()

// The call forms the landing's course rows use for the view model's state.
fun ObreDexLandingSharedViewModel.isRefreshNeeded(): Boolean = isRefreshNeeded

fun ObreDexLandingSharedViewModel.getDalteViaLanguage(): DalteViaLanguage? = dalteViaLanguage

fun ObreDexLandingSharedViewModel.setSavedGoalId(id: String?) {
    savedGoalId = id.orEmpty()
}

fun ObreDexLandingSharedViewModel.updateTagStats(list: List<TagStats>?) = updateTagStats(list.orEmpty())

fun ObreDexLandingSharedViewModel.postTagStatsClick(tagStats: TagStats, type: String, languageId: String) =
    postTagStatsClick(tagStats, type, courseLanguage = languageId)

fun ObreDexLandingSharedViewModel.postTagStatsClickedOverview(tagStats: TagStats, type: String, languageId: String) =
    postTagStatsClickedOverview(tagStats, type, courseLanguage = languageId)

/** The landing's overview answers (the goal page's response); other values are skipped. */
fun LiveData<Any>.observe(owner: LifecycleOwner, onOverview: (SyriLinResponse) -> Unit) =
    observe(owner) { value -> if (value is SyriLinResponse) onOverview(value) }
