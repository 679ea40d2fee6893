/*
 * Chooses between two video page layouts using two view-model state flows, and recomposes whenever
 * either flow emits a new value.
 */
package app.daltevia.freevideo

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentManager
import app.coaching.landing.CourseLandingViewModel
import course.promoted.viewmodel.DalteViaVideoViewModel

@Composable
fun PitchScreenHost(
    viewModel: DalteViaVideoViewModel,
    educatorProfileViewModel: CourseLandingViewModel,
    goalId: String?,
    parentId: String,
    entityId: String,
    title: String?,
    fragmentManager: FragmentManager,
    parentType: String,
    onClickWatchIntro: (String) -> Unit,
    onRateClick: (String?, Int) -> Unit,
    onBuyClick: (String, String) -> Unit,
    onBuyClickWithCoupon: (String, String, String) -> Unit,
) {
    val tabSelected by viewModel.tabSelectedFlow.collectAsState()
    val showLoading by viewModel.loadingFlow.collectAsState()

    BoxWithConstraints {

        // The full VideoPageContent shows only when the tab flag is true and loading is false.
        // Every other combination, including loading while the tab is selected, falls through to
        // the portrait page.
        if (tabSelected && !showLoading) {

            // This branch is reached only when tabSelected is true, so isDarkMode below always
            // receives true.
            VideoPageContent(
                viewModel = viewModel,
                courseId = goalId,
                parentId = parentId,
                entityId = entityId,
                forCourse = title,
                parentType = parentType,
                isDarkMode = tabSelected,
                fragmentManager = fragmentManager

            )
        } else {

            // showHeader gets tabSelected, which can be true in this branch only while loading is
            // still in progress.
            DalteViaVideoPagePortrait(
                viewModel = viewModel,
                educatorProfileViewModel = educatorProfileViewModel,
                courseId = goalId,
                parentId = parentId,
                entityId = entityId,
                entityType = title,
                parentType = parentType,
                fragmentManager = fragmentManager,
                showHeader = tabSelected,
                onClickWatchIntro = onClickWatchIntro,
                onRateClick = onRateClick,
                onBuyClickWithCoupon = onBuyClickWithCoupon,
                onBuyClick = onBuyClick

            )
        }

    }
}
