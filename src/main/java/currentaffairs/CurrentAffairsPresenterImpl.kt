package currentaffairs

/**
 * Binds itself to [view] when made. The screen has nothing of its own to load (each tab loads its
 * own page), so starting ends the screen's loading state.
 */
class CurrentAffairsPresenterImpl(
    private val view: CurrentAffairsView,
    private val model: CurrentAffairsModel
) : CurrentAffairsPresenter {

    init {
        view.setPresenter(this)
    }

    override fun start() {
        view.setLoading(false)
    }
}
