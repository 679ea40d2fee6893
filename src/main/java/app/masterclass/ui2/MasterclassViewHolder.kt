/*
 * Shows one masterclass lesson as a Compose card inside a data-bound dashboard item. The factory
 * inflates the binding and, outside a show-all list, shrinks the root to wrap its content. bind
 * then replaces the ComposeView's content with a card built from the lesson. isSelected sets the
 * card's width: the full row in a show-all list, or a fixed 280dp in a strip.
 */
package app.masterclass.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.compose.AppTextStyles
import app.compose.ThemedContent
import app.network.api.MasterclassListener
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import q50.ItemMasterclassViewOnDashboardBinding

/**
 * One masterclass lesson as a card: its name, series and start date. A tap hands the lesson to
 * the listener. In a list that shows all lessons the card takes the full width; in a strip it has
 * a fixed width.
 */
class MasterclassViewHolder(
    private val context: Context,
    private val binding: ItemMasterclassViewOnDashboardBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Precondition: item must be a Lesson, because any other type, or null, throws a
     * ClassCastException at the cast below.
     */
    fun bind(item: Any?, listener: MasterclassListener?, isSelected: Boolean, title: String?, subtitle: String?) {
        val lesson = item as Lesson
        // setContent replaces the previous composition on every bind, so a recycled holder shows
        // only the new lesson. The lambdas capture this bind's lesson and listener.
        binding.root.findViewById<ComposeView>(R.id.lesson_card_compose).setContent {
            ThemedContent {
                // With isSelected true the card fills the row's width. With false it is 280dp
                // wide, and the root's wrap-content width lets the strip lay cards out side by
                // side.
                Card(
                    shape = RoundedCornerShape(12.dp),
                    elevation = 2.dp,
                    modifier = (if (isSelected) Modifier.fillMaxWidth() else Modifier.width(280.dp))
                        .padding(bottom = 3.dp)
                        .clickable { listener?.onLessonSelected(lesson) }
                ) {
                    // Name, series and date stack inside 16dp of padding, each line after the
                    // first 4dp below the one before.
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            text = lesson.properties.name.orEmpty(),
                            style = AppTextStyles.title,
                            color = MaterialTheme.colors.onSurface
                        )
                        Text(
                            text = lesson.mcSeriesName.orEmpty(),
                            style = AppTextStyles.body,
                            color = MaterialTheme.colors.onSurface,
                            modifier = Modifier.padding(top = 4.dp)
                        )
                        // When formatDate gives null, orEmpty leaves this line blank rather than
                        // printing "null".
                        Text(
                            text = DateUtils2.formatDate(lesson.properties.availFrom).orEmpty(),
                            style = AppTextStyles.caption,
                            color = MaterialTheme.colors.onSurface,
                            modifier = Modifier.padding(top = 4.dp)
                        )
                    }
                }
            }
        }
    }

    /**
     * The companion is named factory, and callers take the layout id and the constructor from
     * here.
     */
    companion object factory {
        val layoutId: Int get() = R.layout.item_masterclass_view_on_dashboard

        /**
         * showAll defaults to false, so a caller that leaves it out gets the strip's wrap-content
         * width.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, showAll: Boolean = false): MasterclassViewHolder {
            val binding = DataBindingUtil.inflate<ItemMasterclassViewOnDashboardBinding>(inflater, layoutId, parent, false)
            // Inflating with the parent but without attaching gives the root the parent's layout
            // params, which makes this assignment possible. With showAll set, the width from the
            // layout file stays.
            if (!showAll) binding.root.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            return MasterclassViewHolder(context, binding)
        }
    }
}
