package nl.alroren.feature.home.viewmodel

/** Where on the home screen the all-folders button was pressed: in the header or below the list. */
enum class AllFoldersButtonLocation {
    Top,
    Bottom,
}
