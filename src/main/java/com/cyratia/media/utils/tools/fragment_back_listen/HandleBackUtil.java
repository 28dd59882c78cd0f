/*
 * Offers a back press to a manager's fragments, then to its back stack. A visible fragment
 * implementing FragmentBackHandler that returns true stops the search, and a true result tells the
 * caller the press was consumed.
 */
package com.cyratia.media.utils.tools.fragment_back_listen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 把返回键先交给可见的 Fragment
 */
public class HandleBackUtil {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Walks from the last added fragment down, so the topmost visible one gets the first
        // chance.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (child.isVisible() && child instanceof FragmentBackHandler
                    && ((FragmentBackHandler) child).onBackPressed()) {
                return true;
            }
        }
        // When no fragment took it, popping one back stack entry also counts as handled.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }
}
