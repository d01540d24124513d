package com.google.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameLTest {

    @Test
    public void touchReachesListenerAndChild() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameL frame = new FrameL(activity);
        View child = new View(activity);
        frame.addView(child);
        frame.layout(0, 0, 100, 100);
        child.layout(0, 0, 100, 100);
        List<View> touchedFrame = new ArrayList<>();
        List<View> touchedChild = new ArrayList<>();
        frame.setOnTouchListener((v, e) -> touchedFrame.add(v));
        child.setOnTouchListener((v, e) -> touchedChild.add(v));

        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));

        assertEquals(1, touchedFrame.size());
        assertSame(frame, touchedFrame.get(0));
        assertEquals(1, touchedChild.size());
    }
}
