package app.beldarix

/**
 * Screen states for free lessons. Idle carries no data, and Failure keeps the cause.
 */
sealed class BeldaRixState {
    object Idle : BeldaRixState()
    data class Loaded(val beldaRixUiModel: BeldaRixUiModel) : BeldaRixState()
    data class Failure(val error: Throwable) : BeldaRixState()
}
