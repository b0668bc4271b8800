/*
 * Plain mutable data holder for one banner's fields, all public and set directly, with no logic.
 */
package com.jalnoto.radio;

public class Banner {
	public boolean is_local_banner;
	public String banner;
	public String pic;
	public String title;
	public String campaign;
	public String type;
	public String pkey;
	public String banner_url;
	public String banner_html;
	public String banner_url_html;
}
