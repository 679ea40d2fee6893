/*
 * Callback that passes a live panel's data together with an integer position.
 */
package app.network.api

import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper

interface LivePanelListener {
    fun onPanelData(panelData: LivePanelDataWrapper, position: Int)
}
