/*
 * Reads the value stored under Keys.PREFERENCES from a screen's config properties.
 */
package app.flow.state

import app.semantics.Keys
import app.semantics.Screen

object PreferenceLookup : (Screen) -> Any? {

    override fun invoke(screen: Screen): Any? =

        screen.config().properties.get(
            Keys.PREFERENCES
        )
}
