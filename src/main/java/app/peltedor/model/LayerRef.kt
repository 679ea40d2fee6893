package app.peltedor.model

/** A layer to draw again in a story's holder. */
data class LayerRef(val id: String)
