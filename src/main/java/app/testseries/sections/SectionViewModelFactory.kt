/*
 * Creates SectionViewModel instances for a ViewModelProvider, wiring each with the given bundle
 * and a repository built from the context.
 */
package app.testseries.sections

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.models.bundles.SectionBundle
import app.testseries3.SectionRepository

class SectionViewModelFactory(
    private val sectionBundle: SectionBundle, private val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Builds a new repository from the context's resources on each call and returns a
     * SectionViewModel cast to the requested type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repo = SectionRepository(context.resources)
        val factory = SectionViewModel(sectionBundle, repo)
        return factory as T
    }
}
