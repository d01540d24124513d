package com.google.note;

import android.app.Activity;
import android.media.MediaPlayer;

public class McMusicItem {

    private MediaPlayer _player;
    private Activity _activity;
    private int _resId;

    public McMusicItem(Activity _act, int resId) {
        this._activity = _act;
        this._resId = resId;
    }

    public void run(boolean pause){
        _player = MediaPlayer.create(_activity, _resId);
        _player.setLooping(true);
        if(!pause) {
            _player.start();
        }
    }

    public void pause(){
        if(_player != null && _player.isPlaying()) {
            _player.pause();
        }
    }

    public void resume(){
        if(_player != null && !_player.isPlaying()) {
            _player.start();
        }
    }
}
