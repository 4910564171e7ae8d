package app.fragments

import androidx.fragment.app.Fragment

/**
 * Parent class for fragment-related errors.
 */
abstract class FragmentException(
    val fragment: Fragment,
    message: String?
) :
    RuntimeException(message)
