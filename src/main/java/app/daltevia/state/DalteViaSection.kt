/*
 * Sealed set of four singleton section states, allowing exhaustive when checks.
 */
package app.daltevia.state

sealed class DalteViaSection {
    object Loading : DalteViaSection()
    object Error : DalteViaSection()
    object Empty : DalteViaSection()
    object Content : DalteViaSection()
}
