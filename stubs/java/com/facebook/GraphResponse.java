/*
 * Stand-in for the Facebook SDK (com.facebook, outside code): the answer of a Graph request.
 */
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {

    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    /** null when the request succeeded. */
    public FacebookRequestError getError() {
        return error;
    }
}
