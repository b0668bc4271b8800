/*
 * Shows the About screen: a toolbar with an up arrow and custom title, the app version label, a
 * contact line and an optional web banner and ad area. onCreate builds the views and loads the
 * banner at most once, based on static flags read from Globalvar. onResume checks the ad flags
 * again each time the screen comes to the foreground, so it relies on adLayout having been found
 * in onCreate. Leaving through the up arrow or the back key finishes the activity with the same
 * slide-out animation.
 */
package com.jalnoto.radio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.forevertoy.singaporeradio.R;

public class AboutAppActivity extends AppCompatActivity{
	private String TAG="AboutAppActivity";
	private Context mContext=this;
	LinearLayout adLayout;
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.about_app);
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			// The action bar title is set to null so that only the toolbar_name TextView inside
			// the toolbar shows a title.
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setTitle(null);
			
			TextView toolbar_name = (TextView) toolbar.findViewById(R.id.toolbar_name);
			toolbar_name.setText(getResources().getString(R.string.abt_app));

			TextView tv=(TextView)findViewById(R.id.textView2);
			// setText with a resource id shows the version label, and append then adds the number
			// after a colon.
			tv.setText(R.string.app_ver);
			tv.append(":6.18");
			
			email=(TextView)findViewById(R.id.email);
			email.setText("support"+"@"+"mail.example");
			
			banner=(WebView)findViewById(R.id.banner);
			// The banner starts hidden, and only the igt_banner branch makes it visible again.
			banner.setVisibility(View.GONE);
			adLayout = (LinearLayout) findViewById(R.id.adlayout);
				// A banner is considered only without the ad-removal purchase, and only an item of
				// type "igt_banner" (compared case-insensitively) is loaded. A null item or a
				// "channel_banner" item leaves the WebView hidden.
				if (!Globalvar.purchased_removal_ad ){
				if (Globalvar.banner_item != null && Globalvar.banner_item.type.equalsIgnoreCase("channel_banner")){	
				}else{
					if (Globalvar.banner_item != null && Globalvar.banner_item.type.equalsIgnoreCase("igt_banner")){	
						createIGTBanner();
					}
				}
			}else{
				banner.setVisibility(View.GONE);
			}
		}
		private WebView  banner;
		private TextView email;

		@Override
		protected void onResume() {
			super.onResume();
				// All three conditions must hold for the ad layout to show. Because the comparison
				// is >=, an ad_time equal to the threshold already shows it, and an unchecked
				// payment hides it whatever ad_time is.
				if (Globalvar.purchased_removal_ad == false && Globalvar.checked_payment == true && Globalvar.ad_time>=Globalvar.SHOW_LOCAL_BANNER_THRESHOLD){
					adLayout.setVisibility(View.VISIBLE);
				}else{
					adLayout.setVisibility(View.GONE);
				}
		}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
		   switch (item.getItemId()) {
		      case android.R.id.home:
		    	  finish();
		    	   overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			      return true;
		      default:
		         return super.onOptionsItemSelected(item);
		   }
		}
		/**
		 * Loads banner_html from Globalvar.banner_item into the WebView, with JavaScript on and a
		 * transparent background. The caller has already checked that banner_item is not null.
		 */
		private void createIGTBanner() {
			banner.setVisibility(View.VISIBLE);
			 banner.getSettings().setBuiltInZoomControls(false);
			 banner.getSettings().setJavaScriptEnabled(true);
			 banner.setBackgroundColor(getResources().getColor(R.color.trans));
			 banner.loadUrl(Globalvar.banner_item.banner_html);
			 // a tap on the banner (its touch's up event) opens its target link in the browser
			 banner.setOnTouchListener(new View.OnTouchListener() {
		    	@Override
		    	public boolean onTouch(View v, MotionEvent event) {
		    		if (event.getAction() == MotionEvent.ACTION_UP) {
		    		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Globalvar.banner_item.banner_url_html));
		    	    startActivity(browserIntent);
		    		}
		    	    // Returning false leaves the touch unconsumed, so the WebView still handles
		    	    // scrolling and its own clicks.
		    	    return false;
		    	}
		   	 });
		}
		

		@Override
		public void onBackPressed() {
			// Uses the same finish-and-slide as the up arrow, so both exits look alike.
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
}
