/*
 * Serves as the content lambda of a LazyColumn, emitting one lazy item per non-null section, each
 * delegating to SectionItemContent with the shared bucket, view model, scope and scaffold state.
 */
package app.bucket.sections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ScaffoldState
import app.bucket.data.SectionBucket
import app.bucket.model.SectionItem
import app.bucket.viewmodel.AddSubjectViewModel
import kotlinx.coroutines.CoroutineScope

class SectionListContent(
    private val items: List<SectionItem?>?,
    private val bucketId: String?,
    private val bucket: SectionBucket,
    private val viewModel: AddSubjectViewModel,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState
) : (LazyListScope) -> Unit {

    private fun LazyListScope.renderSections() {
        // A null list emits no items, and null entries are skipped without taking an item slot.
        items?.forEach { section: SectionItem? ->
            section?.let {
                item {
                    SectionItemContent(
                        bucketId,
                        section,
                        bucket,
                        viewModel,
                        scope,
                        scaffoldState
                    )
                }
            }
        }
    }

    override fun invoke(listScope: LazyListScope) {
        listScope.renderSections()
    }
}
