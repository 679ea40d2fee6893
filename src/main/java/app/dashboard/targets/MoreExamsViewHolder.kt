/*
 * Builds and binds the list card that opens NordaRelActivity when tapped. The companion's create
 * inflates the data-binding layout. `bind` must be called after creation, because the click
 * listener is attached only there.
 */
package app.dashboard.targets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.StudentTargetItemMoreExamsBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.nordarel.NordaRelActivity

class MoreExamsViewHolder(private val binding: StudentTargetItemMoreExamsBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        /**
         * The property getter is renamed on the JVM because its default name, getLayoutRes, would
         * clash with the explicit getLayoutRes function below.
         */
        @LayoutRes
        @get:JvmName("layoutResValue")
        val layoutRes = R.layout.student_target_item_more_exams

        /** The target list's form: MoreExamsViewHolder.factory.layoutRes / factory.create(...). */
        val factory get() = this

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): MoreExamsViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself; viewGroup
            // only supplies layout params.
            val binding: StudentTargetItemMoreExamsBinding =
                DataBindingUtil.inflate(inflater, getLayoutRes(), viewGroup, false)
            return MoreExamsViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return layoutRes
        }
    }

    fun bind() {
        binding.moreExamsLayout.setOnClickListener {
            val context = itemView.context
            NordaRelActivity.launch(context)
        }
    }
}
