package app.core

/** The type of value that LocalStorage last wrote under a key. */
enum class ValueType {
    STRING,
    BOOLEAN,
    LONG,
    INT,
    DOUBLE,
}
