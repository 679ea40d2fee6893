/*
 * Declares seven composable lambdas that emit nothing, for slots that need a composable value but
 * should show no content.
 */
package app.emptystate

import androidx.compose.runtime.Composable

object MasterclassSectionComposables {
    val emptySlotA: @Composable () -> Unit = {}
    val emptySlotB: @Composable () -> Unit = {}
    val emptySlotC: @Composable () -> Unit = {}
    val emptySlotD: @Composable () -> Unit = {}
    val emptySlotE: @Composable () -> Unit = {}
    val emptySlotF: @Composable () -> Unit = {}
    val emptySlotG: @Composable () -> Unit = {}
}
