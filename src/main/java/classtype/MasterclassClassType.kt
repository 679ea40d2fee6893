package classtype

/** What kind of class a masterclass lesson is, which picks how its card looks. */
enum class MasterclassClassType {
    DEFAULT,
    LIVE_CLASS,
    PAST_CLASS,
    FUTURE_CLASS,
    YOUTUBE_CLASS,
    LIVE_YOUTUBE_CLASS
}
