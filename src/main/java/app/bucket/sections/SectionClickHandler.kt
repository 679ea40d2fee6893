/*
 * Decides what a tap on a section does: it either shows a snackbar about the subject limit or asks
 * the view model to toggle the section. The bucket's selectedCount and maxSubjects are read at
 * each tap from the bucket given at construction, and the snackbar is launched in the given
 * coroutine scope because showSnackbar suspends.
 */
package app.bucket.sections

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import app.bucket.data.SectionBucket
import app.bucket.model.SectionItem
import app.bucket.viewmodel.AddSubjectViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SectionClickHandler(
    private val bucket: SectionBucket,
    private val viewModel: AddSubjectViewModel,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState
) : (SectionItem, String, Boolean) -> Unit {

    private fun onSectionSelected(
        selectedSection: SectionItem,
        bucketId: String,
        isSelected: Boolean
    ) {
        // Only a tap whose flag is true is blocked; for example, with maxSubjects 3 and
        // selectedCount 3, a true flag shows the snackbar, while a false flag still goes to
        // toggleSection.
        if (isSelected && bucket.selectedCount >= bucket.maxSubjects) {
            scope.launch {
                scaffoldState.snackbarHostState.showSnackbar(
                    message = "You can choose maximum of only ${bucket.maxSubjects} subjects in this section!",
                    actionLabel = "Dismiss",
                    duration = SnackbarDuration.Short,
                )
            }
        } else {
            viewModel.toggleSection(
                selectedSection,
                bucketId
            )
        }
    }

    override fun invoke(selectedSection: SectionItem, bucketId: String, isSelected: Boolean) {
        onSectionSelected(selectedSection, bucketId, isSelected)
    }
}
