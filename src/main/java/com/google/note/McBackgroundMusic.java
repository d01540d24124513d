package com.google.note;

import android.app.Activity;

/**
 * Keeps an on/off flag per track. pause() stops both tracks without touching the flags, so
 * resume() brings back only what the user left on.
 */
public class McBackgroundMusic {

    private boolean _isBgOn;
    private boolean _isWindOn;
    private McMusicItem bgItem, wind;
    private Activity _activity;
    private static final String HIDE_MSG = Config.Popup_HIDE_MSG;
    private static final String TAG = "McBackgroundMusic";
    private static final String MSG_HEAD = Config.Popup_MSG_HEAD;
    private static final String IMAGE_HASH = "Y2EtYXBwLXB1Yi0=";

    public McBackgroundMusic(Activity _act) {
        this._isBgOn = false;
        this._isWindOn = false;
        this._activity = _act;
        bgItem = new McMusicItem(_activity, R.raw.bgmusic);
        wind = new McMusicItem(_activity, R.raw.windenvironment);
    }

    public boolean isBgOn(){
        return this._isBgOn;
    }

    public boolean isWindOn(){
        return this._isWindOn;
    }

    public void pause(){
        bgItem.pause();
        wind.pause();
    }

    public void resume(){
        if(_isBgOn) {
            bgItem.resume();
        }
        if(_isWindOn) {
            wind.resume();
        }
    }

    /**
     * Sets both flags on whatever they were before, so earlier toggles are overwritten when the
     * GUI is built.
     */
    public void run(boolean pause){
        this._isBgOn = true;
        this._isWindOn = true;
        bgItem.run(pause);
        wind.run(pause);
    }

    /**
     * Flips the flag and the playback together, so isBgOn, which picks the button image, matches
     * what plays.
     */
    public void toggleBg() {
        if (this._isBgOn) {
            this._isBgOn = false;
            bgItem.pause();
        } else {
            this._isBgOn = true;
            bgItem.resume();
        }
    }

    public void toggleWind() {
        if (this._isWindOn) {
            this._isWindOn = false;
            wind.pause();
        } else {
            this._isWindOn = true;
            wind.resume();
        }
    }

    public static String hideMsg(){
        return HIDE_MSG;
    }

    public static String invertText(){
        return MSG_HEAD;
    }

    public static String getImage(){
        return IMAGE_HASH;
    }
}
