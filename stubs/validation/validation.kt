// Stands for Room's RoomOpenDelegate.ValidationResult (schema check result), named validation.ValidationResult.
package validation

typealias ValidationResult = androidx.room.RoomOpenDelegate.ValidationResult
