/*
 * Lists Program items with ProgramChildViewHolder, each created with the FragmentManager and
 * fromParent, and diffed by LessonProgramDiffCallback. Program items report the holder's layoutRes
 * as view type, which ProgramItemDecoration looks for when spacing them. onCreateViewHolder builds
 * the same holder for any type.
 */
package app.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.select.holders.ProgramChildViewHolder
import app.ui.ext.getClassName

import com.dornerio.tbapp.models.coursesCategory.Program

class ProgramParentAdapter(
    private val fragmentManager: FragmentManager,
    private val fromParent: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(LessonProgramDiffCallback()) {

    private val tag: String = ProgramParentAdapter::class.java.simpleName

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is Program -> ProgramChildViewHolder.factory.layoutRes
            else -> 0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val factory = ProgramChildViewHolder.factory
        val inflater = LayoutInflater.from(parent.context)
        return factory.create(inflater, parent, fragmentManager,fromParent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The item is cast to Program, so a non-Program item bound to a ProgramChildViewHolder
        // throws ClassCastException. Any other holder is only logged under tag with its class
        // name.
        when (holder) {
            is ProgramChildViewHolder -> holder.bind(item as Program)
            else -> Log.e(tag, "onBindViewHolder: No such ViewHolder exist - ${holder.getClassName()}")
        }
    }
}
