/*
 * Makes a new ViewModelProviderFactory on each call that creates CourseLandingViewModel through
 * GoalViewModelCreator; CourseVideoFragment uses it as its goal factory producer.
 */
package app.coaching.feedback

import androidx.lifecycle.ViewModelProvider
import app.coaching.landing.CourseLandingViewModel
import app.viewmodelfactory.ViewModelProviderFactory

internal object GoalViewModelProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelProviderFactory(
            CourseLandingViewModel::class,
            GoalViewModelCreator,
        )
    }
}
