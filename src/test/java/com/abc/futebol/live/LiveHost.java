package com.abc.futebol.live;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.TestApp;
import com.abc.futebol.club.ClubFlow;
import com.abc.futebol.ui.activities.GuestActivity;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.activities.SplashActivity;
import com.abc.futebol.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.esports.service.settings.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as its user would and reaches the live scores and bet screens through the app's own code. */
public final class LiveHost {

    private LiveHost() {
    }

    /** From SplashActivity to MainActivity: a new guest (userR null) or a signed-in user with this id and nickname. */
    public static MainActivity start(String userR, String nick) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        TestApp.server();
        // The games screen keeps a static first-load flag that only its own destruction resets; an earlier
        // test's screen in this JVM was never destroyed.
        Field firstLoad = LiveScoresDetailsFragment.class.getDeclaredField("firstLoad");
        firstLoad.setAccessible(true);
        firstLoad.set(null, false);
        if (userR != null) {
            Settings.setLoggedIn(ctx, true);
            Settings.setUserR(ctx, userR);
            Settings.setNickName(ctx, nick);
        }
        Activity activity = TestApp.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        if (activity instanceof GuestActivity) {
            activity.findViewById(R.id.rl_profile).performClick();
            activity = TestApp.follow(activity);
        }
        return (MainActivity) activity;
    }

    /** The menu entry with this key, as the menu (the bottom toolbar) hands it on. */
    public static Fragment open(MainActivity main, String key) throws Exception {
        return ClubFlow.open(main, key);
    }

    public static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** Lays the list out so that each of its rows has a view. */
    public static RecyclerView rows(View root, int listId) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts shown under view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    public static String term(String key) {
        return ((java.util.LinkedHashMap<String, com.abc.futebol.models.pojo.AppTerm>)
                com.abc.futebol.models.storage.MyApplication.getInstance().get("appTerms")).get(key).getTerm();
    }
}
