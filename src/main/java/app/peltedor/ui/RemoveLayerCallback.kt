/*
 * Fades out the view stored under a layer's id over 400 ms and drops that map entry.
 */
package app.peltedor.ui

import app.peltedor.model.LayerItem

class RemoveLayerCallback(
    private val layer: LayerItem,
    private val presenter: StoriesPresenter
): (MutableMap<Any?, Any?>) -> Unit {

    override operator fun invoke(layerHashMap: MutableMap<Any?, Any?>) {
        (layerHashMap[layer.id] as LayerView?)?.run {
            animate()
                .alpha(0f)
                .setDuration(400)
                .setListener(AlphaFadeListener(this, presenter))
        }
        // The entry is removed at once, without waiting for the fade to finish.
        layerHashMap.remove(layer.id)
    }

}
