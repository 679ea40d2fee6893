/*
 * Builds the click handler for one section and renders that section row inside a lazy list item,
 * but only when a bucket id is present.
 */
package app.bucket.sections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import app.bucket.data.SectionBucket
import app.bucket.model.SectionItem
import app.bucket.viewmodel.AddSubjectViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LazyItemScope.SectionItemContent(
    bucketId: String?,
    section: SectionItem,
    bucket: SectionBucket,
    viewModel: AddSubjectViewModel,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState
) {
    // With a null bucketId nothing is emitted for this item and no handler is created.
    bucketId?.let { bucketId ->
        val onSectionSelected = SectionClickHandler(bucket, viewModel, scope, scaffoldState)

        renderSections(
            section,
            bucketId,
            onSectionSelected
        )
    }
}
