/*
 * Exception for a fragment added through a <fragment> tag, recording the container in its message.
 */
package app.fragments

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class ContainerTagException(fragment: Fragment, val container: ViewGroup?) :
    FragmentException(
        fragment,
        ("Attempting to use <fragment> tag to add fragment $fragment to container $container")
    )
