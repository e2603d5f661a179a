/*
 * Shows a full-screen, bottom-aligned dialog that greets the user and offers login or logout,
 * chosen by whether getUserR returns 0. Tapping the action dismisses the dialog, clears userBets
 * and fragment in MyApplication, and resets stored user data (in the non-0 case only when logged
 * in). It then sends SendUserStat with 19, finishes MainActivity and opens GuestActivity carrying
 * the WraperParser under wparser. The unqualified Settings is the esports service class; the
 * statically imported setters belong to the app's own settings class.
 */
package com.abc.futebol.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.activities.GuestActivity;
import com.abc.futebol.ui.activities.MainActivity;
import com.commericalmeritum.settings.SendUserStat;
import com.tordebex.pojo.WraperParser;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

import static com.abc.futebol.settings.Settings.getFacebookProfilePicture;
import static com.abc.futebol.settings.Settings.setFacebookProfilePicture;
import static com.abc.futebol.settings.Settings.setNumberUserBets;
import static com.abc.futebol.settings.Settings.setUserDrawGames;
import static com.abc.futebol.settings.Settings.setUserLostGames;
import static com.abc.futebol.settings.Settings.setUserName;
import static com.abc.futebol.settings.Settings.setUserWonGames;
import static com.abc.futebol.settings.Settings.setWallet;

public class LogoutUtil {

    /**
     * Created once in the constructor; the menu, getDialog and hiddeDialog all act on this one
     * instance.
     */
    private final Dialog dialog;
    private ImageView cancelButton;
    /**
     * Static, so it is shared across instances; it is rebuilt on every action tap.
     */
    private static Intent signUpLogoutUser;
    /**
     * Handed to GuestActivity in the Intent extras as a Serializable.
     */
    private WraperParser wp;
    private MainActivity uiContext;
    /**
     * Used as the avatar only when non-null; otherwise the layout's own image stays.
     */
    private Bitmap facebookImg;
    private Bundle bundle;
    private ImageView avatar;
    private TextView tvWelcomeMsg;
    private FragmentManager fragmentManager;

    public LogoutUtil(MainActivity uiContext, boolean isUserLoggedIn, WraperParser wp, Bitmap facebookImg, FragmentManager fragmentManager) {
        dialog = new Dialog(uiContext);
        this.uiContext = uiContext;
        this.wp = wp;
        this.facebookImg= facebookImg;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Call once per instance: requestWindowFeature must come before setContentView, so a second
     * call on the same dialog fails. Needs appTerms in MyApplication and, when not logged in, a
     * holaGuest term; the other terms fall back to English text.
     */
    @SuppressWarnings("deprecation")
    public void showUserLoginLogoutMenu() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This blocks default back and outside-touch dismissal; the key listener below brings back
        // only the back key.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                // Returning true consumes every key, so none reaches the dialog's default
                // handling.
                return true;
            }
        });
        // Include user_login_logout_dialog.xml file
        dialog.setContentView(R.layout.user_login_logout_dialog);
        // Make transparent background
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        // get layout views and set text properties

        TextView tvUserLogoutMessage = (TextView) dialog.findViewById(R.id.tvUserLogoutMessage);
        TextView tvUserLoginLogout = (TextView) dialog.findViewById(R.id.tvUserLoginLogout);
        tvWelcomeMsg = (TextView) dialog.findViewById(R.id.tv_welcome_msg);
        cancelButton = (ImageView) dialog.findViewById(R.id.cancel_button);
        avatar = (ImageView) dialog.findViewById(R.id.avatar);
        if (facebookImg != null){
            avatar.setImageBitmap(facebookImg);
        }
        // The greeting follows the login state, while the button text below follows the getUserR
        // flag; the two are read separately.
        if (!Settings.isLoggedIn(uiContext)) {
            tvWelcomeMsg.setText(appTerms.get("holaGuest").getTerm());
        } else {
            if (appTerms.get("holaUser") == null) {
                tvWelcomeMsg.setText("Hello");
            } else {
                tvWelcomeMsg.setText(appTerms.get("holaUser").getTerm() + ", " + Settings.getName(uiContext));
            }
        }

        if (Settings.getUserR(uiContext).equals("0")) {
            if (appTerms.get("loginUser") == null) {
                tvUserLoginLogout.setText("Login");
            } else {
                tvUserLoginLogout.setText(appTerms.get("loginUser").getTerm());
            }
            // INVISIBLE hides the question but keeps its space in the layout.
            tvUserLogoutMessage.setVisibility(View.INVISIBLE);
        } else {
            if (appTerms.get("logoutUser") == null) {
                tvUserLoginLogout.setText("Logout");
            } else {
                tvUserLoginLogout.setText(appTerms.get("logoutUser").getTerm());
            }

            if (appTerms.get("logoutQuestion") == null) {
                tvUserLogoutMessage.setText("Are you sure you want to log off?");
            } else {
                tvUserLogoutMessage.setText(appTerms.get("logoutQuestion").getTerm());
            }
        }

        tvUserLoginLogout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MyApplication.getInstance().set("userBets", null);
                MyApplication.getInstance().set("fragment", null);
                // Flag 0 path: the stored profile is reset unconditionally, including login state
                // and a wallet of 2000.
                if (Settings.getUserR(uiContext).equals("0")) {
                    bundle = new Bundle();

                    bundle.putSerializable("wparser", wp);
                    setNumberUserBets(uiContext, "0");
                    Settings.setNickName(uiContext, "");
                    MyApplication.getInstance().set("betMatchIds", null);
                    signUpLogoutUser = new Intent(uiContext.getApplicationContext(),
                            GuestActivity.class);
                    Settings.setLoggedIn(uiContext, false);
                    setWallet(uiContext, 2000f);
                    new SendUserStat(uiContext,"19").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    setUserWonGames(uiContext,"");
                    setUserDrawGames(uiContext,"");
                    setUserLostGames(uiContext,"");
                    setUserName(uiContext,"-");
                    signUpLogoutUser.putExtras(bundle);
                    uiContext.finish();
                    uiContext.startActivity(signUpLogoutUser);
                } else {
                    // Other path: the profile is reset only if logged in, and the Facebook picture
                    // flag is written only when not already 0.
                    if (Settings.isLoggedIn(uiContext)) {
                        setNumberUserBets(uiContext, "0");
                        MyApplication.getInstance().set("betMatchIds", null);
                        Settings.setNickName(uiContext, "");
                        Settings.setLoggedIn(uiContext, false);
                        setUserWonGames(uiContext,"");
                        setUserDrawGames(uiContext,"");
                        setUserLostGames(uiContext,"");
                        setWallet(uiContext, 2000f);
                        setUserName(uiContext,"-");
                        if(!getFacebookProfilePicture(uiContext).equals("0")) {
                            setFacebookProfilePicture(uiContext, "0");
                        }
                    }
                    // Runs in both sub-cases, so the next menu shows the login option.
                    Settings.setUserR(uiContext, "0");
                    bundle = new Bundle();
                    bundle.putSerializable("wparser", wp);
                    // A thread pool executor keeps this task from queueing serially behind other
                    // AsyncTasks.
                    new SendUserStat(uiContext,"19").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    signUpLogoutUser = new Intent(uiContext.getApplicationContext(),
                            GuestActivity.class);
                    signUpLogoutUser.putExtras(bundle);
                    uiContext.finish();
                    uiContext.startActivity(signUpLogoutUser);
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Copying the current attributes means only gravity, width and height change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(); // layout
        // params
        // object
        layoutParams.copyFrom(dialog.getWindow().getAttributes()); // get dialog
        // layout
        // params
        // and
        // assign
        // to
        // layoutParams
        layoutParams.gravity = Gravity.BOTTOM; // set dialog gravity
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT; // set dialog
        // height
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // set dialog
        // width

        // show dialog and assign layoutParams to dialog
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
        getDialog();
    }

    /**
     * Gives callers the shared dialog, for example to check isShowing.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Closes the shared dialog from outside the menu without touching stored state.
     */
    public void hiddeDialog(){
        dialog.dismiss();
    }

}
