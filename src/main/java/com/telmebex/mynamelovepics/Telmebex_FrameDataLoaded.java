package com.telmebex.mynamelovepics;

/**
 * Callback for Telmebex_GetFrames; the activity must implement it.
 */
public interface Telmebex_FrameDataLoaded {
	
	public void onFrameLoaded(String[] frames);
	
	public void isOnline(boolean available);

}
