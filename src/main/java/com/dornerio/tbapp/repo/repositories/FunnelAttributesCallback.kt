/*
 * Function object that passes each funnel-attributes value, unchanged, to the wrapped callback.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes

internal class FunnelAttributesCallback(private val callback: (PrinoVexFunnelAttributes) -> Unit) :
    (PrinoVexFunnelAttributes) -> Unit {
    override fun invoke(p1: PrinoVexFunnelAttributes) {
        callback.invoke(p1)
    }
}
