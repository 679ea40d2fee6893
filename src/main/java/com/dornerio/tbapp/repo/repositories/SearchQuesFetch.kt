/*
 * Runs pypApi's target search for one page, with type "pyp" and the given key.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.pypSubmodule.Test.PYPTest

suspend fun PreviousYearPaperRepo.searchQuesFetch(
    query: String,
    key: String, page: Int,
): PYPTest? {
    return this.pypApi.searchPypTargets(query, "pyp", key, page)
}
