package app.prefs

import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.google.gson.reflect.TypeToken
import instances.SharedServiceHolder

/**
 * The promotion state of the goal last loaded: for each configurable component of its pages (the
 * coupon card, the urgency strip, ...), what it shows and whether it shows.
 */
object ComponentStateHelper {

    private var goalId: String = ""
    private var components: Map<String, ComponentStateItems> = emptyMap()

    /** Keeps the promotion state that api/v1/promotion-state answered for the goal. */
    fun setPromotionState(goalId: String, promotionState: Any?) {
        val gson = SharedServiceHolder.service
        val type = object : TypeToken<Map<String, ComponentStateItems>>() {}.type
        this.goalId = goalId
        components = if (promotionState == null) emptyMap()
        else gson.fromJson<Map<String, ComponentStateItems>>(gson.toJsonTree(promotionState), type) ?: emptyMap()
    }

    fun getComponentStateItems(component: String): ComponentStateItems? = components[component]

    fun getComponentState(component: String): ComponentStateItems? = components[component]

    /** The component's state when the promotion state kept is the given goal's, else null. */
    fun getComponentState(component: String, goalId: String): ComponentStateItems? =
        if (goalId == this.goalId) components[component] else null
}
