/*
 * Holds a response data string and success flag, both private and mutable.
 */
package analytics

data class AnalyticsResponse(

	private var data: String,

	private var success: Boolean
)
