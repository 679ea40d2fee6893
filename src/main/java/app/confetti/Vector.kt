package app.confetti

/** Represents a two dimensional vector*/
data class Vector(
        var x: Float = 0f,
        var y: Float = 0f
) {
    /** Adds another vector to the current one*/
    fun add(v: Vector) {
        // Changes this vector in place and leaves v as it is: (1, 2) plus (3, -1) gives (4, 1).
        x += v.x
        y += v.y
    }
}
