package app.daldelia.mapping

/** Turns a story bar id into the form its JSON carries: the id's decimal text. */
object IdMapper {
    fun map(id: Int): String = id.toString()
}
