/*
 * Appends each value from idSource.primaryIds(), in order, to a JSON array after passing it
 * through IdMapper.map; an empty list leaves the array unchanged.
 */
package app.daldelia.json

import app.daldelia.config.AnalyticsCallbacks
import app.daldelia.mapping.IdMapper
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add

class PrimaryIdsJsonWriter(
    @JvmField val idSource: AnalyticsCallbacks
) : Lambda<Unit>(1), (JsonArrayBuilder) -> Unit {

    override fun invoke(builder: JsonArrayBuilder) {
        idSource.primaryIds().forEach { integerId ->
            builder.add(IdMapper.map(integerId))
        }
    }

}
