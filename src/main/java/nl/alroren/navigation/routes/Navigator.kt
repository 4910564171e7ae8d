/*
 * Declares the app's navigation operations. These cover moving to destinations and back, opening
 * email, a browser, maps or a share sheet, and restarting or resetting navigation. It also lets
 * string values be sent under a key and observed as a Flow of nullable strings.
 */
package nl.alroren.navigation.routes

import kotlinx.coroutines.flow.Flow

interface Navigator {
    fun observeMessage(key: String): Flow<String?>

    fun sendMessage(
        key: String,
        value: String,
    )

    fun navigateTo(destination: Destination)

    fun goBack()

    fun openEmail(
        emailAddress: String,
        emailSubject: String?,
        emailBody: String?,
    )

    fun openInBrowser(uri: String)

    fun openMaps(
        latitude: Double,
        longitude: Double,
        name: String?,
        address: String?,
    )

    fun share(text: String)

    fun restart()

    fun resetNavigation()
}
