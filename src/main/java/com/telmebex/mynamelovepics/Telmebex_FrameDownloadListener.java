package com.telmebex.mynamelovepics;

/**
 * Callbacks from Telmebex_DownloadCakeFrame; onDownloadInterrupted runs on the worker thread and the
 * other calls on the UI thread.
 */
public interface Telmebex_FrameDownloadListener {

	public void onDownloadStarted(String path);

	public void onDownloadCompleted(String path);

	public void onDownloadInterrupted();

	public void isInternetNotAvailable();

}
