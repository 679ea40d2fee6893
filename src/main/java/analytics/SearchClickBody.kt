/*
 * Gson-serialisable click body. Every property is private, nullable and given a non-null default,
 * so callers can set any subset by named arguments. Gson reads the values by reflection, since no
 * getters exist.
 */
package analytics

import com.google.gson.annotations.SerializedName

data class SearchClickBody(

    @field:SerializedName("cta")
    private val cta: String? = "",

    @field:SerializedName("itr")
    private val itr: Int? = 0,

    @field:SerializedName("cmp")
    private val cmp: String? = "",

    @field:SerializedName("dtyp")
    private val dtyp: String? = "",

    @field:SerializedName("rtm")
    private val rtm: Long? = 0L,

    @field:SerializedName("idx")
    private val idx: Int? = 0,

    @field:SerializedName("url")
    private val url: String? = "",

    @field:SerializedName("did")
    private val did: String? = "",

    @field:SerializedName("srid")
    private val srid: String? = "",

    private val eType: String? = "",
    private val eId: String? = "",
    private val sid: String? = "",

    private val cver: String? = ""
)
