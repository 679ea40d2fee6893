package model

/** A saved API endpoint (its name and base URL) of the domain switch sheet; posted when chosen. */
class ApiEndpoint(val name: String, val url: String) : endpoints.ApiEndpoint(url)
