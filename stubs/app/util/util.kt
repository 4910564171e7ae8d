// Stands for Room's RoomOpenDelegate under its minified name z_2 (what createOpenDelegate returns).
package app.util

typealias z_2 = androidx.room.RoomOpenDelegate
