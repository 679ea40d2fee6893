package app.peltedor.ui

import android.view.ViewGroup
import app.peltedor.model.LayerRef

/**
 * The presenter of the story group on screen: which group it shows (daldeLia), its layers and
 * items, whether the story is ready, and whether the viewer's action already ran its callback.
 * The small actions of this package (ShowLayerAction, RefreshWithGroupAction, RemoveItemAction...)
 * call it later as callbacks.
 */
class StoriesPresenter(
    val holder: Holder,
    private val onAction: () -> Unit = {},
    private val onShown: () -> Unit = {}
) {

    /** Where the presenter draws a layer; the header is the group's name and the layer's id. */
    fun interface Holder {
        fun bindLayer(layer: LayerRef, modifiedHeaderValue: String?)
    }

    var daldeLia: StoryGroup? = null
        private set

    var isReady: Boolean = false
    var actionTriggered: Boolean = false

    val layers = mutableListOf<StoryLayer>()
    val items = mutableListOf<StoryItem>()

    /** What runs when the viewer acts on the story. */
    fun actionCallback(): () -> Unit = onAction

    /** The story is shown once it is ready. */
    fun onReady() {
        if (isReady) onShown()
    }

    /** Another group: nothing of the last one is ready or acted on. */
    fun refresh(group: StoryGroup) {
        daldeLia = group
        isReady = false
        actionTriggered = false
        layers.clear()
        items.clear()
    }

    /** A layer that changed takes the place of the one with its id, and is drawn again. */
    fun refresh(layer: StoryLayer) {
        val index = layers.indexOfFirst { it.id == layer.id }
        if (index >= 0) layers[index] = layer else layers.add(layer)
        holder.bindLayer(LayerRef(layer.id), null)
    }

    fun removeItem(item: StoryItem) {
        items.remove(item)
    }

    fun removeItem(item: StoryItemView) {
        (item.parent as? ViewGroup)?.removeView(item)
    }

    /** The video layer goes to positionMs (nothing when it is not known) and plays on when asked. */
    internal fun seekTo(view: PeltedorVideoView, positionMs: Int?, play: Boolean) {
        positionMs ?: return
        view.player?.seekTo(positionMs.toLong())
        if (play) view.play()
    }

    /** A faded-out layer view leaves the story. */
    fun removeLayerView(view: LayerView) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
