/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, outside code): the controller of an ad's
 * video. No ad, so no video content and no video events.
 */
package com.google.android.gms.ads;

public class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
