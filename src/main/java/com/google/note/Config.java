package com.google.note;

/**
 * Constants read into other classes' static finals. The null entries reach callers of those
 * getters as null.
 */
public class Config {
    public static final String Popup_HIDE_MSG = null;
    public static final String Popup_MSG_HEAD = null;
    public static final String ID_APP_ADMOB = "YOUR_ADMOB_APP_ID";
    public static final String ID_VIDEO_ADMOB = "YOUR_ADMOB_VIDEO_UNIT_ID";
    public static final String ID_APP_UNITY = "YOUR_UNITY_GAME_ID";
    public static final String ID_POPUP_ADMOB = "YOUR_ADMOB_POPUP_UNIT_ID";
    public static final String ID_UNITY = null;
    public static final String Banner_TAC = null;
    public static final String Banner_SUPER_CLASS_TAG = null;
}
