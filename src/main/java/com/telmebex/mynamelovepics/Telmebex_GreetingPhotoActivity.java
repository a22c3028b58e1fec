/*
 * Builds a greeting-card editor that shows a background picture with one or two styled text labels
 * on top, then saves the composed card as a JPEG. onCreate starts loading the interstitial ad,
 * reads the screen size, binds the views, and picks one of two loaders. If the intent carries
 * "dirPath", the loader reads canvas.jpg, myfont.ttf and an_layout.json from that directory.
 * Otherwise it opens a "Magazine" asset and a built-in text model chosen by the "position" extra.
 * Each loader fills the shared model field on a background thread, and its onPostExecute lays out
 * the text views from it. Saving captures flEditor into the static selectedImage, writes it to a
 * timestamped file, and then opens the final screen, after the interstitial if one is loaded.
 */
package com.telmebex.mynamelovepics;

import telmebex.myname.customImageView.Telmebex_CustomTextView;
import telmebex.myname.customImageView.Telmebex_CustomZoomableImageView;
import telmebex.myname.dimens.Telmebex_TextDimensions;
import telmebex.myname.model.Telmebex_ModelWrap;
import telmebex.myname.model.Telmebex_TextModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Telmebex_GreetingPhotoActivity extends Activity implements OnClickListener {
    public static final int BACK_FROM_ACTIVITY = 98;
    public static final int RESULT_FROM_BACK_GRID = 7;
    public static final int RESULT_FROM_PIP_CAMERA = 5;
    public static final int RESULT_FROM_PIP_GALLERY = 6;
    /**
     * Static, so it is shared across instances; the share task builds the file it sends from this
     * path.
     */
    public static Uri mImageUri;
    /**
     * Holds the last bitmap captured from flEditor; saveImage sets it on the UI thread and the
     * save task then compresses it on a worker thread.
     */
    public static Bitmap selectedImage;
    static String destPath = "";
    InterstitialAd interstitialAd;
    /**
     * Screen height and width in pixels, taken from the default display in onCreate; every layout
     * scale factor below is derived from them.
     */
    int h;
    int w;
    Telmebex_CustomZoomableImageView iv2;
    LinearLayout ll_container;
    int ll_height;
    int ll_width;
    DisplayMetrics displayMetrics;
    Display display;
    Bitmap pipbit, croppedImage;
    Bitmap bottle, bmp, mask;
    /**
     * Asset file names under "Magazine"; selected indexes into this array.
     */
    private String[] pipdata;
    FrameLayout.LayoutParams params;
    TextView edit_title;
    ArrayList<String> piplist;
    int color;
    PopupWindow pwindo, pwindoFont, pWindoColor, pAddText;
    Telmebex_CustomTextView text1, text2;
    FrameLayout flEditor;
    ImageView ivPIP, ivPhotoImages, ivSave, ivShare, ivBack;
    /**
     * Text layout for the current card; written on a background thread and read in onPostExecute,
     * so it is only valid after doInBackground has finished.
     */
    Telmebex_TextModel model;
    private File mGalleryFolder;
    private static String FOLDER_NAME = "";

    String applicationName;
    boolean isImageEffectable = false;
    Uri selectedImageUri;
    ArrayList<ImageView> ivPipPhotoFrame = new ArrayList<>();
    Uri screenshotUri;

    String path;
    File file;
    /**
     * Position passed in the intent; it picks both the asset image and the matching built-in text
     * model.
     */
    int selected = 0;
    /**
     * Shared by both loaders; onPreExecute creates it and onPostExecute dismisses it, and
     * onDestroy also checks it.
     */
    ProgressDialog pd;
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while editing; onStop and onDestroy clear the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_myname_art_editor);
        loadInterstitial();

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        h = displayMetrics.heightPixels;
        w = displayMetrics.widthPixels;

        applicationName = getResources().getString(R.string.app_name);
        FOLDER_NAME = applicationName;
        mGalleryFolder = createFolders();
        // Views must be bound before either loader runs, because both onPostExecute methods write
        // to flEditor, ivPhotoImages, text1 and text2.
        findviewByID();

        try {
            // If listing fails, pipdata stays null; the names come back in the order AssetManager
            // returns them.
            pipdata = getApplicationContext().getAssets().list("Magazine");
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        selected = getIntent().getIntExtra("position", 0);
        destPath=getIntent().getStringExtra("dirPath");
        // A directory path takes priority; without one, the asset card at "position" is loaded,
        // with 0 as the default.
        if (destPath != null)
            MagazineMaskingImage(destPath);
        else
            MagazineMaskingImage();

    }

    /**
     * Loads the asset card off the UI thread behind a blocking progress dialog, then sizes the
     * editor and places the text on the UI thread.
     */
    private void MagazineMaskingImage() {

        new AsyncTask<Void, Void, Void>() {
            Bitmap bmp = null;

            @Override
            protected void onPreExecute() {
                pd = new ProgressDialog(Telmebex_GreetingPhotoActivity.this);
                pd.setMessage("Loading...");
                // The dialog can be dismissed neither by an outside touch nor by back, so the user
                // waits until onPostExecute dismisses it.
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                pd.show();

            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Only IOException is caught here; model is assigned only after the image has
                    // been decoded.
                    InputStream istr = getApplicationContext().getAssets().open(
                            "Magazine/" + pipdata[selected]);
                    bmp = BitmapFactory.decodeStream(istr);
                    istr.close();
                    Telmebex_TextDimensions textDimensions=new Telmebex_TextDimensions();
                    // The text model is picked by the same position as the image, so the order of
                    // the Magazine assets must match the order of the models in
                    // Telmebex_TextDimensions.
                    model = textDimensions.models.get(selected);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Every failure here, including a null bitmap or an unparsable colour string, is
                // swallowed; the progress dialog is dismissed either way.
                try {
                    // The asset art is laid out for a 720×1280 design, so the bitmap size is
                    // stretched by the screen/design ratio; e.g. on 1080×1920 a 720×1280 bitmap
                    // gives newW 1080 and newH 1920.
                    int newH = h * bmp.getHeight() / 1280;
                    int newW = w * bmp.getWidth() / 720;
                    Log.i("Bitmap width", bmp.getWidth() + " " + bmp.getHeight());
                    // The editor frame takes the stretched size, and the image view fills it with
                    // FIT_XY, so the picture can distort when its aspect differs from the
                    // screen's.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            w * bmp.getWidth() / 720, h * bmp.getHeight() / 1280);
                    flEditor.setLayoutParams(param);
                    params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    ivPhotoImages.setLayoutParams(params);
                    ivPhotoImages.setScaleType(ImageView.ScaleType.FIT_XY);
                    ivPhotoImages.setImageBitmap(bmp);

                    // A no_frame value of 1 shows only text1 and scales its size with the frame
                    // width; any other value shows both labels at their raw sp sizes.
                    if(model.no_frame==1){
                        text1.setVisibility(View.VISIBLE);
                        text2.setVisibility(View.GONE);


                        text1.setText(model.name1);
                        text1.setTextFont(model.font1);
                        text1.setTextColor(Color.parseColor(model.color1));
                        // Text size scales against an 820-unit reference width; e.g. textsize1 82
                        // with newW 1080 gives 82*1080/820 = 108. Integer division truncates.
                        int textsize=model.textsize1 * newW/ 820;
                        text1.setTextSize(textsize);

                        FrameLayout.LayoutParams params_text = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // Model coordinates are in 820×1280 design units; e.g. x1 410 and y1 640
                        // on a 1080×1920 frame give margins 540 and 960. Multiplying before
                        // dividing keeps integer precision.
                        params_text.leftMargin = model.x1 * newW/ 820;
                        params_text.topMargin = model.y1 * newH/1280;
                        text1.setLayoutParams(params_text);
                    }
                    else {
                        text1.setText(model.name1);
                        text1.setTextFont(model.font1);
                        text1.setTextColor(Color.parseColor(model.color1));
                        float textsize=model.textsize1 ;
                        // In the framed case the size is taken as sp and is not scaled to the
                        // frame.
                        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,textsize);

                        FrameLayout.LayoutParams params_text = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params_text.leftMargin = model.x1 * newW/ 820;
                        params_text.topMargin = model.y1 * newH/1280;
                        text1.setLayoutParams(params_text);

                        text1.setVisibility(View.VISIBLE);

                        text2.setText(model.name2);
                        text2.setTextFont(model.font2);
                        text2.setTextColor(Color.parseColor(model.color2));
                        text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,model.textsize2);

                        FrameLayout.LayoutParams params_text1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params_text1.leftMargin = model.x2 * newW/ 820;
                        params_text1.topMargin = model.y2 * newH/1280;
                        text2.setLayoutParams(params_text1);
                        text2.setVisibility(View.VISIBLE);
                    }

                    pd.dismiss();



                } catch (Exception e) {
                    pd.dismiss();
                }


            }
        }.execute();
    }

    /**
     * Loads a card saved in dirPath (canvas.jpg, myfont.ttf, an_layout.json) and lays it out like
     * the asset loader, but against a square, screen-width frame.
     */
    private void MagazineMaskingImage(final String dirPath) {

        new AsyncTask<Void, Void, Void>() {
            Bitmap bmp = null;
            String myFont;

            @Override
            protected void onPreExecute() {
                pd = new ProgressDialog(Telmebex_GreetingPhotoActivity.this);
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();

            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    final String imagePath = dirPath + "/" + "canvas.jpg";
                    // Only the path is built here; the font is applied from this path in
                    // onPostExecute.
                    myFont = dirPath + "/" + "myfont.ttf";
                    final String jsonPath = dirPath + "/" + "an_layout.json";
                    // Scaling is to w×w with filtering off; e.g. w 1080 gives a 1080×1080 bitmap
                    // whatever the source aspect.
                    bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(imagePath),w,w,false);
                    try{
                        // loadJSONFromDir returns null on an IOException; Gson then yields null,
                        // the frame_0 access throws, and the catch below falls back to the first
                        // built-in model.
                        String model_json= loadJSONFromDir(jsonPath);
                        Gson gson = new Gson();
                        Telmebex_ModelWrap modelWrap =gson.fromJson(model_json, Telmebex_ModelWrap.class);
                        // Only the frame_0 entry of the wrapper is used; if it is absent, the
                        // first built-in model is used.
                        model=modelWrap.frame_0;
                        if(model==null){
                            Telmebex_TextDimensions textDimensions=new Telmebex_TextDimensions();
                            model = textDimensions.models.get(0);
                        }
                    }catch (Exception e){
                        // The fallback is applied only when no model was set, so a model assigned
                        // before the failure is kept.
                        if(model==null) {
                            Telmebex_TextDimensions textDimensions = new Telmebex_TextDimensions();
                            model = textDimensions.models.get(0);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Positions use a 9:16 frame of full screen height; e.g. h 1920 gives newW 1080,
                // so x1 410 maps to 410*1080/820 = 540 and y1 640 to 960.
                int newH = h ;
                double factor=0.5625;
                int newW = (int) (h * factor);

                // The editor frame and both image views take the bitmap's own w×w size, so no
                // stretching happens here, unlike the asset loader.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        bmp.getWidth(), bmp.getHeight());
                flEditor.setLayoutParams( param);
                params = new FrameLayout.LayoutParams(
                        bmp.getWidth(), bmp.getHeight());
                params.leftMargin=0;
                params.topMargin=0;
                ivPhotoImages.setLayoutParams(params);
                ivPhotoImages.setImageBitmap(bmp);
                iv2.setLayoutParams(params);
                iv2.setImageBitmap(croppedImage);

                if(model.no_frame==1){
                    text1.setVisibility(View.VISIBLE);
                    text2.setVisibility(View.GONE);


                    text1.setText(model.name1);
                    // The directory's font file is used for both labels instead of the model's
                    // font1 or font2.
                    text1.setTextFont(myFont);
                    text1.setTextColor(Color.parseColor(model.color1));
                    float textsize=(model.textsize1);
                    text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,textsize);

                    FrameLayout.LayoutParams params_text = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params_text.leftMargin = model.x1 * newW/ 820;
                    params_text.topMargin = model.y1 * newH/1280;
                    text1.setLayoutParams(params_text);
                }
                else {
                    text1.setText(model.name1);
                    text1.setTextFont(myFont);
                    text1.setTextColor(Color.parseColor(model.color1));
                    float textsize=(model.textsize1);
                    text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,textsize);

                    FrameLayout.LayoutParams params_text = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params_text.leftMargin = model.x1 * newW/ 820;
                    params_text.topMargin = model.y1 * newH/1280;
                    text1.setLayoutParams(params_text);

                    text1.setVisibility(View.VISIBLE);

                    text2.setText(model.name2);
                    text2.setTextFont(myFont);
                    text2.setTextColor(Color.parseColor(model.color2));
                    text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,model.textsize2);

                    FrameLayout.LayoutParams params_text1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params_text1.leftMargin = model.x2 * newW/ 820;
                    params_text1.topMargin = model.y2 * newH/1280;
                    text2.setLayoutParams(params_text1);
                    text2.setVisibility(View.VISIBLE);
                }

                pd.dismiss();

            }
        }.execute();
    }


    /**
     * Reads the whole file in one read, sized by available(), and decodes it as UTF-8; it returns
     * null if opening or reading throws an IOException.
     */
    String loadJSONFromDir(String path) {
        String json = null;

        try {

            File file = new File(path);
            FileInputStream stream = new FileInputStream(file);

            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Binds the views and attaches listeners to the save and back buttons; the title gets Roboto
     * from the app's font assets.
     */
    private void findviewByID() {


        edit_title = (TextView) findViewById(R.id.edit_title);
        Typeface roboto = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto_Regular_0.ttf");
        edit_title.setTypeface(roboto);

        flEditor = (FrameLayout) findViewById(R.id.flEditor);
        ivPhotoImages = (ImageView) findViewById(R.id.ivPhotoImage);

        iv2 = (Telmebex_CustomZoomableImageView) findViewById(R.id.imageView2);

        ivSave = (ImageView) findViewById(R.id.edit_next);
        ivBack = (ImageView) findViewById(R.id.edit_back);


        ivSave.setOnClickListener(onclickSave);
        text1 = (Telmebex_CustomTextView) findViewById(R.id.txt_ed1);

        text2 = (Telmebex_CustomTextView) findViewById(R.id.txt_ed2);

        ivBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ll_container = (LinearLayout) findViewById(R.id.ll_container);
    }

    /**
     * Scales source to cover a newWidth×newHeight bitmap and centres it, so the overflow on one
     * axis is cut off; e.g. a 400×200 source into 100×100 gives scale max(0.25, 0.5) = 0.5, a
     * 200×100 image, left -50 and top 0.
     */
    public Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        float scale = Math.max(xScale, yScale);
        // Now get the size of the source bitmap when scaled
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;
        // Let's find out the upper left coordinates if the scaled bitmap
        // should be centered in the new size give by the parameters
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;
        // The target rectangle for the new, scaled version of the source bitmap will now
        // be
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        // Finally, we create a new bitmap of the specified size and draw our new,
        // scaled bitmap onto it.
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, null);
        return dest;
    }

    /**
     * Rounds dp times the display density; e.g. 16 dp at density 2.0 gives 32 px.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * (getApplicationContext().getResources().getDisplayMetrics().density));
    }

    /**
     * Names a timestamped file in the gallery folder only if that folder exists, then captures the
     * editor; it returns false only when the capture throws.
     */
    private boolean saveImage() {

        if (mGalleryFolder != null) {
            if (mGalleryFolder.exists()) {
                file = new File(mGalleryFolder, "cameff_"
                        + System.currentTimeMillis() + ".jpg");
            }
        }
        try {

            selectedImage = getFrameBitmap();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Renders flEditor through its drawing cache and copies the cache out before destroying it.
     * Call it on the UI thread, since it reads view state.
     */
    public Bitmap getFrameBitmap() {
        flEditor.postInvalidate();
        flEditor.setDrawingCacheEnabled(true);
        flEditor.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(flEditor
                .getDrawingCache());
        flEditor.destroyDrawingCache();
        return bitmap;
    }




    /**
     * Returns an app-named folder on external storage, creating it if needed; if the folder cannot
     * be made, it returns the external storage root instead.
     */
    private File createFolders() {

        File baseDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            baseDir = Environment.getExternalStorageDirectory();
        } else {
            baseDir = Environment.getExternalStorageDirectory();
        }

        if (baseDir == null)
            return Environment.getExternalStorageDirectory();

        File appFolder = new File(baseDir, applicationName);


        if (appFolder.exists())
            return appFolder;
        if (appFolder.mkdirs())
            return appFolder;

        return Environment.getExternalStorageDirectory();
    }

    @Override
    public void onClick(View v) {
    }

    View.OnClickListener onclickback = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };
    boolean saved;
    View.OnClickListener onclickSave = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The capture runs on the UI thread first, so selectedImage is ready before the
            // background write starts; saveImage's return value is not checked.
            saveImage();

            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... params) {
                    // The second-resolution timestamp makes the name unique per save; two saves
                    // within the same second would write to the same file.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());
                    File myDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));


                    if (!myDir.exists()) {
                        myDir.mkdirs();
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(new File(myDir, "Image" + timeStamp + ".jpg"));
                        // JPEG quality 100; saved is set only after the stream closes without
                        // error.
                        selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        saved = true;

                        // From KitKat on, a single-file media scan request makes the new image
                        // visible to gallery apps; older versions get a MEDIA_MOUNTED broadcast
                        // for the file's URI instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(new File(myDir, "Image" + timeStamp + ".jpg"));
                            // Stores the absolute path of the saved file in path; this happens
                            // only on the KitKat-and-later branch.
                            path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/Image" + timeStamp + ".jpg";
                            media.setData(contentUri);
                            sendBroadcast(media);
                        } else
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(myDir, "Image" + timeStamp + ".jpg"))));
                        return true;
                    } catch (IOException e) {

                        // Only IOException leads to the failure toast; other exceptions are not
                        // caught here.
                        return false;
                    }
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    if (aBoolean) {
                        // If the ad is ready, the final screen opens when the ad is closed;
                        // otherwise it opens at once. Either way this activity stays on the back
                        // stack.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.setAdListener(new AdListener(){
                                @Override
                                public void onAdClosed(){
                                    Intent intent = new Intent(Telmebex_GreetingPhotoActivity.this, Telmebex_FinalGreetingPhoto.class);
                                    startActivity(intent);
                                }
                            });
                            interstitialAd.show();
                        }
                        else {
                            Intent intent = new Intent(Telmebex_GreetingPhotoActivity.this, Telmebex_FinalGreetingPhoto.class);
                            startActivity(intent);
                        }

                    } else {
                        Toast.makeText(Telmebex_GreetingPhotoActivity.this, "Error. did not found sdcard to save image", Toast.LENGTH_LONG).show();
                    }
                    super.onPostExecute(aBoolean);
                }
            }.execute();

        }
    };

    View.OnClickListener onclickShare = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            new shareTask().execute();
        }
    };


    View.OnClickListener onclickGallery = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };


    View.OnClickListener onclickMore = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
        }
    };


    /**
     * Captures the editor on a worker thread, then shares the file at mImageUri's path as
     * image/jpg through a chooser.
     */
    private class shareTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            saveImage();

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            Intent intentShare = new Intent(Intent.ACTION_SEND);
            screenshotUri = Uri.fromFile(new File(mImageUri.getPath()));
            intentShare.setType("image/jpg");
            intentShare.putExtra(Intent.EXTRA_STREAM, screenshotUri);

            startActivity(Intent.createChooser(intentShare, "Share Image"));


        }

    }


    @Override
    public void onBackPressed() {

        // Resets Helper.isFromScreen to 0 before leaving this screen.
        Helper.isFromScreen=0;

        Intent intent = new Intent(Telmebex_GreetingPhotoActivity.this, Telmebex_StartActivity.class);
        // CLEAR_TASK together with NEW-style navigation replaces the task, so the start activity
        // becomes the only screen and this one is finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed only when the activity is destroyed without finishing, such as
        // on a configuration change.
        if (!(this.isFinishing())) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }

        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    /**
     * Starts loading at creation so an ad may be ready by the time a save completes; the ad unit
     * ID comes from a string resource.
     */
    private void loadInterstitial() {

        interstitialAd = new InterstitialAd(
                Telmebex_GreetingPhotoActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_editdone_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
}
