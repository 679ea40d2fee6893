/*
 * Wraps the list of lookup results, which is read from the "Ids" key.
 */
package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class IDsListResponse(

	@SerializedName("Ids")
	var ids: ArrayList<IDsList>
)
