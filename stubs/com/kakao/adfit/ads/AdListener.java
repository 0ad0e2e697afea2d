package com.kakao.adfit.ads;

/**
 * Stand-in for the Kakao AdFit SDK's banner listener (no registry here serves the SDK):
 * only the callbacks that the app implements.
 */
public interface AdListener
{
	void onAdLoaded();
	
	void onAdFailed( int errorCode );
	
	void onAdClicked();
}
