package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.kakao.adfit.ads.AdListener;

/**
 * Stand-in for the Kakao AdFit SDK's banner view (no registry here serves the SDK): an empty
 * view that a layout can hold, with only the members the app calls. It loads and shows no ad.
 */
public class BannerAdView extends View
{
	public BannerAdView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}
	
	public void setAdListener( AdListener adListener )
	{
	}
	
	public void setClientId( String clientId )
	{
	}
	
	public void loadAd()
	{
	}
	
	public void resume()
	{
	}
	
	public void pause()
	{
	}
	
	public void destroy()
	{
	}
}
