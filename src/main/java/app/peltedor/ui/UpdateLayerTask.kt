package app.peltedor.ui

import android.view.View
import app.peltedor.model.LayerRef

class UpdateLayerTask(
    view: View, private val presenter: StoriesPresenter, private val layer: LayerRef,
    private val layerId: String?
): Runnable {

    /**
     * A null layer id or group name gives a null header; for example "Intro" and "7" give
     * "Intro7".
     */
    override fun run() {
        // The story group's name followed by the layer id, when both are known.
        presenter.holder.bindLayer(
            layer,
            modifiedHeaderValue = if (layerId != null) presenter.daldeLia?.name?.let { it + layerId } else null)
    }

}
