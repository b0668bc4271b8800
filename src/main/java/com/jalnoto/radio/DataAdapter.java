/*
 * Wraps an SQLite database reached through DataBaseHelper and gives reads and writes for the app's
 * settings, its favourite channels and its recordings. Callers construct it, call createDatabase,
 * then call open before any query method, since those methods use mDb, which open assigns.
 * Settings are written to tbl_setting with the where clause "1=1", so every row in it changes.
 * getsetting also upgrades the schema by stored version. Several methods read inputs from
 * Globalvar static fields or copy results into them. Most methods rethrow SQLException unchanged,
 * while a few swallow every exception.
 */
package com.jalnoto.radio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;

public class DataAdapter {
    protected static final String TAG = "DataAdapter";
 
    private final Context mContext;
    /**
     * Null until open runs, and replaced by a fresh writable handle when getsetting performs an
     * upgrade.
     */
    private SQLiteDatabase mDb;
    private DataBaseHelper mDbHelper;
 
    public DataAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    public DataAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            // The IOException becomes an Error rather than an Exception, so callers that catch
            // only Exception will not catch it.
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }
    /**
     * The mode must match "write" exactly to get a writable handle, and any other string gives a
     * readable one. A null mode throws NullPointerException from equals.
     */
    public DataAdapter open(String mode) throws SQLException {
        try {
            mDbHelper.openDataBase();
            mDbHelper.close();
            if (mode.equals("write"))
            {
                mDb = mDbHelper.getWritableDatabase();
            }
            else
            {
                mDb = mDbHelper.getReadableDatabase();
            }
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return this;
    }
    public void close() {
        mDbHelper.close();
    }
 
    /**
     * Each upgrade step creates one table. Any failure, such as the table already existing, is
     * only logged, so getsetting goes on to record the new version anyway.
     */
    public  void update_20(){
   	 try {
			mDb.execSQL("CREATE TABLE tbl_favour (title TEXT, url TEXT,desc TEXT, pic TEXT, is_default NUMERIC, server_pkey NUMERIC, pkey INTEGER PRIMARY KEY); ");
		} catch (Exception e) {
			Log.d(TAG, "upgrade 20 error=" + e.toString());
		}
    }
    public  void update_21(){
       	 try {
    			mDb.execSQL("CREATE TABLE tbl_record (title TEXT, pic TEXT, path TEXT, pkey INTEGER PRIMARY KEY, date TEXT, duration INTEGER, size INTEGER);");
    		} catch (Exception e) {
    			Log.d(TAG, "upgrade 21 error=" + e.toString());
    		}
        }
    /**
     * Globalvar.version is assigned after the update, so if the update throws, the swallowed
     * exception also leaves the global unchanged.
     */
    public void update_version(int version){
      	 try {
    	  	ContentValues cv=new ContentValues();
     		cv.put("version", version);
     		mDb.update("tbl_setting", cv, "1=1", null) ;
     		Globalvar.version=version;
      	 }catch(Exception e){
      		 
      	 }
       }
     public void putjson(){
         	 try {
       	  	ContentValues cv=new ContentValues();
        		cv.put("json", Globalvar.JSON_string);
        		mDb.update("tbl_setting", cv, "1=1", null) ;
         	 }catch(Exception e){
         		 
         	 }
          }
    /**
     * Reads back the value putjson stored. If tbl_setting has no rows, Globalvar.JSON_string keeps
     * its previous value.
     */
    public void getjson(){
          	 try {
    	 			String sql = "SELECT * FROM tbl_setting";
    	            Cursor mCur = mDb.rawQuery(sql, null);
    	            if (mCur.moveToFirst()) {
    	            	Globalvar.JSON_string=mCur.getString(mCur.getColumnIndex("json"));
    	            } 
          	 }catch(SQLException mSQLException){
          		 throw mSQLException;
          	 }
           }
    /**
     * Returns true if any favourite row has server_pkey equal to the channel's pkey. A null pkey
     * builds "server_pkey=null", which SQL never treats as true, so the result is false.
     */
    public boolean get_default(Channel objectChannel){
    	String sql="Select * from tbl_favour where server_pkey=";
    	sql+=objectChannel.pkey;
    	Cursor mCursor = mDb.rawQuery(sql, null);
   	 return mCursor.moveToNext();
    }
    public long addnew(String tbl_name, ContentValues cv){
        try {
         	return mDb.insert(tbl_name, null, cv);
         } catch (SQLException mSQLException) {
             throw mSQLException;
         }
       }
       

     public long save_default(Channel objectChannel) {
          try {
       	    String url=objectChannel.url;
         		// Base64.DEFAULT appends a line break to the encoded text, and a null url throws
         		// NullPointerException here.
         		byte[] titleByte = Base64.encode(url.getBytes(), Base64.DEFAULT);
         		String encodedUrl = new String(titleByte);
         		ContentValues cv = new  ContentValues();
         		cv.put("title", objectChannel.title);
         		cv.put("desc", objectChannel.desc);
         		cv.put("pic", objectChannel.pic);
         		cv.put("server_pkey", objectChannel.pkey);
         		cv.put("url", encodedUrl);
         		cv.put("is_default", 1);
         		return mDb.insert("tbl_favour", null, cv);
          } catch (SQLException mSQLException) {
              throw mSQLException;
          }
        }
     
    /**
     * Deletes by the local row key, not by the server_pkey that get_default matches on.
     */
    public void remove_fav_default(int pkey){
    	deleterecord("tbl_favour"," pkey="+pkey);
    }
     public long save(String title, String url) {
         try {
      		ContentValues cv = new  ContentValues();
      		cv.put("title", title);
      		cv.put("url", url);
      		cv.put("desc", "");
      		cv.put("pic", "");
      		cv.put("is_default", 0);
      		// Edit mode is marked by an edit_favour_pkey other than -1. In that case the result is
      		// the number of rows updated (for example 1, or 0 if the key no longer exists).
      		// Otherwise it is the new row id, or -1 if the insert fails.
      		if (Globalvar.edit_favour_pkey !=-1)
      		{
      			return mDb.update("tbl_favour", cv, "pkey="+Globalvar.edit_favour_pkey, null) ;
      		}else{
      			return mDb.insert("tbl_favour", null, cv);
      		}
         } catch (SQLException mSQLException) {
             throw mSQLException;
         }
       }
    
    public long edit(String pkey, String title, String url) {
        try {
     		ContentValues cv = new  ContentValues();
     		cv.put("title", title);
     		cv.put("url", url);
     		cv.put("desc", "");
     		cv.put("pic", "");
     		cv.put("is_default", 0);
     		return mDb.update("tbl_favour", cv, "pkey="+pkey, null) ;         	
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
      }
    public Cursor getall() {
        try {
            String sql = "SELECT * FROM tbl_record order by pkey desc";
            Cursor mCur = mDb.rawQuery(sql, null);
            return mCur;
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
    }
    
    /**
     * Copies title and url of the favourite chosen by Globalvar.edit_favour_pkey into Globalvar.
     * If no row matches, those fields keep their old values. The returned cursor is left on the
     * first row.
     */
    public Cursor get_favour_record() 
    {
        try {
            String sql = "SELECT * FROM tbl_favour where pkey="+ Globalvar.edit_favour_pkey;
            Cursor mCur = mDb.rawQuery(sql, null);
        		if (mCur.moveToFirst()) {
        			try{    
        				Globalvar.edit_favour_title=mCur.getString(mCur.getColumnIndex("title"));
        				Globalvar.edit_favour_url=mCur.getString(mCur.getColumnIndex("url"));
        			}catch(Exception e){
        				
        			}
        		}
            return mCur;
        }catch (SQLException mSQLException) {
        	throw mSQLException;
        }
    }
    public Cursor getsetting() {
        try {
        	 String sql = "SELECT * FROM tbl_setting";
        	 Cursor mCur = mDb.rawQuery(sql, null);
        	 if (mCur.moveToFirst()) {
     			// A missing or unreadable version column counts as 0, which triggers every
     			// upgrade.
     			Integer version = 0;
     			try{
     				version = mCur.getInt(mCur.getColumnIndex("version"));
     			}catch(Exception e){
     				
     			}
     				boolean hasupdate =false;
     				// The upgrades run in order, so a stored version of 5 creates both tables and
     				// ends at 21, while a version of 20 runs only the second step.
     				if (version<20)
     				{	hasupdate =true;
 						update_20();
 						update_version(20);
 					}
     				if ( version<21){
     					hasupdate =true;
 						update_21();
 						update_version(21);
     				}
     				if (hasupdate == true) {
     					 // The old cursor and handle are closed and the row is queried again, so
     					 // the returned cursor shows the upgraded version.
     					 mCur.close();
     					 mDb.close();
     					 mDb = mDbHelper.getWritableDatabase();
     					 mCur = mDb.rawQuery(sql, null);
     				 }
     		}
        	 // This runs whether or not an upgrade happened, filling Globalvar.ad_time from
        	 // exec_time and Globalvar.version from the current row.
        	 if (mCur.moveToFirst()) {
        			Globalvar.ad_time=mCur.getInt(mCur.getColumnIndex("exec_time"));
        			Globalvar.version=mCur.getInt(mCur.getColumnIndex("version"));
        		} 
            return mCur;
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
    }
   
    // run a raw query and return its cursor
    public Cursor getrecord(String sql) {
        try {
        	Cursor mCur = mDb.rawQuery(sql, null);
            return mCur;
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
    }

    /**
     * con is a raw where clause such as "pkey=3", and the method returns true only if at least one
     * row was removed. A null con deletes every row of the table.
     */
    public boolean deleterecord(String tbl, String con){
        try {
        	return mDb.delete(tbl, con, null) > 0;
         } catch (SQLException mSQLException) {
             throw mSQLException;
         }
       }

    public long agree() {
        try {
        	 ContentValues cv = new  ContentValues();
        	 cv.put("terms", 1);
        	 return mDb.update("tbl_setting", cv, "1=1", null) ;
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
      }
  
    public long save_service(String sdcardpath, boolean service_start, boolean show_notification, int removemode, boolean sdcard, Integer sound_format_index, Integer audio_source,Integer audio_speed){
    	try {
    		ContentValues cv = new  ContentValues();
    		cv.put("sdcardpath", sdcardpath);
    		// Each flag is stored as 1 for true and 2 for false, never 0.
    		if (service_start==true){
    			cv.put("service_start", 1);
    		}else{
    			cv.put("service_start", 2);
    		}
    		if (show_notification==true){
    			cv.put("notifcation", 1);
    		}else{
    			cv.put("notifcation", 2);
    		}
    		cv.put("delete3days", removemode);
    		if (sdcard==true){
    			cv.put("savetosdcard", 1);
    		}else{
    			cv.put("savetosdcard", 2);
    		}
    		// Only index 1 stores "wav", and any other index stores "3gp". A null index throws
    		// NullPointerException when it is unboxed.
    		if (sound_format_index==1){
    			cv.put("sound_format", "wav");
    		}else{
    			cv.put("sound_format", "3gp");
    		}
    		cv.put("audio_source",audio_source);
    		cv.put("audio_speed",audio_speed);
    		return mDb.update("tbl_setting", cv, "1=1", null) ;
    	}catch(SQLException mSQLException) {
    		throw mSQLException;
    	}
    }
    
    public boolean SaveEmployee(String Name, String Email){
    	boolean isInserted = false;
    	try{
    		ContentValues initialValues = new ContentValues();
    		initialValues.put("Name",Name);
    		initialValues.put("Email",Email);
    		// SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so
    		// isInserted becomes true whenever the call returns.
    		mDb.insert("Employees", null,initialValues);
    		isInserted = true;
    	} catch (Exception e){
    		
    	}
    	return isInserted;
    }
    
   
    public void UpdateSetting(String field_value){
    	try {
    		// field_value becomes the whole SET clause, for example "a=1, b=2", and only the row
    		// with Z_PK '1' is changed.
    		String sql = "UPDATE Z_SETTING SET " + field_value +  " WHERE Z_PK='1'";
    		mDb.execSQL(sql);
    	} catch (SQLException mSQLException) {
    		throw mSQLException;
    	}
    }

    /**
     * Returns the number of rows the raw condition matched and updated.
     */
    public long updaterow(String tbl, String con,ContentValues cv) {
		try {
			return mDb.update(tbl, cv, con, null);
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
    }
 
}
