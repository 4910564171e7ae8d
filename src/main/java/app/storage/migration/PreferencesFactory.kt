package app.storage.migration

import android.content.Context
import app.util2.id_2
import app.util2.w0_2

// caseIndex 0 opens the shared preferences file; 1 and 2 delegate to helpers taking the same name.
class PreferencesFactory(
  private val context: Context,
  private val sharedPreferencesName: String,
  private val caseIndex: Int
) : () -> Any {
  /**
   * Every call opens or builds a fresh result. Any caseIndex other than 0 or 1 uses the last
   * branch.
   */
  override fun invoke(): Any =
    when (caseIndex) {
      0 -> context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
      1 -> w0_2.a(context, sharedPreferencesName)
      else -> id_2.a(context, sharedPreferencesName)
    }
}
