package appset

import android.content.Context

/**
 * Gives the tracking SDK the context from which it reads the App Set ID.
 */
class AppSetIdProvider(val context: Context)
