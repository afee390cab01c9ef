/*
 * Reads hymns from the bundled hymnal database. The constructor makes sure the database file has
 * been copied from assets and opened before any query. Each query method then runs one SELECT on
 * the song table through the helper's connection, maps the rows into Hymn objects and closes the
 * cursor when done. getSongsWithBody feeds the search index built by SearchDbHelper, and the
 * numbered-title methods build display strings with three-digit hymn numbers.
 */
package com.belvario.deeperlifehymnal.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import com.belvario.deeperlifehymnal.util.DbConstants;
import com.belvario.deeperlifehymnal.model.Hymn;

public class SongDao {

	HymnalDatabaseHelper dbHelper;
	
	public SongDao(final Context ctx) {
		
		dbHelper = new HymnalDatabaseHelper(ctx);
		
		try {
			// A SQLException during the existence check or the asset copy becomes an Error, which
			// stops construction.
			dbHelper.ensureDatabase();
		}  catch (SQLException sqle) {
	        throw new Error("Unable to create database");
	    }
		
		try {
			// Opening read-only here fails early if the copied file can't be opened; the exception
			// is passed on unchanged.
			dbHelper.openDatabase();
		} catch (SQLException sqle) {
	        throw sqle;
	    }
	}
	
	public Hymn getSong(final int id) {
		
		SQLiteDatabase database = dbHelper.getReadableDatabase();
	     
		// Looks up by SongNo, not by row id. authorHistoryColumn and authorHistoryLegacyColumn
		// hold the same name, so cursor positions 3 and 4 carry the same AuthorHistory value.
		Cursor cursor = database.query(DbConstants.songTable, new String[] { DbConstants.titleColumn,
				 DbConstants.bodyColumn, DbConstants.audioFileNameColumn, DbConstants.authorHistoryColumn, DbConstants.authorHistoryLegacyColumn,
				 DbConstants.authorColumn, DbConstants.songNoColumn},
				 DbConstants.songNoColumn + "=?",new String[] {String.valueOf(id) }, null, null, null);
		
		if (cursor != null) {
            cursor.moveToFirst();
        }
		
		// Expects a matching song: id must be an existing SongNo, because values are read from the
		// first row without checking that it exists.
		Hymn song = new Hymn(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),
                cursor.getString(4), cursor.getString(5), cursor.getInt(6));
		cursor.close();
		
		return song;
	}
	
	public List getAllSongs() {
		
        List contactList = new ArrayList();
        
        // Select All Query
        String selectQuery = "SELECT * FROM " + DbConstants.songTable;
        SQLiteDatabase db =  dbHelper.getWritableDatabase();
        // Reads by position, so the song table's columns must come in the order id, title, body,
        // author, song history, category id, audio file, number, history.
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Hymn contact = new Hymn();
		 contact.setId(cursor.getInt(0));
		 contact.setTitle(cursor.getString(1));
		 contact.setLyrics(cursor.getString(2));
		 contact.setAuthor(cursor.getString(3));
                 contact.setSongHistory(cursor.getString(4));
               	 contact.setCategoryId(cursor.getInt(5));
                 contact.setAudioFile(cursor.getString(6));
                 contact.setNumber(cursor.getInt(7));
                 contact.setHistory(cursor.getString(8));
                // add contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
            cursor.close();
        }
        			
		 return contactList;
    } 
	
	

	public  List getTitleAndNumbers() {
		
		List contactList = new ArrayList();
		
        // Select All Query
        String selectQuery = "SELECT " + DbConstants.titleColumn  + "," + DbConstants.songNoColumn + " FROM " + DbConstants.songTable;
        SQLiteDatabase db =  dbHelper.getWritableDatabase();
        // Only title (position 0) and SongNo (position 1) are fetched; an empty table gives an
        // empty list.
        Cursor cursor = db.rawQuery(selectQuery, null);
     // looping through all rows and adding to list
 		if (cursor.moveToFirst()) {
 		    do {
 		         Hymn contact = new Hymn();
 		         contact.setNumber(cursor.getInt(1));
 		         contact.setTitle(cursor.getString(0));
 		        // add contact to list
 		        contactList.add(contact);
 		    } while (cursor.moveToNext());
 		    cursor.close();
 		}
 			
 		 return contactList;
     } 
	
	// add preceding 0s in front of Titles
	public List getNumberedTitles() {
		
		List contactList = new ArrayList();
		
        // Select All Query
        String selectQuery = "SELECT " + DbConstants.titleColumn  + "," + DbConstants.songNoColumn + " FROM " + DbConstants.songTable;
        SQLiteDatabase db =  dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
     // looping through all rows and adding to list
 		if (cursor.moveToFirst()) {
 		    do {
 		         Hymn contact = new Hymn();
 		         contact.setNumber(cursor.getInt(1));
 		         String numberString = String.valueOf(cursor.getInt(1));
				 
				// Same three-digit padding as the favourites list, but with spaces around the
				// dash: SongNo 5 and title "Rock" give "005 - Rock".
				if (numberString.length() ==1) {
					 numberString  = "00" + numberString;
				 } else if (numberString.length() ==2) {
					 numberString  = "0" + numberString;
				 }
 		         contact.setTitle(numberString + " - " + cursor.getString(0));
 		        // add contact to list
 		        contactList.add(contact);
 		    } while (cursor.moveToNext());
 		    cursor.close();
 		}
 			
 		 return contactList;
     }
	
	 // add preceding 0s in front of Titles
		public List getNumberedTitlesList() {
			
			List contactList = new ArrayList();
			
	        // Select All Query
	        String selectQuery = "SELECT " + DbConstants.titleColumn  + "," + DbConstants.songNoColumn + " FROM " + DbConstants.songTable;
	        SQLiteDatabase db =  dbHelper.getWritableDatabase();
	        Cursor cursor = db.rawQuery(selectQuery, null);
	     // looping through all rows and adding to list
	 		if (cursor.moveToFirst()) {
	 		    do {
	 		         Hymn contact = new Hymn();
	 		         contact.setNumber(cursor.getInt(1));
	 		         String numberString = String.valueOf(cursor.getInt(1));
					 
					// Gives the same result as getNumberedTitles.
					if (numberString.length() ==1) {
						 numberString  = "00" + numberString;
					 } else if (numberString.length() ==2) {
						 numberString  = "0" + numberString;
					 }
	 		         contact.setTitle(numberString + " - " + cursor.getString(0));
	 		        // add contact to list
	 		        contactList.add(contact);
	 		    } while (cursor.moveToNext());
	 		    cursor.close();
	 		}
	 			
	 		 return contactList;
	     }

	
	// get list with song number, title and body for content search
	public List<Hymn> getSongsWithBody() {
		
		List contactList = new ArrayList();
		
        // Select All Query
        String selectQuery = "SELECT " + DbConstants.songNoColumn + "," + DbConstants.titleColumn  + "," + DbConstants.bodyColumn+ " FROM " + DbConstants.songTable;
        SQLiteDatabase db =  dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
     // looping through all rows and adding to list
 		if (cursor.moveToFirst()) {
 		    do {
	 		         Hymn contact = new Hymn();
	 		         // SongNo is read as text and parsed, so a non-numeric value throws
	 		         // NumberFormatException; during indexing SearchIndexTask wraps it, and
	 		         // onCreate's table is not kept. Both id and number get the SongNo.
	 		         contact.setId(Integer.parseInt(cursor.getString(0)));
	 		         contact.setNumber(Integer.parseInt(cursor.getString(0)));
	 		         contact.setTitle(cursor.getString(1));
	 		         contact.setLyrics(cursor.getString(2));
	 		        // add contact to list
	 		    
	 		        contactList.add(contact);
 		    } while (cursor.moveToNext());

 		    cursor.close();
 		}
 			
 		 return contactList;

     } 
	
}
