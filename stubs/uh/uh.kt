// Stands for java.time date and time types.
package uh

typealias Instant = java.time.Instant
typealias LocalDate = java.time.LocalDate
typealias LocalDateTime = java.time.LocalDateTime
typealias LocalTime = java.time.LocalTime
