/*
 * Binds a plain section title into a RecyclerView row. The companion inflates the title layout
 * through data binding and wraps it in a holder, and bind then copies the title text onto the row.
 */
package app.ui.studylanding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import studybindings.ItemLandingScreenTitleBinding

class LandingScreenTitleViewHolder(private val binding: ItemLandingScreenTitleBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {

    fun bind(data: LandingScreenTitle) {
        binding.title.text = data.title
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LandingScreenTitleViewHolder {
            // The row is inflated with the parent for layout params but not attached to it,
            // because RecyclerView adds the row itself.
            val binding: ItemLandingScreenTitleBinding =
                DataBindingUtil.inflate(
                    inflater, layoutRes,
                    viewGroup, false
                )
            return LandingScreenTitleViewHolder(binding)
        }


        /**
         * The renamed getter avoids a JVM signature clash with the explicit getLayoutRes below,
         * and both return the same layout id.
         */
        @LayoutRes
        @get:JvmName("layoutResValue")
        val layoutRes = R.layout.item_landing_screen_title

        /** The course list adapter's (app.adapter3) form of layoutRes. */
        fun getLayoutRes(): Int = layoutRes
    }
}
