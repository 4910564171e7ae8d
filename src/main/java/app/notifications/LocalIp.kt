package app.notifications

import app.ui2.NetworkAddress

/**
 * ip is stored exactly as given; nothing here checks its format.
 */
data class LocalIp(
    val ip: String
) : NetworkAddress()
