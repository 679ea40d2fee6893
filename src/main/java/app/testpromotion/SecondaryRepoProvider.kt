package app.testpromotion

import app.obredex.landing2.TellaNiaRepo

internal object SecondaryRepoProvider : () -> TellaNiaRepo {

    /**
     * Every invoke builds a new TellaNiaRepo, so callers never share one.
     */
    override fun invoke(): TellaNiaRepo {
        return TellaNiaRepo()
    }
}
