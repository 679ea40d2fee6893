/*
 * Lists rows for unpurchased modules, mapping each item's class to one of four view holders and
 * passing the shared FreeDemoViewModel to every bind. getItemViewType chooses a layout resource,
 * onCreateViewHolder uses that resource to pick which holder to build, and onBindViewHolder
 * dispatches on the holder class, so the three mappings must agree. Items are diffed by
 * UnpurchasedModuleDiffCallback.
 */
package app.course.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.lesson.adapter.FreeDemoViewModel
import com.dornerio.tbapp.models.select.demo.SelectDemoViewAll
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import velvira.viewholders.SuperGroupViewHolder
import velvira.viewholders.UnpurchasedLessonViewHolder
import velvira.viewholders.UnpurchasedModuleViewHolder
import velvira.viewholders.ViewAllViewHolder

class UnpurchasedModuleAdapter(
    private val context: Context,
    private var viewModel: FreeDemoViewModel
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(UnpurchasedModuleDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The first matching branch wins, so if an item is an instance of more than one listed
        // type, order decides its layout; live-class and video-lesson items share the module
        // layout, and any unlisted item falls to the lesson layout.
        return when (val item = getItem(position)) {
            is SelectDemoViewAll -> ViewAllViewHolder.layoutRes
            is UnpurchasedLiveClassItemViewType -> UnpurchasedModuleViewHolder.layoutRes
            is UnpurchasedVideoLessonItemViewType -> UnpurchasedModuleViewHolder.layoutRes
            is UnpurchasedLessonItemViewType -> SuperGroupViewHolder.layoutRes
            else -> UnpurchasedLessonViewHolder.layoutRes
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any = getItem(position)
        // Every holder except ViewAllViewHolder casts its item to UnpurchasedModuleItemViewType,
        // so items reaching the module, lesson or super-group layouts must be of that type; a
        // holder class not listed is left unbound.
        when (holder) {
            is UnpurchasedModuleViewHolder -> {
                holder.bind(item as UnpurchasedModuleItemViewType, viewModel)
            }
            is UnpurchasedLessonViewHolder -> {
                holder.bind(item as UnpurchasedModuleItemViewType, viewModel)
            }
            is ViewAllViewHolder -> {
                holder.bind(item as SelectDemoViewAll, viewModel)
            }
            is SuperGroupViewHolder -> {
                holder.bind(item as UnpurchasedModuleItemViewType, viewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation uses the parent's context, while three holders also receive the adapter's
        // constructor Context; UnpurchasedModuleViewHolder gets only the inflater.
        val layoutInflater = LayoutInflater.from(parent.context)
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            ViewAllViewHolder.layoutRes -> {
                holder = ViewAllViewHolder.create(context, layoutInflater, parent)
            }
            UnpurchasedModuleViewHolder.layoutRes -> {
                holder = UnpurchasedModuleViewHolder.create(layoutInflater, parent)
            }
            UnpurchasedLessonViewHolder.layoutRes -> {
                holder = UnpurchasedLessonViewHolder.create(context, layoutInflater, parent)
            }
            SuperGroupViewHolder.layoutRes -> {
                holder = SuperGroupViewHolder.create(context, layoutInflater, parent)
            }
        }
        // A view type matching none of the four layout resources leaves holder null, and the !!
        // then throws a NullPointerException.
        return holder!!
    }
}
