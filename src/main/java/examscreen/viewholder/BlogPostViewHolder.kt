package examscreen.viewholder

/** The preparation list's article row: the search results' article row (the same bind form). */
typealias BlogPostViewHolder = app.search.adapter.BlogPostViewHolder
