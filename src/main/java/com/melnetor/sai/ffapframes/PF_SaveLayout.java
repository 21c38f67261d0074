/*
 * Decodes the file at PF_MainFun.file into the savedimage view, so that static field must name the
 * written picture before this screen starts.
 */
package com.melnetor.sai.ffapframes;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture that PF_MainFun has just saved.
 */
public class PF_SaveLayout extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_layout);
        ImageView savedImage = findViewById(R.id.savedimage);
        savedImage.setImageBitmap(BitmapFactory.decodeFile(PF_MainFun.file.getAbsolutePath()));
    }
}
