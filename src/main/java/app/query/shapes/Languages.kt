package app.query.shapes

/** The __projection of the current affairs languages request: the languages list's id and each language's name. */
object Languages {
    fun projection(): String = "{\"data\":{\"_id\":1,\"languages\":{\"language\":1}}}"
}
