/*
 * Runtime failure named "Operation error" plus the operation, holding optional string details.
 */
package app.error

class OperationException(
    operationName: String,
    val details: Map<String, String>?
) : RuntimeFailure("Operation error $operationName", null)
