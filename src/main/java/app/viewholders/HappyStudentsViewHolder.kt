/*
 * Binds a horizontal carousel of happy-student entries inside one row of an outer list.
 * Factory.create inflates the layout. Each bind gives the inner RecyclerView a fresh horizontal
 * LinearLayoutManager and a fresh IxdaZaAdapter, then submits the student list. The spacing
 * decoration and the snap helper are attached only once per holder, guarded by the decorationAdded
 * flag.
 */
package app.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.OurHappyFacesListLayoutBinding
import app.ui.util.ScrollSnapHelper
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.pageScreen.HappyStudents
import ixdaza.IxdaZaAdapter
import ixdaza.ItemSpacingDecoration

class HappyStudentsViewHolder(
    private var binding: OurHappyFacesListLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Decorations stack on a RecyclerView. This flag makes sure spacing and ScrollSnapHelper are
     * attached only once per holder, not on every bind.
     */
    private var decorationAdded = false

    fun bind( context : Context, data: HappyStudents) {

        // The layout manager and the adapter are built anew on every bind rather than reused
        // across binds, unlike the decoration and the snap helper.
        val newsLayoutManager = LinearLayoutManager(binding.happyStudentsRecyclerView.context, RecyclerView.HORIZONTAL,false)
        val ixdaZaAdapter = IxdaZaAdapter(context)

        if(!decorationAdded){
            decorationAdded = true
            binding.happyStudentsRecyclerView.addItemDecoration(ItemSpacingDecoration(context))
            ScrollSnapHelper().attachToRecyclerView(binding.happyStudentsRecyclerView)
        }

        binding.happyStudentsRecyclerView.layoutManager = newsLayoutManager
        binding.happyStudentsRecyclerView.adapter = ixdaZaAdapter

        // The list goes to the adapter just created, so an adapter set by an earlier bind of this
        // holder is dropped together with its items.
        ixdaZaAdapter.submitList(data.studentList)
    }

    companion object Factory {

        fun create(
            context: Context,
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): HappyStudentsViewHolder {
            val binding = DataBindingUtil.inflate<OurHappyFacesListLayoutBinding>(
                layoutInflater,
                R.layout.our_happy_faces_list_layout,
                parent,
                false
            )
            return HappyStudentsViewHolder(binding)
        }

    }

}
