/*
 * Holds the names the database code shares: the hymnal database's file and asset name, the song
 * table and its column names, and a few keys. Queries are built from these strings, so they must
 * match the bundled database exactly.
 */
package com.belvario.deeperlifehymnal.util;

public class DbConstants {

    public static String databaseName = "ghsdb";
    public static String databaseDir = "/data/data/com.belvario.deeperlifehymnal/databases/";
    public static String songTable = "song";
    public static String idColumn = "_id";
    public static String songNoColumn = "SongNo";
    public static String authorHistoryColumn = "AuthorHistory";
    public static String audioFileNameColumn = "AudioFileName";
    public static String titleColumn = "Title";
    public static String bodyColumn = "Body";
    /**
     * Same text as authorHistoryColumn.
     */
    public static String authorHistoryLegacyColumn = "AuthorHistory";
    public static String authorColumn = "Author";
    public static String categoryIdColumn = "Categroryid";
    public static String categoryTable = "category";
    public static String titleExtra = "title";
    public static String favouriteTable = "favourite";
    public static String songIdKey = "songid";
    public static String rowIdColumn = "_id";

}
