package app.analytics.events

/**
 * The eight text fields default to empty strings; any caller may overwrite them. The quiz
 * submit event sets the quiz's fields (title to action) and sends them under their names.
 */
class CardTextState { var text1: String=""; var text2: String=""; var text3: String=""; var text4: String=""; var text5: String=""; var text6: String=""; var text7: String=""; var text8: String=""
    var title: String? = null; var category: String? = null; var type: String? = null; var id: String? = null
    var targetId: String? = null; var targetName: String? = null; var name: String? = null; var action: String? = null }
