// Stand-in: SnackbarResult is material3's SnackbarResult.
package app.snackbar

typealias SnackbarResult = androidx.compose.material3.SnackbarResult
