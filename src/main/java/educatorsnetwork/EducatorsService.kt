package educatorsnetwork

import app.network.api.FacultyApi
import com.dornerio.tbapp.models.common.Faculty
import com.dornerio.tbapp.models.tb_super.faculty.GoalSubjectsResponse
import com.dornerio.tbapp.network.BaseRepository

/**
 * A goal's educators from the faculty service: all of them or those of one subject, and the
 * subjects they teach.
 */
class EducatorsService : BaseRepository() {

    private val facultyApi: FacultyApi = retrofit.create(FacultyApi::class.java)

    suspend fun getGoalEducators(goalId: String, subjectId: String = ""): List<Faculty> =
        facultyApi.getGoalFaculties(goalId, "allFaculty", subjectId).data.faculties.orEmpty()

    suspend fun getGoalSubjects(goalId: String): List<GoalSubjectsResponse.Subject> =
        facultyApi.getGoalSubjects(goalId).data?.subjects.orEmpty()
}
