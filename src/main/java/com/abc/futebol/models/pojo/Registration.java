/*
 * Parcelable carrier of six strings, any of which may be null, between the sign-up and login
 * screens. The parcel constructor reads the fields in exactly the order writeToParcel writes them:
 * email, pass, firstN, lastN, mPhone, response. A field added to one must be added to the other at
 * the same place, or every later field is read into the wrong slot.
 */
package com.abc.futebol.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Form data carried from the first sign-up page to the second, and e-mail, password and the server's
 * message carried to the login screen.
 */
public class Registration implements Parcelable {

    private String email;
    private String pass;
    private String firstN;
    private String lastN;
    private String mPhone;
    private String response;

    /**
     * Empty constructor for building the object field by field with setters before it is parceled.
     */
    public Registration() {
    }

    protected Registration(Parcel in) {
        email = in.readString();
        pass = in.readString();
        firstN = in.readString();
        lastN = in.readString();
        mPhone = in.readString();
        response = in.readString();
    }

    /**
     * Android looks up CREATOR by name to rebuild Registration objects from a parcel; newArray
     * serves typed arrays.
     */
    public static final Creator<Registration> CREATOR = new Creator<Registration>() {
        @Override
        public Registration createFromParcel(Parcel in) {
            return new Registration(in);
        }

        @Override
        public Registration[] newArray(int size) {
            return new Registration[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(pass);
        dest.writeString(firstN);
        dest.writeString(lastN);
        dest.writeString(mPhone);
        dest.writeString(response);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getFirstN() {
        return firstN;
    }

    public void setFirstN(String firstN) {
        this.firstN = firstN;
    }

    public String getLastN() {
        return lastN;
    }

    public void setLastN(String lastN) {
        this.lastN = lastN;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
