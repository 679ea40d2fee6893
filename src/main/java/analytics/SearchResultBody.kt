/*
 * Gson-serialisable search-result body. Every property is private, nullable and null by default,
 * so a caller sets only the fields it has, using named arguments. A SearchLocation nests under loc
 * and a list of RsltItem records nests under rslt, each serialised recursively by Gson reflection.
 */
package analytics

import com.google.gson.annotations.SerializedName

data class SearchResultBody(
    private val loc: SearchLocation? = null,

    @field:SerializedName("sver")
    private val sver: String? = null,

    @field:SerializedName("cmp")
    private val cmp: String? = null,

    @field:SerializedName("rtm")
    private val rtm: Long? = null,

    @field:SerializedName("skip")
    private val skip: Int? = null,

    @field:SerializedName("url")
    private val url: String? = null,

    @field:SerializedName("cver")
    private val cver: String? = null,

    @field:SerializedName("sid")
    private val sid: String? = null,

    @field:SerializedName("p")
    private val p: String? = null,

    @field:SerializedName("q")
    private val q: String? = null,

    @field:SerializedName("act")
    private val act: String? = null,

    @field:SerializedName("limit")
    private val limit: Int? = null,

    @field:SerializedName("id")
    private val id: String? = null,

    @field:SerializedName("lang")
    private val lang: String? = null,

    @field:SerializedName("rslt")
    private val rslt: List<RsltItem?>? = null,

    @field:SerializedName("rfr")
    private val rfr: String? = null
)
