package com.abc.futebol.models.pojo;

import java.io.Serializable;

/**
 * One league of the live scores or standings lists and the link to its games feed.
 */
public class Tournament implements Serializable {

    private String tournamentName;
    private String link;

    public String getTournamentName() {
        return tournamentName;
    }

    public String getLink() {
        return link;
    }
}
