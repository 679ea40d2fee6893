/*
 * Loads an educator's profile and a goal's plan into one StateFlow of IndividualEducatorUiModel
 * that the screen collects. Each loader runs in viewModelScope and changes the state through
 * update, copying only the fields it sets, so loaders finishing in any order do not wipe each
 * other's fields. loadEducatorDetails does the main work: it fetches the educator and the goal
 * title first, then the plan, while planState starts as Loading. A failure in the educator part is
 * printed and leaves those fields as they were.
 */
package app.coaching.landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coaching.join.components.BuyNowComponent
import app.coaching.join.components.EducatorDetails
import app.coaching.join.components.EducatorPlanData
import app.coaching.join.components.EducatorPlanState
import app.coaching.join.components.RequestCallbackComponent
import app.coaching.join.uimodel.EducatorData
import app.coaching.join.uimodel.GoalDetails
import app.coaching.join.uimodel.IndividualEducatorUiModel
import app.daltevia.usecase.LandingInteractor
import app.goal.remote.GoalRemoteSource
import formatting.CurrencyFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mappers.CourseSearchMapper
import sources.CoachingConfigSource

/**
 * An educator's profile page for a goal: the educator, the goal's title and the plan on offer.
 * The educator page and the video pages' educator sheet share it.
 */
class CourseLandingViewModel(
    private val landingInteractor: LandingInteractor,
    private val configSource: CoachingConfigSource? = null,
    private val coachingRemoteSource: GoalRemoteSource,
    private val courseSearchMapper: CourseSearchMapper = CourseSearchMapper(CurrencyFormatter()),
) : ViewModel() {

    private val _uiState = MutableStateFlow(IndividualEducatorUiModel())
    val uiState: StateFlow<IndividualEducatorUiModel> = _uiState

    /**
     * Returns the same flow as uiState, not a new one.
     */
    fun getEducatorDetails(): StateFlow<IndividualEducatorUiModel> = uiState

    /** The educator this page is about; loadEducatorDetails fetches it for a goal. */
    fun loadEducator(educatorId: String) {
        _uiState.update { it.copy(educatorId = educatorId) }
    }

    fun loadEducatorDetails(educatorId: String, goalId: String) {
        // The educator fetch and then the title fetch run one after the other in this coroutine.
        // If either throws, the catch below is reached before any state is written, so the page
        // keeps its previous educator, goal and components.
        viewModelScope.launch {
            try {
                val faculty = coachingRemoteSource.getEducator(educatorId, goalId)
                val goalTitle = landingInteractor.getGoalTitle(goalId)
                // A null faculty gives null educatorData. showHighlights then comes out false,
                // because a null achievement counts as blank.
                val educator = faculty?.let {
                    EducatorData(
                        educatorId = it.facultyId,
                        educatorName = it.properties.name,
                        imageUrl = it.properties.photo,
                        bio = it.properties.shortBio,
                        achievement = it.properties.achievement,
                        pitches = it.marketingProperties.pitch
                    )
                }
                _uiState.update {
                    // The components list fixes the section order: the header, then the
                    // request-callback card, then the buy-now card.
                    it.copy(
                        educatorId = educatorId,
                        educatorData = educator,
                        goalDetails = GoalDetails(goalId, goalTitle),
                        components = listOf(EducatorDetails, RequestCallbackComponent(goalId, goalTitle), BuyNowComponent(goalId, goalTitle)),
                        showHighlights = !educator?.achievement.isNullOrBlank()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The plan step sits outside the first try, so it runs even when the educator load
            // failed. A null plan from getPlan still gives Success with a null plan inside; only a
            // thrown exception gives Error.
            val planState = try {
                val plan = landingInteractor.getPlan(goalId)?.let { courseSearchMapper.toPlan(it) }
                EducatorPlanState.Success(EducatorPlanData(plan))
            } catch (e: Exception) {
                EducatorPlanState.Error(e)
            }
            // The plan is written in its own update, so the educator fields set above are kept.
            _uiState.update { it.copy(planState = planState) }
        }
    }

    /** The goal the page is for, with its title, before an educator is picked. */
    fun loadGoal(goalId: String) {
        viewModelScope.launch {
            try {
                val goalTitle = landingInteractor.getGoalTitle(goalId)
                // Sets only goalDetails; educatorData and components stay as they are.
                _uiState.update { it.copy(goalDetails = GoalDetails(goalId, goalTitle)) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The goal the student is buying becomes the selected one. */
    fun updateGoal(goalId: String, educatorId: String) {
        viewModelScope.launch {
            try {
                // Only the goal selection is sent; the state flow is not changed here.
                landingInteractor.selectGoal(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** "View all" lists every course of the educator: the button goes. */
    fun onViewAllCoursesClicked(educatorId: String, goalId: String, coursesListSize: String) {
        // If coursesComponent is still null, ?. skips the copy and the field stays null. Otherwise
        // only showViewMore changes and the course list is kept.
        _uiState.update { it.copy(coursesComponent = it.coursesComponent?.copy(showViewMore = false)) }
    }
}
