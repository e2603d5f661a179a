/*
 * Turns menu selections from the main screen's drawer and bottom toolbar into screen changes: each
 * string key picks a native fragment to swap into R.id.fragment_main, a web page opened through
 * WebChromeLoader or a hidden WebSocialFragmentAnimation, or just a toast or tap animation. Both
 * setupFragments overloads and openWebView record the tapped item's loading indicator and icon in
 * shared fields. loadedSite later uses those same fields, plus the last created fragment, to
 * reveal a hidden page and restore the menu. State also flows through the MyApplication store: the
 * current fragment, a webSocialBool flag, the parsed header and the link and term tables.
 * Separately, redownloadData and downloadFBImage start downloads, and picture results come back
 * through the AsyncResponse callbacks.
 */
package com.abc.futebol.ui.activities.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.abc.futebol.R;
import com.abc.futebol.fantasygame.FantasyLoginDialog;
import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.network.asynctasks.DownloadFacebookPicture;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.download.DownloadDataPresenter;
import com.abc.futebol.ui.download.DownloadDataPresenterImpl;
import com.abc.futebol.ui.fragments.ManagersFragment;
import com.abc.futebol.ui.fragments.NewsFragment;
import com.abc.futebol.ui.fragments.PartnersFragment;
import com.abc.futebol.ui.fragments.Players2Fragment;
import com.abc.futebol.ui.fragments.PlayersFragment;
import com.abc.futebol.ui.fragments.TorcidaFragment;
import com.abc.futebol.ui.fragments.Under20PlayersFragment;
import com.abc.futebol.ui.fragments.VideoFragment;
import com.abc.futebol.ui.fragments.WebSocialFragmentAnimation;
import com.abc.futebol.ui.fragments.aboutUs.ConselhoFragment;
import com.abc.futebol.ui.fragments.aboutUs.DirectivaFragment;
import com.abc.futebol.ui.fragments.aboutUs.EstruturaFragment;
import com.abc.futebol.ui.fragments.aboutUs.FrasqueiraoFragment;
import com.abc.futebol.ui.fragments.aboutUs.HistoryFragment;
import com.abc.futebol.ui.fragments.aboutUs.IdolosFragment;
import com.abc.futebol.ui.fragments.aboutUs.PresidentesFragment;
import com.abc.futebol.ui.fragments.aboutUs.SymbolsFragment;
import com.abc.futebol.ui.fragments.aboutUs.TehnicosFragment;
import com.abc.futebol.ui.fragments.aboutUs.TitulosFragment;
import com.abc.futebol.ui.fragments.aboutUs.UniformeFragment;
import com.abc.futebol.ui.fragments.contactUs.ContactUsFragment;
import com.abc.futebol.ui.fragments.home_swipe.NewsHomeFragment;
import com.abc.futebol.ui.fragments.livescores.LiveScoresFragment;
import com.abc.futebol.ui.fragments.predicitions.PredictionsFragment;
import com.abc.futebol.ui.fragments.rankings.LeaguesFragment;
import com.abc.futebol.util.FragmentUtils;
import com.abc.futebol.util.NetworkConnectionUtil;
import com.abc.futebol.util.WebChromeLoader;
import com.commericalmeritum.settings.Util;
import com.tordebex.adapters.ToolbarAdapter;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.WraperParser;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;

/**
 * Holds one set of mutable navigation state for one MainActivity. Every method touches Views or
 * the FragmentManager, so calls belong on the main thread. Passing this object as the
 * AsyncResponse lets DownloadFacebookPicture report back here. It is also set as the delegate of
 * each WebSocialFragmentAnimation it creates, which ties those fragments to loadedSite.
 */
public class MainPresenterImpl implements MainPresenter , AsyncResponse {

    public static final String BASQUETE_MASCULINO_LINK = "http://sports-club.example/masculino/";
    public static final String BASQUETE_FEMINO_LINK = "http://sports-club.example/feminino/";
    public static final String WEB_SHOP_LINK = "http://store.example/";
    /**
     * Host activity. It supplies the Context for settings, stats and toasts, the support
     * FragmentManager, and the drawer and picture calls that end the branches.
     */
    private MainActivity mainActivity;
    /**
     * Used only by redownloadData, and only when the stored user value is not "0".
     */
    private DownloadDataPresenter downloadPresenter;
    /**
     * Each navigating branch re-reads this from the activity before using it. loadedSite uses
     * whatever value the last branch left, so one of the navigating methods must have run before
     * it.
     */
    private FragmentManager fragmentManager;
    /**
     * The most recently created fragment. On the pre-Nougat web path it is the hidden
     * WebSocialFragmentAnimation, and loadedSite shows exactly this instance. Case "620" also
     * overwrites it without putting it into the store, so the field and the store's "fragment"
     * entry can differ.
     */
    private Fragment fragment;
    /**
     * One animation instance shared by all taps and restarted on whichever view was tapped; see
     * the constructor for its range.
     */
    private AlphaAnimation animation;
    private Typeface bariol;
    /**
     * Loading indicator of the item tapped last. setupFragments hides the previous one before
     * taking a new one. loadedSite dereferences it without a null check, so setupFragments or
     * openWebView must have set it first.
     */
    private AVLoadingIndicatorView anim;
    /**
     * Icon of the item tapped last. Its identity, compared with the incoming ImageView, is what
     * marks a tap as repeated in both setupFragments overloads.
     */
    private ImageView imageItem;
    /**
     * Popup given to the constructor; it may be null, and every use checks for that before calling
     * dismiss.
     */
    private PopupWindow pw;
    /**
     * Term table read fresh from the store on each "820" tap, so later changes to the store are
     * picked up.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Set by the toolbar overload and by openWebView, and kept afterwards. A later call to the
     * drawer overload does not clear it, so loadedSite can still close the toolbar's child view
     * after a drawer tap.
     */
    private ToolbarAdapter toolbarAdapter;
    private FantasyLoginDialog fantasyLoginDialog;
    private NoInternetDialog noConnection;

    /**
     * Builds the shared animation and reads the Typeface stored under "BariolDefault" once. The
     * download presenter and the popup are kept as given, and the popup may be null.
     */
    public MainPresenterImpl(MainActivity mainActivity, DownloadDataPresenter downloadPresenter, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        // Alpha runs from 1 to 0.2, so a tapped row dims to one fifth of its opacity as touch
        // feedback before the animation ends.
        animation = new AlphaAnimation(1, 0.2f);
        // The cast requires that the store entry is a Typeface or null; any other type throws
        // ClassCastException while the presenter is being built.
        bariol = (Typeface) MyApplication.getInstance().get("BariolDefault");
        this.downloadPresenter = downloadPresenter;
        this.pw = popupWindow;
    }

    @Override
    public void redownloadData() {
        // A stored user value of exactly "0" sends the activity to the guest flow and nothing is
        // downloaded; any other value restarts the data download. getUserR must not return null,
        // because equals is called on its result.
        if(Settings.getUserR(mainActivity.getBaseContext()).equals("0"))
        {
            mainActivity.goToGuest();
        }else
        {
            downloadPresenter.downloadData();
        }
    }

    @Override
    public void downloadFBImage() {
        // The download starts only while a network is reported. Otherwise a throwaway
        // DownloadDataPresenterImpl is built on the base context just to show its no-internet
        // dialog, and no callback below fires.
        if(NetworkConnectionUtil.isNetworkConnected(mainActivity.getBaseContext())) {
            DownloadFacebookPicture downloadFacebookPicture = new DownloadFacebookPicture(this);
            // THREAD_POOL_EXECUTOR lets the picture download run beside other AsyncTasks instead
            // of queuing behind them on the default serial executor. The Settings here is the
            // app's own class, named in full because another Settings is imported. This presenter
            // is handed in as the listener, so the result arrives in onImgDownloadSucces or
            // onImgDownloadError.
            downloadFacebookPicture.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, com.abc.futebol.settings.Settings.getFacebookProfilePicture(mainActivity));
        }else
        {
            new DownloadDataPresenterImpl(mainActivity.getBaseContext()).openNoInternetDialog();
        }
    }

    @Override
    public void onImgDownloadSucces(Bitmap bitmap) {
        // Success path of downloadFBImage; the bitmap goes straight to the activity, and this
        // presenter keeps no copy of it.
        mainActivity.showFBImage(bitmap);
    }

    @Override
    public void onImgDownloadError(String err) {
        // Failure path of downloadFBImage; the error text is passed to the activity unchanged for
        // display.
        mainActivity.showFBImageErr(err);
    }

    @Override
    public void loadedSite(boolean shouldLoad) {

        // The popup is dismissed first, so it does not stay on top of the page being revealed.
        if(pw!=null){
            pw.dismiss();
        }

        // This is the reverse of the web fallback, which made the indicator visible. Hiding the
        // indicator and showing the icon here puts the menu item back in its resting state,
        // whether or not the page is shown.
        anim.setVisibility(View.INVISIBLE);
        imageItem.setVisibility(View.VISIBLE);
        // Without a stored parser, both the toolbar and the drawer are left as they are. The
        // fragment can still be shown below.
        if(MyApplication.getInstance().get(SingletoneMapKeys.wParser)!=null) {
            // When the bottom toolbar flag is "1", the drawer was not the source of the tap, so
            // only an open child view of the toolbar is closed. In any other mode the drawer is
            // unlocked again, undoing realLockNavifationDrawer from the web fallback.
            if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                if(toolbarAdapter!=null && toolbarAdapter.isOpen){
                    toolbarAdapter.closeChildView("1");
                }
            } else {
                mainActivity.unLockNavigationDrawer();
            }
        }
        // With shouldLoad false, only the menu is restored above. The hidden fragment stays hidden
        // but remains on the back stack.
        if(shouldLoad) {
            try {
                // commitAllowingStateLoss is used because this callback can arrive after the
                // activity has saved its state, where a plain commit would throw
                // IllegalStateException. It shows the fragment that was added hidden, then closes
                // the drawer with the current indicator and icon.
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
                mainActivity.closeDrawer(anim, imageItem);
            } catch (RuntimeException e) {
                e.getStackTrace();
            }
        }
    }


    /**
     * Drawer version of the key dispatch. It resets the previous item, records the new one, and
     * then runs one case per key. Native cases swap a fragment in; web cases open a page; "900",
     * "820" and "510" do not navigate. Web cases also send a stats event keyed by the menu key.
     */
    @Override
    public void setupFragments(String key, View v, AVLoadingIndicatorView anim, ImageView img) {

        // Decides, for the web keys, whether a tap only closes the drawer or opens the page again.
        boolean repeatedTap;

        // The previous item's indicator is hidden first, so a page left loading from an earlier
        // tap stops spinning once a new item is chosen.
        if(this.anim!=null) {
            this.anim.setVisibility(View.INVISIBLE);
        }

        if(this.imageItem!=null) {
            this.imageItem.setVisibility(View.VISIBLE);
        }

        // true when the same menu item is selected again
        if(this.imageItem == img)
        {
            // Because the comparison is by reference, tapping a different row whose ImageView is
            // the same object also counts as repeated. A null img matches a null field on the
            // first call.
            repeatedTap = true;
        }else
        {
            repeatedTap = false;
        }

        // The new item becomes current only after the identity check above, because this
        // assignment overwrites the value being compared.
        this.anim = anim;
        this.imageItem = img;
        Bundle bundle;
        // Keys are matched as exact strings. An unknown key matches no case, so only the indicator
        // and icon reset above take effect; for example, "11" changes no screen.
        switch (key) {


            case "900":

                // Key "900" gives tap feedback only: the row dims and its icon stays visible, with
                // no navigation, drawer change or stats event.
                v.startAnimation(animation);
                imageItem.setVisibility(View.VISIBLE);

                break;

            case "820":
                // The store must hold a term table under "appTerms", or the lookup below throws.
                // The "notAvailable" term itself is optional, and the fixed English text covers
                // its absence.
                appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                if(appTerms.get("notAvailable") !=null)
                {
                    Toast.makeText(mainActivity, appTerms.get("notAvailable").getTerm(), Toast.LENGTH_LONG).show();
                }else
                {
                    Toast.makeText(mainActivity, "Not available at the moment", Toast.LENGTH_LONG).show();
                }
                break;

            case "1":

                // Native screens reset webSocialBool to false; the web paths set it to true. The
                // rest of the app reads this shared flag to tell which kind of content is showing.
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                // The back stack is emptied before the new entry is pushed, so Back from any
                // drawer screen leads out of the stack instead of through earlier screens. Home
                // also clears its own leftover fragment through clearHomeFrag.
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                FragmentUtils.clearHomeFrag(fragmentManager);
                fragment = new NewsHomeFragment();
                // The store keeps the current fragment under "fragment" so that code outside this
                // presenter can reach it.
                MyApplication.getInstance().set("fragment", fragment);
                // Home is the only entry pushed with a name, "HomeScreen", so
                // FragmentManager.popBackStack can target it by that name; every other entry here
                // is unnamed.
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack("HomeScreen").commit();
                mainActivity.closeDrawer(anim, img);

                break;
            // Native pattern with NewsFragment: flag off, feedback, stack cleared, fragment
            // stored, replaced into R.id.fragment_main and pushed, then the drawer closed with
            // this item's indicator and icon.
            case "10":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new NewsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                break;
            // Same native pattern with VideoFragment; replace destroys the current screen's view
            // before this one is shown.
            case "20":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new VideoFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);

                break;
            case "30":

                // AllLinks must already be in the store, because this link is read on every tap of
                // "30", including repeated ones that do not use it.
                String magazineUrl = ((AllLinks) MyApplication.getInstance().get("allLinks")).getMagazineUrl();
                // A second tap on the same item only replays the feedback and closes the drawer.
                // The page is not opened again, but the stats event below is still sent.
                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    // From API 24 (Nougat) the page goes to WebChromeLoader and no fragment is
                    // created. The back stack is still cleared so that Back does not return to the
                    // previous native screen. On API 23 or lower the else branch below runs.
                    new WebChromeLoader(magazineUrl,mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                }else {
                    // Fallback for API 23 and lower. Key "30" is the only web key that also passes
                    // "flag" = true alongside "link" in the fragment's arguments.
                    bundle = new Bundle();
                    bundle.putString("link", magazineUrl);
                    bundle.putBoolean("flag", true);
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    // The drawer stays locked while the hidden page loads; loadedSite unlocks it,
                    // unless the bottom toolbar is in use.
                    mainActivity.realLockNavifationDrawer();
                    fragment = new WebSocialFragmentAnimation();
                    // The arguments are attached before the transaction below, because the
                    // framework requires setArguments before a fragment is added.
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    // The indicator turns on here and stays on until loadedSite hides it, giving a
                    // spinner for the whole page load.
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    // The page is added and immediately hidden instead of replacing the screen, so
                    // the old screen stays in view while the page loads. loadedSite later shows
                    // this same fragment through the field.
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }
                // A stats event goes out for every tap of this key, including repeated ones.
                // Logged-in users are reported with getUserR and others with getUserD; the menu
                // key is sent as the last argument.
                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "30");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "30");
                }
                break;
            // Native pattern with LiveScoresFragment.
            case "50":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new LiveScoresFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);

                break;
            // Native pattern with PartnersFragment.
            case "70":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new PartnersFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                break;
            // Native pattern with ContactUsFragment.
            case "130":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new ContactUsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                break;
            // Web key whose address is fixed in code rather than read from AllLinks. The same
            // literal appears in both branches below and again in the toolbar overload, so all of
            // them must change together.
            case "151":

                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);

                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String link = "http://www.fnf.org.br/tabela/59/campeonato-potiguar-2019-copa-cidade-do-natal-2019-1-turno";
                    new WebChromeLoader(link,mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                }else {
                    bundle = new Bundle();
                    String link = "http://www.fnf.org.br/tabela/59/campeonato-potiguar-2019-copa-cidade-do-natal-2019-1-turno";
                    bundle.putString("link", link);
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.realLockNavifationDrawer();
                    fragment = new WebSocialFragmentAnimation();
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }

                // The stats event is sent whatever branch ran above, with the key "151" as its
                // last argument.
                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "151");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "151");
                }

                break;
            // In this drawer overload, key "170" opens SymbolsFragment, the same screen as "290"
            // below.
            case "170":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new SymbolsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                break;
            // Native pattern with PlayersFragment.
            case "190":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new PlayersFragment();

                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                break;
            // Native pattern with Players2Fragment.
            case "191":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new Players2Fragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);

                break;
            // Native pattern with ManagersFragment.
            case "200":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new ManagersFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);

                break;

            // Native pattern with TehnicosFragment.
            case "201":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new TehnicosFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);

                break;

            // Web key reading getFacebookURL from AllLinks. Both branches read the stored
            // AllLinks, so it must be present before the first non-repeated tap.
            case "210":

                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    // The API 24+ path sets the flag and clears the stack without any tap
                    // animation; only the drawer is closed.
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL(),mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                }
                else {
                    bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL());
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    // The drawer is locked here in every case, because this overload takes no
                    // toolbar adapter.
                    mainActivity.realLockNavifationDrawer();
                    fragment = new WebSocialFragmentAnimation();
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }


                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "210");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "210");
                }
                break;

            // Web key reading getTwitterURL. It follows the same repeated, API 24+ and
            // hidden-fragment branches as "210".
            case "220":

                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL(),mainActivity);
                    // This branch fetches fragmentManager before setting the flag, the reverse of
                    // the other web keys; the two steps do not depend on each other.
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                }else {
                    bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL());
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.realLockNavifationDrawer();
                    fragment = new WebSocialFragmentAnimation();
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }

                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "220");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "220");
                }
                break;

            // Web key reading getInstagramURL, with the same three branches and the stats event
            // under "230".
            case "230":

                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL(),mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                }else {
                    bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL());
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.realLockNavifationDrawer();
                    fragment = new WebSocialFragmentAnimation();
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }

                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "230");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "230");
                }
                break;

            // Web key reading getYoutubeUrl, with the same three branches and the stats event
            // under "240".
            case "240":

                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getYoutubeUrl(),mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                }
                else {
                    bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getYoutubeUrl());
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.realLockNavifationDrawer();
                    fragment = new WebSocialFragmentAnimation();
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }

                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "240");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "240");
                }

                break;

            // Native pattern with SymbolsFragment; "170" above opens the same fragment in this
            // overload.
            case "290":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new SymbolsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                break;


            // Web key reading getStoreURL from AllLinks, with the same three branches and the
            // stats event under "300".
            case "300":

                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL(),mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                }else {
                    bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL());
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.realLockNavifationDrawer();
                    fragment = new WebSocialFragmentAnimation();
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }


                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "300");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "300");
                }
                break;

            // Key "430" opens DirectivaFragment without clearing the back stack, so Back from it
            // returns to the screens pushed before.
            case "430":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                // The new fragment replaces the current one; because the stack is kept, the
                // replaced screen can be restored with Back.
                fragment = new DirectivaFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                break;
            // Key "510" matches but leaves everything as set by the reset above.
            case "510":

                break;
            case "620":

                // The feedback runs even when offline. The network check then decides whether
                // PredictionsFragment is shown or the activity's error notification appears
                // instead.
                v.startAnimation(animation);
                if(NetworkConnectionUtil.isNetworkConnected(mainActivity)) {
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    // This case changes neither webSocialBool nor the stored "fragment" entry; it
                    // updates only this presenter's field.
                    fragment = new PredictionsFragment();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }else
                {
                    mainActivity.showNotificationErr();
                }
                    // The drawer closes in both the online and the offline outcome.
                    mainActivity.closeDrawer(anim, img);

                break;
            // Native pattern with LeaguesFragment.
            case "740":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new LeaguesFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                break;

            // Native pattern with Under20PlayersFragment.
            case "1901":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new Under20PlayersFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                break;
        }
    }

    /**
     * Toolbar variant of setupFragments. It keeps the adapter for loadedSite (home reads it from
     * the store), and after each native navigation closes the toolbar's child view when the
     * bottom toolbar is in use. When an adapter is present the web cases never lock the drawer.
     */
    @Override
    public void setupFragments(String key, View v, AVLoadingIndicatorView anim, ImageView img, ToolbarAdapter toolbarAdapter) {

        // Same reset and repeated-tap rule as the drawer overload. This overload also remembers
        // the adapter first, and after most native keys it closes the bottom toolbar's child view.
        boolean repeatedTap;
        // The adapter is stored before the switch, so both the lock checks below and a later
        // loadedSite call see this adapter.
        this.toolbarAdapter = toolbarAdapter;

        // Previous indicator and icon are restored before the new ones are recorded, as in the
        // other overload.
        if(this.anim!=null) {
            this.anim.setVisibility(View.INVISIBLE);
        }

        if(this.imageItem!=null) {
            this.imageItem.setVisibility(View.VISIBLE);
        }

        // true when the same menu item is selected again
        if(this.imageItem == img)
        {
            repeatedTap = true;
        }else
        {
            repeatedTap = false;
        }

        // The identity check above must run before these fields are overwritten.
        this.anim = anim;
        this.imageItem = img;
        // An unknown key falls through every case and only the reset above is applied.
        switch (key) {

            // Feedback only, with no toolbar handling and no stats event.
            case "900":

                v.startAnimation(animation);
                imageItem.setVisibility(View.VISIBLE);

                break;
            case "1":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                FragmentUtils.clearHomeFrag(fragmentManager);
                fragment = new NewsHomeFragment();
                // Home receives an arguments Bundle with no entries.
                Bundle bundle = new Bundle();
                // The adapter holds Views and is not Serializable, so it stays out of the
                // arguments; fragments read it from SingletoneMapKeys.ToolbarAdapter.
                fragment.setArguments(bundle);
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack("HomeScreen").commit();
                mainActivity.closeDrawer(anim, img);


                // The stored WraperParser must be present here, since it is cast and read without
                // a null check. When the bottom toolbar flag is "1" and an adapter was passed, its
                // child view is closed and the popup dismissed after navigating; with a null
                // adapter the popup stays open.
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            // Native pattern with NewsFragment, followed by the same toolbar close as home.
            case "10":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new NewsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            // Native pattern with VideoFragment, followed by the toolbar close.
            case "20":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new VideoFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }

                break;
            case "30":

                // AllLinks must be in the store, as the link is read even for repeated taps.
                String magazineUrl = ((AllLinks) MyApplication.getInstance().get("allLinks")).getMagazineUrl();
                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    new WebChromeLoader(magazineUrl,mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                    // On API 24+ no hidden fragment is made, so this branch restores the menu
                    // itself: the icon is shown and animated, and the indicator is set to GONE
                    // rather than INVISIBLE, so it also gives up its layout space.
                    img.setVisibility(View.VISIBLE);
                    img.startAnimation(animation);
                    anim.setVisibility(View.GONE);
                }else {
                    bundle = new Bundle();
                    bundle.putString("link", magazineUrl);
                    bundle.putBoolean("flag", true);
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    // The drawer is locked only when no adapter was passed. With a toolbar the
                    // drawer is left usable, and loadedSite will not unlock it either.
                    if (toolbarAdapter == null) {
                        mainActivity.realLockNavifationDrawer();
                    }
                    fragment = new WebSocialFragmentAnimation();
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    // Added hidden, as in the other overload; loadedSite reveals it and closes the
                    // toolbar child view if the adapter reports it open.
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }

                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "30");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "30");
                }
                // Key "30" is the only web key in this overload that also closes the toolbar child
                // view afterwards, and it does so in all three branches, including repeated taps.
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            // Native pattern with LiveScoresFragment plus the toolbar close.
            case "50":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new LiveScoresFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            // Native pattern with PartnersFragment plus the toolbar close.
            case "70":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new PartnersFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            // Native pattern with ContactUsFragment plus the toolbar close.
            case "130":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new ContactUsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            // Key "140" exists only in this overload and opens HistoryFragment; the drawer
            // overload ignores it.
            case "140":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new HistoryFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            // Key "142", also handled only here, opens PresidentesFragment.
            case "142":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new PresidentesFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            // The fixed address for this key repeats here. Unlike "30", this web key sends its
            // stats event but never closes the toolbar child view.
            case "151":

                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);

                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String link = "http://www.fnf.org.br/tabela/59/campeonato-potiguar-2019-copa-cidade-do-natal-2019-1-turno";
                    new WebChromeLoader(link,mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                }else {
                    bundle = new Bundle();
                    String link = "http://www.fnf.org.br/tabela/59/campeonato-potiguar-2019-copa-cidade-do-natal-2019-1-turno";
                    bundle.putString("link", link);
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    // With an adapter present, the drawer stays unlocked during loading, as with
                    // the other web keys in this overload.
                    if (toolbarAdapter == null) {
                        mainActivity.realLockNavifationDrawer();
                    }
                    fragment = new WebSocialFragmentAnimation();
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }

                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "151");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "151");
                }

                break;
            // Key "161", handled only here, opens FrasqueiraoFragment.
            case "161":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new FrasqueiraoFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            // In this overload key "170" opens DirectivaFragment, whereas the drawer overload maps
            // the same key to SymbolsFragment.
            case "170":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new DirectivaFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            // Native pattern with PlayersFragment plus the toolbar close.
            case "190":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new PlayersFragment();

                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            // Native pattern with Players2Fragment plus the toolbar close.
            case "191":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new Players2Fragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }

                break;
            // Native pattern with ManagersFragment plus the toolbar close.
            case "200":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new ManagersFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }

                break;

            // Native pattern with TehnicosFragment plus the toolbar close.
            case "201":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new TehnicosFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }

                break;

            // Web key reading getFacebookURL. Its three branches match the drawer overload except
            // that the drawer is locked only when no adapter was passed.
            case "210":

                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL(),mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                }
                else {
                    bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL());
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    if (toolbarAdapter == null) {
                        mainActivity.realLockNavifationDrawer();
                    }
                    fragment = new WebSocialFragmentAnimation();
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }


                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "210");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "210");
                }
                break;

            // Web key reading getTwitterURL, with the same adapter-dependent lock and no toolbar
            // close.
            case "220":

                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL(),mainActivity);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                }else {
                    bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL());
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    if (toolbarAdapter == null) {
                        mainActivity.realLockNavifationDrawer();
                    }
                    fragment = new WebSocialFragmentAnimation();
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }

                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "220");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "220");
                }
                break;

            // Web key reading getInstagramURL, with the same adapter-dependent lock and no toolbar
            // close.
            case "230":

                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL(),mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                }else {
                    bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL());
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    if (toolbarAdapter == null) {
                        mainActivity.realLockNavifationDrawer();
                    }
                    fragment = new WebSocialFragmentAnimation();
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }

                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "230");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "230");
                }
                break;

            // Web key reading getYoutubeUrl, with the same adapter-dependent lock and no toolbar
            // close.
            case "240":

                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getYoutubeUrl(),mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                }
                else {
                    bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getYoutubeUrl());
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    if (toolbarAdapter == null) {
                        mainActivity.realLockNavifationDrawer();
                    }
                    fragment = new WebSocialFragmentAnimation();
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }

                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "240");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "240");
                }

                break;

            // Key "270", handled only here, opens EstruturaFragment plus the toolbar close.
            case "270":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new EstruturaFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            // Key "271", handled only here, opens ConselhoFragment plus the toolbar close.
            case "271":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new ConselhoFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            // Native pattern with SymbolsFragment plus the toolbar close.
            case "290":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new SymbolsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;

            // Web key reading getStoreURL, with the same adapter-dependent lock and no toolbar
            // close.
            case "300":

                if(repeatedTap)
                {
                    v.startAnimation(animation);
                    mainActivity.closeDrawer(anim, img);
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL(),mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, img);
                }else {
                    bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL());
                    v.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    if (toolbarAdapter == null) {
                        mainActivity.realLockNavifationDrawer();
                    }
                    fragment = new WebSocialFragmentAnimation();
                    fragment.setArguments(bundle);
                    ((WebSocialFragmentAnimation) fragment).delegate = this;
                    anim.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                }


                if(Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), "300");
                }else
                {
                    Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), "300");
                }
                break;
            // Key "420", handled only here, opens IdolosFragment plus the toolbar close.
            case "420":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new IdolosFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;

            // As in the drawer overload, "430" keeps the existing back stack; here the toolbar
            // close follows.
            case "430":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                fragment = new DirectivaFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;

            // Key "460", handled only here, opens TitulosFragment plus the toolbar close.
            case "460":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new TitulosFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;

            // Key "490", handled only here, opens TorcidaFragment plus the toolbar close.
            case "490":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new TorcidaFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;

            // Key "510" matches but leaves everything as set by the reset above.
            case "510":

                break;

            // Key "560", handled only here, opens UniformeFragment plus the toolbar close.
            case "560":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new UniformeFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;

            case "620":

                // Same online and offline split as the drawer overload. Here the toolbar close
                // runs in both outcomes, after the drawer closes.
                v.startAnimation(animation);
                if(NetworkConnectionUtil.isNetworkConnected(mainActivity)) {
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    fragment = new PredictionsFragment();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }else
                {
                    mainActivity.showNotificationErr();
                }
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;

            // Native pattern with LeaguesFragment plus the toolbar close.
            case "740":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new LeaguesFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;

            // Native pattern with Under20PlayersFragment plus the toolbar close.
            case "1901":

                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                v.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new Under20PlayersFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, img);
                if (((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser)).getHeader().getBottomToolbar().equals("1")) {
                    if(toolbarAdapter!=null) {
                        toolbarAdapter.closeChildView("1");
                        if (pw != null) {
                            pw.dismiss();
                        }
                    }
                }
                break;
            case "820":
                // Unlike the drawer overload, this version also plays the tap feedback before the
                // toast; the term table must be stored here as well.
                v.startAnimation(animation);
                appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                if(appTerms.get("notAvailable") !=null)
                {
                    Toast.makeText(mainActivity, appTerms.get("notAvailable").getTerm(), Toast.LENGTH_LONG).show();
                }else
                {
                    Toast.makeText(mainActivity, "Not available at the moment", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void openWebView(MenuCell cell,AVLoadingIndicatorView anim, ImageView img, ToolbarAdapter toolbarAdapter) {

        // A menu cell from the server decides where its page opens: "0" hands the link to another
        // app, and "1" keeps it inside this one. Any other value, or an empty location or link,
        // does nothing beyond recording the fields below. Neither getWebOpenInApp nor getWebUrl
        // may return null, since both results are used without checks.
        String location = cell.getWebOpenInApp();
        Bundle bundle;
        // These fields are recorded before anything else, so loadedSite can restore this item even
        // though no repeated-tap check is made here.
        this.anim = anim;
        this.imageItem = img;
        this.toolbarAdapter = toolbarAdapter;

        try {
           // The cell's address arrives URL-encoded. For example, "a%2Fb+c" decodes to "a/b c".
           // Because every Java platform must support UTF-8, the catch below is not reached for
           // this charset.
           String link = URLDecoder.decode(cell.getWebUrl(), "UTF-8");
            // The emptiness test is made on the decoded link, so an input that decodes to an empty
            // string is also skipped.
            if(!location.isEmpty() && !link.isEmpty()){

                if(location.equals("0"))
                {
                    // The flag is set to true even though the page opens in another app, so the
                    // rest of the app treats this like the other web paths.
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    // ACTION_VIEW with the parsed link lets the system pick a handler. The drawer
                    // closes before the other activity starts, so it is already shut on return.
                    // startActivity throws ActivityNotFoundException if no app can open the link.
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link));
                    mainActivity.closeDrawer(anim,img);
                    mainActivity.startActivity(intent);

                    // Both branches send the same stats event, using the cell's own index in place
                    // of a fixed menu key.
                    if(Settings.isLoggedIn(mainActivity)) {
                        Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), cell.getIndex());
                    }else
                    {
                        Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), cell.getIndex());
                    }
                }else if(location.equals("1"))
                {
                    // Same API split as the menu keys: WebChromeLoader from API 24, and a hidden
                    // WebSocialFragmentAnimation on API 23 and lower.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        new WebChromeLoader(link,mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        // Passing the fields instead of the parameters gives the same objects,
                        // since they were assigned above.
                        mainActivity.closeDrawer(this.anim,imageItem);
                    }else {
                        // The fallback plays no tap feedback and does not lock or close the
                        // drawer; loadedSite handles the drawer and toolbar once the page is
                        // ready.
                        bundle = new Bundle();
                        bundle.putString("link", link);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        fragment = new WebSocialFragmentAnimation();
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        // The indicator must be non-null here; it stays visible until loadedSite
                        // hides it.
                        this.anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        // Add plus hide keeps the current screen in view while the page loads, as
                        // in the menu keys' fallback.
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }


                    // The stats event goes out for the in-app path regardless of API level.
                    if(Settings.isLoggedIn(mainActivity)) {
                        Util.collectUserStats(mainActivity, "19", Settings.getUserR(mainActivity), cell.getIndex());
                    }else
                    {
                        Util.collectUserStats(mainActivity, "19", Settings.getUserD(mainActivity), cell.getIndex());
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Only the encoding failure is caught; a null or malformed input produces a runtime
            // exception that propagates to the caller.
            e.printStackTrace();
        }
    }


}
