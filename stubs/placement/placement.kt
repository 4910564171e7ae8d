// Stands for the banner ad SDK's ad placement position (the SDK core is not in the tree and not served).
package placement

class Position
