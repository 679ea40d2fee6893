/*
 * Wraps SliderComponent, passing its arguments straight through as the animated panel content.
 */
package app.daltevia.freevideo

import androidx.compose.runtime.Composable
import course.promoted.viewmodel.DalteViaVideoViewModel

@Composable
fun VisibilityContent(
    courseId: String?,
    parentId: String,
    viewModel: DalteViaVideoViewModel
) {
    SliderComponent(courseId, parentId, viewModel)
}
