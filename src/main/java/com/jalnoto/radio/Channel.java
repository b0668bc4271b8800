package com.jalnoto.radio;

class Channel
{
	public String title;
	public String desc;
	public String url;
	public String local_title;
	public String local_pic;
	public String pic;
	public String source_type;
	public String source_link;
	public Integer pkey;
	public boolean is_local_banner=false;
	public boolean is_favour=false; //this item is in favorite list ?
	public boolean is_default=true; //this item is from default list or user favorite list ?
}
