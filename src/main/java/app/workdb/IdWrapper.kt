/*
 * Holds one UniqueId; as a plain class, its equality compares references, not ids.
 */
package app.workdb

import app.dispatch4.UniqueId

class IdWrapper(val id: UniqueId)
