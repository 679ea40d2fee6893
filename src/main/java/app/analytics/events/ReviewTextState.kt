package app.analytics.events

/**
 * Six mutable text fields that start as empty strings.
 */
class ReviewTextState { var text1: String=""; var text2: String=""; var text3: String=""; var text4: String=""; var text5: String=""; var text6: String="";

    /** The PDF loading event's attributes, in the first five fields: test id, title, subtitle, sub-page, language. */
    fun setTestId(testId: String) { text1 = testId }
    fun setTitle(title: String) { text2 = title }
    fun setSubTitle(subTitle: String) { text3 = subTitle }
    fun setSubPage(subPage: String) { text4 = subPage }
    var lang: String
        get() = text5
        set(value) { text5 = value }
}
