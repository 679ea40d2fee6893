package app.melvavo

/**
 * Told how far a download of the analysis has got, in percent.
 */
interface CalculatorView {
    fun onProgress(progress: Int)
}
