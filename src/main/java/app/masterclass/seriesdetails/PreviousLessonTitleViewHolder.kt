/*
 * Puts the previous-lessons heading text from the model into a single title view. The constructor
 * is private, so code outside the class can get an instance only through the companion's create,
 * which inflates the layout with data binding.
 */
package app.masterclass.seriesdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoTitleHolderModel
import databinding.ItemMasterclassPreviousLessonTitleBinding

class PreviousLessonTitleViewHolder private constructor(
    private val binding: ItemMasterclassPreviousLessonTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: MasterclassVideoTitleHolderModel) {
        binding.title.text = data.previousLessonsTitleText
    }

    companion object Factory {
        private val layoutId = R.layout.item_masterclass_previous_lesson_title

        fun getLayoutId() = layoutId

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): PreviousLessonTitleViewHolder {
            val binding: ItemMasterclassPreviousLessonTitleBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            return PreviousLessonTitleViewHolder(binding)
        }
    }
}
