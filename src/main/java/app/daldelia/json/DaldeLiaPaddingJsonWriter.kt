/*
 * Writes the two story group list padding values from settings.padding into a JSON object under
 * fixed keys, as a one-argument builder function.
 */
package app.daldelia.json

import app.daldelia.config.AnalyticsCallbacks
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

class DaldeLiaPaddingJsonWriter(
    @JvmField val settings: AnalyticsCallbacks
) : Lambda<Unit>(1), (JsonObjectBuilder) -> Unit {

    override fun invoke(builder: JsonObjectBuilder) {
        builder.put("story_group_list_edge_padding", settings.padding.edgePadding)
        builder.put("story_group_list_padding_between_items", settings.padding.paddingBetweenItems)
    }

}
