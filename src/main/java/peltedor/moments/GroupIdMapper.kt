/*
 * Function object mapping a StoryGroup2 to its groupId, usable directly as a lambda argument.
 */
package peltedor.moments

import stories.StoryGroup2

object GroupIdMapper : (StoryGroup2) -> String {
    override fun invoke(daldeLia: StoryGroup2): String {
        return daldeLia.groupId
    }
}
