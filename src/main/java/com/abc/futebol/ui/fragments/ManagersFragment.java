/*
 * Lists the managers in a two-column grid grouped by position. onCreateView reads the shared terms
 * and notification settings from MyApplication. It builds a ManagersAdapter over a two-span
 * GridLayoutManager, publishes it as "managersAdapter" and fills it through addRecyclerItems. That
 * method collects the distinct positions from the "managementInfo" list in first-seen order. For
 * each position it adds a header, followed by that position's managers from fillChilds. onResume
 * registers the fragment as the current "fragment" and reports a usage statistic.
 */
package com.abc.futebol.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.Managers;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.adapters.managers.ChildItem;
import com.abc.futebol.ui.adapters.managers.HeaderItem;
import com.abc.futebol.ui.adapters.managers.ManagersAdapter;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ManagersFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private View view;
    private ManagersAdapter mAdapter;
    private List<Managers> managersList;
    /**
     * Distinct positions in first-seen order. Nothing here clears the list, so names gathered by
     * one addRecyclerItems call stay for later calls on the same instance.
     */
    private List<String> sectionNamesList = new ArrayList<>();
    private RelativeLayout rlNorification;
    private LinkedHashMap<String, AppTerm> appTerms;
    private long notificationHeight;
    private int notificationTextSize;
    private Context context;
    public ManagersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View myView = inflater.inflate(R.layout.fragment_managers, container, false);

        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // Both casts unbox directly, so these entries must be present in the shared map as a Long
        // and an Integer.
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
        rlNorification = (RelativeLayout) myView.findViewById(R.id.rlSplashScreenMessageNotification);
        context=getContext();
        TextView header = (TextView) myView.findViewById(R.id.header_image);
        // A missing "menuManag" term leaves the header blank instead of failing.
        if (appTerms.get("menuManag") == null) {
            header.setText("");
            Log.d("Display", "term is null");
        } else {
            header.setText(appTerms.get("menuManag").getTerm());
        }

        mRecyclerView = (RecyclerView) myView.findViewById(R.id.managersRecycler);
        FragmentManager fragmentManager = getFragmentManager();

        // Two columns per row; the same layout manager is also handed to the adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mAdapter = new ManagersAdapter(getContext(), layoutManager, fragmentManager, ManagersFragment.this,null);
        // Stored in the shared map so other code can reach this adapter. onDestroyView clears both
        // the field and this entry.
        MyApplication.getInstance().set("managersAdapter",mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();

        return myView;
    }

    public void addRecyclerItems() {
        // The "managementInfo" entry must be a non-null list of Managers, since its size is read
        // at once.
        managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo");
        List<Managers> managersListTemp = new ArrayList<Managers>();
        for (int i = 0; i < managersList.size(); i++) {
            Managers manager = managersList.get(i);
            // Managers with a null or empty position are skipped here and in fillChilds, so they
            // appear in no section.
            if (manager.getManagerPosition() != null && !manager.getManagerPosition().isEmpty() )
                if (!sectionNamesList.contains(manager.getManagerPosition())) {
                    sectionNamesList.add(manager.getManagerPosition());
                }
        }
        Log.d("", "");
        // Example: positions Coach, Assistant, Coach give the sections Coach then Assistant. The
        // adapter receives a Coach header, both coaches, an Assistant header, the assistant and
        // one padding item.
        for (String sectionName : sectionNamesList) {
            mAdapter.addItem(new HeaderItem(sectionName));
            fillChilds(sectionName);
        }
    }

    /**
     * Scans the whole list once per section and counts the matches so far. The 1st, 3rd and 5th
     * matches get setLeftImage(true) and the even ones false, so entries alternate between the two
     * columns.
     */
    private void fillChilds(String sectionName) {
        int counter = 0;
        for (int i = 0; i < managersList.size(); i++) {
            Managers manager = managersList.get(i);
            if (manager.getManagerPosition() != null && manager.getManagerPosition().equals(sectionName)) {
                counter++;
                if (counter % 2 == 0) {
                    manager.setLeftImage(false);
                } else {
                    manager.setLeftImage(true);

                }
                mAdapter.addItem(new ChildItem(manager));
            }
        }

        // Pad an odd section with a placeholder so the two-column grid stays aligned
        if (counter % 2 != 0) {
            // The padding entry is a fresh Managers with only its name set to "Fake", added as an
            // ordinary ChildItem.
            Managers fakeItem = new Managers();
            fakeItem.setManagerName("Fake");
            mAdapter.addItem(new ChildItem(fakeItem));
        }
    }


    private void addSectionNames() {

        for (String sectionName : sectionNamesList) {

        }

    }

    /**
     * Shows the "noData" term as an error notification in the notification layout, sized by the
     * height and text size read in onCreateView. The term must exist, since getTerm is called on
     * it without a check.
     */
    public void noListErr() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(),
                appTerms.get("noData").getTerm(), notificationHeight, notificationTextSize, rlNorification, 2000, 500);
    }

    @Override
    public void onDestroyView() {
        // The field and the shared entry are both cleared before the super call, so the shared map
        // does not hand out an adapter built for a destroyed view.
        mAdapter = null;
        MyApplication.getInstance().set("managersAdapter", null);
        super.onDestroyView();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on every resume, so the shared "fragment" entry points at whichever
        // fragment resumed last.
        MyApplication.getInstance().set("fragment", this);
        // A logged-in user is reported with Settings.getUserR and anyone else with
        // Settings.getUserD; the codes "19" and "200" are passed unchanged.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "19",
                    Settings.getUserR(context),"200");
        } else {
            Util.collectUserStats(context, "19",
                    Settings.getUserD(context),"200");
        }
    }

}
