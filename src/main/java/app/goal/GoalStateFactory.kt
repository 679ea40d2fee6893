/*
 * Builds a SuperBeldaRixViewModel with newly created dependencies on every call; as a () ->
 * function object, it can be passed directly to lazy as an initializer.
 */
package app.goal

import app.beldarix.repository.SuperBeldaRixRepository
import app.beldarix.usecase.SuperBeldaRixUseCase
import app.beldarix.viewmodel.SuperBeldaRixViewModel
import app.goal.title.GoalTitleFetcher
import app.obredex.landing2.GoalSubscriptionPageRepo

object GoalStateFactory : () -> SuperBeldaRixViewModel {

    override fun invoke(): SuperBeldaRixViewModel {
        return SuperBeldaRixViewModel(
            SuperBeldaRixUseCase(
                SuperBeldaRixRepository()
            ),
            GoalTitleFetcher(GoalSubscriptionPageRepo())
        )
    }

}
