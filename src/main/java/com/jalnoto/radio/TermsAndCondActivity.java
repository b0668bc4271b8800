/*
 * Shows the app's terms page. onCreate inflates the layout and sets up a toolbar with an up arrow
 * and a custom title. It then fills four title/body TextView pairs with fixed HTML text. Next it
 * sets up the banner area. If ads are not removed, the ad layout is made visible, and
 * createIGTBanner loads the layout's WebView, but only when Globalvar.banner_item has type
 * "igt_banner". If ads are removed, both the ad layout and the WebView are hidden. Leaving by the
 * up arrow or the back button both finish with the same slide-right animation.
 */
package com.jalnoto.radio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.forevertoy.singaporeradio.R;

public class TermsAndCondActivity extends AppCompatActivity  {
	/**
	 * The banner WebView from the layout. It is only configured by createIGTBanner and otherwise
	 * keeps whatever the layout declares.
	 */
	private WebView banner ;
	private String TAG = "TermsAndCondActivity";
	LinearLayout adLayout;
	private Context mContext = this;

	private ScrollView mScrollView ;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terms_and_condition);

		// The toolbar comes from the layout and must be set as the support action bar before
		// getSupportActionBar returns it.
		Toolbar toolbar =  (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// Clearing the default title leaves only the custom toolbar_name TextView showing the page
		// name.
		getSupportActionBar().setTitle(null);
		TextView toolbar_name = (TextView) toolbar.findViewById(R.id.toolbar_name);
		toolbar_name.setText(getResources().getString(R.string.terms));
		TextView terms1_title = (TextView) findViewById(R.id.terms1_title);
		// Html.fromHtml turns the <u> tags into underline spans. In the body texts it turns <br>
		// into line breaks.
		terms1_title.setText(Html.fromHtml("<u>1. Content</u>"));
		TextView terms1 = (TextView) findViewById(R.id.terms1);
		// Body text is passed through Html.fromHtml too, so any markup in these strings is
		// rendered rather than shown literally.
		terms1.setText(Html.fromHtml("Evergreen Tunes (we) work hard to gather the best radio streams that are broadcasting over the internet worldwide. We hope to offer best experience to our user and all the " +
				"contents in App are believed in \"fair use\". If you believe any content made available in App is violating any copyrights, please contact us so we can investigate and remove any inappropriate contents. " +
				"<br>Please notice we are not responsible for what could be said on those radios. We don't check in any way the accuracy or completeness of the information delivered by the radios that are listed in the in our apps." +
				" We do not accept any liability arising from any inaccuracy or omission in this information. Logos and radio streams are properties of their copyright owners. No part of the data made available in our apps may in" +
				" any form or by any means be reproduced, stored in a retrieval system or transmitted without express written permission. As a user of our apps, you agree to respect the licenses of each content (images) made " +
				"available in our apps. You are not allowed to: (1) extract or reproduce large parts of our database. (2) use of robots, spiders, or any automatic device, or use of any manual process to copy or scrape the app content for any purpose without the express written permission from us. <br>"));
		TextView terms2_title = (TextView) findViewById(R.id.terms2_title);
		terms2_title.setText(Html.fromHtml("<u>2. Privacy Policy</u>"));
		TextView terms2 = (TextView) findViewById(R.id.terms2);
		terms2.setText(Html.fromHtml("Your privacy is important to us and we provide this policy which explains our information practices and usage. This app may collect information including device info and browsing " +
				"activity for statistical and security reasons as well as for improving the user experience. We will not share any personal information of anyone who uses our apps with third " +
				"parties without your consent. We reserve the right to change this policy at anytime without notifying users. <br>"));
		TextView terms3_title = (TextView) findViewById(R.id.terms3_title);
		terms3_title.setText(Html.fromHtml("<u>3. Interruptions and Omissions in this Service</u>"));
		TextView terms3 = (TextView) findViewById(R.id.terms3);
		terms3.setText(Html.fromHtml("Whilst we take every care to ensure that the standard of this app remains high and to maintain the continuity of it, the Internet is not an inherently stable medium, and " +
				"errors, omissions, interruptions of service and delays may occur at any time. As a result, we do not accept any ongoing obligation or responsibility to operate our apps (or any particular part of it) " +
				"or to provide the service offered on our apps. <br>"));
		TextView terms4_title = (TextView) findViewById(R.id.terms4_title);
		terms4_title.setText(Html.fromHtml("<u>4. User Conduct</u>"));
		TextView terms4 = (TextView) findViewById(R.id.terms4);
		terms4.setText(Html.fromHtml("You agree not to use our apps to do any of the following: Upload, post, e-mail, transmit, distribute or otherwise publish any message, information, text or other material (\"Material\") "+
				"that may be considered to be unlawful, harmful, libelous, tortious, defamatory, obscene, vulgar, pornographic, indecent, lewd, harassing, threatening, invasive of privacy or publicity rights, " +
				"abusive, inflammatory, hateful, or racially, ethnically or otherwise objectionable; Upload or transmit any Material that would constitute or encourage a criminal offense, violate the rights of " +
				"any party, or that would otherwise create liability or violate any local, state, national, or international law; Upload, e-mail, transmit, or otherwise make available any Material that might infringe " +
				"any patent, trademark, trade secret, copyright, or other intellectual or proprietary right of any party; Impersonate any person or entity or otherwise misrepresent your affiliation with a person or " +
				"entity; Without our written permission, distribute, publish, or make available any unsolicited or unauthorized promotions, advertising or solicitations for funds, goods or services, including junk mail, " +
				"spam, and chain letters; Harm minors in any way; or " +
				"Upload, post, e-mail, transmit, or otherwise make available any Material that contains software viruses or any other computer code, files, or programs designed to interrupt, destroy, or limit the functionality " +
				"of any computer software or hardware or telecommunications equipment."));
 
		// Forces the scroll view visible whatever visibility the layout gives it.
		mScrollView = (ScrollView) findViewById(R.id.scrollView1);
		mScrollView.setVisibility(View.VISIBLE);
   	 
		banner = (WebView) this.findViewById(R.id.banner);
		adLayout = (LinearLayout) findViewById(R.id.adlayout);
		// When ads are not removed, the ad layout is shown even if no banner gets loaded into it.
		if(!Globalvar.purchased_removal_ad) {
			 
			adLayout.setVisibility(View.VISIBLE);
			// The outer test passes when there is no item or the type is not "channel_banner". The
			// inner test also needs a non-null item of type "igt_banner", compared ignoring case.
			// Together, only an "igt_banner" item is loaded; a null item or any other type loads
			// nothing.
			if(Globalvar.banner_item==null || !Globalvar.banner_item.type.equalsIgnoreCase("channel_banner")) {
				if (Globalvar.banner_item != null && Globalvar.banner_item.type.equalsIgnoreCase("igt_banner")) {
					createIGTBanner();
				}
			}
		}
		else
		{
		    // INVISIBLE hides the views but keeps their space in the layout, unlike GONE.
		    adLayout.setVisibility(View.INVISIBLE); 
		    banner.setVisibility(View.INVISIBLE); 
		} 
	}
 

	 

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
 
		
		// android.R.id.home is the up arrow enabled in onCreate.
		case android.R.id.home:

			finish();
			// Calling this right after finish sets the exit animation: this screen slides out to
			// the right while the previous one slides in from the left.
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			
			return true;
		default:
			// All other menu items fall through to the default handling.
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Loads Globalvar.banner_item.banner_html into the layout's banner WebView and opens
	 * banner_url_html in a browser when tapped. It is only called once banner_item is known to be
	 * non-null.
	 */
	private void createIGTBanner()  {
		banner.setVisibility(View.VISIBLE);
		banner.getSettings().setBuiltInZoomControls(false);

		// JavaScript is turned on so the banner page's scripts can run.
		banner.getSettings().setJavaScriptEnabled(true);
 
		// Uses the trans colour resource so the banner's background comes from resources instead
		// of a fixed colour.
		banner.setBackgroundColor(getResources().getColor(R.color.trans));

		banner.loadUrl(Globalvar.banner_item.banner_html);

		banner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Reacts only when the finger lifts, so a single tap starts one browser intent.
				// Returning false passes the touch on to the WebView.
				if (event.getAction() == MotionEvent.ACTION_UP) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Globalvar.banner_item.banner_url_html));

				startActivity(browserIntent);
				}
				return false;
			}
		});
	}
	 
	@Override
	public  void onBackPressed() {
		// Gives the back button the same finish and slide animation as the up arrow, replacing the
		// default transition.
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
 
	}
 
	  

}
