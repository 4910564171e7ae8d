package http

/**
 * The converter that HttpRequester keeps for its results; the requester hands response bodies back
 * as text, so it has nothing to convert.
 */
internal object HttpResultTypeUpdater
