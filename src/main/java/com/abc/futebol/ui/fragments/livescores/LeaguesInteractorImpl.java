/*
 * Turns tournament maps kept in the app-wide MyApplication store into rows for two list adapters,
 * one for standings and one for live scores. A presenter first calls getRankingLeagues or
 * getLiveScoresL. Each reads the map under a fixed key into a field and reports success or
 * emptiness back to the presenter. Only after that may addRankingItems or addLSItems run, since
 * they walk that field. For each league key in insertion order, both builders add any matching
 * promotional banners, then possibly an AdMob banner, then a header and one child row per
 * tournament through fillChildData.
 */
package com.abc.futebol.ui.fragments.livescores;

import com.abc.futebol.models.pojo.Tournament;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.adapters.liveScoresAdapter.ChildItemLS;
import com.abc.futebol.ui.adapters.liveScoresAdapter.HeaderItemLS;
import com.abc.futebol.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.abc.futebol.ui.adapters.standingsLeaguesAdapter.AdMobLargeBanner;
import com.abc.futebol.ui.adapters.standingsLeaguesAdapter.AdMobVideoBanner;
import com.abc.futebol.ui.adapters.standingsLeaguesAdapter.ChildItemR;
import com.abc.futebol.ui.adapters.standingsLeaguesAdapter.HeaderItemR;
import com.abc.futebol.ui.adapters.standingsLeaguesAdapter.PictureBanner;
import com.abc.futebol.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.abc.futebol.ui.adapters.standingsLeaguesAdapter.StreamBanner;
import com.abc.futebol.ui.adapters.standingsLeaguesAdapter.VideoBanner;
import com.abc.futebol.ui.fragments.rankings.LeaguesFragment;
import com.commericalmeritum.pojo.Banner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaguesInteractorImpl implements LeaguesInteractor {


    /**
     * Set by getRankingLeagues and read by addRankingItems, and null until that first call. It is
     * a LinkedHashMap, so keys keep their insertion order, and that order fixes the order of the
     * headers.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> standingsClubs;
    /**
     * Plays the same role for the live-scores pair, getLiveScoresL and addLSItems.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;

    /**
     * The fragment argument is neither stored nor used; all data comes from the MyApplication
     * store.
     */
    public LeaguesInteractorImpl(LeaguesFragment leaguesFragment){

    }

    @Override
    public void getRankingLeagues(LeaguesPresenterImpl presenter) {
        // Unchecked cast: whatever is stored under this key must be a LinkedHashMap of tournament
        // lists, or a ClassCastException is thrown here.
        standingsClubs = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("standingLeagueTest");

        // A missing map and an empty map both end in onEmtpy; only a map with at least one league
        // calls onSucces.
        if (standingsClubs != null){
                if (standingsClubs.size() > 0){
                    presenter.onSucces();
                }else {
                    presenter.onEmtpy();
                }
            }else {
                presenter.onEmtpy();
            }
    }

    @Override
    public void getLiveScoresL(LeaguesPresenterImpl presenter) {
        // Same checks as getRankingLeagues, made against the live-scores key; the result stays in
        // liveScoresLeagues for addLSItems.
        liveScoresLeagues = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoresTest");

        if (liveScoresLeagues != null){
            if (liveScoresLeagues.size() > 0){
                presenter.onSucces();
            }else {
                presenter.onEmtpy();
            }
        }else {
            presenter.onEmtpy();
        }
    }

    @Override
    public void addRankingItems(StandingsLeaguesAdapter adapter) {
        // headers copies the keys so that each league gets an index i, which banner positions and
        // the AdMob slots are matched against.
        List<String> headers = new ArrayList<>();
        // The banner list may be null; both the banner loop and the AdMob check test for that, so
        // a null list only skips the ads.
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        // Throws NullPointerException if getRankingLeagues has not stored a map first.
        for (String header : standingsClubs.keySet()) {
            headers.add(header);
        }

        for (int i = 0; i < headers.size();i++){
            // Keys are unique, so exactly one entry matches each header, and rows come out in key
            // order.
            for (Map.Entry<String,ArrayList<Tournament>> entry: standingsClubs.entrySet()) {
                if (entry.getKey().equals(headers.get(i))){
                    ArrayList<Tournament> child = entry.getValue();

                    // Reset for each league. After the loop it holds the AdMob status of the last
                    // banner in the list, not of any matched banner, and it stays empty when there
                    // are no banners.
                    String isGoogleShowed = "";

                    for (int j = 0; banners != null && j < banners.size(); j++){

                        isGoogleShowed = banners.get(j).getGoogleAdMobStatus();

                        // A banner is placed before header i when its page index is 740 and its
                        // position parses to i. Position "0" never matches, so nothing goes above
                        // the first header. Example: type 1 with position "2" inserts a
                        // PictureBanner just before the third league's header. A non-numeric
                        // position on a banner that passed the page and type tests throws
                        // NumberFormatException from parseInt.
                        if (banners.get(j).getAppPageIndex().equals("740") && banners.get(j).getBannerType().equals("1")
                                && i == Integer.parseInt(banners.get(j).getPosition()) &&
                                !banners.get(j).getPosition().equals("0")){
                            adapter.addItem(new PictureBanner(banners.get(j)));
                        }
                        // Type 2 gives a VideoBanner under the same page and position rules;
                        // several banners with the same position are all added, in list order.
                        if (banners.get(j).getAppPageIndex().equals("740") && banners.get(j).getBannerType().equals("2")
                                && i == Integer.parseInt(banners.get(j).getPosition()) &&
                                !banners.get(j).getPosition().equals("0")){
                            adapter.addItem(new VideoBanner(banners.get(j)));
                        }
                        // Type 5 adds a StreamBanner, which takes no banner data.
                        if (banners.get(j).getAppPageIndex().equals("740") && banners.get(j).getBannerType().equals("5")
                                && i == Integer.parseInt(banners.get(j).getPosition()) &&
                                !banners.get(j).getPosition().equals("0")){
                            adapter.addItem(new StreamBanner());
                        }
                    }
                    // AdMob banners at fixed header positions, unless the previous item is already a banner
                    if (banners != null && banners.size() > 0 && isGoogleShowed.equals("1")){

                        // Only league indexes 1, 3, 5 and 8 get an AdMob slot. These checks run
                        // after the promotional banners, so the last item tested may be one just
                        // added for this same index.
                        if (i == 1){
                            // At index 1 the AdMob video banner is skipped when the last item's
                            // type is 4 or 5; the large-banner slots below skip only type 3.
                            if (adapter.getItemType(adapter.getItemCount() - 1) != 4 && adapter.getItemType(adapter.getItemCount() - 1) != 5){
                                adapter.addItem(new AdMobVideoBanner());
                            }
                        }else if (i == 3){
                            if (adapter.getItemType(adapter.getItemCount() - 1) != 3 ){
                                adapter.addItem(new AdMobLargeBanner("YOUR_AD_UNIT_ID_RANKINGS_3"));
                            }
                        }else if (i == 5){
                            if (adapter.getItemType(adapter.getItemCount() - 1) != 3 ){
                                adapter.addItem(new AdMobLargeBanner("YOUR_AD_UNIT_ID_RANKINGS_5"));
                            }
                        }else if (i == 8){
                            if (adapter.getItemType(adapter.getItemCount() - 1) != 3){
                                adapter.addItem(new AdMobLargeBanner("YOUR_AD_UNIT_ID_RANKINGS_8"));
                            }
                        }
                    }

                    // The header comes after any banners for this index and is followed by its
                    // tournaments as child rows.
                    adapter.addItem(new HeaderItemR(headers.get(i)));
                    fillChildData(child, adapter, null);
                }
            }
        }
    }

    @Override
    public void addLSItems(LiveScoresAdapter adapter) {
        // Mirrors addRankingItems for liveScoresLeagues, using page index 50, the
        // liveScoresAdapter item classes and HeaderItemLS; getLiveScoresL must have stored the map
        // first.
        List<String> headers = new ArrayList<>();
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        for (String header : liveScoresLeagues.keySet()) {
            headers.add(header);
        }

        for (int i = 0; i < headers.size();i++){
            for (Map.Entry<String,ArrayList<Tournament>> entry: liveScoresLeagues.entrySet()) {
                if (entry.getKey().equals(headers.get(i))){
                    ArrayList<Tournament> child = entry.getValue();

                    String isGoogleShowed = "";

                    for (int j = 0; banners != null && j < banners.size(); j++){

                        isGoogleShowed = banners.get(j).getGoogleAdMobStatus();

                        if (banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("1")
                                && i == Integer.parseInt(banners.get(j).getPosition()) &&
                                !banners.get(j).getPosition().equals("0")){
                            adapter.addItem(new com.abc.futebol.ui.adapters.liveScoresAdapter.PictureBanner(banners.get(j)));
                        }
                        if (banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("2")
                                && i == Integer.parseInt(banners.get(j).getPosition()) &&
                                !banners.get(j).getPosition().equals("0")){
                            adapter.addItem(new com.abc.futebol.ui.adapters.liveScoresAdapter.VideoBanner(banners.get(j)));
                        }
                        if (banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("5")
                                && i == Integer.parseInt(banners.get(j).getPosition()) &&
                                !banners.get(j).getPosition().equals("0")){
                            adapter.addItem(new com.abc.futebol.ui.adapters.liveScoresAdapter.StreamBanner());
                        }
                    }

                    // AdMob banners at fixed header positions, unless the previous item is already a banner
                    if (banners != null && banners.size() > 0 && isGoogleShowed.equals("1")){

                        if (i == 1){
                            if (adapter.getItemType(adapter.getItemCount() - 1) != 4 && adapter.getItemType(adapter.getItemCount() - 1) != 5){
                                adapter.addItem(new com.abc.futebol.ui.adapters.liveScoresAdapter.AdMobVideoBanner());
                            }
                        }else if (i == 3){
                            if (adapter.getItemType(adapter.getItemCount() - 1) != 3 ){
                                adapter.addItem(new com.abc.futebol.ui.adapters.liveScoresAdapter.AdMobLargeBanner("YOUR_AD_UNIT_ID_LIVESCORES_3"));
                            }
                        }else if (i == 5){
                            if (adapter.getItemType(adapter.getItemCount() - 1) != 3 ){
                                adapter.addItem(new com.abc.futebol.ui.adapters.liveScoresAdapter.AdMobLargeBanner("YOUR_AD_UNIT_ID_LIVESCORES_5"));
                            }
                        }else if (i == 8){
                            if (adapter.getItemType(adapter.getItemCount() - 1) != 3){
                                adapter.addItem(new com.abc.futebol.ui.adapters.liveScoresAdapter.AdMobLargeBanner("YOUR_AD_UNIT_ID_LIVESCORES_8"));
                            }
                        }
                    }

                    adapter.addItem(new HeaderItemLS(headers.get(i)));
                    // Passing null as the standings adapter makes fillChildData add ChildItemLS
                    // rows.
                    fillChildData(child, null,adapter);
                }
            }
        }
    }

    /**
     * One adapter is expected to be non-null. If both are given, only the standings one is filled;
     * if both are null, the loop adds nothing. Every row is created with 0 as its second argument.
     */
    private void fillChildData(ArrayList<Tournament> child, StandingsLeaguesAdapter adapter, LiveScoresAdapter liveScoresAdapter) {
        for (Tournament t : child
                ) {
            if (adapter != null){
                adapter.addItem(new ChildItemR(t,0));
            }else if (liveScoresAdapter!= null){
                liveScoresAdapter.addItem(new ChildItemLS(t,0));
            }
        }
    }
}
