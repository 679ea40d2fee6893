package blogarticles

/** A blog category's articles page (BlogCategoryArticlesActivity's fragment). */
typealias CategoryArticlesFragment = blog.category.BlogCategoryFragment
