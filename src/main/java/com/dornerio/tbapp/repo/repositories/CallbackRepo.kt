package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.network.BaseRepository

/** A student's request to be called back about a course. */
class CallbackRepo : BaseRepository() {

    private val service: CategoryContentService by lazy { retrofit.create(CategoryContentService::class.java) }

    /** Leaves the phone number for a call about the product; the request type goes as its source. */
    suspend fun requestCallback(phone: String, productId: String, requestType: String, lessonId: String): CommonResponseWithMessageOnly =
        service.postMobileNumber(phone, productId, requestType.ifEmpty { lessonId })
}
