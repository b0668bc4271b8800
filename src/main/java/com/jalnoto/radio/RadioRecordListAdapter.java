/*
 * Draws rows for saved recordings. Both the count and the row data come from the shared
 * Globalvar.recordList, not from the adapter's own storage, which is constructed empty. The list
 * must therefore be loaded before the ListView asks for rows, and notifyDataSetChanged must be
 * called after the list is replaced.
 */
package com.jalnoto.radio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.forevertoy.singaporeradio.R;

import java.util.ArrayList;

public class RadioRecordListAdapter extends ArrayAdapter<String> {

    private String TAG = "RadioRecordListAdapter";
    private Context mContext;
    public ImageLoader imageLoader;
    private ArrayList<String> recordList;

    public RadioRecordListAdapter(Context context) {
        super(context, 0);
        mContext = context;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        // Reads the shared list directly; it throws if Globalvar.recordList is still null.
        return Globalvar.recordList.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.record_list, null);
        }
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView duration = (TextView) v.findViewById(R.id.duration);
        TextView record_size = (TextView) v.findViewById(R.id.record_size);
        TextView record_date = (TextView) v.findViewById(R.id.record_date);
        ImageView img_pic = (ImageView) v.findViewById(R.id.pic);
        final Record objItem = Globalvar.recordList.get(position);

        if (objItem != null) {
            if(Globalvar.current_channel != null){
                // Marks the recording whose pkey matches the current channel's, e.g. "Morning
                // Show***"; with no current channel, titles are shown plain.
                if (Globalvar.current_channel.pkey.intValue() == objItem.pkey){
                    title.setText(objItem.title + "***");
                }
                else{
                    title.setText(objItem.title);
                }
            }
            else{
                title.setText(objItem.title);
            }
            record_date.setText(objItem.date);
            record_size.setText(GlobalFunction.toMB(objItem.size));
            // Duration is divided by 10 with integer division before formatting, e.g. a stored 605
            // becomes 60.
            duration.setText(GlobalFunction.timeFormat(objItem.duration/10));

            // A picture is loaded only when pic is non-empty; otherwise the ImageView is left as
            // it is.
            if (!objItem.pic.equals("")) {
                imageLoader.DisplayImage(objItem.pic, img_pic);
            }
        }
        return v;
    }
}
