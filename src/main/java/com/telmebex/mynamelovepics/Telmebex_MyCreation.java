/*
 * Lists the app's folder on external storage and shows every file whose name starts with "Image",
 * in name order. Each one is decoded and stacked as a full-size picture in the ll_creations
 * layout.
 */
package com.telmebex.mynamelovepics;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Arrays;

/**
 * My Creation: the Image*.jpg pictures that the editor and the final screen saved in the app's
 * folder, oldest first.
 */
public class Telmebex_MyCreation extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        LinearLayout creations = (LinearLayout) findViewById(R.id.ll_creations);
        File[] files = new File(Environment.getExternalStorageDirectory() + "/"
                + getResources().getString(R.string.app_name)).listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and the list then
        // stays empty.
        if (files == null)
            return;
        // Sorts by path, so the order follows the file names.
        Arrays.sort(files);
        for (File file : files) {
            if (file.getName().startsWith("Image")) {
                ImageView picture = new ImageView(this);
                picture.setAdjustViewBounds(true);
                // Decodes at full size, with no sampling.
                picture.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                creations.addView(picture);
            }
        }
    }
}
