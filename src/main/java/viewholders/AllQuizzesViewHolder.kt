/*
 * Binds one quizzes list row that shows a title and forwards taps to a callback. create inflates
 * the row layout through data binding and wraps it in the holder, and bind then fills it for each
 * item.
 */
package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.AllQuizzesBinding
import app.filter.Callback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import utils.Dimens

class AllQuizzesViewHolder(private val binding: AllQuizzesBinding)
    : RecyclerView.ViewHolder(binding.root) {

        fun bind(callback: Callback?, allQuizzesItem: AllQuizzesItem, applyMargin: Boolean) {
            // The 12dp left margin on the title is applied only when applyMargin is true.
            if (applyMargin) {
                val param = binding
                        .titleText
                        .layoutParams as ViewGroup.MarginLayoutParams
                param.setMargins(Dimens.dpToPx(12), 0, 0, 0)
                binding.titleText.layoutParams = param
            }

            // The container and the action button both call the same onComplete. When the callback
            // is null, taps do nothing.
            binding.itemContainer.setOnClickListener { callback?.onComplete() }
            binding.actionButton.setOnClickListener { callback?.onComplete() }

            // An empty name leaves the title text as it was.
            if (allQuizzesItem.name != "") {
                binding.titleText.text = allQuizzesItem.name
            }
        }

        companion object {
            private val layoutRes = R.layout.quizzes_all_quizzes_item

            fun getLayoutRes() = layoutRes

            fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AllQuizzesViewHolder {
                // attachToParent is false because RecyclerView attaches the row view itself.
                val binding: AllQuizzesBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), viewGroup, false)

                return AllQuizzesViewHolder(binding)
            }
        }
}
