package shared

import androidx.fragment.app.Fragment

/** The "never miss" frame shown on home when notifications are off. */
class NeverMissFrameFragment : Fragment() {
    fun newInstance(): NeverMissFrameFragment = NeverMissFrameFragment()
}
