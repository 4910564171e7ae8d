// The banner ad SDK's ad placement position: the app hands over a merged lambda of kind 20 (its shape is
// app.advertising.core.w_2); the SDK core that would read it is not in the tree.
package placement

typealias Position = app.advertising.core.w_2
