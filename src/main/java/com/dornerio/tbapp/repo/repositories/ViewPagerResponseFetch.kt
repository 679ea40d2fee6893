/*
 * Fetches test responses for the given uuid and passes blank strings for the three trailing
 * arguments.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.response.TestResponses

suspend fun ASMTestRepo.viewPagerResponseFetch(uuid: String): TestResponses {
  return service.getTestResponses(uuid, "", "", "")
}
