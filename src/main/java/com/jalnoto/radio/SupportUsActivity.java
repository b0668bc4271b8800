/*
 * Shows a support screen that offers ad removal as an in-app purchase, or, when
 * Globalvar.purchased_removal_ad is set, opens this app's store listing and closes. The purchase
 * button hands off to PaymentFunction's shared helper and finish listener, so those must be ready
 * before a tap. A menu item closes the screen.
 */
package com.jalnoto.radio;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.forevertoy.singaporeradio.R;

public class SupportUsActivity extends Activity {
	private String TAG = "SupportUsActivity";
	private ActionBar mActionBar;
	 

    /**
     * Lets the anonymous click listener pass this activity to the purchase flow.
     */
    Context mContext = this;
    Button btn;


  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.support_us);

 
		// Finish runs only if the store activity started; otherwise a toast shows and the screen
		// stays without a button listener.
		if(Globalvar.purchased_removal_ad) {
			Uri uri_rate = Uri.parse("market://details?id=" + getPackageName());
			Intent iRate = new Intent(Intent.ACTION_VIEW, uri_rate);	
 
			try {
				startActivity(iRate);
				finish();
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Unable to find market app", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			btnlistener();
 
		}
	}
	
 
	
 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.menu_close, menu);
		return true;
	}
 
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
         

        switch (item.getItemId()) {
           
        case R.id.menuClose:
        	finish();
        	return true;
        	 
        default:
            return super.onOptionsItemSelected(item);
        }
    }

	private void btnlistener() {

	    	btn = (Button) findViewById(R.id.button1);
	    	btn.setOnClickListener(new View.OnClickListener() {
	    		@Override
	    		public void onClick(View v) {

	    	    	try {
	    				// Request code 10001 tags this purchase's result, and the same product
	    				// string is passed as both SKU and payload.
	    				PaymentFunction.mHelper.launchPurchaseFlow((Activity) mContext,
	    						"com.forevertoy.singaporeradio.ad", 10001,
	    						PaymentFunction.mPurchaseFinishedListener, "com.forevertoy.singaporeradio.ad");
	    			} catch (Exception e) {
	    				e.printStackTrace();

						// Any exception from starting the flow is printed and reported by toast,
						// with no retry.
						Toast.makeText(mContext, getResources().getString(R.string.purchase_error), Toast.LENGTH_LONG).show();
	    			}

	    		}
	    	});

	}
 
	
}
