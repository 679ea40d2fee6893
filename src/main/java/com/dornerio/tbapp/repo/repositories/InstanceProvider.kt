/*
 * Returns a new LessonsExploreHelper on each call; the companion object holds one shared provider.
 */
package com.dornerio.tbapp.repo.repositories

internal class InstanceProvider : () -> LessonsExploreHelper {

    override fun invoke(): LessonsExploreHelper {
        return LessonsExploreHelper()
    }

    companion object {
        val instance = InstanceProvider()
    }
}
