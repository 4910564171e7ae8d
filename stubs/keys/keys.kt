// Stand-in: the preference key under which the merged code (MultiActionLambda case 2) stores a Long;
// its stored name is not in the repository.
package keys

import androidx.datastore.preferences.core.longPreferencesKey

object CacheKeys {
    val longValueKey = longPreferencesKey("longValueKey")
}
