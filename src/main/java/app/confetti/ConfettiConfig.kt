package app.confetti

/** Aggregates the configuration parameters used to generate a stream
of particles*/
data class ConfettiConfig(
        /** Whether the speed and alpha of particles should reduce
        as the time passes (and the particle approximates its TTL).*/
        var fadeOut: Boolean = false,

        /** Parameter that imposes a time to live value to
        the particles. If [fadeOut] is true, the particle alpha
        will gradually reach zero as it approaches its TTL*/
        var timeToLive: Long = 2000,

        /** Whether the particles rotation over the particle
        local coordinates x-axis should be altered randomly*/
        var rotate: Boolean = true,

        /** Whether the particles must move at a steady speed
        or move the more they fall (assuming their mass is
        a positive number buy be being pushed down by the
        gravitational acceleration). Note that [mass] must
        not be zero.*/
        var accelerate: Boolean = true
)
