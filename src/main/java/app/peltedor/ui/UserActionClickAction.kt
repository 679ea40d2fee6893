/*
 * Reports a click on one layer to its listener, labelled with the fixed action name "Click".
 */
package app.peltedor.ui

import app.peltedor.model.LayerItem

class UserActionClickAction(
    private val view: LayerActionListener,
    private val layer: LayerItem
) : () -> Unit {

    override operator fun invoke() {
        view.onUserActionClick(layer, "Click")
    }

}
