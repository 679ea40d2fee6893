package com.dornerio.tbapp.android.blogCategoryArticles

import blog.category.BlogCategoryFragment

// The articles page's argument keys, in the property form this screen reads them by.
internal val BlogCategoryFragment.Companion.titleKey: String get() = getTitleKey()
internal val BlogCategoryFragment.Companion.ttidKey: String get() = getTtidKey()
internal val BlogCategoryFragment.Companion.followingKey: String get() = getFollowingKey()
internal val BlogCategoryFragment.Companion.fromUrlKey: String get() = getFromUrlKey()
internal val BlogCategoryFragment.Companion.targetIdKey: String get() = getTargetIdKey()
