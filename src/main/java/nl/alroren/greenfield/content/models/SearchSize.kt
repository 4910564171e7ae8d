package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonValue

/** Page sizes the search endpoints accept. */
enum class SearchSize(@JsonValue val value: Int) {
    _8(8),
    _16(16),
    _32(32),
}
