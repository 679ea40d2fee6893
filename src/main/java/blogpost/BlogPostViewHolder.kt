package blogpost

/** The vault's article row: the search results' article row (saves, opens the article). */
typealias BlogPostViewHolder = app.search.adapter.BlogPostViewHolder
