/*
 * Keeps the user's favourite hymns in a small SQLite database of their own, apart from the hymn
 * data, and moves them in and out as Category objects. addFavourite writes a Category's title,
 * order and description into the date, hymnNo and name columns. getFavourites reads those columns
 * back by position and puts a zero-padded hymn number in front of the description. isFavourite and
 * removeFavourite find rows by hymnNo alone.
 */
package com.belvario.deeperlifehymnal.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import com.belvario.deeperlifehymnal.model.Category;

public class FavouriteDbHelper extends SQLiteOpenHelper {

    public FavouriteDbHelper(Context context) {
        
        // Version 2; raising it runs onUpgrade, which drops the table and so discards every stored
        // favourite.
        super(context, "FvDb", null, 2);
        
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // getFavourites reads by position, so the column order id, date, hymnNo, name matters;
        // SQLite fills id when an insert leaves it out.
        String favouriteTable = "CREATE TABLE favourites(id INTEGER PRIMARY KEY , date TEXT,  hymnNo TEXT, name TEXT)";
       
        db.execSQL(favouriteTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTS favourites");
        onCreate(db);
    }

    // get all favourite
    public List getFavourites() {
        List contactList = new ArrayList();
        SQLiteDatabase db = this.getWritableDatabase();
        
        Cursor cursor = db.rawQuery("SELECT * FROM favourites", null);
        
        if(cursor.moveToFirst())
        {
            do
            {
                Category contact = new Category();
                contact.setId(Integer.parseInt(cursor.getString(0)));
                contact.setTitle(cursor.getString(1));
                contact.setOrder(cursor.getInt(2));
                String numberString = String.valueOf(cursor.getInt(2));
				 
				// Pads to three digits: hymn 7 gives "007", 42 gives "042", and 123 or longer
				// stays as it is, so hymnNo 7 with name "Abide" yields the description
				// "007-Abide".
				if (numberString .length() ==1) {
					 numberString  = "00" + numberString;
				 } else if (numberString .length() ==2) {
					 numberString  = "0" + numberString;
				 }
                contact.setDescription(numberString+"-" +(cursor.getString(3)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    // Add new favourite
    public void addFavourite(Category contact)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        
      
        values.put("name", contact.getDescription()); 
        values.put("date",contact.getTitle());
        values.put("hymnNo", contact.getOrder());
     
        
        
        // Nothing here checks for an existing row, so the same hymn can be stored twice;
        // removeFavourite deletes every row with that number.
        db.insert("favourites", null, values);
        db.close();
    }

   // check if there is a favourite
    public boolean isFavourite(int hymnNumber) {
    	String selectQuery = "SELECT * FROM favourites WHERE hymnNo="+hymnNumber;
    	
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
		 
		 boolean hasObject = false;
		// Any matching row counts; an empty result means the hymn is not a favourite.
		if(cursor.moveToFirst()) { 
			hasObject = true; 
			} 
		cursor.close();
		return hasObject;
	}

   // Remove a favourite
       public void removeFavourite(Category contact)
       {
           SQLiteDatabase db = this.getWritableDatabase();
           db.delete("favourites", "hymnNo =?", new String[] {
                   String.valueOf(contact.getOrder())
           });
           db.close();
       }

}
