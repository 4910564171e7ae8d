/*
 * Ad failure whose text is just the given message, unchanged.
 */
package ads.internal

data class ErrorMessage2(val errorMessage: String) : AdFailure()
{
  override fun toString() = errorMessage
}
