/*
 * Fills the frames row with ten square thumbnails looked up by resource name. A tap saves the
 * chosen index in private preferences before starting the editor, so the choice travels through
 * storage rather than through the intent.
 */
package com.melnetor.sai.ffapframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows frame_1..frame_10; a tap stores the frame's index 0..9 as "FrameSelected" and opens
 * PF_MainFun, which reads it back with sharedPrefepenceReturningInteger.
 */
public class PF_SelectFrames extends Activity {
    /**
     * File name shared by the writer in onClick and by sharedPrefepenceReturningInteger; both must
     * use the same one.
     */
    static final String PREFERENCES = "ffapframes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_frames);
        LinearLayout frames = findViewById(R.id.frames);
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 10; i++) {
            final int index = i;
            ImageView frame = new ImageView(this);
            // Index i shows drawable frame_(i+1), so the fourth thumbnail stores 3 and shows
            // frame_4.
            frame.setImageResource(getResources().getIdentifier("frame_" + (i + 1), "drawable", getPackageName()));
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // apply updates the in-memory preferences at once, so the editor started on
                    // the next line already reads the new index.
                    getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putInt("FrameSelected", index).apply();
                    startActivity(new Intent(PF_SelectFrames.this, PF_MainFun.class));
                }
            });
            frames.addView(frame, new LinearLayout.LayoutParams(size, size));
        }
    }

    public int sharedPrefepenceReturningInteger(Context context, String key) {
        // Returns 0 when nothing has been stored, which is the same as the first frame.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
