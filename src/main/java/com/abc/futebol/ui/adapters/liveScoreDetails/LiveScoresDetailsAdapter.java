/*
 * Fills a RecyclerView with a league's games and picks one of four row layouts from each game's
 * flag: finished, live, upcoming or an advertising banner. Configuration, team and app terms, bet
 * state and typefaces are read from the MyApplication singleton map. Some values, such as the last
 * tapped position, are written back to that map. Upcoming rows can show three bet buttons whose
 * clicks go through placeBet, which chooses a verification or bet dialog from the user's settings
 * and the AllLinks flags. Tapping a game row opens SportsRadarFragment for that game, and
 * refreshList swaps in a new game list and redraws every row.
 */
package com.abc.futebol.ui.adapters.liveScoreDetails;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.fantasygame.FantasyLoginDialog;
import com.abc.futebol.fantasygame.GameBetDialog;
import com.abc.futebol.fantasygame.PlaceBetDialog;
import com.abc.futebol.fantasygame.Verification18Dialog;
import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.pojo.Games;
import com.abc.futebol.models.pojo.TeamTerms;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.activities.MainActivity;
import com.abc.futebol.ui.fragments.SportsRadarFragment;
import com.abc.futebol.util.DateConverterUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.tordebex.adapters.ToolbarAdapter;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Row types come from Games.getFlag(), and the number of rows is the size of allGames. Banner rows
 * are therefore entries in the same list as the games.
 */
public class LiveScoresDetailsAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Filled only by addItem; binding and the row count read allGames instead.
     */
    private final List<Item> mItemList = new ArrayList<Item>();
    /**
     * Used by every row click to swap SportsRadarFragment into R.id.fragment_main.
     */
    private final FragmentManager fragmentManager;
    /**
     * Cast to MainActivity in several places, so the adapter must be built with a MainActivity
     * context.
     */
    private final Context mContext;
    private String leagueName = "";
    private AllLinks allLinks;
    private static String BET_ERROR = "Can't bet on live match";
    private InterstitialAd clickInterstitialAdMob;
    private GameBetDialog gameBetDialog;
    private Verification18Dialog verification18Dialog;
    private PlaceBetDialog placeBetDialog;
    private int lastPosition;
    /**
     * Read once in the constructor from the "appTerms" key; noBet and the live-row state text look
     * terms up here.
     */
    private final LinkedHashMap<String, AppTerm> appTerms;
    private ArrayList<Banner> banners;
    /**
     * The list behind every position; it is replaced as a whole by refreshList rather than edited
     * in place.
     */
    private ArrayList<Games> allGames;
    /**
     * Pick codes passed to placeBet and on to the bet dialogs: home 1, away 2, draw 3.
     */
    private static int HOME_BET = 1, AWAY_BET = 2, DRAW_BET = 3;
    /**
     * Team terms keyed by team id as a string; iconTs reads picture timestamps from it and every
     * bet dialog receives it.
     */
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    private Commercial commercial = null;
    /**
     * The picture banner chosen in the constructor, or null when none matched.
     */
    private Banner banner;
    private MyApplication myApp = MyApplication.getInstance();
    private ToolbarAdapter toolbarAdapter;
    /**
     * True only when no picture banner matched and the last banner checked had AdMob status "1".
     */
    private boolean adMobBanner = false;
    private String leagueId;

    //Constructor
    public LiveScoresDetailsAdapter(final Context mContext, GridLayoutManager mGridLayoutManager, FragmentManager fragmentManager, ArrayList<Games> allGames, String leagueName) {
        // All shared lookups are cast from untyped singleton map values, so a key that is absent
        // leaves the field null.
        this.leagueName = leagueName;
        this.mContext = mContext;
        this.fragmentManager = fragmentManager;
        this.teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
        this.appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        this.allGames = allGames;
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        // Looks for the first banner with type "1", page index "5001" and position "0". For
        // example, with banners [A type "2", B type "1"/"5001"/"0"], the loop stops at B and sets
        // banner = B.
        if (banners != null && banners.size() > 0) {
            boolean add = false;
            String adMobStatus = "";
            for (int i = 0; i < banners.size(); i++) {
                adMobStatus = banners.get(i).getGoogleAdMobStatus();
                // Cleared on each pass, so after a loop that finds no match, banner ends up null.
                banner = null;
                if (banners.get(i).getBannerType().equals("1") && (banners.get(i).getAppPageIndex().equals("5001")) && banners.get(i).getPosition().equals("0")) {
                    banner = banners.get(i);
                    adMobBanner = false;
                    add = true;
                    break;
                }
            }
            // With no match, adMobStatus holds the status of the last banner checked, since each
            // pass overwrites it. For example, [A status "0", B status "1"] with neither matching
            // enables the AdMob banner.
            if (!add) {
                if (adMobStatus.equals("1"))
                    adMobBanner = true;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Flags 0 to 3 map straight to history, live, upcoming and banner rows; any other flag
        // gives -1.
        if (allGames.get(position).getFlag() == 0)
            return 0;
        else if (allGames.get(position).getFlag() == 1)
            return 1;
        else if (allGames.get(position).getFlag() == 2)
            return 2;
        else if (allGames.get(position).getFlag() == 3)
            return 3;
        return -1;
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemLayoutView = null;
        // Each view type has its own layout, so a recycled holder is only reused for a row of the
        // same type.
        if (viewType == 0)
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_game, parent, false);
        else if (viewType == 1)
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_game, parent, false);
        else if (viewType == 2)
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_game, parent, false);
        else if (viewType == 3)
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_holder, parent, false);
        return new Holder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final Holder myHolder, final int position) {
        // Dispatches on the same flag that chose the layout, so each bind method finds the views
        // its layout contains.
        switch (getItemViewType(position)) {
            case 0:
                bindHistoryGame(myHolder, position);
                break;
            case 1:
                bindLiveGame(myHolder, position);
                break;
            case 2:
                bindUpomingGame(myHolder, position);
                break;
            case 3:
                bindBannerItem(myHolder, position);
        }
    }

    /**
     * Either loads the matched picture banner or builds an AdMob large banner; nothing is shown
     * when there are no banners or neither option applies.
     */
    private void bindBannerItem(Holder myHolder, final int position) {
        View itemView = myHolder.itemView;
        PictureBanner homeHeader = (PictureBanner) itemView.findViewById(R.id.banner_picture);
        final RelativeLayout adSpace = (RelativeLayout) itemView.findViewById(R.id.adspace);
        if (banners != null && banners.size() > 0) {
            // Created on every bind but only attached in the AdMob branch, once its ad has loaded.
            final AdView homeHeaderAdMob = new AdView(itemView.getContext());
            if (banner != null) {
                homeHeader.setVisibility(View.VISIBLE);
                // The click target comes from MainActivity's openWeb, so this requires mContext to
                // be a MainActivity.
                commercial = new Commercial(mContext, banner, homeHeader, ((MainActivity) mContext).openWeb);
                commercial.loadData(5);
            } else if (adMobBanner) {
                // Hides the picture view so that only the AdMob space takes room in the row.
                homeHeader.setVisibility(View.GONE);
                adSpace.setVisibility(View.VISIBLE);
                homeHeaderAdMob.setAdSize(AdSize.LARGE_BANNER);
                homeHeaderAdMob.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                AdRequest adRequest = new AdRequest.Builder().build();
                adRequest.isTestDevice(mContext);
                homeHeaderAdMob.loadAd(adRequest);
                homeHeaderAdMob.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Clears the holder's ad space before adding, so a recycled row never
                        // holds two ad views.
                        adSpace.removeAllViews();
                        adSpace.addView(homeHeaderAdMob);
                    }
                });
            }
        }
    }

    /**
     * Binds an upcoming game: striped background, bet buttons when betting is enabled, names, team
     * icons, kickoff date and time, and a row click that opens the game screen.
     */
    private void bindUpomingGame(Holder myHolder, final int position) {
        View itemView = myHolder.itemView;
        RelativeLayout row = (RelativeLayout) itemView.findViewById(R.id.linearLayoutRow);
        // Stripes rows by position: even rows are white and odd rows are gray_shadow.
        if (position % 2 == 0)
            row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_white_color));
        else
            row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_shadow));
        //found views
        TextView firstClubName = (TextView) itemView.findViewById(R.id.first_club_name);
        TextView secondClubName = (TextView) itemView.findViewById(R.id.second_club_name);
        View littleLine = itemView.findViewById(R.id.litle_line);
        TextView gameDate = (TextView) itemView.findViewById(R.id.game_date);
        TextView gameResult = (TextView) itemView.findViewById(R.id.game_result);
        TextView gameMinute = (TextView) itemView.findViewById(R.id.game_minute);
        ImageView firstClubImage = (ImageView) itemView.findViewById(R.id.first_club_image);
        ImageView secondClubImage = (ImageView) itemView.findViewById(R.id.second_club_image);
        LinearLayout liveOdds = (LinearLayout) itemView.findViewById(R.id.live_odds);
        RelativeLayout homeOddButton = (RelativeLayout) itemView.findViewById(R.id.home_odd_button);
        RelativeLayout xOddButton = (RelativeLayout) itemView.findViewById(R.id.x_odd_button);
        RelativeLayout awayOddButton = (RelativeLayout) itemView.findViewById(R.id.away_odd_button);
        final TextView oddHome = (TextView) itemView.findViewById(R.id.odd_home);
        final TextView oddX = (TextView) itemView.findViewById(R.id.odd_x);
        final TextView oddAway = (TextView) itemView.findViewById(R.id.odd_away);
        final TextView selecione = (TextView) itemView.findViewById(R.id.selecione);
        //get terms
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // The hint under the bet buttons falls back to empty text when "homeGameBetInfo" has no
        // term.
        if (appTerms != null) {
            selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : "");
        }
        //if betting is enabled show bet layouts
        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            // Alpha and listeners are reset first because holders are recycled. Without the reset,
            // a dimmed or disabled button from another game could carry over into this row.
            liveOdds.setVisibility(View.VISIBLE);
            selecione.setVisibility(View.VISIBLE);
            oddHome.setAlpha(1f);
            oddX.setAlpha(1f);
            oddAway.setAlpha(1f);
            homeOddButton.setOnClickListener(null);
            awayOddButton.setOnClickListener(null);
            xOddButton.setOnClickListener(null);

            // Each of the three buttons follows the same order. A "-" odd disables the button with
            // a message. A match id already in betMatchIds dims it with an "already placed"
            // message. Otherwise a click opens placeBet with that button's pick.
            if (allGames.get(position).getHomeOdd().equals("-")) {
                noBet(homeOddButton, oddHome);
            } else if (MyApplication.getInstance().get("betMatchIds") != null) {
                // betMatchIds is keyed by match id as a string; for example, match 1234 is looked
                // up as "1234".
                if (((LinkedHashMap<String, Boolean>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID())))
                    placedBet(homeOddButton, oddHome);
                else {
                    homeOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(position, HOME_BET);
                            // Stored after placeBet so that code elsewhere can find the tapped row
                            // again.
                            MyApplication.getInstance().set("lastKnownPosition", position);
                        }
                    });
                }
            } else {
                homeOddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        placeBet(position, HOME_BET);
                        MyApplication.getInstance().set("lastKnownPosition", position);
                    }
                });
            }

            // The draw button sends DRAW_BET (3) to placeBet.
            if (allGames.get(position).getxOdd().equals("-")) {
                noBet(xOddButton, oddX);
            } else if (MyApplication.getInstance().get("betMatchIds") != null) {
                if (((LinkedHashMap<String, Boolean>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID())))
                    placedBet(xOddButton, oddX);
                else {
                    xOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(position, DRAW_BET);
                            MyApplication.getInstance().set("lastKnownPosition", position);
                        }
                    });
                }
            } else {
                xOddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        placeBet(position, DRAW_BET);
                        MyApplication.getInstance().set("lastKnownPosition", position);
                    }
                });
            }
            // The away button sends AWAY_BET (2) to placeBet.
            if (allGames.get(position).getAwayOdd().equals("-")) {
                noBet(awayOddButton, oddAway);
            } else if (MyApplication.getInstance().get("betMatchIds") != null) {
                if (((LinkedHashMap<String, Boolean>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID())))
                    placedBet(awayOddButton, oddAway);
                else {
                    awayOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            placeBet(position, AWAY_BET);
                            MyApplication.getInstance().set("lastKnownPosition", position);
                        }
                    });
                }
            } else {
                awayOddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        placeBet(position, AWAY_BET);
                        MyApplication.getInstance().set("lastKnownPosition", position);
                    }
                });
            }
            //set bet text
            oddHome.setText(allGames.get(position).getHomeOdd());
            oddX.setText(allGames.get(position).getxOdd());
            oddAway.setText(allGames.get(position).getAwayOdd());
            // The labels that remain are the home short name, the draw term (upper-cased, or
            // "DRAW" when no term exists) and the away short name. Each one replaces the odd value
            // written just above it.
            oddHome.setText(allGames.get(position).getHomeShortName());
            if (MyApplication.getInstance().get("appTerms") != null) {
                oddX.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW");
            }
            oddAway.setText(allGames.get(position).getAwayShortName());
        } else {//if betting is disabled
            // With betting off, the whole odds strip is hidden and no bet listeners are set on
            // this bind.
            liveOdds.setVisibility(View.GONE);
        }
        //set team names
        firstClubName.setText(allGames.get(position).getHomeName());
        secondClubName.setText(allGames.get(position).getAwayName());
        //---------------------------------Date part -------------------------------------------------------
        //init date formatter and convert date to local date
        Date date = allGames.get(position).getDtime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String assumedDate = formatter.format(date);
        date = DateConverterUtil.convertDateWithTimezoneToDate(assumedDate);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar months start at 0, hence the +1. Day and month are zero-padded, so 5 March
        // shows as "05 / 03".
        final int month = c.get(Calendar.MONTH) + 1;
        final int day = c.get(Calendar.DAY_OF_MONTH);
        String dayResult, monthResult;
        dayResult = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
        monthResult = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);
        //---------------------------- Team icons part --------------------------------------------------
        int homeId = Integer.parseInt(allGames.get(position).getHomeID());
        int awayId = Integer.parseInt(allGames.get(position).getAwayID());
        try {
            // Re-read on every bind, so a changed club-icon mode takes effect on the next redraw.
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
            // Icons are fetched only in club-icon modes "2" and "3", as base URL + id +
            // ".png?pic=" + ts. For example, id 42 with ts 17 ends in "42.png?pic=17", so a new ts
            // gives a new URL and skips the disk-cached image. A team missing from teamTerms
            // gets an empty ts.
            String homeUrl = allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3") ? MyApplication.getInstance().get("teamIconURL") + String.valueOf(homeId) + ".png" + "?pic=" + iconTs(homeId) : "";
            Glide.with(mContext).load(homeUrl).placeholder(R.drawable.icon_team_ranking).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(firstClubImage);
            // Outside icon modes "2" and "3", the away URL falls back to the home URL, which is
            // empty as well.
            String awayUrl = allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3") ? MyApplication.getInstance().get("teamIconURL") + String.valueOf(awayId) + ".png" + "?pic=" + iconTs(awayId) : homeUrl;
            Glide.with(mContext).load(awayUrl).placeholder(R.drawable.icon_team_ranking).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(secondClubImage);
            //-------------------------------- Date part---------------------------------------------------
            if (allGames.get(position).getFlag() == 2) {
                // Clears texts left over from a recycled row before the new values are set.
                resetTextViews(gameResult, gameMinute, gameDate);
                gameMinute.setVisibility(View.VISIBLE);
                gameResult.setVisibility(View.VISIBLE);
                gameMinute.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                gameResult.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
                gameResult.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
                gameResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                gameMinute.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                gameDate.setVisibility(View.INVISIBLE);
                littleLine.setVisibility(View.INVISIBLE);
                gameResult.setText(dayResult + " / " + monthResult);
                final int minute = c.get(Calendar.MINUTE);
                final int hour = c.get(Calendar.HOUR_OF_DAY);
                String minuteResult, hourResult;
                // Uses the 24-hour field, so 9:05 in the evening shows as "21:05".
                minuteResult = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
                hourResult = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
                gameMinute.setText(hourResult + ":" + minuteResult);
            }
            // Opening a game removes any toolbar and records the position, clears "rViewAdapter"
            // and sets the SRScreen flag. It then replaces the main fragment with
            // SportsRadarFragment, which gets the game as a serializable argument.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toolbarAdapter = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);
                    if (toolbarAdapter != null) {
                        toolbarAdapter.removeToolbar();
                    }
                    Games game = allGames.get(position);
                    myApp.set("livescoreOrRankingsSecondScreen", position);
                    MyApplication.getInstance().set("lastKnownPosition", position);
                    MyApplication.getInstance().set("rViewAdapter", null);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("game", game);
                    MyApplication.getInstance().set(SingletoneMapKeys.SRScreen, true);
                    Fragment fragment = new SportsRadarFragment();
                    fragment.setArguments(bundle);
                    // Added to the back stack so that Back returns to this list.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            });
        } catch (Exception e) {
            // Any failure in icons, styling or listener setup is only printed, and the rest of the
            // row keeps whatever it had.
            e.printStackTrace();
        }

    }

    /**
     * Picks the dialog for a bet on the game at position. An unregistered user (getUserR "0") gets
     * PlaceBetDialog whenever DroidRealBet is "1" or "0". A registered user without a nickname
     * gets Verification18Dialog first.
     */
    private void placeBet(int position, int pick) {
        // Both branches of the date check below open PlaceBetDialog, so for this user only the
        // DroidRealBet value decides whether any dialog opens.
        if (Settings.getUserR(mContext).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date strDate = new Date();
                Calendar calendar = Calendar.getInstance();
                Date current = new Date();
                try {
                    strDate = sdf.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                }
                // Real betting counts as active when the from-date is empty or already past. For
                // example, a from-date of "2000-01-01" is past, so the first branch runs.
                if (allLinks.getActiveRealBetFromDate().equals("") || current.after(strDate)) {
                    placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, pick, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    new PlaceBetDialog(mContext, allGames.get(position), teamTerms, pick, leagueName, leagueId).showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(mContext, allGames.get(position), teamTerms, pick, leagueName, leagueId).showDialog();
            }
        } else if (!Settings.getUserR(mContext).equals("0")) {
            // An empty nickname sends the user through the 18+ verification dialog, which also
            // receives the game and the pick.
            if (Settings.getNickName(mContext).equals("")) { //check if user has nickname
                verification18Dialog = new Verification18Dialog((MainActivity) mContext, allGames.get(position), teamTerms, pick, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date strDate = new Date();
                    Calendar calendar = Calendar.getInstance();
                    Date current = new Date();
                    try {
                        strDate = sdf.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                    }
                    if (allLinks.getActiveRealBetFromDate().equals("") || current.after(strDate)) {
                        // DroidBetPopup "1" always opens GameBetDialog and "0" always opens
                        // PlaceBetDialog. Any other value is read as a number and compared with
                        // the user's bet count.
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(mContext, allGames.get(position), teamTerms, pick, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                            placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, pick, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        } else {
                            // GameBetDialog opens only once the user's bets exceed the threshold.
                            // For example, a threshold of "5" with 7 bets opens GameBetDialog,
                            // while 3 or 5 bets open PlaceBetDialog. Non-numeric values make
                            // parseInt throw.
                            if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.abc.futebol.settings.Settings.getNUmberUserBets(mContext))) {
                                gameBetDialog = new GameBetDialog(mContext, allGames.get(position), teamTerms, pick, leagueName, leagueId);
                                gameBetDialog.showDialog();
                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.abc.futebol.settings.Settings.getNUmberUserBets(mContext))) {
                                placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, pick, leagueName, leagueId);
                                placeBetDialog.showDialog();
                            }
                        }
                    } else {
                        // Before the from-date, a registered user gets PlaceBetDialog instead of
                        // the popup choice.
                        new PlaceBetDialog(mContext, allGames.get(position), teamTerms, pick, leagueName, leagueId).showDialog();
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) {
                    new PlaceBetDialog(mContext, allGames.get(position), teamTerms, pick, leagueName, leagueId).showDialog();
                }
            }
        }
    }

    /**
     * Marks a button whose match already has a bet: the label is dimmed to 30% and a click shows
     * the "betAlreadyExists" term, or "Bet already placed!" without one.
     */
    private void placedBet(RelativeLayout odd, final TextView oddNumber) {
        oddNumber.setAlpha(0.3f);
        odd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                showDefaultNotification(msg);
            }
        });
    }

    /**
     * Marks a button with no odd: the label turns black and a click shows the "noOddToBet" term,
     * or "No odds to bet!" without one.
     */
    private void noBet(RelativeLayout odd, final TextView oddNumber) {
        oddNumber.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
        odd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = appTerms.get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                showDefaultNotification(msg);
            }
        });
    }

    /**
     * Binds a finished game: striped background, names, team icons, date, final score and a row
     * click that opens the game screen.
     */
    private void bindHistoryGame(Holder myHolder, final int position) {
        View itemView = myHolder.itemView;
        RelativeLayout row = (RelativeLayout) itemView.findViewById(R.id.linearLayoutRow);
        if (position % 2 == 0)
            row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_white_color));
        else
            row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_shadow));
        //assign views
        TextView firstClubName = (TextView) itemView.findViewById(R.id.first_club_name);
        TextView secondClubName = (TextView) itemView.findViewById(R.id.second_club_name);
        View littleLine = itemView.findViewById(R.id.litle_line);
        TextView gameDate = (TextView) itemView.findViewById(R.id.game_date);
        TextView gameResult = (TextView) itemView.findViewById(R.id.game_result);
        TextView gameMinute = (TextView) itemView.findViewById(R.id.game_minute);
        ImageView firstClubImage = (ImageView) itemView.findViewById(R.id.first_club_image);
        ImageView secondClubImage = (ImageView) itemView.findViewById(R.id.second_club_image);
        // set text
        firstClubName.setText(allGames.get(position).getHomeName());
        secondClubName.setText(allGames.get(position).getAwayName());
        Date date = allGames.get(position).getDtime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String assumedDate = formatter.format(date);

        // Same date conversion and padding as the upcoming row; only the day and month are shown
        // here.
        date = DateConverterUtil.convertDateWithTimezoneToDate(assumedDate);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        final int month = c.get(Calendar.MONTH) + 1;
        final int day = c.get(Calendar.DAY_OF_MONTH);
        String dayResult, monthResult;
        dayResult = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
        monthResult = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);
        int homeId = Integer.parseInt(allGames.get(position).getHomeID());
        int awayId = Integer.parseInt(allGames.get(position).getAwayID());
        try {
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
            // Same icon URL rule as the upcoming row, using each team's picture timestamp from
            // teamTerms.
            String homeUrl = allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3") ? MyApplication.getInstance().get("teamIconURL") + String.valueOf(homeId) + ".png" + "?pic=" + iconTs(homeId) : "";
            Glide.with(mContext).load(homeUrl).placeholder(R.drawable.icon_team_ranking).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(firstClubImage);
            String awayUrl = allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3") ? MyApplication.getInstance().get("teamIconURL") + String.valueOf(awayId) + ".png" + "?pic=" + iconTs(awayId) : homeUrl;
            Glide.with(mContext).load(awayUrl).placeholder(R.drawable.icon_team_ranking).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(secondClubImage);
            // For a finished row, the result field shows the date and the minute field shows the
            // score, for example "2 : 1". The score is left empty unless both sides have one.
            if (allGames.get(position).getFlag() == 0) {
                gameResult.setVisibility(View.VISIBLE);
                gameMinute.setVisibility(View.VISIBLE);
                // Placed after the visibility changes but before any text is set, so stale texts
                // from a recycled row are cleared.
                resetTextViews(gameResult, gameMinute, gameDate);
                littleLine.setVisibility(View.INVISIBLE);
                gameResult.setText(dayResult + " / " + monthResult);
                if (!allGames.get(position).getHomeScore().isEmpty() && !allGames.get(position).getAwayScore().isEmpty()) {
                    gameMinute.setText(allGames.get(position).getHomeScore() + " : " + allGames.get(position).getAwayScore());
                    gameMinute.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                } else {
                    gameMinute.setText("");
                }
                gameResult.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
                gameResult.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
                gameResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                gameMinute.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                gameDate.setVisibility(View.INVISIBLE);
            }
            // Same navigation as the other game rows, except that it does not write
            // "livescoreOrRankingsSecondScreen".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Games game = allGames.get(position);
                    MyApplication.getInstance().set("lastKnownPosition", position);
                    MyApplication.getInstance().set("rViewAdapter", null);
                    Bundle bundle = new Bundle();
                    toolbarAdapter = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);
                    if (toolbarAdapter != null) {
                        toolbarAdapter.removeToolbar();
                    }
                    bundle.putSerializable("game", game);
                    MyApplication.getInstance().set(SingletoneMapKeys.SRScreen, true);
                    Fragment fragment = new SportsRadarFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties all three text fields so that a recycled holder shows no previous game's values.
     */
    private void resetTextViews(TextView gameResult, TextView gameMinute, TextView gameDate) {
        gameResult.setText("");
        gameMinute.setText("");
        gameDate.setText("");
    }

    /**
     * Binds a live game: striped background, the "who will win" prompt, names, team icons, match
     * state, current score and date, and a row click that opens the game screen.
     */
    private void bindLiveGame(Holder myHolder, final int position) {
        View itemView = myHolder.itemView;
        RelativeLayout row = (RelativeLayout) itemView.findViewById(R.id.linearLayoutRow);
        if (position % 2 == 0)
            row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_white_color));
        else
            row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_shadow));
        //assign views to variables
        TextView firstClubName = (TextView) itemView.findViewById(R.id.first_club_name);
        TextView secondClubName = (TextView) itemView.findViewById(R.id.second_club_name);
        View littleLine = itemView.findViewById(R.id.litle_line);
        TextView gameDate = (TextView) itemView.findViewById(R.id.game_date);
        TextView gameResult = (TextView) itemView.findViewById(R.id.game_result);
        TextView gameMinute = (TextView) itemView.findViewById(R.id.game_minute);
        ImageView firstClubImage = (ImageView) itemView.findViewById(R.id.first_club_image);
        ImageView secondClubImage = (ImageView) itemView.findViewById(R.id.second_club_image);
        TextView whoWillWin = (TextView) itemView.findViewById(R.id.who_will_win);
        // get terms
        LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        if (terms != null) {
            // Falls back to "Who will win?" when appTerms has no "whoWillWinn" term.
            whoWillWin.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn").getTerm() : "Who will win?");
        }
        // set text to views
        firstClubName.setText(allGames.get(position).getHomeName());
        secondClubName.setText(allGames.get(position).getAwayName());
        Date date = allGames.get(position).getDtime();
        // convert date to local date
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String assumedDate = formatter.format(date);

        date = DateConverterUtil.convertDateWithTimezoneToDate(assumedDate);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        final int month = c.get(Calendar.MONTH) + 1;
        final int day = c.get(Calendar.DAY_OF_MONTH);
        String dayResult, monthResult;
        dayResult = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
        monthResult = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);
        int homeId = Integer.parseInt(allGames.get(position).getHomeID());
        int awayId = Integer.parseInt(allGames.get(position).getAwayID());
        try {
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
            String homeUrl = allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3") ? MyApplication.getInstance().get("teamIconURL") + String.valueOf(homeId) + ".png" + "?pic=" + iconTs(homeId) : "";
            Glide.with(mContext).load(homeUrl).placeholder(R.drawable.icon_team_ranking).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(firstClubImage);
            String awayUrl = allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3") ? MyApplication.getInstance().get("teamIconURL") + String.valueOf(awayId) + ".png" + "?pic=" + iconTs(awayId) : homeUrl;
            Glide.with(mContext).load(awayUrl).placeholder(R.drawable.icon_team_ranking).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(secondClubImage);
            // For a live row, the minute field shows the match state translated through appTerms,
            // the result field shows the current score in red and the date field shows day and
            // month. The red separator line is made visible.
            if (allGames.get(position).getFlag() == 1) {
                gameDate.setVisibility(View.VISIBLE);
                resetTextViews(gameResult, gameMinute, gameDate);
                String matchState = allGames.get(position).getMatchState();
                // A match state with no term shows empty text.
                gameMinute.setText(appTerms.get(matchState) != null ? appTerms.get(matchState).getTerm() : "");
                gameMinute.setTextColor(ContextCompat.getColor(mContext, R.color.main_color_red));
                gameMinute.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // Italic, red and smaller than the score, so that the state reads as a label.
                gameMinute.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
                gameResult.setTextColor(ContextCompat.getColor(mContext, R.color.main_color_red));
                gameResult.setText(allGames.get(position).getHomeScore() + " : " + allGames.get(position).getAwayScore());
                gameResult.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
                gameResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                gameDate.setText(dayResult + " / " + monthResult);
                gameDate.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                gameDate.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
                gameDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                littleLine.setVisibility(View.VISIBLE);
                littleLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color_red));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toolbarAdapter = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);
                    if (toolbarAdapter != null) {
                        toolbarAdapter.removeToolbar();
                    }
                    Games game = allGames.get(position);
                    MyApplication.getInstance().set("lastKnownPosition", position);
                    MyApplication.getInstance().set("rViewAdapter", null);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("game", game);
                    MyApplication.getInstance().set(SingletoneMapKeys.SRScreen, true);
                    Fragment fragment = new SportsRadarFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a bet attempt on a live game. An unregistered user gets FantasyLoginDialog, a user
     * without a nickname gets Verification18Dialog with pick 3, and everyone else gets the
     * "liveMatchBet" message or its English fallback.
     */
    private void liveScoreBet(int position) {
        //check first if user is registered
        if (Settings.getUserR(mContext).equals("0")) {
            new FantasyLoginDialog((MainActivity) mContext).showDialog();
        } else if (!Settings.getUserR(mContext).equals("0")) {  // if she is
            if (Settings.getNickName(mContext).equals("")) { //check if user has nickname
                verification18Dialog = new Verification18Dialog((MainActivity) mContext, allGames.get(position), teamTerms, 3, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                showDefaultNotification(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null ? "Cannot bet on match that is live." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry in allGames, banner rows included.
        return allGames.size();
    }

    /**
     * Appends to mItemList and asks the RecyclerView to redraw every row.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Re-reads allLinks so that betting and icon settings follow the latest config, then replaces
     * the games and redraws every row.
     */
    public void refreshList(ArrayList<Games> allGames) {
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.allGames = allGames;
        notifyDataSetChanged();
    }

    /**
     * Shows an error notification in MainActivity's notification view and hides it again after
     * 2500 ms. While the view is visible, further calls show nothing.
     */
    public void showDefaultNotification(String term) {
        if (((MainActivity) mContext).notification.getVisibility() == View.GONE) {
            ((MainActivity) mContext).notification.setVisibility(View.VISIBLE);
            // Height and text size come from the singleton map and are cast to Long and Integer,
            // so those keys must hold values of these types.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, mContext, term, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) mContext).notification, 2000, 500);
            // The Handler is created on the calling thread; the hide is meant to run after the
            // 2000 ms display passed to makeNotification.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mContext).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /** The picture timestamp of a team's icon; empty for a team missing from teamTerms. */
    private String iconTs(int id) {
        // Team ids are looked up as strings, so team 42 is found under the key "42".
        TeamTerms team = teamTerms.get(String.valueOf(id));
        return team != null ? team.getTs() : "";
    }
}
