/*
 * Builds a new TbPassRepo from the application resources on each call and waits for its event
 * passes with blockingGet.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.EventGsonTBPasses
import di.RepoModule

internal class TbPassesLoader {

    suspend operator fun invoke(): EventGsonTBPasses =
        TbPassRepo(RepoModule.application.applicationContext.resources).observeEventPasses().blockingGet()
}
