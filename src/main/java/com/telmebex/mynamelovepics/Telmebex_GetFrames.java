/*
 * Fetches the frame names for one position in the background and hands them to the activity on the
 * UI thread. The constructor records connectivity and casts the activity to the callback.
 * doInBackground asks Telmebex_URLsearch for names under the fixed keys a_pip and birthdaycake,
 * and onPostExecute calls onFrameLoaded when online or isOnline(false) when not.
 */
package com.telmebex.mynamelovepics;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

/**
 * Fetches frame names for one position and reports them to the activity, which must implement
 * Telmebex_FrameDataLoaded or the constructor's cast throws.
 */
public class Telmebex_GetFrames extends AsyncTask<Void, Void, Boolean> {
	
	boolean available = false;
	Activity ctx;
	Telmebex_FrameDataLoaded loadInterface;
	String[] frameNames, imageUrls;
	int pos = 0;

	public Telmebex_GetFrames(Activity context, int pos) {
		ctx = context;
		// Connectivity is sampled at construction, not when the task runs.
		available = isNetworkAvailable();
		loadInterface = (Telmebex_FrameDataLoaded)ctx;
		this.pos = pos;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public Boolean doInBackground(Void... params) {
		 if (available) {
			 frameNames = new Telmebex_URLsearch().get_url_as_asked( "a_pip","birthdaycake", pos);
		  }
		 // The task always returns true, so onPostExecute branches on available, not on this
		 // result.
		 return true;

	}

	protected void onPostExecute(Boolean result) {
		if(available)
			loadInterface.onFrameLoaded(frameNames);
		else
			loadInterface.isOnline(available);
	}



	protected void onProgressUpdate(Void... progress) {
		super.onProgressUpdate(progress);
		
	}

}
