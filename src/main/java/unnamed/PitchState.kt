/*
 * Defines a closed set of two singleton states, UpgradeState and IncludedState, so a when over
 * them can be exhaustive.
 */
package unnamed

sealed class PitchState {
    object UpgradeState : PitchState()
    object IncludedState : PitchState()
}
