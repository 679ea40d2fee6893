/*
 * Gson type token that captures Map<String, LabelData>, so the generic type survives erasure.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData

class SuggestedCourseLabelsTypeToken : TypeToken<Map<String, LabelData>>()
