/*
 * Predicate keeping groups that are not hidden and are moments, which is narrower than
 * NotHiddenFilter.
 */
package peltedor.moments

import stories.StoryGroup2

object VisibleMomentFilter : (StoryGroup2) -> Boolean {
    override fun invoke(daldeLia: StoryGroup2): Boolean {
        return !daldeLia.isHidden && daldeLia.isMoment
    }
}
