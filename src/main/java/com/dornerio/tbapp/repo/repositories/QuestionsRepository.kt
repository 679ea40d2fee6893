package com.dornerio.tbapp.repo.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.bookmark.LiveDataCallAdapterFactory
import app.network.api.CurrentAffairsApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.base.LanguageHelper
import com.dornerio.tbapp.database.QuestionData
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.network.Resource

/**
 * The current-affairs quiz questions served on a day.
 */
class QuestionsRepository : BaseRepository() {

    private val service: CurrentAffairsApi = retrofit.newBuilder()
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()
        .create(CurrentAffairsApi::class.java)

    /** The questions served on [date], for the page in [lang] (a language name). */
    fun getQuestions(date: String, lang: String): LiveData<Resource<List<QuestionData>>> =
        service.getQuestions(AppPrefs.getToken(), date, LanguageHelper.getLanguageCode(lang)).map { result ->
            Resource(result.status, result.data?.data?.questions, result.message)
        }
}
