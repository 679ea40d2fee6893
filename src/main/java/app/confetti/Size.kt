package app.confetti

import android.content.res.Resources

/**
 * sizeInPx is recomputed on each read from the system density, e.g. 10 dp at density 2.75 gives
 * 27.5 px.
 */
data class Size(
        /** Size of the particle container, in [dp].*/
        val sizeInDp: Int,

        /** Mass of whatever object we want to drop.
        If positive, the particle will move down
        the higher mass is. If negative, the object
        will be "repelled". Note that mass must not be 0.*/
        val mass: Float = PositiveMass
) {

    /** Size of the container on the screen, in [px].*/
    val sizeInPx: Float
        get() = sizeInDp * Resources.getSystem().displayMetrics.density

    /**
     * Throws IllegalArgumentException at construction when mass is 0.
     */
    init {
        require(mass != 0f) { "mass=$mass must be != 0" }
    }

    companion object {
        const val PositiveMass = 5f
    }
}
