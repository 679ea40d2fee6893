/*
 * Hosts a nested horizontal list. Each bind gives the inner RecyclerView a fresh layout manager
 * and an anonymous adapter over the item's programs.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.coursesCategory.ProgramCardParent
import com.dornerio.tbapp.select.R

/** The select feed's program card: its programs in a horizontal list of program rows. */
class ProgramCardViewHolder(
    view: View,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String
) : RecyclerView.ViewHolder(view) {

    private val programsRv: RecyclerView = view.findViewById(R.id.programs_rv)

    /**
     * The fromScreen used by the inner rows is this parameter, which shadows the constructor
     * property of the same name.
     */
    fun bind(item: ProgramCardParent, fromScreen: String) {
        programsRv.layoutManager = LinearLayoutManager(programsRv.context, RecyclerView.HORIZONTAL, false)
        // A new adapter on each bind drops the previous card's rows, so a recycled holder never
        // shows another card's programs. The adapter reads item.programs live, so that list must
        // not change without a rebind.
        programsRv.adapter = object : RecyclerView.Adapter<ProgramViewHolder>() {
            override fun getItemCount() = item.programs.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ProgramViewHolder.create(LayoutInflater.from(parent.context), parent, fromScreen)
            override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) =
                holder.bind(item.programs[position], false)
        }
    }

    companion object factory {
        val layoutId: Int = R.layout.item_program_card_parent

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager, fromScreen: String) =
            ProgramCardViewHolder(inflater.inflate(layoutId, parent, false), fragmentManager, fromScreen)
    }
}
