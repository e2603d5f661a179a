/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player, outside code):
 * the activity that a YouTubePlayerView lives in.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
