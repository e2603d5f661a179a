package com.abc.futebol.models.pojo;

import java.io.Serializable;

/**
 * One text of the app, by its term key (appTerms map of the data document).
 */
public class AppTerm implements Serializable {

    private String termID;
    private String term;

    public String getTermID() {
        return termID;
    }

    public String getTerm() {
        return term;
    }
}
