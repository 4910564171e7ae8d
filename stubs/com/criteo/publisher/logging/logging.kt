// Stand-in for the Criteo publisher SDK's LogMessage (the SDK is not served): a log line with its
// level, text, error and id.
package com.criteo.publisher.logging

class LogMessage(
    val level: Int,
    val message: String?,
    val throwable: Throwable? = null,
    val logId: String? = null,
)
