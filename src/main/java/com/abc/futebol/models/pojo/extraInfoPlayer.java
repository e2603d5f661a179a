package com.abc.futebol.models.pojo;

import java.io.Serializable;

/**
 * One extra detail of a player: a term id (player_height, player_birth...) and its value.
 */
public class extraInfoPlayer implements Serializable {

    private String termID;
    private String infoValue;

    public String getTermID() {
        return termID;
    }

    public String getInfoValue() {
        return infoValue;
    }
}
