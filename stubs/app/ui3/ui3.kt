// Stand-in: CanvasDrawer, a drawing-callback shape the merged code only type-checks.
package app.ui3

abstract class CanvasDrawer
