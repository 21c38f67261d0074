/*
 * Entry screen that gets one photo, either from a gallery pick or from a camera capture written to
 * a fixed file in the public Pictures folder. It hands the photo on through static fields, not
 * intent extras. Both buttons start an activity for result. onActivityResult decodes the photo by
 * request code, stores the original and a copy 512 pixels wide, then opens the frame chooser. A
 * cancelled or failed result leaves both bitmaps as they were.
 */
package com.melnetor.sai.ffapframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * The launcher: picks the photo from the gallery or takes it with the camera, keeps it in
 * cameraGalleryBitmap, scales it to a width of 512 into scaled and opens PF_SelectFrames.
 */
public class PF_SelectPhoto extends Activity {
    /**
     * Static and shared with later screens; each keeps the last successful photo until a new one
     * replaces it.
     */
    public static Bitmap cameraGalleryBitmap, scaled;
    private static final int GALLERY = 1, CAMERA = 2;
    /**
     * Set on a camera tap and read back in onActivityResult. The path is the same each time, so a
     * new capture overwrites the previous file.
     */
    File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);

        // As in PF_MainFun: lets the file Uri below reach the camera app on newer platforms.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
            }
        });
        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image.jpg");
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(cameraIntent, CAMERA);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns here, without touching the bitmaps or opening the
        // next screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        try {
            // A gallery result without data, or any other request code, leaves bitmap null and
            // ends in the failure toast.
            if (requestCode == GALLERY && data != null) {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } else if (requestCode == CAMERA) {
                // The result intent is not used here: the photo is read from the file that was
                // passed as EXTRA_OUTPUT.
                bitmap = BitmapFactory.decodeFile(cameraFile.getAbsolutePath());
            }
        } catch (IOException e) {
            // The exception is only logged; bitmap stays null and the toast below reports the
            // failure.
            e.printStackTrace();
        }
        if (bitmap == null) {
            Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
            return;
        }
        cameraGalleryBitmap = bitmap;
        // Keeps the aspect ratio, and 512.0 forces floating-point division. A 2048 x 1024 photo
        // gives 1024 * (512.0 / 2048) = 256, so scaled is 512 x 256; the cast truncates any
        // fraction.
        int newHeight = (int) (bitmap.getHeight() * (512.0 / bitmap.getWidth()));
        scaled = Bitmap.createScaledBitmap(bitmap, 512, newHeight, true);
        startActivity(new Intent(this, PF_SelectFrames.class));
    }
}
