/*
 * Sends one multipart image to the student-image upload endpoint of the API obtained from the
 * given DoubtsRepo.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.UploadImageResponse
import okhttp3.MultipartBody

class UploadImageData(private val repo: DoubtsRepo, private val part: MultipartBody.Part) {

    suspend fun fetch(): UploadImageResponse {
        val doubtApi = DoubtsRepo.getApi(repo)
        return doubtApi.uploadStudentImage(part)
    }

}
