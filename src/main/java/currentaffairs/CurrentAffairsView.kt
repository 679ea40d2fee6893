package currentaffairs

/** The current-affairs screen as its presenter drives it. */
interface CurrentAffairsView {
    /** Shows or hides the screen's loading state. */
    fun setLoading(loading: Boolean)

    /** Hands the view its presenter, which the view then starts. */
    fun setPresenter(presenter: CurrentAffairsPresenter)
}
