/*
 * Walks from the frames screen into the editor. It checks the ten thumbnails, that a tap stores
 * the tapped index and starts PF_MainFun, and that the editor built from that intent shows the
 * matching frame over PF_SelectPhoto.scaled.
 */
package com.melnetor.sai.ffapframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PF_SelectFramesTest {

    @Test
    public void chosenFrameOpensTheEditorOverThePhoto() {
        PF_SelectFrames screen = Robolectric.buildActivity(PF_SelectFrames.class).setup().get();
        // Before any tap the stored index falls back to 0.
        assertEquals(0, screen.sharedPrefepenceReturningInteger(screen, "FrameSelected"));
        ViewGroup frames = screen.findViewById(R.id.frames);
        assertEquals(10, frames.getChildCount());
        // Child 9, the last one, shows frame_10, since thumbnails are numbered from 1.
        assertEquals(R.drawable.frame_10, shadowOf(((ImageView) frames.getChildAt(9)).getDrawable()).getCreatedFromResId());

        frames.getChildAt(3).performClick();
        assertEquals(3, screen.sharedPrefepenceReturningInteger(screen, "FrameSelected"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PF_MainFun.class.getName(), next.getComponent().getClassName());

        PF_MainFun editor = PF_MainFunTest.openEditor(next);
        // Index 3 shows frame_4, one above the stored index.
        assertEquals(R.drawable.frame_4, shadowOf(editor.findViewById(R.id.getimageview).getBackground()).getCreatedFromResId());
        // openEditor replaced scaled with a blank bitmap just before building the editor, so the
        // editor must show that object.
        assertEquals(PF_SelectPhoto.scaled, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.camgalimage)).getDrawable()).getBitmap());
    }
}
