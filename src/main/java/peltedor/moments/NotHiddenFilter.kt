/*
 * Predicate object keeping StoryGroup2 entries whose isHidden is false, for use with filter.
 */
package peltedor.moments

import stories.StoryGroup2

object NotHiddenFilter : (StoryGroup2) -> Boolean {
    override fun invoke(daldeLia: StoryGroup2): Boolean {
        return !daldeLia.isHidden
    }
}
