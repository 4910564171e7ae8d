package app.folders2

// The Pair constructor adapted for use as a suspending (List, Int) transform.
internal val toPair: suspend (List<*>, Int) -> Pair<List<*>, Int> = ::Pair
