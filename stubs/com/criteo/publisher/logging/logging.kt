// Stand-in for the Criteo publisher SDK's LogMessage (the SDK is not served): a log line with its
// level, text and error; a caller's log tag is taken and not kept.
package com.criteo.publisher.logging

class LogMessage(
    val level: Int,
    val message: String?,
    val throwable: Throwable? = null,
    tag: String? = null,
)
