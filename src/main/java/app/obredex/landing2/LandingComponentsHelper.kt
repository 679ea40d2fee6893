package app.obredex.landing2

/** Kept by ObreDexLandingRepo for a goal landing page's components; it holds no state of its own. */
class LandingComponentsHelper
