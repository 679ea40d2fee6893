package app.peltedor.ui

import app.peltedor.model.LayerItem

/** A story's interactive layer view: a viewer's action on a layer goes to its listener. */
class LayerActionListener(private val onAction: (LayerItem, String) -> Unit) {

    fun onUserActionClick(layer: LayerItem, action: String) {
        onAction(layer, action)
    }
}
