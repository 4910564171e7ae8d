package nl.galrelor;

import androidx.fragment.app.Fragment;

/**
 * Base for fragments hosted by a AlrorenBaseActivity.
 */
public class AlrorenBaseFragment extends Fragment
{
  /**
   * Returns null when the fragment is detached.
   */
  public AlrorenBaseActivity getBaseActivity()
  {
    return (AlrorenBaseActivity) getActivity();
  }
}
