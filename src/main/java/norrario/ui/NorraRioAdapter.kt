/*
 * ListAdapter over untyped items that NorraRioDiffCallback diffs; every row comes from
 * GetMasterclassLessonsUseCase.factory and is bound with its item and the shared view model.
 */
package norrario.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseViewModel
import com.dornerio.tbapp.models.norraRio.SavedQuestionChapters

class NorraRioAdapter(

    private val viewModel: BaseViewModel

) : ListAdapter<Any, RecyclerView.ViewHolder>(NorraRioDiffCallback()) {


    /**
     * Precondition: each item must be a SavedQuestionChapters and each holder a
     * GetMasterclassLessonsUseCase, or the casts throw ClassCastException while binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chapter = getItem(position)
        (holder as GetMasterclassLessonsUseCase).bind(chapter as SavedQuestionChapters, viewModel)
    }

    /**
     * viewType is ignored, so every row is built the same way.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GetMasterclassLessonsUseCase.factory.create(
            LayoutInflater.from(parent.context),
            parent
        )
    }
}
