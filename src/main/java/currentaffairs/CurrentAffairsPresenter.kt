package currentaffairs

/** Drives the current-affairs screen. */
interface CurrentAffairsPresenter {
    fun start()
}
