/*
 * Content item that holds plain text, as a BaseContent subtype.
 */
package app.address.form

class TextContent(val txt: String) : BaseContent()
