/*
 * Shows the finished picture held in the static Telmebex_GreetingPhotoActivity.selectedImage, with
 * an adaptive banner ad, and lets the user save, share, regenerate or go back. Save runs on a
 * background task. It writes that bitmap as a timestamped JPEG in an app-named folder in external
 * storage, asks the media scanner to index it, and then opens Telmebex_MyCreation. Share instead
 * captures what the ImageView currently draws, on the UI thread, writes it to a fixed file and
 * opens a share chooser from the task. scaleCropToFit and scaleDownLargeImageWithAspectRatio are
 * bitmap helpers that work only on the bitmap passed in.
 */
package com.telmebex.mynamelovepics;

import telmebex.myname.bitmapUtils.Telmebex_Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Telmebex_FinalGreetingPhoto extends Activity implements View.OnClickListener {

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    ImageView ivCenter;
    public static File mFileTemp;

    private final int REQ_TALL = 123;
    private final int REQ_SLIM = 456;

    /**
     * Set by the save task to the full path of the saved JPEG, on API 19 and up only.
     */
    String path;
    /**
     * Becomes true once any save succeeds; nothing here sets it back to false.
     */
    boolean saved;
    private FrameLayout adContainerView;
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_final_greeting_photo);


        // The completion callback is empty, so loadBanner below runs without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });



         adContainerView = findViewById(R.id.ad_view_container);

        // Create the banner view and put it into its container.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_previewfromedit_id));
        adContainerView.addView(adView);

        loadBanner();


        // This must come before initializeVariables, which sets the bitmap on ivCenter.
        ivCenter = (ImageView) findViewById(R.id.iv_Final_image);

        initializeVariables();

        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_Final_Share).setOnClickListener(this);
        findViewById(R.id.btn_Final_Back).setOnClickListener(this);
        findViewById(R.id.btn_regenrate).setOnClickListener(this);

    }

    private void initializeVariables() {
        // Shows the shared static bitmap from Telmebex_GreetingPhotoActivity; if it is null the view
        // stays empty.
        ivCenter.setImageBitmap(Telmebex_GreetingPhotoActivity.selectedImage);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_save:
                new AsyncTask<Void, Void, Boolean>() {

                    @Override
                    protected Boolean doInBackground(Void... params) {
                        // The format and the Date are fixed once, so the three later
                        // df.format(datein) calls give the same file name,
                        // Image<yyyyMMdd_HH_mm_ss>.jpg. Two saves within the same second write to
                        // the same file, and FileOutputStream replaces the earlier one.
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
                        Date datein = new Date();

                        // The folder sits directly under the external storage root and is named
                        // after the app_name string.
                        File mediaImage = new File(Environment.getExternalStorageDirectory() + "/"
                                + getResources().getString(R.string.app_name));
                        if (!mediaImage.exists()) {
                            mediaImage.mkdirs();
                        }

                        try {
                            // JPEG at quality 100.
                            FileOutputStream out = new FileOutputStream(new File(mediaImage, "Image" + df.format(datein) + ".jpg"));
                            Telmebex_GreetingPhotoActivity.selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();
                            saved = true;

                            // On API 19 and up, only the new file is scanned. Older versions get
                            // ACTION_MEDIA_MOUNTED with that file's URI instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri contentUri = Uri
                                        .fromFile(new File(mediaImage, "Image" + df.format(datein) + ".jpg"));
                                path = Environment.getExternalStorageDirectory() + "/"
                                        + getResources().getString(R.string.app_name) + "/Image" + df.format(datein)
                                        + ".jpg";
                                mediaScanIntent.setData(contentUri);
                                sendBroadcast(mediaScanIntent);

                            } else {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(
                                        new File(mediaImage, "Image" + df.format(datein) + ".jpg"))));

                            }

                        } catch (IOException e) {
                            // Any IOException from opening, writing or closing the file ends up as
                            // the no-sdcard toast in onPostExecute.
                            return false;
                        }

                        return true;
                    }

                    @Override
                    protected void onPostExecute(Boolean success) {

                        // On success this activity is not finished, so Telmebex_MyCreation opens
                        // on top of it.
                        if (success) {
                            Intent i = new Intent(Telmebex_FinalGreetingPhoto.this, Telmebex_MyCreation.class);
                            Toast.makeText(getApplicationContext(), "Image Saved.", Toast.LENGTH_LONG).show();
                            startActivity(i);
                        } else {
                            Toast.makeText(Telmebex_FinalGreetingPhoto.this, "Error. did not found sdcard to save image",
                                    Toast.LENGTH_LONG).show();
                        }

                        super.onPostExecute(success);
                    }

                }.execute();
                break;
            case R.id.btn_regenrate:
                // This activity stays on the back stack under the grid.
                Intent intent = new Intent(Telmebex_FinalGreetingPhoto.this, Telmebex_GreetingsGridAcivity.class);
                startActivity(intent);
                break;
            case R.id.btn_Final_Share:
                // The view is captured here on the UI thread; the task only writes the copy out.
                final Bitmap frameBitmap = getFrameBitmap();
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        // The folder is external storage /Android/data/<app_name>. Every share
                        // writes to the same shared_photo.jpg, replacing the previous one.
                        File mediaImage = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                                + getResources().getString(R.string.app_name));
                        if (!mediaImage.exists()) {
                            mediaImage.mkdirs();
                        }

                        try {
                            FileOutputStream out = new FileOutputStream(new File(mediaImage, "shared_photo.jpg"));
                            frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();

                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/jpeg");
                            share.putExtra(Intent.EXTRA_STREAM,
                                    Uri.fromFile(new File(mediaImage, "shared_photo.jpg")));
                            startActivity(Intent.createChooser(share, "Share Image"));

                        } catch (IOException e) {

                            // A toast needs the UI thread's Looper, which this worker has not.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Telmebex_FinalGreetingPhoto.this, "Error. did not found sdcard to share image",
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        return null;
                    }
                }.execute();

                break;
            case R.id.btn_Final_Back:
                onBackPressed();
                break;

            default:
                break;
        }

    }

    /**
     * The cache is copied with createBitmap before caching is turned off, because turning it off
     * releases the cached bitmap. The result is therefore the view's rendered content at its
     * on-screen size, not selectedImage itself.
     */
    public Bitmap getFrameBitmap() {
        ivCenter.setDrawingCacheEnabled(true);

        Bitmap bitmap = Bitmap.createBitmap(ivCenter.getDrawingCache());
        ivCenter.setDrawingCacheEnabled(false);
        return bitmap;
    }

    // Scales the bitmap so that it covers the target size, then crops the centre.
    public static Bitmap scaleCropToFit(Bitmap original, int targetWidth, int targetHeight) {
        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();
        float scaledWidth = targetWidth;
        float widthRatio = scaledWidth / originalWidth;
        float scaledHeight = targetHeight;
        float heightRatio = scaledHeight / originalHeight;
        int startX = 0;
        int startY;
        // The larger ratio is used, so the scaled image covers both target sides, and the
        // overflowing side is centred by its offset. For example, 200x100 into 100x100 gives
        // widthRatio 0.5 and heightRatio 1.0, so it takes the else branch: scaledWidth becomes 200
        // and startX (200-100)/2 = 50. When the ratios are equal, the else branch runs with startX
        // 0.
        if (widthRatio > heightRatio) {
            scaledHeight = originalHeight * widthRatio;
            startY = (int) ((scaledHeight - targetHeight) / 2.0F);
        } else {
            scaledWidth = originalWidth * heightRatio;
            startX = (int) ((scaledWidth - targetWidth) / 2.0F);
            startY = 0;
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(original, (int) scaledWidth, (int) scaledHeight, true);
        return Bitmap.createBitmap(scaledBitmap, startX, startY, targetWidth, targetHeight);
    }

    /**
     * Matrix stays identity when the bitmap exceeds Telmebex_Utils.h or w; otherwise it maps the
     * rect onto itself, so either way the result is an unscaled copy.
     */
    Bitmap scaleDownLargeImageWithAspectRatio(Bitmap bitmap) {
        Matrix mat = new Matrix();
        if (bitmap.getHeight() > Telmebex_Utils.h || bitmap.getWidth() > Telmebex_Utils.w) {
        } else {
            mat.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
    }

    /**
     * Back always starts Telmebex_StartActivity and finishes this activity, instead of returning
     * to the previous screen on the stack. Helper.isFromScreen is set to 0 first.
     */
    @Override
    public void onBackPressed() {

        Helper.isFromScreen = 0;
        startActivity(new Intent(getApplicationContext(), Telmebex_StartActivity.class));
        finish();
    }
    /**
     * The ad request comes from ConsentSDK.getAdRequest, and the size from getAdSize, which must
     * be set before loadAd.
     */
    private void loadBanner() {
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width is converted from pixels to dp and truncated. For example, 1080 px at density
        // 2.75 gives 392.7, and the ad width becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Return the adaptive banner size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
