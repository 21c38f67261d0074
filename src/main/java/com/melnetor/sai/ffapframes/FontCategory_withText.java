/*
 * Shows a list with one row per entry of FONTS, each row reading the same sample text drawn in
 * that font, which is loaded from assets/fonts. Choosing a row ends the activity and hands back
 * only the row's index, so the caller must map positions to fonts in the same order.
 */
package com.melnetor.sai.ffapframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the fonts in the order of PF_MainFun's font switch, each row drawn in its own font; a
 * tap returns result code 101 with the row's position as "positionValue".
 */
public class FontCategory_withText extends Activity {
    /**
     * Order is the contract: the returned position indexes this array, so inserting or reordering
     * entries changes which font a caller applies. It has 39 entries, positions 0 to 38.
     */
    static final String[] FONTS = {"ALGER.TTF", "arialbd.ttf", "remachinescript_personal_use.ttf",
            "arizonia_regular_0.ttf", "bernhc.TTF", "showg.TTF", "brushsci.TTF", "castelar.TTF",
            "dancingScript-Regular.otf", "forte.TTF", "harangton.TTF", "rage.TTF", "misteral.TTF",
            "magnet.TTF", "showg.TTF", "BOD_B.TTF", "BOD_BI.TTF", "BOD_BLAR.TTF", "BOD_CB.TTF",
            "BOD_CBI.TTF", "BOD_CI.TTF", "BOD_CR.TTF", "BOD_I.TTF", "BOD_R.TTF",
            "BACK_TO_BLACK_DEMO_REGULAR.TTF", "CalendaryHands_PERSONAL_USE_ONLY.ttf", "GIGI.TTF",
            "Hugs & Kisses xoxo Demo.ttf", "Mathlete-Bulky.otf", "MTCORSVA.TTF", "mtscriptcapitals.ttf",
            "NIAGENG.TTF", "SCRIPTBL.TTF", "SNAP____.TTF", "Sofia-Regular.otf",
            "ufonts.com_matura-mt-script-capitals.ttf", "VINERITC.TTF", "VIVALDII.TTF", "VLADIMIR.TTF"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        // simple_list_item_1 is a single TextView, which is why the cast in getView holds.
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, FONTS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The adapter first fills the row with the file name, and the next line overwrites
                // it. Every row therefore reads the same text, and only the typeface tells the
                // rows apart.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText("Football Frames");
                // A new Typeface is created from the asset on every bind, recycled rows included.
                row.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + FONTS[position]));
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result code is 101, not RESULT_OK, and the intent carries only the index.
                setResult(101, new Intent().putExtra("positionValue", position));
                finish();
            }
        });
    }
}
