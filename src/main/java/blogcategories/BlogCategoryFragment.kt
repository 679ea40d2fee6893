package blogcategories

/** The blog's category tree page (BlogCategoryActivity's fragment). */
typealias BlogCategoryFragment = blog2.BlogCategoryFragment
