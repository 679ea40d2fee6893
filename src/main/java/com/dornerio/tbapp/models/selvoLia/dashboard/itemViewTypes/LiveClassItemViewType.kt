/*
 * Dashboard item model for a live class, with an optional title and a showCTA flag.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import android.content.Context
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class LiveClassItemViewType : ModuleItemViewType() {
    var title: String = ""

    fun getTitle(context: Context): String {
        // An empty title yields the localized default string instead.
        return if (title.isEmpty()) context.getString(R.string.live_class_regular) else this.title
    }

    var showCTA: Boolean = false
}
