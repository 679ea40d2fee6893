package ca.talletra

import android.content.Context
import android.view.View
import com.dornerio.tbapp.analytics.Analytics
import events.TrackedEvent

/** Reports a tap on a news card's action (share, read aloud, save) by the view's id name. */
object CardActionTracker {
    fun trackClick(context: Context, view: View?, attributes: Map<String, Any?>?) {
        val name = view?.takeIf { it.id != View.NO_ID }?.let { context.resources.getResourceEntryName(it.id) } ?: ""
        val payload = LinkedHashMap<String, Any?>(attributes ?: emptyMap())
        payload["view"] = name
        Analytics.track(TrackedEvent("CA Card Action Clicked", payload), context)
    }
}
