// The name the native view gives its video player state (player.PlayerState2, built).
package video

typealias VideoController = player.PlayerState2
