/*
 * A row showing a card with a title and subtitle taken from a SimpleCardWithIcon. Tapping the card
 * either sends a news-read event or dispatches the card's link as a deeplink, depending on the
 * card type. Both paths then record a module-click analytics event tagged with the entity type,
 * the entity id and the card title. create() builds the holder, and bind() must run before the
 * card reacts to taps.
 */
package app.weldafen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGenericModuleBinding
import attributes.ModuleClickAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.CANewsReadAttributes
import com.dornerio.tbapp.base.EventDispatcher
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon
import com.dornerio.tbapp.tb_super.R
import events.CANewsReadEvent
import events.ModuleClickedEvent
import velrivio.VelriVio

class GenericModuleViewHolder(private val binding: ItemGenericModuleBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null entity values are sent as empty strings. A null title still goes into the event name
     * through the string template, so a card without a title yields "genericModuleClicked-null".
     */
    private fun sendGenericModuleAnalytics(entityType: String?, entityId: String?, title: String?) {
        val attributes = ModuleClickAttributes().apply {
            this.entityType = entityType ?: ""
            eventName = "genericModuleClicked-$title"
            categoryName = "SuperPurchasedExplore"
            this.entityId = entityId ?: ""
        }
        Analytics.trackEvent(ModuleClickedEvent(attributes), itemView.context)
    }

    /**
     * Listeners capture the data, entity type and entity id passed to this call, so rebinding a
     * recycled holder replaces them.
     */
    fun bind(data: SimpleCardWithIcon, entityType: String?, entityId: String?) = with(binding) {
        title.text = data.title
        subTitle.text = data.subTitle

        // Cards of type "default" post a news-read event through VelriVio, and every other type
        // opens its link as a deeplink. Both paths then record the module click.
        if (data.type == "default") {
            card.setOnClickListener {
                val attributes = CANewsReadAttributes().apply {
                    screen = "Home"
                    module = "DailyNews"
                }
                VelriVio.sendChannelData(
                    Pair(
                        binding.root.context, CANewsReadEvent(
                            attributes
                        )
                    )
                )
                sendGenericModuleAnalytics(entityType, entityId, data.title)
            }
        } else {
            // For non-default cards the link must be non-null; it is read with !! only when the
            // card is tapped, not when the row is bound.
            card.setOnClickListener {
                EventDispatcher.dispatch(
                    Pair(
                        itemView.context,
                        SelectBannerDeeplinkBundle(data.link!!)
                    )
                )
                sendGenericModuleAnalytics(entityType, entityId, data.title)
            }
        }
    }

    companion object factory {

        // Note: Layout res is public to help in proper view-types creation
        val layoutRes = R.layout.item_generic_module

        /**
         * Inflates without attaching, leaving RecyclerView to add the view.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): GenericModuleViewHolder {
            val binding =
                DataBindingUtil.inflate<ItemGenericModuleBinding>(inflater, layoutRes, viewGroup, false)

            return GenericModuleViewHolder(binding)
        }
    }
}
