/*
 * One match as values with getters only: scores and the three odds are text, the kick-off time is
 * a Date and flag is an int. Being Serializable, it can go whole into an Intent extra or a Bundle.
 */
package com.abc.futebol.models.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * One match: teams, score, odds, state and kick-off time.
 */
public class Games implements Serializable {

    private String matchID;
    private String homeID;
    private String awayID;
    private String homeName;
    private String awayName;
    private String homeShortName;
    private String awayShortName;
    private String homeScore;
    private String awayScore;
    private String homeOdd;
    private String awayOdd;
    /**
     * Odd of the draw; PlaceBetDialog shows it for any pick other than 1 or 2.
     */
    private String xOdd;
    private String matchState;
    private Date dtime;
    private int flag;

    /**
     * A text id; PlaceBetDialog keys betMatchIds and the placebet post with it.
     */
    public String getMatchID() {
        return matchID;
    }

    public String getHomeID() {
        return homeID;
    }

    public String getAwayID() {
        return awayID;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getHomeShortName() {
        return homeShortName;
    }

    public String getAwayShortName() {
        return awayShortName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getHomeOdd() {
        return homeOdd;
    }

    public String getAwayOdd() {
        return awayOdd;
    }

    public String getxOdd() {
        return xOdd;
    }

    public String getMatchState() {
        return matchState;
    }

    public Date getDtime() {
        return dtime;
    }

    public int getFlag() {
        return flag;
    }
}
