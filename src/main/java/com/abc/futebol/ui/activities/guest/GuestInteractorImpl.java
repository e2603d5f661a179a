/*
 * Registers a Facebook login callback that, on success, runs a Graph "me" request and turns the
 * JSON reply into an FBData record. It also stores a large profile picture URL in Settings and
 * hands the record to an upload task. Graph errors, parsing exceptions and SDK errors go to the
 * stored presenter as onNoData, onParserError and onError. Cancellation reports nothing. The
 * method only registers the callback, so login results arrive later through the supplied
 * CallbackManager.
 */
package com.abc.futebol.ui.activities.guest;

import android.os.Bundle;

import com.abc.futebol.network.asynctasks.upload.AsyncUploadFacebookInfo;
import com.abc.futebol.settings.Settings;
import com.abc.futebol.ui.activities.GuestActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

public class GuestInteractorImpl implements GuestInteractor {
    /**
     * Held in a field so the anonymous callbacks can reach it. Each call to loginWithFacebook
     * replaces it, so results go to the latest presenter.
     */
    private GuestPresenterImpl presenter;

    @Override
    public void loginWithFacebook(CallbackManager callbackManager, final GuestActivity activity, GuestPresenterImpl presenter) {
        this.presenter = presenter;
        // Registers on the shared LoginManager with the caller's CallbackManager; nothing here
        // starts the login itself.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A successful login is followed by a second request, authorised by the
                        // new access token, to read the user's profile fields.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {
                                        // A Graph error skips parsing and reports onNoData.
                                        // Otherwise the body is read from
                                        // response.getJSONObject(), not from the object argument.
                                        if (response.getError() == null) {
                                            try {
                                                JSONObject data = response.getJSONObject();
                                                AsyncUploadFacebookInfo.FBData fb_data = new AsyncUploadFacebookInfo.FBData();

                                                // Every field uses the same rule: a key that is
                                                // absent yields "" rather than throwing.
                                                fb_data.id = data.has("id") ? data.getString("id") : "";
                                                fb_data.birthDate = data.has("birthday") ? data.getString("birthday") : "";

                                                // City comes from location.name first, then
                                                // hometown.name. If neither object exists, or the
                                                // chosen one has no name, city is "".
                                                if (data.has("location")) {
                                                    JSONObject mLocation = data.getJSONObject("location");
                                                    if (mLocation.has("name"))
                                                        fb_data.city = mLocation.getString("name");
                                                    else fb_data.city = "";
                                                }else if (data.has("hometown")) {
                                                    JSONObject mLocation = data.getJSONObject("hometown");
                                                    if (mLocation.has("name"))
                                                        fb_data.city = mLocation.getString("name");
                                                    else fb_data.city = "";
                                                }else
                                                    fb_data.city = "";

                                                fb_data.firstName = data.has("first_name") ? data.getString("first_name") : "";
                                                fb_data.lastName = data.has("last_name") ? data.getString("last_name") : "";

                                                // getString on a nested object returns its JSON
                                                // text, so picture holds serialized JSON, not a URL.
                                                String picture = data.has("picture") ? data.getString("picture") : "";

                                                if (!picture.equals("")) {
                                                    // Pull the picture URL out of the serialized "picture" object
                                                    String[] splitter = picture.split("url\":\"");
                                                    splitter = splitter[1].split("\"");
                                                    splitter[0] = splitter[0].replace("\\", "");
                                                    fb_data.profilePicture = splitter[0];

                                                    // This URL is built from the user id rather than the
                                                    // parsed one. getString("id") throws if id is
                                                    // absent, even though fb_data.id defaulted to ""
                                                    // above.
                                                    String PROFILE_IMAGE_URL = "https://graph.facebook.com/" + data.getString("id") + "/picture?type=large";
                                                    Settings.setFacebookProfilePicture(activity, PROFILE_IMAGE_URL);
                                                } else
                                                    fb_data.profilePicture = picture;

                                                fb_data.localLanguage = data.has("locale") ? data.getString("locale") : "";
                                                fb_data.gender = data.has("gender") ? data.getString("gender") : "";
                                                fb_data.email = data.has("email") ? data.getString("email") : "";
                                                // The collected record, the activity and the
                                                // presenter go to the upload task. This callback
                                                // reports nothing more on the success path.
                                                AsyncUploadFacebookInfo uploadFacebookInfo = new AsyncUploadFacebookInfo(activity, fb_data, GuestInteractorImpl.this.presenter);
                                                uploadFacebookInfo.execute();
                                            } catch (Exception e) {
                                                GuestInteractorImpl.this.presenter.onParserError();
                                            }
                                        } else {
                                            GuestInteractorImpl.this.presenter.onNoData();
                                        }
                                    }
                                });
                        // The fields parameter lists the profile keys the request asks for. Keys
                        // not returned fall back to "" in the parser above.
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "email, locale, first_name, last_name, picture");

                        request.setParameters(parameters);
                        // Sends the request asynchronously, so onCompleted runs later, when the
                        // response arrives.
                        request.executeAsync();

                    }

                    // Cancelling the login sends no callback, so the view stays as it was.
                    @Override
                    public void onCancel() {}

                    @Override
                    public void onError(FacebookException error) {
                        // Only the exception message is forwarded; the presenter decides what the
                        // user sees.
                        GuestInteractorImpl.this.presenter.onError(error.getMessage());
                    }
                });
    }
}
