package searchterms

/** The spacing of the previous year paper search terms: that of the search term lists. */
typealias SearchTermDecoration = SearchTermItemDecoration
