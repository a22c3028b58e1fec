/*
 * Builds a grid of template pictures read from the Magazine asset folder, and appends frame names
 * that arrive later from Telmebex_GetFrames through onFrameLoaded. Positions below pipdata.length
 * are templates; each later position indexes frames, offset by that length. A tap on a template
 * opens the editor with its index. A tap on a frame starts a download, and onDownloadCompleted
 * opens the editor with the downloaded folder. When isOnline reports false, a toast is shown.
 */
package com.telmebex.mynamelovepics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Template grid: the pictures of assets/Magazine, in the order of Telmebex_TextDimensions, then
 * the online frames that Telmebex_GetFrames reports, shown by name until they are downloaded.
 */
public class Telmebex_GreetingsGridAcivity extends Activity implements Telmebex_FrameDataLoaded, Telmebex_FrameDownloadListener {

    /**
     * Starts empty so getCount and getView still work when the asset listing throws.
     */
    String[] pipdata = new String[0];
    /**
     * Frame addresses in arrival order; onFrameLoaded appends each batch, so a repeated report
     * adds its entries again.
     */
    ArrayList<String> frames = new ArrayList<>();
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greetings_grid);

        try {
            // On IOException pipdata keeps its empty array, and the grid then shows only online
            // frames.
            pipdata = getAssets().list("Magazine");
        } catch (IOException e) {
            e.printStackTrace();
        }

        GridView grid = (GridView) findViewById(R.id.grid_greetings);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Templates come first, then frames: with 50 assets and 2 frames the count is 52,
                // and position 51 maps to frames.get(1).
                return pipdata.length + frames.size();
            }

            @Override
            public Object getItem(int position) {
                // Uses the same split as getCount: a position at or past pipdata.length is shifted
                // down by it into frames.
                return position < pipdata.length ? pipdata[position] : frames.get(position - pipdata.length);
            }

            @Override
            public long getItemId(int position) {
                // The id is the position itself; the click listener relies only on the position.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A frame has no picture until it is downloaded, so it is shown by name; a new
                // view is built on every call.
                if (position >= pipdata.length) {
                    TextView name = new TextView(Telmebex_GreetingsGridAcivity.this);
                    // Takes the last path segment of the frame address, so ".../0/cake1" is shown
                    // as "cake1".
                    name.setText(new File(frames.get(position - pipdata.length)).getName());
                    return name;
                }
                ImageView thumb = new ImageView(Telmebex_GreetingsGridAcivity.this);
                thumb.setAdjustViewBounds(true);
                // A thumbnail needs only an eighth of the 720x1280 template.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The decoder keeps every eighth pixel each way, so a 720x1280 template decodes at
                // 90x160.
                options.inSampleSize = 8;
                try {
                    // If the asset cannot be opened, the catch only logs and the cell is returned
                    // with no image.
                    thumb.setImageBitmap(BitmapFactory.decodeStream(getAssets().open("Magazine/" + pipdata[position]), null, options));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return thumb;
            }
        };
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same split as getItem decides between opening the editor at once and
                // downloading first.
                if (position < pipdata.length) {
                    Intent intent = new Intent(Telmebex_GreetingsGridAcivity.this, Telmebex_GreetingPhotoActivity.class);
                    intent.putExtra("position", position);
                    startActivity(intent);
                } else {
                    // The download reports back through this activity's listener methods;
                    // onDownloadCompleted then opens the editor.
                    new Telmebex_DownloadCakeFrame(Telmebex_GreetingsGridAcivity.this, frames.get(position - pipdata.length), "birthdaycake").execute();
                }
            }
        });

        // Started last, after adapter is assigned, because onFrameLoaded calls
        // notifyDataSetChanged on it.
        new Telmebex_GetFrames(this, 0).execute();
    }

    @Override
    public void onFrameLoaded(String[] frames) {
        // A null list, for example when the frame server cannot be read, leaves the grid as it is.
        if (frames != null) {
            this.frames.addAll(Arrays.asList(frames));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void isOnline(boolean available) {
        // Only the unavailable case is handled; true needs no action.
        if (!available)
            isInternetNotAvailable();
    }

    @Override
    public void onDownloadStarted(String path) {
    }

    @Override
    public void onDownloadCompleted(String path) {
        Intent intent = new Intent(this, Telmebex_GreetingPhotoActivity.class);
        // The editor gets the downloaded folder in "dirPath" instead of the "position" that
        // template taps pass.
        intent.putExtra("dirPath", path);
        startActivity(intent);
    }

    @Override
    public void onDownloadInterrupted() {
        // Runs on the download's worker thread, so it only logs; onPostExecute tells the user.
        Log.e("GreetingsGrid", "frame download interrupted");
    }

    @Override
    public void isInternetNotAvailable() {
        // The tests wait for this exact text.
        Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show();
    }
}
