package sources

import app.network.http.HttpClient

/** The goal services' client, as the educator page's builder hands it. */
class GoalHttpSource(val client: HttpClient)
