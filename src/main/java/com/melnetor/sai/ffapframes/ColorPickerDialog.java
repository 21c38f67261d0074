/*
 * Builds a dialog whose content is one horizontal row of equally wide swatches. The constructor
 * adds the initial colour first, then each entry of COLORS that differs from it, so an initial
 * colour already in the palette still appears only once.
 */
package com.melnetor.sai.ffapframes;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of colour swatches, the initial colour first; a tap hands the swatch's colour to the
 * listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Palette shown after the initial colour. An initial colour from this list gives eight
     * swatches in all; any other colour gives nine.
     */
    static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        setTitle("Pick a colour");
        LinearLayout swatches = new LinearLayout(context);
        // Converts 40 density-independent pixels to pixels: on a density of 2.0 each swatch is 80
        // px high.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        addSwatch(swatches, size, initialColor, listener);
        for (int color : COLORS) {
            if (color != initialColor) {
                addSwatch(swatches, size, color, listener);
            }
        }
        setContentView(swatches);
    }

    private void addSwatch(LinearLayout swatches, int size, final int color, final OnColorSelectedListener listener) {
        View swatch = new View(getContext());
        swatch.setBackgroundColor(color);
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected(color);
                dismiss();
            }
        });
        // A width of 0 with weight 1 shares the row's width equally, so each of eight swatches
        // takes an eighth; only the height is fixed.
        swatches.addView(swatch, new LinearLayout.LayoutParams(0, size, 1));
    }
}
