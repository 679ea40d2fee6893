/*
 * Shows a mixed list of page components in a RecyclerView, where each item is a title, a radio
 * option or a left link call to action. getItemViewType maps each item's class to its holder's
 * layout resource id, onCreateViewHolder builds the holder for that id, and onBindViewHolder binds
 * the item to it. Radio holders get the click callback and link holders get the fragment manager.
 */
package galvevan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.studylanding.LandingScreenTitleViewHolder
import com.dornerio.tbapp.models.galveVan.SimpleRadioCallback
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.LeftLinkCTA
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import components.LeftLinkCtaViewHolder
import components.SimpleRadioViewHolder

class GalveVanAdapter(
    private val fragmentManager: FragmentManager,
    private val simpleRadioClickCallback: (SimpleRadioCallback) -> Unit
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        GalveVanDiffCallback()
    ){
    override fun getItemViewType(position: Int): Int {
        // A negative position, such as the -1 an item decoration can get for a detached view,
        // skips getItem and falls through to the default type.
        if (position >= 0) {
            val currentItem = getItem(position)
            if(currentItem is LandingScreenTitle) {
                return LandingScreenTitleViewHolder.layoutRes
            }
            if(currentItem is SimpleRadio) {
                return SimpleRadioViewHolder.layoutRes
            }
            if(currentItem is LeftLinkCTA) {
                return LeftLinkCtaViewHolder.layoutRes
            }

        }
        return super.getItemViewType(position)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem= getItem(position)
        // The casts hold because each holder was created from the same item's view type.
        if(holder is LandingScreenTitleViewHolder) holder.bind(currentItem as LandingScreenTitle)
        else if(holder is SimpleRadioViewHolder) holder.bind(currentItem as SimpleRadio)
        else if(holder is LeftLinkCtaViewHolder) holder.bind(currentItem as LeftLinkCTA)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? =null
        if(viewType == LandingScreenTitleViewHolder.layoutRes){
            viewHolder = LandingScreenTitleViewHolder.create(layoutInflater,parent)
        }
        else if(viewType == SimpleRadioViewHolder.layoutRes){
            viewHolder = SimpleRadioViewHolder.create(layoutInflater,parent,simpleRadioClickCallback)
        }
        else if(viewType == LeftLinkCtaViewHolder.layoutRes){
            viewHolder = LeftLinkCtaViewHolder.create(layoutInflater,parent,fragmentManager)
        }
        // The assertion needs viewType to be one of the three layout ids; an item of any other
        // class gets the default type and no holder.
        return viewHolder!!
    }
}
