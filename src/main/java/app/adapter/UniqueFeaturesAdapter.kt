/*
 * Shows feature entries of two model classes, each with its own holder. getItemViewType maps the
 * item's class to a layout id, and onCreateViewHolder builds the holder for that id with the
 * fragment manager. onBindViewHolder then casts the item to the class its holder expects. List
 * diffing uses UniqueFeatureDiffCallback.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.TbSkillFeatureViewHolder
import app.select.holders.UniqueFeatureViewHolder
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSkillUniqueFeatures

class UniqueFeaturesAdapter(
    private val fragmentManager: FragmentManager,
) : ListAdapter<Any, RecyclerView.ViewHolder>(UniqueFeatureDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        getItem(position)?.let {
            // Any other class gets view type 0, which onCreateViewHolder does not handle unless a
            // listed id is 0. Creation then throws NullPointerException through the !!.
            return when(it){
                is TBSelectUniqueFeatures -> UniqueFeatureViewHolder.factory.layoutRes
                is TBSkillUniqueFeatures -> TbSkillFeatureViewHolder.factory.layoutId
                else -> 0
            }
        }

        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).let {
            // Holders of any other class are left unbound. Each cast holds because the holder was
            // created for the view type of an item of that class at this position.
            when(holder){
                is UniqueFeatureViewHolder ->{
                    holder.bind(it as TBSelectUniqueFeatures)
                }

                is TbSkillFeatureViewHolder ->{
                    holder.bind(it as TBSkillUniqueFeatures)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType){
            UniqueFeatureViewHolder.factory.layoutRes ->{
                UniqueFeatureViewHolder.factory.create(inflater,parent,fragmentManager)
            }
            TbSkillFeatureViewHolder.factory.layoutId ->{
                TbSkillFeatureViewHolder.factory.inflate(inflater,parent,fragmentManager)
            }
            else ->{
                null
            }
        }!!
    }
}
