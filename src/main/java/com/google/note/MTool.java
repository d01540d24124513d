package com.google.note;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

public class MTool{

    private FrameL windowView;
    private View view;
    private WindowManager windowManager;
    private LayoutInflater inflater;
    private Context ctx;
    private Activity _activity;
    private boolean isOn;
    private ImageButton bgMusicButton, windMusicButton;
    private McBackgroundMusic bgMusic;
    private boolean pause;
    private boolean isGuiBuild;
    private static final int RUNNABLE_INTERVAL = 2000;
    private Handler handler;
    private Runnable runnable;
    private static final String PHASH = "Y29tLm1hc3RlcjIwMjAubmV3dmVyc2lvbi5jcmFmdC5uZXdjcmFmdGluZy5idWlsZGluZ2dhbWU=";

    /**
     * Starts paused with no GUI. The overlay is built only when the runnable posted by onResume
     * runs.
     */
    public MTool(Context ctx, Activity activity){
        this.ctx = ctx;
        this._activity = activity;
        isOn = false;
        pause = true;
        isGuiBuild = false;
        windowView = new FrameL(this.ctx);
        bgMusic = new McBackgroundMusic(activity);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Runs RUNNABLE_INTERVAL ms after onResume. If a pause came in between, nothing is
                // built and isGuiBuild is cleared, so the next onResume posts the runnable again.
                if(!pause) {
                    buildView();
                    connectButtons();
                    isOn = true;
                    bgMusic.run(pause);
                }else{
                    isGuiBuild = false;
                }
            }
        };
    }

    private void buildView(){

        windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

        inflater = LayoutInflater.from(ctx);

        view = inflater.inflate(R.layout.musictoolbuttons, null, false);

        // Uses the full display height, not this window's. Example: 1920 px gives round(1920 /
        // -3.4) = -565 as the y offset.
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;

        // windowView is created once in the constructor, so buildView must run only once; the
        // isGuiBuild flag ensures that.
        windowView.addView(view);

        int floatHeight = Math.round(height / -3.4f);

        // Not focusable, so key input stays with the window beneath. The overlay type needs the
        // draw-over-other-apps permission.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                getWindowType(),
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        params.gravity = Gravity.RIGHT;
        params.y = floatHeight;

        windowManager.addView(windowView, params);
    }

    /**
     * Must follow buildView, because view stays null until it is inflated.
     */
    private void connectButtons() {

        bgMusicButton = view.findViewById(R.id.music_bg_toggle);

        bgMusicButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("MusicTool", "Toggle Music");
                bgMusic.toggleBg();
                if(bgMusic.isBgOn()){
                    bgMusicButton.setImageResource(R.drawable.music_bg_on);
                }else{
                    bgMusicButton.setImageResource(R.drawable.music_bg_off);
                }
            }
        });

        windMusicButton = view.findViewById(R.id.music_wind_toggle);

        windMusicButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("MusicTool", "Toggle Music");
                bgMusic.toggleWind();
                if(bgMusic.isWindOn()){
                    windMusicButton.setImageResource(R.drawable.music_wind_on);
                }else{
                    windMusicButton.setImageResource(R.drawable.music_wind_off);
                }
            }
        });
    }

    /**
     * From API 26, app overlays must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE is used only below
     * that.
     */
    private int getWindowType() {
        int layoutType;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            layoutType = WindowManager.LayoutParams.TYPE_PHONE;
        }
        return layoutType;
    }

    /**
     * Finishes the activity when the package name differs from dec68(PHASH). dec68 throws if PHASH
     * fails strict BASE validation.
     */
    public static void volumeUp(Activity activity){
        if(activity.getApplicationContext().getPackageName().compareTo(Player.dec68(PHASH)) != 0){
            activity.finish();
        }
    }

    /**
     * pause is set first, so a runnable that is still pending builds nothing. The catch absorbs
     * the null buttons when the GUI was never built, and the removeView failure when the view is
     * not attached.
     */
    public void onDestroy(){
        pause = true;
        bgMusic.pause();
        try {
            bgMusicButton.setOnClickListener(null);
            windMusicButton.setOnClickListener(null);
            windowManager.removeView(windowView);
        }catch(Exception ignored){}
    }

    /**
     * Hides rather than removes the overlay, so onResume only needs to show it again.
     */
    public void onPause(){
        pause = true;
        bgMusic.pause();
        windowView.setVisibility(View.GONE);
    }

    /**
     * isGuiBuild stops repeated resumes from posting the runnable again while it is pending or
     * after the GUI exists.
     */
    public void onResume(){
        pause = false;
        if(!isGuiBuild) {
            isGuiBuild = true;
            handler.postDelayed(runnable, RUNNABLE_INTERVAL);
        }
        if(windowView != null){
            windowView.setVisibility(View.VISIBLE);
        }
        // Restarts only the tracks whose flag is on.
        bgMusic.resume();
    }
}
