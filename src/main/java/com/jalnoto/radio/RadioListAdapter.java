/*
 * Builds each row of the station list from a Channel, reusing recycled row views. Each row takes
 * one of three forms: a collapsed row, an ad banner row, or a normal station row. The choice
 * depends on static fields in Globalvar: the purchase and payment flags, banner item, search mode,
 * current and last indexes, play status and download rate. Callers must update those fields and
 * then refresh the adapter for rows to change. The title and description text depend on the
 * default locale, and station pictures are loaded through ImageLoader.
 */
package com.jalnoto.radio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoto.radio.Ads.Ad;
import com.forevertoy.singaporeradio.R;

import java.util.ArrayList;
import java.util.Locale;

public class RadioListAdapter extends ArrayAdapter<Channel> {

    private String TAG = "RadioListAdapter";
    private Context mContext;
    public ImageLoader imageLoader;
    /**
     * Holds the same list reference given to the superclass; the overridden count and item methods
     * read from this field.
     */
    private ArrayList<Channel> channel_list;

    public RadioListAdapter(Context context, ArrayList<Channel> data_list) {
        super(context, 0, data_list);
        mContext = context;
        imageLoader = new ImageLoader(context);
        channel_list = data_list;
    }

    @Override
    public int getCount() {
        // A null list makes the ListView show no rows instead of throwing.
        if (channel_list == null) return 0;
        return channel_list.size();
    }

    @Override
    public Channel getItem(int position) {
        return channel_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it does not follow a channel if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows are recycled, so a reused view keeps whatever visibility and text the previous row
        // left. That is why each branch below sets visibility on every child it depends on.
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.list_item, null);
        }
        final Channel objItem = channel_list.get(position);


        // A null entry returns the view untouched, still showing whatever the recycled row last
        // held.
        if (objItem != null) {
            TextView txt_title = (TextView) v.findViewById(R.id.title);
            TextView txt_desc = (TextView) v.findViewById(R.id.desc);
            ImageView favour_ico = (ImageView) v.findViewById(R.id.favour_ico);
            ImageView img_pic = (ImageView) v.findViewById(R.id.pic);
            RelativeLayout item_layout = (RelativeLayout) v.findViewById(R.id.item);
            ImageView playicon = (ImageView) v.findViewById(R.id.playicon);
            // The container is made visible first; the banner branches below may hide it again.
            item_layout.setVisibility(View.VISIBLE);
            TextView txt_rate = (TextView) v.findViewById(R.id.rate);
            TextView txt_stoptime = (TextView) v.findViewById(R.id.stoptime);
            LinearLayout adLayout = (LinearLayout) v.findViewById(R.id.adlayout);

            // Local-banner entries are list slots reserved for an ad, not stations.
            if (objItem.is_local_banner){
                favour_ico.setVisibility(View.GONE);

                // Once ad removal is purchased, every child and the container are hidden, so the
                // slot collapses to an empty row.
                if (Globalvar.purchased_removal_ad){
                    favour_ico.setVisibility(View.GONE);
                    txt_title.setVisibility(View.GONE);
                    txt_desc.setVisibility(View.GONE);
                    img_pic.setVisibility(View.GONE);
                    playicon.setVisibility(View.GONE);
                    txt_rate.setVisibility(View.GONE);
                    txt_stoptime.setVisibility(View.GONE);
                    adLayout.setVisibility(View.GONE);
                    item_layout.setVisibility(View.GONE);
                }
                else{
                    // The banner is drawn only after the payment check has run and a banner item
                    // exists; otherwise the slot is hidden as in the purchased case.
                    if (Globalvar.checked_payment && Globalvar.banner_item != null){
                        txt_title.setVisibility(View.GONE);
                        txt_desc.setVisibility(View.GONE);
                        img_pic.setVisibility(View.GONE);
                        playicon.setVisibility(View.GONE);
                        txt_rate.setVisibility(View.GONE);
                        txt_stoptime.setVisibility(View.GONE);
                        item_layout.setVisibility(View.VISIBLE);

                        adLayout.setVisibility(View.VISIBLE);
                        // The banner is created in adLayout on every bind of this row, not just
                        // once.
                        Ad.createIGTBanner(adLayout, mContext);
                        adLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickOnWebView(position);
                            }
                        });
                        // Stores which list position holds the banner so other code can find it
                        // through Globalvar.
                        Globalvar.adPosition = position;

                    }
                    else{
                        favour_ico.setVisibility(View.GONE);
                        txt_title.setVisibility(View.GONE);
                        txt_desc.setVisibility(View.GONE);
                        img_pic.setVisibility(View.GONE);
                        playicon.setVisibility(View.GONE);
                        txt_rate.setVisibility(View.GONE);
                        txt_stoptime.setVisibility(View.GONE);
                        adLayout.setVisibility(View.GONE);
                        item_layout.setVisibility(View.GONE);
                    }
                }
            }
            else {
                // Station rows re-show the views a banner row may have hidden, because this view
                // could have been recycled from one.
                item_layout.setVisibility(View.VISIBLE);
                txt_title.setVisibility(View.VISIBLE);
                txt_desc.setVisibility(View.VISIBLE);
                img_pic.setVisibility(View.VISIBLE);
                playicon.setVisibility(View.GONE);
                adLayout.setVisibility(View.GONE);
                txt_stoptime.setText("");
                if (objItem.is_favour){
                    favour_ico.setVisibility(View.VISIBLE);
                }
                else{
                    favour_ico.setVisibility(View.GONE);
                }
                String desc = "";
                // Matches any default locale whose string form contains "en", e.g. "en_US" or
                // "en_GB". English users get the title as the main text.
                if(Locale.getDefault().toString().contains("en")) {
                    txt_title.setText(objItem.title);

                    // Example: title "Radio One" with local_title "Radio One" shows just the
                    // description. A different local title is put on its own line above the
                    // description.
                    if (objItem.title.equals(objItem.local_title)){
                        desc = objItem.desc;
                    }
                    else{
                        desc = objItem.local_title + "\n" + objItem.desc;
                    }
                }
                else{
                    // Outside English locales, the local title is preferred; an empty local title
                    // falls back to the title and description alone.
                    if (objItem.local_title.equals("")){
                        txt_title.setText(objItem.title);
                        desc = objItem.desc;
                    }
                    else{
                        txt_title.setText(objItem.local_title);
                        if (objItem.title.equals(objItem.local_title)){
                            desc = objItem.desc;
                        }
                        else{
                            desc = objItem.title + "\n" + objItem.desc;
                        }
                    }
                }
                // An empty description hides the text view, so no blank line is left under the
                // title.
                if (desc.isEmpty()){
                    txt_desc.setVisibility(View.GONE);
                }
                else{
                    txt_desc.setText(desc);
                    txt_desc.setVisibility(View.VISIBLE);
                }
                // Both branches set the picture, so a recycled row never keeps the previous
                // station's image. An empty pic falls back to the launcher icon.
                if (!objItem.pic.equals("")) {
                    imageLoader.DisplayImage(objItem.pic, img_pic);
                } else{
                    img_pic.setImageResource(R.mipmap.ic_launcher);
                }

                // Search results use their own selection fields (search_current_index,
                // last_search_index) instead of current_index and last_index.
                if (Globalvar.search_status){
                    if (Globalvar.search_current_index != position){
                        // The previously selected row gets its icon image reset to play; the icon
                        // itself stays hidden either way.
                        if (Globalvar.last_search_index == position){
                            playicon.setVisibility(View.GONE);
                            playicon.setImageResource(R.drawable.play);
                            txt_rate.setVisibility(View.GONE);
                            txt_stoptime.setVisibility(View.GONE);
                        }
                        else {
                            playicon.setVisibility(View.GONE);
                            txt_rate.setVisibility(View.GONE);
                            txt_stoptime.setVisibility(View.GONE);
                        }
                    }
                    else {
                        // On the selected row, play_status 0 hides all playback indicators. Any
                        // other value sets the pause image and rate text, and shows only the
                        // broadcasting label.
                        if(Globalvar.play_status == 0){
                            playicon.setVisibility(View.GONE);
                            txt_rate.setVisibility(View.GONE);
                            txt_stoptime.setVisibility(View.GONE);
                        }
                        else{
                            playicon.setVisibility(View.GONE);
                            playicon.setImageResource(R.drawable.pause);
                            txt_rate.setVisibility(View.GONE);
                            // Example: dl_rate 64 gives "64kb/s"; the text is set although the
                            // rate view stays hidden.
                            txt_rate.setText(Globalvar.dl_rate + "kb/s");
                            txt_stoptime.setVisibility(View.VISIBLE);
                            txt_stoptime.setText(R.string.broadcasting);
                        }
                    }
                }
                else{
                    // Same logic as the search branch, driven by current_index and last_index.
                    if (Globalvar.current_index != position){
                        if (Globalvar.last_index == position){
                            playicon.setVisibility(View.GONE);
                            playicon.setImageResource(R.drawable.play);
                            txt_rate.setVisibility(View.GONE);
                            txt_stoptime.setVisibility(View.GONE);
                        }
                        else {
                            playicon.setVisibility(View.GONE);
                            txt_rate.setVisibility(View.GONE);
                            txt_stoptime.setVisibility(View.GONE);
                        }
                    }
                    else {
                        if(Globalvar.play_status == 0){
                            playicon.setVisibility(View.GONE);
                            txt_rate.setVisibility(View.GONE);
                            txt_stoptime.setVisibility(View.GONE);
                        }
                        else{
                            playicon.setVisibility(View.GONE);
                            playicon.setImageResource(R.drawable.pause);
                            txt_rate.setVisibility(View.GONE);
                            txt_rate.setText(Globalvar.dl_rate + "kb/s");
                            txt_stoptime.setVisibility(View.VISIBLE);
                            txt_stoptime.setText(R.string.broadcasting);
                        }
                    }
                }
            }
        }
        return v;
    }

    void clickOnWebView(int position) {

    }
}
