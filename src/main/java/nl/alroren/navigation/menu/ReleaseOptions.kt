package nl.alroren.navigation.menu

internal object ReleaseOptions : MenuViewModel.Options {
    override fun addMenuItems(builder: MutableList<List<MenuItem>>, loggedIn: Boolean) {
        // Release builds add no extra menu items
    }

    /**
     * Returning false leaves every click to the default handling in onOpen.
     */
    override fun handleMenuClick(item: MenuItem): Boolean {
        return false
    }
}
