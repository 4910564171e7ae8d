/*
 * Builds an ErrorPayload under one fixed error schema; the content map holds the error type's key,
 * the original data, and the method when one is given.
 */
package app.conversion

import app.util2.ErrorType

class ErrorPayloadBuilder(val errorSchema: String) {
    fun build(errorType: ErrorType, method: String?, originalData: Map<String, Any?>): ErrorPayload {
        val contentMap =
            buildMap<String, Any?> {
                put("error", errorType.key())
                // A null or empty method leaves the originalMethod key out of the content.
                if (!method.isNullOrEmpty()) put("originalMethod", method)
                put("originalData", originalData)
            }
        return ErrorPayload(errorSchema, contentMap)
    }

    companion object
}
