// Stands for accompanist navigation-material's BottomSheetNavigator, named sheet.SheetNavigator.
package sheet

typealias SheetNavigator = com.google.accompanist.navigation.material.BottomSheetNavigator
