/*
 * Uploads a single multipart screenshot part through api.uploadReportImage and returns its upload
 * response directly.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import okhttp3.MultipartBody

suspend fun ASMTestRepo.postScreenshotUpload(screenshotData: MultipartBody.Part): UploadImageResponse {
  return api.uploadReportImage(screenshotData)
}
