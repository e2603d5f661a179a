package com.abc.futebol.util;

import android.support.v4.app.FragmentManager;

/**
 * Back stack helpers of the content area; its first entry is the home screen ("HomeScreen").
 */
public class FragmentUtils {

    /**
     * Pops every entry above the first one (home).
     */
    public static void clearFragmentBackStack(FragmentManager fm) {
        while (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
        }
    }

    /**
     * Removes the home entry itself (and any entry above it).
     */
    public static void clearHomeFrag(FragmentManager fm) {
        fm.popBackStackImmediate("HomeScreen", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
