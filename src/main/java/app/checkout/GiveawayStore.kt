package app.checkout

import app.config2.AsyncStore
import app.config2.PreferencesEditor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Instant

/** The key under which the give-away sign-up keeps the e-mail address. */
const val GIVEAWAY_EMAIL_KEY = "giveaway_email"

/** A stored e-mail address; a blank one counts as none. */
class StoredEmail(value: String?) {
    val validatedValue: String? = value?.trim()?.takeIf { it.isNotEmpty() }
}

/**
 * The stored give-away e-mail address, read once. The decompiled callers name the key by an R8
 * helper object ([key] is not read); the address is kept under [GIVEAWAY_EMAIL_KEY].
 */
fun AsyncStore.readFlow(@Suppress("UNUSED_PARAMETER") key: Any): Flow<StoredEmail?> = flow {
    emit(StoredEmail(loadString(GIVEAWAY_EMAIL_KEY)))
}

/** Runs [write] on the store's editor. */
suspend fun AsyncStore.writeValue(write: (PreferencesEditor) -> Unit) = runWith(write)

/** The key under which the give-away sign-up keeps its time, in epoch milliseconds. */
const val GIVEAWAY_TIME_KEY = "giveaway_time"

/**
 * Kind 5 of the merged app.animation.LambdaDispatcher (kept out): stores the signed-up e-mail address
 * [first] under [GIVEAWAY_EMAIL_KEY], where [readFlow] reads it, and the sign-up time [second].
 */
class TimestampWrite(val kind: Int, val first: String, val second: Instant) : (PreferencesEditor) -> Unit {
    override fun invoke(editor: PreferencesEditor) {
        editor.putString(GIVEAWAY_EMAIL_KEY, first)
        editor.putLong(second.toEpochMilliseconds(), GIVEAWAY_TIME_KEY)
    }
}
