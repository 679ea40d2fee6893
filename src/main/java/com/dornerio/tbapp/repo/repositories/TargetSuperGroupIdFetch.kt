/*
 * Returns the skill super group id read from RemoteConfigHelper's shared instance.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.analytics.RemoteConfigHelper
import kotlinx.coroutines.CoroutineScope

class TargetSuperGroupIdFetch {
    suspend operator fun invoke(coroutineScope: CoroutineScope): String =
        RemoteConfigHelper.getInstance().getSkillSuperGroupId()
}
