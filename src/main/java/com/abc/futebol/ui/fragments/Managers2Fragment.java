package com.abc.futebol.ui.fragments;

/**
 * Youth staff page, opened by the second button of Under20PlayersFragment. ManagersFragment's
 * sibling: the same grid, built by ManagersAdapter from "managementInfo".
 */
public class Managers2Fragment extends ManagersFragment {
}
