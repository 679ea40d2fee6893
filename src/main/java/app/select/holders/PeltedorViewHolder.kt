/*
 * Inflates the stories row and, on each bind, hands its story view the view model's primaryUri
 * through bindStories.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.appsamurai.peltedor.PeltedorView
import com.dornerio.tbapp.select.R
import exam.targets.ui.bindStories
import zenvedor.UriViewModel

/** The stories row of the select page, on the stories SDK (bindStories). */
class PeltedorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Suppress("UNUSED_PARAMETER")
    fun bind(viewModel: UriViewModel, isSkillCourse: Boolean) {
        // The item view's context must itself be a LifecycleOwner, such as an activity; any other
        // context makes this cast throw ClassCastException. The view is looked up on every bind
        // rather than kept in a field.
        itemView.findViewById<PeltedorView>(R.id.story_view)
            .bindStories(itemView.context as LifecycleOwner, viewModel.primaryUri)
    }

    companion object {
        val layoutRes = R.layout.item_select_peltedor_layout

        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutRes

        fun create(inflater: LayoutInflater, parent: ViewGroup): PeltedorViewHolder =
            PeltedorViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
