/*
 * Robolectric tests that feed hand-built MotionEvents through dispatchTouchEvent. They check that
 * PF_MultiTouchListener drags and pinch-scales the editor's photo and text, and also a bare view.
 * touch builds one event with a pointer for each coordinate pair, and drag and pinch replay whole
 * gestures from down to up.
 */
package com.melnetor.sai.ffapframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PF_MultiTouchListenerTest {

    private static void touch(View view, int action, float... xy) {
        // xy holds x,y pairs, so two pairs make a two-finger event with pointer ids 0 and 1.
        int pointers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0 and the x/y precision is 1; the event is recycled once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // True means a listener or the view consumed the event, so this also proves that a touch
        // listener is attached.
        assertTrue(view.dispatchTouchEvent(event));
        event.recycle();
    }

    private static void drag(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        // Moving from 100,100 to 130,150 adds 30 and 50; drag therefore expects a view that starts
        // untranslated.
        touch(view, MotionEvent.ACTION_MOVE, 130, 150);
        touch(view, MotionEvent.ACTION_UP, 130, 150);
        assertEquals(30, view.getTranslationX(), 0.01);
        assertEquals(50, view.getTranslationY(), 0.01);
    }

    private static void pinch(View view, float from, float to) {
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        // Pointer index 1 is packed into the action bits, marking the second finger as the one
        // going down.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 100 + from, 100);
        // The fingers move from `from` to `to` apart: 100 to 200 doubles the scale, and 100 to 50
        // halves it.
        touch(view, MotionEvent.ACTION_MOVE, 100, 100, 100 + to, 100);
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 100 + to, 100);
        touch(view, MotionEvent.ACTION_UP, 100, 100);
    }

    @Test
    public void photoAndTextMoveAndScaleByTouch() {
        PF_MainFun editor = PF_MainFunTest.openEditor(new Intent());
        View photo = editor.findViewById(R.id.camgalimage);
        drag(photo);
        pinch(photo, 100, 200);
        // Spacing going from 100 to 200 gives 1 * 200 / 100 = 2 on both axes.
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
        // The text overlay starts untranslated, so the same drag expects the same 30 and 50.
        drag(editor.findViewById(R.id.addtext));
    }

    @Test
    public void pinchApartGrowsTogetherShrinksAndTheLiftedFingerDoesNotDrag() {
        // A bare View carrying only the listener, so no editor code takes part; the activity only
        // supplies a context.
        View view = new View(Robolectric.buildActivity(PF_SelectPhoto.class).get());
        view.setOnTouchListener(new PF_MultiTouchListener());
        pinch(view, 100, 50);
        // 100 to 50 apart gives 1 * 50 / 100 = 0.5.
        assertEquals(0.5, view.getScaleX(), 0.01);
        // The view's own coordinates shrink with it: the same span on screen keeps the scale.
        pinch(view, 50, 50);
        assertEquals(0.5, view.getScaleX(), 0.01);
        // A second finger going down and up turns dragging off, so the next move leaves the
        // translation at 0 even though no new ACTION_DOWN came.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0);
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0);
        touch(view, MotionEvent.ACTION_MOVE, 40, 40);
        assertEquals(0, view.getTranslationX(), 0.01);
    }
}
