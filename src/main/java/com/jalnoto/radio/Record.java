/*
 * Plain data holder with public mutable fields, no validation.
 */
package com.jalnoto.radio;

/**
 * Package-private, so only com.jalnoto.radio code can use it.
 */
class Record{
    public int pkey;
    public String title;
    public int duration;
    public String date;
    public String pic;
    public String path;
    public int size;
}
