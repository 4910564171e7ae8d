package app.core

/** The type a key was last written with in [LocalStorage]. */
enum class ValueType {
    STRING,
    BOOLEAN,
    LONG,
    INT,
    DOUBLE,
}
