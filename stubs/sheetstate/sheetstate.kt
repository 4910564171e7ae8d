// Stands for Compose material's ModalBottomSheetState (a BottomSheetNavigator's sheetState), named sheetstate.SheetState.
package sheetstate

typealias SheetState = androidx.compose.material.ModalBottomSheetState
