/*
 * Empty interface with no members; implementers share only this type.
 */
package app.offers;

public interface FolderUiState {
}
