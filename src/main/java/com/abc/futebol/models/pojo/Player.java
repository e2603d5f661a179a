/*
 * One squad player with text fields, a list of picture sizes and a list of extra details;
 * playerName and leftImg are the only fields that have setters.
 */
package com.abc.futebol.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player of the squad; a section of the squad is headed by its first player's position.
 */
public class Player implements Serializable {

    private String playerName;
    private String playerPosition;
    private String playerNation;
    private String playerNumber;
    private String playerAge;
    private ArrayList<PlayerPicture> playerPictures;
    /**
     * The field and its element type share the name extraInfoPlayer; each entry is a term id with
     * its value.
     */
    private ArrayList<extraInfoPlayer> extraInfoPlayer;
    /**
     * Defaults to false until setLeftImg is called.
     */
    private boolean leftImg;

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public String getPlayerNation() {
        return playerNation;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public String getPlayerAge() {
        return playerAge;
    }

    public ArrayList<PlayerPicture> getPlayerPictures() {
        return playerPictures;
    }

    public ArrayList<extraInfoPlayer> getExtraInfoPlayer() {
        return extraInfoPlayer;
    }

    public void setLeftImg(boolean leftImg) {
        this.leftImg = leftImg;
    }

    public boolean isLeftImg() {
        return leftImg;
    }
}
