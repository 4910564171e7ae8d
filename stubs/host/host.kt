// Stands for the banner ad SDK core's host provider (the core is not in the tree): what a Xandr view
// is hosted in, here the slot's ad container.
package host

class HostProvider {
    var container: Any? = null
}
