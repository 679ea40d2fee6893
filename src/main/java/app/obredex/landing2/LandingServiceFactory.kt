package app.obredex.landing2

internal object LandingServiceFactory : () -> TellaNiaRepo {

    /**
     * Builds a new TellaNiaRepo on every call; nothing is cached.
     */
    override fun invoke(): TellaNiaRepo = TellaNiaRepo()
}
