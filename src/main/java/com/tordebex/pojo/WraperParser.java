package com.tordebex.pojo;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The menu of the data document: its header and its rows, keyed "0".."n-1".
 */
public class WraperParser implements Serializable {

    private Header header;
    private LinkedHashMap<String, MenuRow> menuRowmap;

    public Header getHeader() {
        return header;
    }

    public LinkedHashMap<String, MenuRow> getMenuRowmap() {
        return menuRowmap;
    }
}
