package com.abc.futebol.club;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.TestApp;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.activities.SplashActivity;
import com.tordebex.adapters.ToolbarAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The squad and club tests' way through the app: start as a new user (guest) and tap menu entries. */
public final class ClubFlow {

    private ClubFlow() {
    }

    /** Splash downloads the data from the backend stand-in; the guest entry opens the main screen. */
    public static MainActivity startAsGuest() throws Exception {
        return TestApp.startAsGuest();
    }

    /** A tap on the menu entry with this index, as the menu (the bottom toolbar) hands it on; returns the shown page. */
    public static Fragment open(MainActivity main, String index) {
        main.openFragment(index, new View(main), new AVLoadingIndicatorView(main), new ImageView(main),
                (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter));
        return shown(main);
    }

    /** The page in the main container once the main looper is idle. */
    public static Fragment shown(MainActivity main) {
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** The bound row at this position of the list. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
