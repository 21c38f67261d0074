/*
 * Robolectric tests for the launcher screen. They check that the manifest's launch intent opens
 * PF_SelectPhoto, and that a gallery pick and a camera capture each store the photo and open the
 * frames screen with a 512-wide copy. They also check that a cancelled capture opens nothing. The
 * launcher test prints the screen's visible view tree to standard output.
 */
package com.melnetor.sai.ffapframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PF_SelectPhotoTest {

    /** Starts the activity that the manifest names as launcher and prints what it shows. */
    @Test
    public void launcherOpensSelectPhoto() throws Exception {
        // The class comes from the manifest's launch intent, so a change of launcher in the
        // manifest shows up here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.melnetor.sai.ffapframes");
        // asSubclass throws a ClassCastException if the launcher class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(PF_SelectPhoto.class, activity.getClass());
        System.out.println("Screen " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ") shows:");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private PF_SelectPhoto openSelectPhoto() {
        // scaled is static and survives between tests; clearing it lets a test see whether this
        // run set it.
        PF_SelectPhoto.scaled = null;
        return Robolectric.buildActivity(PF_SelectPhoto.class).setup().get();
    }

    private static void assertFramesScreenOpensWith512Wide(PF_SelectPhoto screen, int height) {
        // Each call takes the next entry from the queue of started activities.
        assertEquals(PF_SelectFrames.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(512, PF_SelectPhoto.scaled.getWidth());
        assertEquals(height, PF_SelectPhoto.scaled.getHeight());
    }

    @Test
    public void galleryPhotoReachesTheFramesScreen() {
        PF_SelectPhoto screen = openSelectPhoto();
        screen.findViewById(R.id.gallery).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // From 2048 x 1024, cameraGalleryBitmap keeps the full width, and scaled becomes 512 x
        // 1024 * 512 / 2048 = 256.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(PF_MainFunTest.galleryPicture(2048, 1024)));
        assertEquals(2048, PF_SelectPhoto.cameraGalleryBitmap.getWidth());
        assertFramesScreenOpensWith512Wide(screen, 256);
    }

    @Test
    public void cameraPhotoReachesTheFramesScreenAndACancelDoesNot() throws Exception {
        // The media provider from PF_MainFunTest is registered before the screen is built and the
        // camera request is made.
        Robolectric.setupContentProvider(PF_MainFunTest.MediaProvider.class, MediaStore.AUTHORITY);
        PF_SelectPhoto screen = openSelectPhoto();
        screen.findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // After the cancel, the only started activity is the camera intent itself: no frames
        // screen follows, and scaled stays null.
        assertEquals(camera, shadowOf(screen).getNextStartedActivity());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(PF_SelectPhoto.scaled);

        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 1024 x 1024 picture at the camera's output path gives scaled 512 x 512.
        PF_MainFunTest.writePicture(new File(output.getPath()), 1024, 1024);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        assertFramesScreenOpensWith512Wide(screen, 512);
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are left out, together with everything below them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews, buttons included, also print their text in quotes.
        System.out.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level down indents two more spaces.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
