/*
 * Contact screen with email, name and message fields, a send button, and a map with a marker at
 * fixed coordinates. It is the view in a view/presenter/interactor trio: a click passes the fields
 * to ContactUsPresenterImpl, which hands them to ContactUsInteractorImpl, and results return
 * through the ContactUsView methods that toggle the progress indicator, clear the fields or show
 * notification banners. The "ContactUsAsynctaskIsNotRunning" flag in the MyApplication store is
 * shared with the interactor. It is set true here at creation and after every success or error
 * banner, and the interactor clears it when a send starts. The map fragment is attached after a
 * delay, and onStop cancels that attach if it is still pending.
 */
package com.abc.futebol.ui.fragments.contactUs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class ContactUsFragment extends Fragment implements OnMapReadyCallback, ContactUsView {

    private View view;

    /**
     * The email, name and message fields. The presenter reads them in that
     * order.
     */
    private EditText etMail, etName, etMessage;

    private ContactUsPresenter presenter;

    private AVLoadingIndicatorView progressBar;

    private TextView tvTitle;

    private MyApplication myApp;

    private AlphaAnimation animation = new AlphaAnimation(1, 0.2f);

    /**
     * Runs the delayed map attach; onStop removes everything posted to it.
     */
    private Handler handler;

    /**
     * Container that every success and error banner is shown in.
     */
    private RelativeLayout rlSplashScreenMessageNotification;

    /**
     * notificationHeight and textSizeNotification are read once in onCreateView and passed to each
     * banner.
     */
    private long notificationHeight;

    private int textSizeNotification;

    private LinkedHashMap<String, AppTerm> appTerms;

    private ScrollView mainScrollView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        hideKeyboard();

        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // These casts unbox stored objects, so the entries must exist as a Long and an Integer or
        // the cast throws.
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        textSizeNotification = (int) MyApplication.getInstance().get("textSizeNotification");

        rlSplashScreenMessageNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);
        tvTitle = (TextView) view.findViewById(R.id.header_image);

        // Uses the "menuContact" term in upper case when it exists; the fallback is already upper
        // case and is used as written.
        if(appTerms.get("menuContact")!=null){
            tvTitle.setText(appTerms.get("menuContact").getTerm().toUpperCase());
        } else
            tvTitle.setText("CONTATO");

        etName = (EditText) view.findViewById(R.id.et_name);
        etMail = (EditText) view.findViewById(R.id.et_mail);
        etMessage = (EditText) view.findViewById(R.id.et_message);

        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        progressBar.setVisibility(View.GONE);

        Button btn = (Button) view.findViewById(R.id.btn_contact_send);

        // The presenter is created before the click listener is set, so a click always has a
        // presenter to call.
        presenter = new ContactUsPresenterImpl(this);

        // The localized hints are used only when all three field terms exist. Without a "sendBtn"
        // term the button keeps its layout text.
        if(appTerms.get("contactEmail")!=null && appTerms.get("contactName")!=null && appTerms.get("contactMessage")!=null){
            etMail.setHint(appTerms.get("contactEmail").getTerm());
            etName.setHint(appTerms.get("contactName").getTerm());
            etMessage.setHint(appTerms.get("contactMessage").getTerm());
            if(appTerms.get("sendBtn")!=null)
                btn.setText(appTerms.get("sendBtn").getTerm());
            btn.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        }else {
            etMail.setHint("Correo...");
            etName.setHint("Nombre");
            etMessage.setHint("Mensaje...");
        }
        // The fields get the typeface in both branches, but the button gets it only when all three
        // field terms exist.
        etMail.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        etName.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        etMessage.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        // While a finger is on the message field, its parent is asked not to intercept touches, so
        // the field can scroll its own text inside the page. The request is lifted on ACTION_UP.
        // Returning false still lets the EditText handle the touch normally.
        etMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,MotionEvent event) {
                if (v.getId() == R.id.et_message) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK removes the pointer index bits, so multi-touch
                    // variants compare correctly.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        LinearLayout ll_phone = (LinearLayout) view.findViewById(R.id.ll_phone);

        myApp = MyApplication.getInstance();
        // Resets the shared flag so the first click on a new screen can start a send.
        myApp.set("ContactUsAsynctaskIsNotRunning", true);

        handler = new Handler();
        // Called after the handler exists, because setupMap posts the map attach to it.
        setupMap();


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                presenter.onButtonClick(etMail, etName, etMessage);
            }
        });
        return view;
    }

    /**
     * A transparent image over the map catches touches so the outer ScrollView does not take drags
     * the user meant for the map. On down and move it blocks interception and returns false so the
     * event reaches the map. On up it allows interception again and consumes the event.
     */
    private void setupMap() {
        mainScrollView = (ScrollView) view.findViewById(R.id.scrollView_gmaps);
        ImageView transparentImageView = (ImageView) view.findViewById(R.id.transparent_image);

        transparentImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(false);
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    // Other actions, such as cancel, are consumed and leave the interception
                    // request as it was.
                    default:
                        return true;
                }
            }
        });


        final SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // The map callback is registered before the fragment is attached; onMapReady runs once the
        // map has initialised after the commit below.
        mapFragment.getMapAsync(ContactUsFragment.this);
        // The attach is posted 800 ms later. If the fragment stops first, onStop removes the
        // runnable, so the transaction is never committed.
        handler.postDelayed(new Runnable() {
            public void run() {
                getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
            }
        }, 800);
    }

    @Override
    public void onStop() {
        // A null token makes removeCallbacksAndMessages drop every pending callback and message on
        // this handler.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Adds a marker at fixed coordinates, opens its info window at once, and animates the
        // camera to that point at zoom 15.
        LatLng clubLocation = new LatLng(-5.88898, -35.179903);
        googleMap.addMarker(new MarkerOptions()
                .position(clubLocation)
                .title("ABC Futebol Clube")
                .snippet("")).showInfoWindow();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(clubLocation).zoom(15f).build()));

    }

    @Override
    public void showProggBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hiddeProggBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard, shows a success banner and sets the shared flag back to true so another
     * send can start.
     */
    @Override
    public void showSuccessMsg(String msg) {
        hideKeyboard();
        Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, getContext(), msg, notificationHeight, textSizeNotification, rlSplashScreenMessageNotification, 2000, 500);
        myApp.set("ContactUsAsynctaskIsNotRunning", true);
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Every error path ends here: a server error, a bad email, missing fields or no network.
     * Validation errors arrive before the flag is cleared, so for them it simply stays true.
     */
    @Override
    public void showErrorMsg(String msg) {
        hideKeyboard();
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), msg, notificationHeight, textSizeNotification, rlSplashScreenMessageNotification, 2000, 500);
        myApp.set("ContactUsAsynctaskIsNotRunning", true);
    }

    @Override
    public void resetET() {
        etMail.setText("");
        etName.setText("");
        etMessage.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        /*Tracker*/
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "19", Settings.getUserR(getContext()), "130");
        } else {
            Util.collectUserStats(getContext(), "19", Settings.getUserD(getContext()), "130");
        }
    }
}
