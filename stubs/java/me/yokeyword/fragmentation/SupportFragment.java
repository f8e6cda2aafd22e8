// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation): a plain support-library fragment.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {

    /** Whether the fragment used the back press; by default it leaves it to the activity. */
    public boolean onBackPressedSupport() {
        return false;
    }
}
