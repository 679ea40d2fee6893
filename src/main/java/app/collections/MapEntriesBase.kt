package app.collections

/** Base of MapEntries (whose helpers live in its companion); it adds no members. */
internal open class MapEntriesBase
