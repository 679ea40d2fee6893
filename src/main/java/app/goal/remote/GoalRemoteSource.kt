package app.goal.remote

import app.network.api.FacultyApi
import app.network.http.HttpClient
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty

/** One educator of a goal, from the faculty service. */
class GoalRemoteSource(client: HttpClient) {

    private val facultyApi: FacultyApi = client.create(FacultyApi::class.java)

    suspend fun getEducator(educatorId: String, goalId: String): GoalFaculty? =
        facultyApi.getEducatorDetails(educatorId, goalId, "").data
}
