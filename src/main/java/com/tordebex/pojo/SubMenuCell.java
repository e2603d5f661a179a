/*
 * Holds one sub-menu entry as four strings: the same kinds as MenuCell's first four fields, but
 * with no colours, link or nested entries. Only getters exist, so the fields are filled from
 * outside.
 */
package com.tordebex.pojo;

import java.io.Serializable;

/**
 * One entry of a menu cell's sub-menu.
 */
public class SubMenuCell implements Serializable {

    private String subMenuIndex;
    private String subMenuTerm;
    private String subMenuIconUrl;
    private String subMenuIconTs;

    public String getSubMenuIndex() {
        return subMenuIndex;
    }

    public String getSubMenuTerm() {
        return subMenuTerm;
    }

    public String getSubMenuIconUrl() {
        return subMenuIconUrl;
    }

    public String getSubMenuIconTs() {
        return subMenuIconTs;
    }
}
