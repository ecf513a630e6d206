// Stand-in for the kefu-easeui library (not rebuilt): voice playback; the stand-in chat has no voice messages, so nothing plays.
package com.hyphenate.helpdesk.easeui.recorder;

public class MediaManager {

    public static void pause() {
    }

    public static void resume() {
    }
}
