// Stand-in for the minified package w1: d_2 is the shape of the text-field focus body's bring-into-view
// requester (Compose foundation internals); nothing in the build constructs it.
package w1

abstract class d_2
