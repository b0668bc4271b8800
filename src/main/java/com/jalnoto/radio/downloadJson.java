/*
 * Fetches a JSON object from a URL off the main thread using JSONParser and reports the result to
 * a listener on the main thread. doInBackground stores the parsed object in a field and returns a
 * string only when an exception occurs. onPostExecute turns that into a single callback. An error
 * message becomes an Exception, a missing object becomes a "JSON return null" Exception, and
 * otherwise the object is delivered with a null exception.
 */
package com.jalnoto.radio;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

public class downloadJson extends AsyncTask<String, String, String> {
	private String TAG = "downloadJson";
	private OnTaskCompleted listener;
	Dialog mLoadingDialog ;
	private String url; 
	private JSONObject json;

	private boolean mShowLoadingEffect = true;
 
	private Context mContext;


	public downloadJson(Context c, OnTaskCompleted listener, String url) {
		this.listener = listener;
		this.url = url; 
		this.mContext = c;
	}

	public downloadJson(Context c, OnTaskCompleted listener, String url, boolean show_Loading) {
		this.listener = listener;
		this.url = url; 
		this.mContext = c;
		this.mShowLoadingEffect = show_Loading;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(mShowLoadingEffect) {
 
		}
	}

	@Override
	protected String doInBackground(String... args) {
		// Stays null unless fetching throws, so a null result tells onPostExecute the fetch raised
		// no exception.
		String ret = null;
		JSONParser jParser = new JSONParser(mContext);
	
		try {
 
			json = jParser.getJSONFromUrl(url);
		} catch (Exception e) { 
			e.printStackTrace(); 
			ret = e.toString();
		}
 
		return ret;
	}

	@Override
	protected void onPostExecute(String message) {
		 
		if(mLoadingDialog!=null) 
		{
			mLoadingDialog.dismiss();
		}
			
    		if(listener != null){
    			if(message != null) 
    	    		listener.onTaskCompleted(null, new Exception(message));
    			else { 
    				if(json==null )
    					listener.onTaskCompleted(null, new Exception("JSON return null"));
    				else
    					listener.onTaskCompleted(json, null);
    			}
        	} 
 
	}

	/**
	 * In every callback from onPostExecute, exactly one of json and exception is non-null.
	 */
	public interface OnTaskCompleted {
        public void onTaskCompleted(JSONObject json, Exception exception);
    }

}
