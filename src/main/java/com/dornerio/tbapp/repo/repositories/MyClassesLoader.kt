/*
 * Fetches the classes response, handing the repo's dashboard subtitle to the dashboardTitle
 * argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

suspend fun TestBookSelectRepo.MyClassesLoader(): MyClassesResponse {
    val dashboardSubtitle = this.getDashboardSubtitle()
    return this.getMyClassesResponse(dashboardTitle = dashboardSubtitle)
}
