/*
 * Downloads four fixed files (thumb.png, an_layout.json, canvas.jpg and myfont.ttf) from under a
 * base URL into a folder in app-private storage, with a non-cancelable progress dialog shown
 * meanwhile. Network state is checked once in the constructor. doInBackground copies each file in
 * turn, and onPostExecute then reports either the folder path or a no-internet result to the
 * activity. The boolean available carries state from the constructor through the worker into
 * onPostExecute, and any failed file clears it, so a single failure turns the final report into
 * isInternetNotAvailable.
 */
package com.telmebex.mynamelovepics;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the four files of one frame into app storage and reports to the activity, which must
 * implement Telmebex_FrameDownloadListener or the constructor's cast throws.
 */
public class Telmebex_DownloadCakeFrame extends AsyncTask<Void, Void, String> {

	Activity activity;
	Telmebex_FrameDownloadListener mListener;
	String[] imageUrls;
	StrictMode.ThreadPolicy policy;
	boolean available;
	String folderPath;
	String dirName ;
	ProgressDialog pd;

	
	public Telmebex_DownloadCakeFrame(Activity activity, String path, String name) {
		// This permit-all policy applies to the thread running the constructor, not to the worker
		// thread that does the downloads.
		policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		this.activity = activity;
		// Connectivity is sampled when the task is built, not when it runs.
		available = isNetworkAvailable();
		mListener = (Telmebex_FrameDownloadListener) activity;
		folderPath = path;
		dirName = name;
	}

	@Override
	protected void onPreExecute() {
		pd = ProgressDialog.show(activity, "Please wait ...", "Downloading Image ...", true);
		pd.setCancelable(false);
		pd.show();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		// Looper.prepare throws if the thread already has a Looper, hence the check. It means
		// onDownloadInterrupted, which is called on this worker thread, runs on a thread with a
		// Looper.
		if(Looper.myLooper() == null)
			Looper.prepare();
		if (available) {
			imageUrls = new String[] { folderPath + "/thumb.png", folderPath + "/an_layout.json", folderPath + "/canvas.jpg", folderPath + "/myfont.ttf" };
			// This local shadows the field: it is the last path segment of folderPath, while
			// this.dirName is the name given to the constructor. For example, a path ending in /f7
			// with the name cakes gives <filesDir>/cakes/f7.
			String dirName = new File(folderPath).getName();
			String folderAdrSD = activity.getFilesDir() + "/" + this.dirName + "/" + dirName;

			File folder = new File(folderAdrSD);
			// mkdirs also creates missing parents. If the folder still cannot be made, the
			// FileOutputStream below throws and the catch handles that file.
			if (!folder.exists())
				folder.mkdirs();

			// outputUrls[i] pairs with imageUrls[i] by index, so both arrays must keep the same
			// order and length.
			String[] outputUrls = new String[] { folderAdrSD + "/thumb.png", folderAdrSD + "/an_layout.json", folderAdrSD + "/canvas.jpg", folderAdrSD + "/myfont.ttf" };
			for (int i = 0, mlength = imageUrls.length; i < mlength; i++) {
				try {

					Log.d("main", "input url: " + imageUrls[i]);
					URL url = new URL(imageUrls[i]);

					URLConnection connection = url.openConnection();
					connection.connect();

					InputStream input = new BufferedInputStream(url.openStream(), 8192);

					Log.d("main", "output url: " + outputUrls[i]);
					
					OutputStream output = new FileOutputStream(outputUrls[i]);
				
					byte data[] = new byte[1024];
					int count;
					while ((count = input.read(data)) != -1) {
						output.write(data, 0, count);
					}
					output.flush();
					output.close();
					input.close();
				} catch (Exception e) {
					// A failure on one file notifies the listener on this worker thread and clears
					// available, but the loop still tries the remaining files.
					Log.e("Error: ", String.valueOf(e.getMessage()));
					mListener.onDownloadInterrupted();
					available = false;
				}
			}
			// The path is returned even after a failure, but onPostExecute passes it on only while
			// available is still true.
			return folderAdrSD;
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (available)
			mListener.onDownloadCompleted(result);
		else
			mListener.isInternetNotAvailable();

		// The dialog is dismissed only after the listener callback has returned.
		pd.dismiss();
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
