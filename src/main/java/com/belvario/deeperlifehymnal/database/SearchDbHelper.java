/*
 * Builds and queries a full-text index of the hymns in a separate database. The first open runs
 * onCreate, which creates an FTS3 table and fills it through SearchIndexTask. That task calls back
 * into indexSongs, which reads every song from SongDao and inserts each one with insertSong.
 * searchTitle and searchBody then run prefix MATCH queries against that table, sorted by title.
 */
package com.belvario.deeperlifehymnal.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import java.util.List;

import com.belvario.deeperlifehymnal.util.DbConstants;
import com.belvario.deeperlifehymnal.model.Hymn;

// this is custom implemented search using full text search 
public class SearchDbHelper extends SQLiteOpenHelper{

	private  final Context context; 
	/**
	 * Assigned only in onCreate, so insertSong works only while onCreate, or onUpgrade through it,
	 * is running on this helper.
	 */
	private SQLiteDatabase writableDb;
	
	public SearchDbHelper(Context context) {
		super(context, "VSONG", null, 1);
		this.context = context;
		
	}
	
	@Override
	public void onCreate(SQLiteDatabase database){
	
		writableDb = database;
		writableDb.execSQL("CREATE VIRTUAL TABLE FTS USING fts3 (ID,HYMNO,TITLE,BODY)");
		
		startIndexing();
		
	}
	
	// index songs
	private void startIndexing() {

		// Indexing runs within onCreate's transaction, so the table is kept only with every song in
		// it. If indexing fails or the app ends first, the next open runs onCreate again.
		new SearchIndexTask(this).run();

	}
	
	
	final void indexSongs() {
		
		Log.d("Point of adding songs", "any ");
		
		SongDao songDao = new SongDao(context);
		
		List<Hymn> hymnList = songDao.getSongsWithBody();
		
		for (Hymn h : hymnList) {
			// getId and getNumber both hold SongNo (see SongDao.getSongsWithBody).
			insertSong(h.getId(), h.getNumber(),h.getTitle(), h.getLyrics());
			Log.d("Point of adding songs", h.getId()+ " " + h.getTitle());
			Log.d("Point of adding songs", h.getId()+ " " + h.getTitle());
		}

	}
	
	public long insertSong(int id, int number, String title, String body) {
		final ContentValues rowContent = new ContentValues();

		rowContent.put("ID", id);
		rowContent.put("HYMNO", number);
		rowContent.put("TITLE", title);
		rowContent.put("BODY", body);

		return writableDb.insert("FTS", null, rowContent);

	}
	public Cursor searchTitle(String query) {
	    String selection = "TITLE MATCH ?";
	    // The trailing star makes this a prefix search: "grac" becomes "grac*" and matches any
	    // title word that starts with those letters.
	    String[] selectionArgs = new String[] {query+"*"};

	    return searchFts(selection, selectionArgs, null);
	}
	
	public Cursor searchBody(String query) {
	    String selection = "BODY MATCH ?";
	    String[] selectionArgs = new String[] {query+"*"};

	    return searchFts(selection, selectionArgs, null);
	}
	
	
	
	private Cursor searchFts(String selection, String[] selectionArgs, String[] columns) {
	    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
	    builder.setTables("FTS");

	    String sortOrder = DbConstants.titleColumn + " ASC";
	    // A null columns array selects all four FTS columns.
	    Cursor cursor = builder.query(getReadableDatabase(), columns, selection, selectionArgs, null, null, sortOrder);

	    // Callers get null both for a failed query and for no matches; a returned cursor already
	    // sits on its first row, and the caller must close it.
	    if (cursor == null) {
	        return null;
	    } else if (!cursor.moveToFirst()) {
	        cursor.close();
	        return null;
	    }
	    return cursor;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion ,int newVersion)
	    {
			// Dropping the table and rerunning onCreate rebuilds the whole index from the song
			// database.
			db.execSQL("DROP TABLE IF EXISTS FTS");
			
	        onCreate(db);
	    }
	 
}
