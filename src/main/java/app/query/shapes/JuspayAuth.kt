package app.query.shapes

/** The shape of the student's payment auth: the ids and the client auth token with its expiry. */
object JuspayAuth {
    const val PROJECTION =
        "{\"sid\":1,\"customer_id\":1,\"juspay\":{\"client_auth_token\":1,\"client_auth_token_expiry\":1}}"
}
