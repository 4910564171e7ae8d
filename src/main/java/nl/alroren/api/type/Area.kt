package nl.alroren.api.type

import eg.f0_2

class Area {
    companion object {
        /**
         * Only the name string is set, and it is kept equal to the class name.
         */
        val type: f0_2 = f0_2(
            "Area",
            emptyList(),
            emptyList(),
            emptyList()
        )
    }
}
