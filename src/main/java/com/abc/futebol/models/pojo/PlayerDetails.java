package com.abc.futebol.models.pojo;

import java.io.Serializable;

/**
 * One row of the player details list: a key and its text.
 */
public class PlayerDetails implements Serializable {

    private String key;
    private String description;
    private int recyclerType;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRecyclerType() {
        return recyclerType;
    }
}
