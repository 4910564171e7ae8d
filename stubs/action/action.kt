// The name the carousel gives the clicked slides it is handed (the click handler's list).
package action

typealias StorageAction = MutableList<Int>
