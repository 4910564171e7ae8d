package app.ui.components

/** The sheet that a sheet body (the search and offer image sheets) is shown in; the bodies call nothing on it. */
class BottomSheetController
