package http

/**
 * Kept by HttpRequester beside its client; it converts nothing yet.
 */
internal object HttpResultTypeUpdater
