/*
 * Sends each funnel-attributes value to the repo's funnelCallback through accept, reading it at
 * call time; nothing happens while it is null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes

internal class PollFunnelForwarder(private val repo: RenriTecRepo) :
    (PrinoVexFunnelAttributes) -> Unit {
    override fun invoke(p1: PrinoVexFunnelAttributes) {
        repo.funnelCallback?.accept(p1)
    }
}
