/*
 * The same Map<String, LabelData> Gson type token, declared with an empty class body.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData

class SuggestedCourseLabelsTypeTokenAlt : TypeToken<Map<String, LabelData>>() {}
