package com.dornerio.tbapp.models.tests.attempt

/**
 * A loaded test state as the attempt screens receive it: the seconds left, the screen that asked
 * for it, and whether the attempt is still active.
 */
data class StateData(
    val remT: Int,
    val source: String,
    val isActive: Boolean
)
