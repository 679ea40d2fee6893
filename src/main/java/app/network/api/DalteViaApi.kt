package app.network.api

import app.daltevia.usecase.SuperSyllabusResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The course landing page's syllabus route (path guessed from SuperSyllabusUseCase.fetchSyllabus). */
interface DalteViaApi {

    @GET("api/v1/goals/{goalId}/syllabus")
    suspend fun getSyllabus(
        @Path("goalId") goalId: String,
        @Query("glsTag") glsTag: String,
        @Query("request") request: String
    ): SuperSyllabusResponse
}
