package eventinfo

/** The attributes of a screen view: the screen. */
class HomeEvent {
    var screen: String? = null
}
