// Starts the replacement servers on this machine (loopback only) and prints the URLs to give the
// app's settings: the sign-in stand-in, the GraphQL server, the content REST server and the events
// API, the splash banner host and the opt-out web ad SDK's ad server. They answer from their own data files until the process is stopped.
@file:JvmName("StandInServers")

package standin

import java.io.File
import nl.alroren.greenfield.server.ContentServer
import standin.banner.BannerStandIn
import standin.events.EventsStandIn
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn
import standin.optoutads.OptOutAdServerStandIn

fun main() {
    val oauth = OAuthStandIn()
    val graphQl = GraphQlStandIn(oauth::userFor)
    val content = ContentServer()
    println("ssoUrl     ${oauth.baseUrl}")
    println("apolloUrl  ${graphQl.url}")
    println("base_url   ${content.baseUrl}")
    println("eventsUrl  ${EventsStandIn().url}")
    println("bannerInfoUrl  ${BannerStandIn().bannerInfoUrl}")
    println("optOutAdServerUrl  ${OptOutAdServerStandIn().url}")
    Thread.currentThread().join()
}
