/*
 * Wraps a Locale so that equality, hashing and text form all go by its language tag, so two
 * distinct locale objects with the same tag compare equal.
 */
package app.locale

import java.util.Locale

class LocaleWrapper(val locale: Locale) {
  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (other !is LocaleWrapper) return false
    if (this === other) return true
    return locale.toLanguageTag() == other.locale.toLanguageTag()
  }

  override fun hashCode() = locale.toLanguageTag().hashCode()

  override fun toString(): String = locale.toLanguageTag()

  companion object
}
