/*
 * Holds the response payload: optional exam cut-offs, an editor note and sections, where both the
 * list and each entry may be null.
 */
package com.dornerio.tbapp.models.tests.analysis2.tests

import com.google.gson.annotations.SerializedName

data class Data(

	@field:SerializedName("examCutOffs")
	val examCutOffs: ExamCutOffs?,

	@field:SerializedName("editorNote")
	val editorNote : String?,

	@field:SerializedName("sections")
	val sections : List<SectionsItem?>?

)
