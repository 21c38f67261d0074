/*
 * Robolectric tests that drive the editor through its views, as a user would: the frame strip, the
 * frames button, cropping from gallery or camera, the text dialog with its font screen and colour
 * picker, removing text, saving and going back. Each test starts a fresh editor over a blank 512 x
 * 384 photo. Results from other apps are fed in with receiveResult. PF_MainFun and PF_SelectPhoto
 * pass state between screens in static fields, so openEditor resets them before building the
 * activity.
 */
package com.melnetor.sai.ffapframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PF_MainFunTest {
    private PF_MainFun editor;

    @Before
    public void openEditor() {
        // Registered before the editor is built, so any camera request made during a test reaches
        // MediaProvider below.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        editor = openEditor(new Intent());
    }

    /** Opens the editor as PF_SelectFrames does, over a photo that PF_SelectPhoto has scaled. */
    static PF_MainFun openEditor(Intent intent) {
        // imageSource and scaled are static and survive from one test to the next, so both are
        // reset before each build.
        PF_MainFun.imageSource = 0;
        // 512 wide like every photo PF_SelectPhoto scales; the pixels stay blank, because the
        // tests check only sizes and identity.
        PF_SelectPhoto.scaled = Bitmap.createBitmap(512, 384, Bitmap.Config.ARGB_8888);
        // setup runs create, start, resume and visible, so the views are attached and respond to
        // performClick.
        return Robolectric.buildActivity(PF_MainFun.class, intent).setup().get();
    }

    /**
     * Stands in for the system's media provider, another program, which Android asks to scan the
     * file that a camera intent names for an app targeting SDK 29 or lower; it answers with the
     * file's own uri, so that the camera writes to that file. Unlike Robolectric's own, it takes
     * the _data column that such an app may set when it saves.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // Every method name gets the same answer: the path wrapped as a file uri under
            // EXTRA_STREAM.
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Writes a picture of the given size, as the gallery or camera app would. */
    static File writePicture(File file, int width, int height) throws Exception {
        // Creates any missing folders first, because the camera's output path may point into a
        // folder that does not exist yet.
        file.getParentFile().mkdirs();
        // A blank RGB image is enough, since the tests compare only the size of what the editor
        // decodes.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** A content uri for a picture of the given size; Robolectric's MediaStore reads the size from the hint. */
    static Uri galleryPicture(int width, int height) {
        // Putting the size in the uri gives pictures of different sizes distinct uris, each with
        // its own hint.
        Uri picture = Uri.parse("content://media/external/images/media/" + width + "x" + height);
        ShadowBitmapFactory.provideWidthAndHeightHints(picture, width, height);
        return picture;
    }

    private Bitmap photo() {
        // Reads the photo back from the camgalimage drawable, so the tests compare what is shown,
        // not the static fields.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.camgalimage)).getDrawable()).getBitmap();
    }

    @Test
    public void stripSwitchesTheFrameAndATapOnThePictureHidesIt() {
        View strip = editor.findViewById(R.id.framesview);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // One tap on frame7 sets frame_7 as the background of getimageview and also hides the
        // strip.
        editor.findViewById(R.id.frame7).performClick();
        assertEquals(R.drawable.frame_7, shadowOf(editor.findViewById(R.id.getimageview).getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, strip.getVisibility());

        // The strip is shown again by hand, so the next tap can prove that a tap on the picture
        // also hides it.
        strip.setVisibility(View.VISIBLE);
        editor.findViewById(R.id.totallayout).performClick();
        assertEquals(View.INVISIBLE, strip.getVisibility());
    }

    @Test
    public void framesButtonReturnsToTheFramesScreen() {
        editor.findViewById(R.id.showframes).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(PF_SelectFrames.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP brings back an existing frames screen rather than stacking another one on top.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void cropReplacesThePhotoFromGalleryOrCamera() throws Exception {
        editor.findViewById(R.id.crop).performClick();
        // In the crop dialog item 0 is the gallery, item 1 the camera and item 2 closes it; the
        // tests here rely on that order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = galleryPicture(1024, 512);
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // 1024 x 512 from the gallery becomes 512 wide and 512 * 512 / 1024 = 256 high.
        assertEquals(512, photo().getWidth());
        assertEquals(256, photo().getHeight());

        editor.findViewById(R.id.crop).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written at the path the camera intent named, because the camera result
        // below carries no data.
        writePicture(new File(output.getPath()), 256, 512);
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        // 256 x 512 becomes 512 x 1024: a photo narrower than 512 is scaled up as well as down.
        assertEquals(512, photo().getWidth());
        assertEquals(1024, photo().getHeight());
    }

    @Test
    public void cancelledCropChangesNothing() {
        // Holds the shown bitmap object, so assertSame can tell an unchanged photo from an equal
        // copy.
        Bitmap before = photo();
        // Source 0 is the gallery and 1 the camera; a cancel from either must keep the same
        // bitmap.
        for (int source = 0; source < 2; source++) {
            editor.findViewById(R.id.crop).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
            Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
            shadowOf(editor).receiveResult(request, Activity.RESULT_CANCELED, null);
            assertSame(before, photo());
        }
        // A new editor, built without resetting the static fields, still shows the same bitmap, so
        // the cancels did not replace the shared photo.
        editor = Robolectric.buildActivity(PF_MainFun.class).setup().get();
        assertSame(before, photo());

        editor.findViewById(R.id.crop).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 must close the choice without starting any activity.
        shadowOf(choice).clickOnItem(2);
        assertTrue(!choice.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    private Dialog openTextDialog() {
        editor.findViewById(R.id.textadd).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void textDialogSetsTextAndSizeAndCancelKeepsTheText() {
        TextView overlay = editor.findViewById(R.id.addtext);
        Dialog dialog = openTextDialog();
        ((EditText) dialog.findViewById(R.id.textEdit_update)).setText("Goal!");
        float before = overlay.getTextSize();
        ((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(20);
        assertTrue(overlay.getTextSize() > before);
        assertEquals(overlay.getTextSize(), ((EditText) dialog.findViewById(R.id.textEdit_update)).getTextSize(), 0.01);
        assertEquals("", overlay.getText().toString());
        dialog.findViewById(R.id.set).performClick();
        assertEquals("Goal!", overlay.getText().toString());
        assertTrue(!dialog.isShowing());

        dialog = openTextDialog();
        ((EditText) dialog.findViewById(R.id.textEdit_update)).setText("Offside");
        // Cancel closes the dialog and leaves the overlay with the text from the last Set.
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals("Goal!", overlay.getText().toString());
        assertTrue(!dialog.isShowing());
    }

    private Typeface pickFont(int position) {
        Dialog dialog = openTextDialog();
        dialog.findViewById(R.id.font).performClick();
        // The font screen is then built from this very request, and its result is fed back, as the
        // system would do.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(FontCategory_withText.class.getName(), request.getComponent().getClassName());
        ActivityController<FontCategory_withText> fonts = Robolectric.buildActivity(FontCategory_withText.class, request).setup();
        // FontCategory_withText sets a bare ListView as its content, so the list is the first
        // child of android.R.id.content.
        ListView list = (ListView) ((ViewGroup) fonts.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(39, list.getCount());
        // With a null convertView the adapter builds a fresh row, carrying the typeface that the
        // screen shows at this position.
        TextView row = (TextView) list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        assertTrue(fonts.get().isFinishing());
        // The result code and intent are copied from the finished font screen, so the editor
        // receives 101 and positionValue exactly as sent.
        shadowOf(editor).receiveResult(request, shadowOf(fonts.get()).getResultCode(), shadowOf(fonts.get()).getResultIntent());
        Typeface applied = ((TextView) editor.findViewById(R.id.addtext)).getTypeface();
        assertEquals(row.getTypeface(), applied);
        assertEquals(applied, ((EditText) dialog.findViewById(R.id.textEdit_update)).getTypeface());
        return applied;
    }

    @Test
    public void fontScreenAppliesThePickedFont() {
        // Positions 0 and 38, the first and last of the 39 entries, must map to ALGER.TTF and
        // VLADIMIR.TTF.
        Typeface alger = pickFont(0);
        assertEquals(Typeface.createFromAsset(editor.getAssets(), "fonts/ALGER.TTF"), alger);
        Typeface vladimir = pickFont(38);
        assertEquals(Typeface.createFromAsset(editor.getAssets(), "fonts/VLADIMIR.TTF"), vladimir);
        assertNotEquals(alger, vladimir);
    }

    @Test
    public void colorPickerColoursTheText() {
        Dialog dialog = openTextDialog();
        dialog.findViewById(R.id.color).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ColorPickerDialog);
        // The picker's content is the swatch row itself, the only child of android.R.id.content.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The initial colour, which the editor passes as white, comes first.
        assertEquals(Color.WHITE, ((ColorDrawable) swatches.getChildAt(0).getBackground()).getColor());
        for (int i = 0; i < swatches.getChildCount(); i++) {
            // Finds the swatch by colour, not by index, so the test does not depend on the order
            // of the rest of the palette.
            if (((ColorDrawable) swatches.getChildAt(i).getBackground()).getColor() == Color.RED) {
                swatches.getChildAt(i).performClick();
            }
        }
        assertEquals(Color.RED, ((TextView) editor.findViewById(R.id.addtext)).getCurrentTextColor());
        assertEquals(Color.RED, ((EditText) dialog.findViewById(R.id.textEdit_update)).getCurrentTextColor());
        assertTrue(!picker.isShowing());
    }

    @Test
    public void removeTextClearsTheOverlay() {
        TextView overlay = editor.findViewById(R.id.addtext);
        overlay.setText("Goal!");
        editor.findViewById(R.id.removetext).performClick();
        assertEquals("", overlay.getText().toString());
    }

    @Test
    public void saveWritesTheJpegAndShowsIt() {
        View picture = editor.findViewById(R.id.totallayout);
        // The save captures totallayout, so it must already have a nonzero size for the file to
        // match it.
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
        editor.findViewById(R.id.save).performClick();

        File saved = PF_MainFun.file;
        assertEquals("Football_Frames", saved.getParentFile().getName());
        // The file is named Image, then digits, then .jpg, inside a folder named Football_Frames.
        assertTrue(saved.getName().matches("Image\\d+\\.jpg"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(picture.getWidth(), written.getWidth());
        assertEquals(picture.getHeight(), written.getHeight());
        // The saved path is also recorded in the media store: the first insert carries it in the
        // DATA column.
        assertEquals(saved.getPath(), shadowOf(editor.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));
        // After a save the frame strip is not visible and the editor is finishing.
        assertNotEquals(View.VISIBLE, editor.findViewById(R.id.framesview).getVisibility());
        assertTrue(editor.isFinishing());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PF_SaveLayout.class.getName(), next.getComponent().getClassName());
        // PF_SaveLayout decodes PF_MainFun.file, so it shows the file just written, at the
        // picture's width.
        PF_SaveLayout shown = Robolectric.buildActivity(PF_SaveLayout.class, next).setup().get();
        Bitmap onScreen = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.savedimage)).getDrawable()).getBitmap();
        assertEquals(picture.getWidth(), onScreen.getWidth());
    }

    @Test
    public void failedSaveStaysOnTheEditor() throws Exception {
        // A plain file with the folder's name stops the folder from being made, which makes the
        // save fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), PF_MainFun.folder_name).createNewFile());
        editor.findViewById(R.id.save).performClick();
        // A failed save shows Failed!, keeps the editor open and starts nothing.
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        assertTrue(!editor.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backReturnsToSelectPhoto() {
        // Set to 1 first, so the test can show that back resets it to 0 before returning to
        // PF_SelectPhoto.
        PF_MainFun.imageSource = 1;
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(0, PF_MainFun.imageSource);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(PF_SelectPhoto.class.getName(), next.getComponent().getClassName());
    }
}
