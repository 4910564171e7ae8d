package app.error

class ServiceException : RuntimeFailure {

    /**
     * Both message and cause pass through unchanged, and either may be null.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    // Every kind builds the same exception
    constructor(message: String, kind: Int) : super(message, null)
}
