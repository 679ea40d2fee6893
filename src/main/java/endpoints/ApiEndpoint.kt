package endpoints

/** An API endpoint chosen for the app's requests (value: its base URL), as the settings page receives it. */
open class ApiEndpoint(val value: String)
