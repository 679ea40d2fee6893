package events

import attributes.WhatWillYouGetTitleViewHolder

/** A search was started in a goal's pages. */
class SuperSearchEvent(attributes: WhatWillYouGetTitleViewHolder) : TrackedEvent("super_search", attributes)
