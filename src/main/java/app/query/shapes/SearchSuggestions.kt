package app.query.shapes

/** The __projection of the search suggestions request (SearchApi): the fields Suggestion reads. */
object SearchSuggestions {
    object holder {
        fun projection(): String = "{\"suggestions\":{\"query\":1}}"
    }
}
