package app.peltedor.model

/** A layer of a story (a button, a poll, an image...): its id and type. */
data class LayerItem(val id: String, val type: String = "")
