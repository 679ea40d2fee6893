/*
 * Displays a promo banner inside a RecyclerView row by handing its URL to a Compose view hosted in
 * an inflated layout.
 */
package app.passes.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tbpass.NorveRaPromoBanner
import unnamed.PassNorveRaComposables

class NorveRaBannerViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once when the holder is created, so each bind reuses the same ComposeView.
     */
    private var composeView: ComposeView = view.findViewById(R.id.compose_view)

    companion object NorveRaBannerViewHolderFactory {

        fun create(viewGroup: ViewGroup): NorveRaBannerViewHolder {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.pass_super_pitch_banner_item, viewGroup, false)
            return NorveRaBannerViewHolder(view)
        }
    }

    /**
     * Each bind replaces the Compose content with the new banner URL.
     */
    fun bind(promoBanner: NorveRaPromoBanner) {
        PassNorveRaComposables.setUrlContent(
            composeView,
            promoBanner.bannerUrl
        )
    }
}
