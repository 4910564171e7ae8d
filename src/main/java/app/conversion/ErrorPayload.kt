/*
 * Holds an error context's schema and content, printed as Error(schema=..., content=...).
 */
package app.conversion

data class ErrorPayload(val schema: String, val content: Map<String, Any?>) {
    override fun toString(): String = "Error(schema=$schema, content=$content)"
}
