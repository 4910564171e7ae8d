package events

/** Emitted on the session reset flow when the login state changes. */
data class LoginStateEvent(val loggedIn: Boolean)
