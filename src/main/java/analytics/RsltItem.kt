/*
 * Gson-mapped record of a dtyp string and a nullable list of nullable dids.
 */
package analytics

import com.google.gson.annotations.SerializedName

data class RsltItem(

	@field:SerializedName("dtyp")
	private val dtyp: String,

	@field:SerializedName("dids")
	val dids: List<String?>? = null
)
