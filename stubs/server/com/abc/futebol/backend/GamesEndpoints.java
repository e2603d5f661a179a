/*
 * Stand-in for the club's backend (not the real one): the games feed of a league,
 * games.php?league=<id>, served from stubs/data/games/<id>.json ({"games":[...]}), and the match centre's
 * page of one of those games.
 */
package com.abc.futebol.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class GamesEndpoints {

    /** Number of feeds served, so that tests can see the app's refreshes. */
    public static final AtomicInteger served = new AtomicInteger();

    public String games(Map<String, String> params, BackendServer server) throws IOException {
        String league = params.get("league");
        if (league == null || !league.matches("[A-Za-z0-9_-]+")) return null;
        File feed = new File(BackendServer.DATA, "games/" + league + ".json");
        if (!feed.isFile()) return null;
        served.incrementAndGet();
        return new String(Files.readAllBytes(feed.toPath()), StandardCharsets.UTF_8);
    }

    /** The match centre's page of a game: sportsradar.php?match=<id>&wn=<tab>. */
    public String sportsradar(Map<String, String> params, BackendServer server) throws IOException {
        JsonObject game = game(String.valueOf(params.get("match")));
        if (game == null) return null;
        String[] tabs = {"Resumo", "Notícias", "", "", "Estatísticas", "Comentários", "Confronto direto"};
        int tab = params.get("wn") == null || !params.get("wn").matches("[0-6]") ? 0 : Integer.parseInt(params.get("wn"));
        return "<html><body><h2>" + game.get("homeName").getAsString() + " " + game.get("homeScore").getAsString() + " x "
                + game.get("awayScore").getAsString() + " " + game.get("awayName").getAsString() + "</h2><p>" + tabs[tab]
                + "</p></body></html>";
    }

    /** The game with this match id in any league's feed, or null. */
    static JsonObject game(String matchID) throws IOException {
        File[] feeds = new File(BackendServer.DATA, "games").listFiles((d, n) -> n.endsWith(".json"));
        for (File feed : feeds == null ? new File[0] : feeds) {
            String json = new String(Files.readAllBytes(feed.toPath()), StandardCharsets.UTF_8);
            for (JsonElement game : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("games")) {
                if (game.getAsJsonObject().get("matchID").getAsString().equals(matchID)) return game.getAsJsonObject();
            }
        }
        return null;
    }
}
