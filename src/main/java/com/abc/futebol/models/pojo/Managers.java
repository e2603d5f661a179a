/*
 * One staff member with text fields and a list of picture sizes; managerName and leftImage are the
 * only fields that have setters.
 */
package com.abc.futebol.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A member of the club's staff.
 */
public class Managers implements Serializable {

    private String managerName;
    private String managerNickName;
    private String managerPosition;
    /**
     * The field is named managernation with a lower-case n, so its getter is getManagernation.
     */
    private String managernation;
    private String managerAge;
    private String managerBirth;
    private String pastClub;
    private ArrayList<PlayerPicture> managerPictures;
    /**
     * Defaults to false and has a setter, so list code can set it per item after loading.
     */
    private boolean leftImage;

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerNickName() {
        return managerNickName;
    }

    public String getManagerPosition() {
        return managerPosition;
    }

    public String getManagernation() {
        return managernation;
    }

    public String getManagerAge() {
        return managerAge;
    }

    public String getManagerBirth() {
        return managerBirth;
    }

    public String getPastClub() {
        return pastClub;
    }

    public ArrayList<PlayerPicture> getManagerPictures() {
        return managerPictures;
    }

    public boolean isLeftImage() {
        return leftImage;
    }

    public void setLeftImage(boolean leftImage) {
        this.leftImage = leftImage;
    }
}
