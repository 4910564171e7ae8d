package activityresult

import kotlin.random.Random

// Picks a random request code in [65536, Int.MAX_VALUE].
object RequestCodeGenerator : () -> Int {

    /**
     * The largest value is 2147418111 + 65536 = 2147483647.
     */
    override fun invoke(): Int = Random.nextInt(2147418112) + 65536
}
