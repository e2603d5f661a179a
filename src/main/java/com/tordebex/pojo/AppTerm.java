package com.tordebex.pojo;

/**
 * A term of the app as the menu widgets read it: its key and its text.
 */
public class AppTerm {

    private String termID;
    private String term;

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
