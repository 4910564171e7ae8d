package app.privacy

/**
 * The privacy-gate auth id of the current session, sent by the portal web view as its "authId"
 * cookie; null until the consent flow has set it.
 */
object AuthSession {
    @Volatile
    var authId: String? = null
}
