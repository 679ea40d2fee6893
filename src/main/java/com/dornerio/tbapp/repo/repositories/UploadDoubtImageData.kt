/*
 * Uploads one multipart image through the API taken from the given DoubtsRepo, returning the
 * doubt-image upload response.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.DoubtImageResponse
import okhttp3.MultipartBody

class UploadDoubtImageData(private val repo: DoubtsRepo, private val part: MultipartBody.Part) {

    suspend fun fetch(): DoubtImageResponse {
        val doubtApi = DoubtsRepo.getApi(repo)
        return doubtApi.uploadDoubtImage(part)
    }

}
