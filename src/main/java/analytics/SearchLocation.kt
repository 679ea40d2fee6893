package analytics

/**
 * The loc of a SearchResultBody. Nothing sets or reads its fields, so it carries none.
 */
class SearchLocation
