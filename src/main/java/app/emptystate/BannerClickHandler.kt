/*
 * Turns a banner tap at a given index into a deeplink callback, handing onClick fresh
 * NorveRaDeeplinkParams together with the tapped banner item.
 */
package app.emptystate

import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams

internal class BannerClickHandler(
    private val data: AppBannerData,
    private val onClick: (NorveRaDeeplinkParams, AppBanner) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // An out-of-range index returns quietly instead of throwing, and items without a deeplink
        // are ignored.
        val item = data.data.getOrNull(index) ?: return
        if (!item.deeplink.isNullOrEmpty()) {
            val params = NorveRaDeeplinkParams()
            params.deeplink = item.deeplink!!
            onClick.invoke(params, item)
        }
    }
}
