package rennelio

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obredex.landing2.GoalSubscriptionPageRepo
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import kotlinx.coroutines.launch

/**
 * The enrolled goal the welcome screen shows: its title and the products it unlocks, or, for a
 * goal pack, the goals the pack includes (a goal whose child goals request lists goals is a pack).
 */
class CountDownTimerViewModel(
    private val goalId: String,
    private val repository: GoalSubscriptionPageRepo = GoalSubscriptionPageRepo()
) : ViewModel() {

    private val goal = mutableStateOf<Goal?>(null)
    private val packGoals = mutableStateOf<List<Goal>>(emptyList())

    /** A failed request leaves its part empty: no title, no pitches, not a pack. */
    fun loadGoal() {
        viewModelScope.launch {
            try {
                val response = repository.getGoalDetails(goalId)
                if (response.success) goal.value = response.data.goal
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val children = repository.getChildGoals(goalId)
                if (children.success) packGoals.value = children.data?.goals.orEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isGoalPack(): Boolean = packGoals.value.isNotEmpty()

    fun getPackGoals(): List<Goal> = packGoals.value

    fun getGoalTitle(): String = goal.value?.goalProperties?.title ?: ""

    fun getProductPitches(): List<ProductPitchesNumber>? = goal.value?.goalProperties?.pitchNumbers
}
