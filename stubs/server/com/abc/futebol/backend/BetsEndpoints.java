/*
 * Stand-in for the club's backend (not the real one): the fan bet game. Each user has a wallet
 * (2000 to start) and bets (pick 1 home, 2 away, 3 draw) on upcoming games of the games feeds.
 * placebet.php answers "OK|message|wallet|number of bets" or a plain error message. userbets.php
 * settles the bets whose game has finished in the feeds (won: stake x odd back to the wallet) and
 * answers the user's figures and bets as JSON; a settled bet is listed under "results" once.
 * Starts from the bets in stubs/data/bets/seed.json.
 */
package com.abc.futebol.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BetsEndpoints {

    static class Bet {
        String matchID, homeName, awayName, odd, status = "open";
        int pick;
        float stake, payout;
        transient boolean reported;
    }

    static class Player {
        String nick = "-";
        float wallet = 2000f;
        final List<Bet> bets = new ArrayList<>();
    }

    private final Map<String, Player> players = new LinkedHashMap<>();

    public BetsEndpoints() {
        File seed = new File(BackendServer.DATA, "bets/seed.json");
        if (!seed.isFile()) return;
        try {
            for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject();
                Player player = player(b.get("user").getAsString());
                player.nick = b.get("nick").getAsString();
                JsonObject game = GamesEndpoints.game(b.get("matchID").getAsString());
                add(player, game, b.get("pick").getAsInt(), b.get("odd").getAsString(), b.get("stake").getAsFloat());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Player player(String user) {
        Player player = players.get(user);
        if (player == null) players.put(user, player = new Player());
        return player;
    }

    private static void add(Player player, JsonObject game, int pick, String odd, float stake) {
        Bet bet = new Bet();
        bet.matchID = game.get("matchID").getAsString();
        bet.homeName = game.get("homeName").getAsString();
        bet.awayName = game.get("awayName").getAsString();
        bet.pick = pick;
        bet.odd = odd;
        bet.stake = stake;
        player.wallet -= stake;
        player.bets.add(bet);
    }

    private static String p(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    public synchronized String placeBet(Map<String, String> params, BackendServer server) throws IOException {
        String user = p(params, "user");
        if (user.isEmpty() || user.equals("0")) return "Entre na sua conta para apostar.";
        Player player = player(user);
        if (!p(params, "nick").isEmpty()) player.nick = p(params, "nick");
        JsonObject game = GamesEndpoints.game(p(params, "match"));
        if (game == null || game.get("flag").getAsInt() != 2) return "As apostas para este jogo estão encerradas.";
        for (Bet bet : player.bets) if (bet.matchID.equals(game.get("matchID").getAsString())) return "Você já apostou neste jogo.";
        String pick = p(params, "pick");
        String odd = pick.equals("1") ? game.get("homeOdd").getAsString() : pick.equals("2") ? game.get("awayOdd").getAsString()
                : pick.equals("3") ? game.get("xOdd").getAsString() : "-";
        if (odd.equals("-")) return "Não há odd para esta aposta.";
        float stake;
        try {
            stake = Float.parseFloat(p(params, "stake"));
        } catch (NumberFormatException e) {
            return "Valor da aposta inválido.";
        }
        if (!(stake > 0)) return "Valor da aposta inválido.";
        if (stake > player.wallet) return "Saldo insuficiente: a carteira tem " + player.wallet + ".";
        add(player, game, Integer.parseInt(pick), odd, stake);
        return "OK|Aposta registrada.|" + player.wallet + "|" + player.bets.size();
    }

    public synchronized String userBets(Map<String, String> params, BackendServer server) throws IOException {
        String user = p(params, "user");
        if (user.isEmpty() || user.equals("0")) return "Entre na sua conta para ver as suas apostas.";
        Player player = player(user);
        int won = 0, lost = 0, draw = 0;
        JsonArray results = new JsonArray();
        Gson gson = new Gson();
        for (Bet bet : player.bets) {
            JsonObject game = GamesEndpoints.game(bet.matchID);
            if (bet.status.equals("open") && game != null && game.get("flag").getAsInt() == 0) {
                int home = Integer.parseInt(game.get("homeScore").getAsString());
                int away = Integer.parseInt(game.get("awayScore").getAsString());
                int outcome = home > away ? 1 : home < away ? 2 : 3;
                if (outcome == bet.pick) {
                    bet.status = "won";
                    bet.payout = Math.round(bet.stake * Float.parseFloat(bet.odd) * 100) / 100f;
                    player.wallet += bet.payout;
                } else {
                    bet.status = "lost";
                }
            }
            if (!bet.status.equals("open")) {
                if (bet.status.equals("won")) won++; else lost++;
                if (game != null && game.get("homeScore").getAsString().equals(game.get("awayScore").getAsString())) draw++;
                if (!bet.reported) {
                    bet.reported = true;
                    results.add(gson.toJsonTree(bet));
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("userName", player.nick);
        reply.addProperty("wallet", player.wallet);
        reply.addProperty("won", won);
        reply.addProperty("lost", lost);
        reply.addProperty("draw", draw);
        reply.add("bets", gson.toJsonTree(player.bets));
        reply.add("results", results);
        return reply.toString();
    }
}
