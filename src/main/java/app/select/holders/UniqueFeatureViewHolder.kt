/*
 * Builds a unique-feature card: bind sets its description and image and wires a tap to a detail
 * bottom sheet.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.select.R
import select.UniqueFeatureDetailBottomSheet

/** A unique feature card of the select courses; a tap opens the feature's details. */
class UniqueFeatureViewHolder(view: View, private val fragmentManager: FragmentManager) : RecyclerView.ViewHolder(view) {

    private val featureIv: ImageView = view.findViewById(R.id.feature_iv)
    private val descriptionTv: TextView = view.findViewById(R.id.description_tv)

    fun bind(feature: TBSelectUniqueFeatures) {
        // feature.desc is a string resource id resolved against the card's context; an id missing
        // from the app's resources throws Resources.NotFoundException.
        descriptionTv.text = itemView.context.getString(feature.desc)
        Glide.with(itemView.context).load(feature.img).into(featureIv)
        itemView.setOnClickListener {
            // Each tap builds a new sheet for the feature and shows it under the sheet's TAG.
            UniqueFeatureDetailBottomSheet.newInstance(feature).show(fragmentManager, UniqueFeatureDetailBottomSheet.TAG)
        }
    }

    /**
     * Named factory so that UniqueFeatureViewHolder.factory.create reads like the holders that
     * expose a factory property.
     */
    companion object factory {
        val layoutRes: Int = R.layout.item_tbselect_unique_feature_horizontal

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager) =
            UniqueFeatureViewHolder(inflater.inflate(layoutRes, parent, false), fragmentManager)
    }
}
