package com.abc.futebol.models.pojo;

import java.io.Serializable;

/**
 * Terms of one team, by team id; ts is the time stamp of its icon.
 */
public class TeamTerms implements Serializable {

    private String ts;

    public String getTs() {
        return ts;
    }
}
