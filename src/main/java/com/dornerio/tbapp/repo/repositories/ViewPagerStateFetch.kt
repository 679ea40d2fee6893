/*
 * Fetches the test state for uuid, passing false and three blank strings.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.state.TestState

suspend fun ASMTestRepo.viewPagerStateFetch(uuid: String): TestState {
  return service.getTestState(uuid, false, "", "", "")
}
