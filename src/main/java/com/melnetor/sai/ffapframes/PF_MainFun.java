/*
 * Lets the user put a photo inside one of ten frames, add a caption, and save the result as a
 * JPEG. The photo comes from PF_SelectPhoto's scaled bitmap until a camera or gallery pick
 * succeeds here. After that, the static imageSource flag set to 1 makes onCreate and the frames
 * button use this class's own static scaled bitmap instead; saving and going back reset it to 0.
 * The frame comes from a stored index at start or from frameclick, and the caption's text, size,
 * font and colour come from customDailog, the color picker and the font screen's result. Save
 * flattens totallayout into a bitmap, writes it with myImage, and then moves on to PF_SaveLayout.
 */
package com.melnetor.sai.ffapframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Several fields are static, so the pictures, the flag and the last file outlive one instance; the
 * public ones can also be reached from other classes.
 */
public class PF_MainFun extends Activity {
    /**
     * subEditText belongs to the current text dialog and is replaced each time customDailog runs;
     * it is null until that dialog has been opened once.
     */
    EditText editText, subEditText;
    public static final int pick_gallery = 188;
    public static Bitmap cameraGalleryBitmap;
    /**
     * bitmap holds the full-size decode of the latest camera or gallery result, and scaled holds
     * its copy 512 pixels wide; onCreate shows scaled again whenever imageSource is 1.
     */
    static Bitmap bitmap, scaled;
    public static String folder_name = "Football_Frames";
    /**
     * Overwritten in two places: choosing Take Photo points it at the capture file, and myImage
     * points it at the new JPEG, so after a successful save it names the saved image.
     */
    public static File file;
    TextView addtext;
    Typeface face;
    ImageView getimageview;
    /**
     * Ten drawables indexed by framevales in onCreate, so valid indexes are 0 to 9; frameclick
     * sets the same drawables by view id instead.
     */
    int[] frames = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9, R.drawable.frame_10};
    FrameLayout totallayout;
    HorizontalScrollView framesview;
    ImageView camgalimage;
    Button button;
    int framevales;
    File file1;
    static Bitmap localBitmap;
    String potoimge;
    File theimgstore;
    /**
     * Set when Take Photo is chosen, and read in onActivityResult for request code 1 to find the
     * file the camera wrote.
     */
    private String theimgpath = "";
    Uri theoutptfileuri;
    Uri selectedImage;
    RelativeLayout yes, cancel;
    int colorMain;
    Dialog dialog;
    /**
     * saveProgress is the bar's last progress; together with textSize it keeps the caption at 3
     * plus the progress in sp. Both are instance fields, so a newly created activity starts again
     * at 0 and 3.
     */
    int saveProgress;
    SeekBar seekBar;
    int count = 1000;
    private String userChoosenTask;
    private int SELECT_FILE = 1;
    private int REQUEST_CAMERA = 0;
    File cameraImage = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
    Uri cameraImageUri = Uri.fromFile(cameraImage);
    int textSize = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fun);

        // Replacing the VM policy with an empty builder drops the file-URI exposure check, so the
        // Uri.fromFile values handed to the camera app below do not throw FileUriExposedException
        // on newer platforms. Removing this line makes "Take Photo" crash at
        // startActivityForResult.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Takes the int the PF_SelectFrames helper returns for the "FrameSelected" key; the frames
        // lookup below depends on it.
        framevales = new PF_SelectFrames().sharedPrefepenceReturningInteger(this, "FrameSelected");

        // Each of these ids must exist in activity_main_fun, or findViewById returns null and the
        // first use below throws.
        getimageview = findViewById(R.id.getimageview);
        camgalimage = findViewById(R.id.camgalimage);
        addtext = findViewById(R.id.addtext);
        totallayout = findViewById(R.id.totallayout);
        framesview = findViewById(R.id.framesview);

        // imageSource is 1 only after a camera or gallery result has been loaded in this class;
        // otherwise the photo chosen on PF_SelectPhoto is shown.
        if (imageSource == 1) {
            camgalimage.setImageBitmap(scaled);
        } else {
            camgalimage.setImageBitmap(PF_SelectPhoto.scaled);
        }
        // Photo and caption each get their own PF_MultiTouchListener instance, so they do not
        // share one listener object.
        camgalimage.setOnTouchListener(new PF_MultiTouchListener());
        addtext.setOnTouchListener(new PF_MultiTouchListener());
        // framevales indexes frames directly, so the stored preference must lie in 0..9; any
        // other value throws ArrayIndexOutOfBoundsException while the screen is created.
        getimageview.setBackgroundResource(frames[framevales]);

        // The frames button refreshes the photo from the source that imageSource selects and then
        // brings PF_SelectFrames forward. CLEAR_TOP with SINGLE_TOP reuses an instance already in
        // the task and drops the activities above it, instead of stacking a new copy.
        findViewById(R.id.showframes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageSource == 1) {
                    camgalimage.setImageBitmap(scaled);
                } else {
                    camgalimage.setImageBitmap(PF_SelectPhoto.cameraGalleryBitmap);
                }
                startActivity(new Intent(PF_MainFun.this, PF_SelectFrames.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        findViewById(R.id.textadd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDailog();
            }
        });
        findViewById(R.id.removetext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtext.setText("");
            }
        });
        // The frame strip is hidden before saveImage captures the composition.
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                framesview.setVisibility(View.INVISIBLE);
                // A failed save has been reported; the user stays here with the picture.
                if (!saveImage()) {
                    return;
                }
                // Reset only after a successful save, so the next PF_MainFun shows
                // PF_SelectPhoto's bitmap; finish removes this screen from the back stack, so
                // going back from PF_SaveLayout does not return here.
                imageSource = 0;
                startActivity(new Intent(getApplicationContext(), PF_SaveLayout.class));
                finish();

            }
        });


        // Tapping the composition area hides the frame strip.
        totallayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                framesview.setVisibility(View.INVISIBLE);
            }
        });
        // This button only opens the camera or gallery chooser through selectImage, to pick a
        // replacement picture.
        findViewById(R.id.crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();

            }
        });


    }


    /**
     * Captures whatever totallayout currently draws into localBitmap and returns myImage's result:
     * true once the JPEG is written and registered, false after a failure has been shown as a
     * toast.
     */
    public boolean saveImage() {

        totallayout.setDrawingCacheEnabled(true);
        // The cache is copied before caching is switched off, because switching it off discards
        // the cache bitmap.
        localBitmap = Bitmap.createBitmap(totallayout.getDrawingCache());
        totallayout.setDrawingCacheEnabled(false);

        return myImage(localBitmap);
    }

    /**
     * Writes the composed bitmap as a JPEG at quality 90 into the folder_name directory on
     * external storage and registers it with the media store. Any failure, including a missing
     * storage permission, is shown as a toast and returns false.
     */
    private boolean myImage(Bitmap finalBitmap) {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + folder_name);
        // If the folder still does not exist after mkdir, opening the stream below throws, and the
        // catch turns that into a toast and false.
        if (!myDir.exists()) {
            myDir.mkdir();

        }

        // Names differ only by their millisecond timestamp, so two saves in the same millisecond
        // would share a name and the second would overwrite the first.
        String fname1 = "Image" + System.currentTimeMillis() + ".jpg";
        file = new File(myDir, fname1);

        try {

            OutputStream out = new FileOutputStream(file);
            try {
                // compress returns false instead of throwing when encoding fails, so that case is
                // raised as an IOException to reach the same toast and false; quality 90 is on
                // JPEG's 0 to 100 scale.
                if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("JPEG not written");
                }
                out.flush();
            } finally {
                // close runs on the success path and the failure path alike, so the stream is
                // released either way.
                out.close();
            }
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DATA, file.getPath());
            image.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            getApplication().getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
            return false;
        }

    }


    /**
     * Shows a three-item chooser. Each choice is matched by its label, so the strings in items and
     * the strings in the equals checks must stay identical.
     */
    private void selectImage() {
        final CharSequence[] items = {"Choose from Gallery", "Take Photo", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    // Take Photo always targets Pictures/Image.jpg, so each capture replaces the
                    // previous one; the path goes into theimgpath for onActivityResult, and file
                    // is repointed to it.
                    potoimge = "Image.jpg";
                    theimgstore = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    theimgpath = theimgstore.getAbsolutePath() + "/" + potoimge;
                    file = new File(theimgpath);
                    theoutptfileuri = Uri.fromFile(file);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, theoutptfileuri);
                    // The literal 1 is the request code that onActivityResult tests for the
                    // camera; the gallery uses GALLERY, which is 7.
                    startActivityForResult(cameraIntent, 1);
                } else if (items[item].equals("Choose from Gallery")) {
                    userChoosenTask = "Choose from Gallery";

                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, GALLERY);

                } else if (items[item].equals("Cancel")) {
                    // This dialog is the chooser's own DialogInterface parameter, which hides the
                    // dialog field used for the text editor.
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, pick_gallery);
    }

    private void cameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File f = new File(android.os.Environment.getExternalStorageDirectory(), "UPF.jpg");
        Uri ourPhotoUri = Uri.fromFile(f);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, ourPhotoUri);
        selectedImage = ourPhotoUri;
        startActivityForResult(cameraIntent, IMAGE_CAPTURE);
    }

    private static final int IMAGE_CAPTURE = 208;
    /**
     * Instance field holding 7; selectImage and onActivityResult both use it as the gallery
     * request code.
     */
    private int GALLERY = 7;
    /**
     * Static, so its value survives this activity being finished and created again. A value of 1
     * means this class's scaled holds the picture; 0 means PF_SelectPhoto's bitmap is used.
     */
    static int imageSource;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or font screen changes nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        } else {
            // For a camera result, the returned intent is not read; the picture is loaded from the
            // file at theimgpath, which the camera app was told to write through EXTRA_OUTPUT.
            if (requestCode == 1) {
                File imgFile = new File(theimgpath);

                // If the camera app wrote no file, nothing changes and no message is shown.
                if (imgFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                    if (bitmap != null) {
                        // Scales to a width of 512 and keeps the aspect ratio. For example, a
                        // 3000x4000 photo gives (int)(4000 * 512.0 / 3000) = 682 after truncation,
                        // so 512x682; pictures narrower than 512 are scaled up.
                        int newHeight = (int) (bitmap.getHeight() * (512.0 / bitmap.getWidth()));
                        scaled = Bitmap.createScaledBitmap(bitmap, 512, newHeight, true);
                        camgalimage.setImageBitmap(scaled);
                        // Set only once a picture has come back, so that a cancelled or failed
                        // crop leaves onCreate and the frames button on the earlier bitmap.
                        imageSource = 1;
                    } else {
                        // decodeFile returns null when the file cannot be decoded, and that case
                        // ends here.
                        Toast.makeText(this, "Bitmap Is Too Large ", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // This is a separate if rather than an else of the camera branch; request codes 1, 7
            // and 102 differ, so at most one branch runs.
            if (requestCode == GALLERY) {
                if (data != null) {
                    // getBitmap loads the image at full resolution before scaling, and only
                    // IOException is caught around it.
                    Uri contentURI = data.getData();
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                        int newHeight = (int) (bitmap.getHeight() * (512.0 / bitmap.getWidth()));
                        scaled = Bitmap.createScaledBitmap(bitmap, 512, newHeight, true);
                        camgalimage.setImageBitmap(scaled);
                        imageSource = 1;

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }

            } else if (requestCode == 102 && resultCode == 101) {

                // A missing extra gives 0, the first font. Values outside 0 to 38 match no case
                // and leave the fonts unchanged, and cases 5 and 14 load the same file.
                int positionValue = data.getIntExtra("positionValue", 0);
                switch (positionValue) {
                    case 0:
                        // Each case loads the asset as a new Typeface and applies it to both the
                        // caption and the dialog's edit field. subEditText is set here because the
                        // font screen is opened only from the text dialog.
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));
                        break;
                    case 1:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf"));
                        break;
                    case 2:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf"));
                        break;
                    case 3:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf"));
                        break;
                    case 4:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF"));
                        break;
                    case 5:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
                        break;
                    case 6:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF"));
                        break;
                    case 7:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF"));
                        break;
                    case 8:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf"));
                        break;
                    case 9:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forte.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forte.TTF"));
                        break;
                    case 10:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF"));
                        break;
                    case 11:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rage.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rage.TTF"));
                        break;
                    case 12:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
                        break;
                    case 13:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF"));
                        break;
                    case 14:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
                        break;
                    case 15:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_B.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_B.TTF"));
                        break;
                    case 16:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_BI.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_BI.TTF"));
                        break;
                    case 17:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF"));
                        break;
                    case 18:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CB.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CB.TTF"));
                        break;
                    case 19:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CBI.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CBI.TTF"));
                        break;
                    case 20:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CI.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CI.TTF"));
                        break;
                    case 21:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CR.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CR.TTF"));
                        break;
                    case 22:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_I.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_I.TTF"));
                        break;
                    case 23:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_R.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_R.TTF"));
                        break;

                    case 24:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
                        break;
                    case 25:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf"));
                        break;
                    case 26:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF"));
                        break;
                    case 27:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf"));
                        break;
                    case 28:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf"));
                        break;
                    case 29:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF"));
                        break;
                    case 30:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf"));
                        break;
                    case 31:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF"));
                        break;
                    case 32:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF"));
                        break;
                    case 33:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SNAP____.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SNAP____.TTF"));
                        break;
                    case 34:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf"));
                        break;
                    case 35:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf"));
                        break;
                    case 36:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF"));
                        break;
                    case 37:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF"));
                        break;
                    case 38:
                        addtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF"));
                        subEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF"));
                        break;

                }
            }
        }
    }

    public void galleryImage(int requestCode, Intent data) throws IOException {

        selectedImage = data.getData();


        String path = getRealPathFromURI(selectedImage);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        cameraGalleryBitmap = BitmapFactory.decodeFile(path, options);
        camgalimage.setImageBitmap(cameraGalleryBitmap);
    }


    /**
     * Turns a content URI into a file path by reading the DATA column of the cursor's first row.
     * If the resolver returns no cursor, it uses the URI's own path instead; it expects the first
     * row to hold that column.
     */
    public String getRealPathFromURI(Uri contentUri) {


        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        String path = null;
        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            path = cursor.getString(index);
            cursor.close();
        }

        return path;
    }


    public void cameraImage(int requestCode, Intent data) throws IOException {
        String path = getRealPathFromURI(selectedImage);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        cameraGalleryBitmap = BitmapFactory.decodeFile(path, options);
        camgalimage.setImageBitmap(cameraGalleryBitmap);


    }


    /**
     * Builds a new text dialog on each call and stores it in the dialog field. Size, font and
     * colour changes reach addtext at once, while the typed text reaches it only through the set
     * button, so cancel keeps the style changes but discards the text.
     */
    public void customDailog() {

        View customDialogView = View.inflate(this, R.layout.dialog, null);

        dialog = new Dialog(PF_MainFun.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the default window background with a transparent one, so only the inflated
        // layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(customDialogView);
        subEditText = dialog.findViewById(R.id.textEdit_update);
        yes = dialog.findViewById(R.id.set);
        cancel = dialog.findViewById(R.id.cancel);
        Button font = dialog.findViewById(R.id.font);
        Button color = dialog.findViewById(R.id.color);
        // This local variable shadows the seekBar field; the bar wired up here is the dialog's
        // own.
        SeekBar seekBar = dialog.findViewById(R.id.seekBar1);
        // Set before the listener, so textSize stays 3 plus the bar's progress across dialogs.
        seekBar.setProgress(saveProgress);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {

                // textSize changes by the difference from the last progress rather than being set
                // to progress, so it starts from 3 and moves with the bar. saveProgress and
                // textSize are fields; each new dialog's bar starts at saveProgress.
                textSize += progress - saveProgress;
                saveProgress = progress;
                // setTextSize(float) takes scaled pixels, so with the bar moved from 0 to 20 the
                // caption is 3 + 20 = 23 sp.
                addtext.setTextSize(textSize);
                subEditText.setTextSize(textSize);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
            }
        });
        // Cancel only closes the dialog; the caption keeps its previous text.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Request code 102 is matched in onActivityResult together with result code 101.
        font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //font category
                startActivityForResult(new Intent(getApplicationContext(), FontCategory_withText.class), 102);
            }
        });

        // The chosen colour is applied through showColorPickerDialogDemo's listener, to both the
        // caption and the edit field.
        color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //color picker dialog
                showColorPickerDialogDemo();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the edited text to the caption; an empty entry clears it, the same as the
                // remove-text button does.
                addtext.setText(subEditText.getText().toString());
                dialog.dismiss();


            }
        });

        //now that the dialog is set up, it's time to show it
        dialog.show();
        // Once the dialog cannot be cancelled, back presses and taps outside it leave it open, so
        // only the cancel and set buttons close it.
        dialog.setCancelable(false);
    }

    /**
     * Applies the frame of the tapped thumbnail and hides the strip, and an id not listed here
     * does nothing. The choice is not written to framevales, so a newly created activity shows the
     * frame from the stored index again.
     */
    public void frameclick(View v) {
        switch (v.getId()) {
            case R.id.frame1:
                getimageview.setBackgroundResource(R.drawable.frame_1);
                framesview.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame2:
                getimageview.setBackgroundResource(R.drawable.frame_2);
                framesview.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame3:
                getimageview.setBackgroundResource(R.drawable.frame_3);
                framesview.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame4:
                getimageview.setBackgroundResource(R.drawable.frame_4);
                framesview.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame5:
                getimageview.setBackgroundResource(R.drawable.frame_5);
                framesview.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame6:
                getimageview.setBackgroundResource(R.drawable.frame_6);
                framesview.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame7:
                getimageview.setBackgroundResource(R.drawable.frame_7);
                framesview.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame8:
                getimageview.setBackgroundResource(R.drawable.frame_8);
                framesview.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame9:
                getimageview.setBackgroundResource(R.drawable.frame_9);
                framesview.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame10:
                getimageview.setBackgroundResource(R.drawable.frame_10);
                framesview.setVisibility(View.INVISIBLE);
                break;

        }
    }

    private void showColorPickerDialogDemo() {
        // Reset to white before the dialog is built, so white is passed to the picker each time
        // rather than the last chosen colour.
        colorMain = Color.WHITE;


        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, colorMain, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                colorMain = color;
                addtext.setTextColor(colorMain);
                subEditText.setTextColor(colorMain);

            }
        });

        colorPickerDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity. imageSource then returns to 0 so the next PF_MainFun shows
        // PF_SelectPhoto's bitmap, and PF_SelectPhoto is brought forward with CLEAR_TOP and
        // SINGLE_TOP, which reuses an instance already in the task.
        super.onBackPressed();
        imageSource = 0;
        startActivity(new Intent(this, PF_SelectPhoto.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }
}
