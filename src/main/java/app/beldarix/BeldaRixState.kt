package app.beldarix

/**
 * Screen states for free lessons. Idle carries no data, and Error keeps the cause.
 */
sealed class BeldaRixState {
    object Idle : BeldaRixState()
    data class Data(val beldaRixUIModel: BeldaRixUiModel) : BeldaRixState()
    data class Error(val error: Throwable) : BeldaRixState()
}
