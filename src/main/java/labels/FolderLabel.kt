package labels

import kotlinx.datetime.LocalDate

/**
 * The label a folder card shows: the day its validity starts or ends, or a prompt to pick a location.
 */
sealed interface FolderLabel {
    /** The folder is not valid yet; it starts on [date]. */
    data class ValidFrom(val date: LocalDate) : FolderLabel

    /** The folder is valid up to and including [date]. */
    data class ValidUntil(val date: LocalDate) : FolderLabel

    /** The edition has regional versions: a location has to be chosen first. */
    data object LocationSelector : FolderLabel
}

object FolderLabels {
    val locationSelector: FolderLabel = FolderLabel.LocationSelector
}
