/*
 * Robolectric tests of SongDao against the bundled hymn database. The first query copies the
 * database into the app's database path, and a second DAO reuses that copy. The tests also read a
 * single hymn by number and check the padded title list. The expected values assume a bundled
 * sample of seven hymns.
 */
package com.belvario.deeperlifehymnal.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvario.deeperlifehymnal.model.Hymn;
import com.belvario.deeperlifehymnal.util.DbConstants;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SongDaoTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchCopiesTheBundledDatabaseWhereTheHostKeepsIt() {
        // No copy exists before the first DAO is built, so the next line is what creates it.
        assertEquals(false, context.getDatabasePath(DbConstants.databaseName).exists());
        // Seven rows come back from the copied database, which now sits at the path checked below.
        assertEquals(7, new SongDao(context).getAllSongs().size());
        assertTrue(context.getDatabasePath(DbConstants.databaseName).exists());
        // A later launch opens the copy that is there.
        assertEquals(7, new SongDao(context).getTitleAndNumbers().size());
    }

    @Test
    public void getSongFindsAHymnByItsNumber() {
        Hymn hymn = new SongDao(context).getSong(2);
        assertEquals("Lantern of the Narrow Road", hymn.getTitle());
        assertEquals("J. Okafor", hymn.getAuthor());
        assertEquals("", hymn.getAudioFile());
        assertTrue(hymn.getLyrics().startsWith("A lantern on the narrow road"));
        assertTrue(hymn.getSongHistory().startsWith("A made-up sample history"));
    }

    @Test
    public void numberedTitlesArePaddedToThreeDigits() {
        List<Hymn> titles = new SongDao(context).getNumberedTitles();
        // Index 6 holds hymn 7, and its title is prefixed with the number zero-padded to three
        // digits plus " - ".
        assertEquals("007 - Songs Along the Valley", titles.get(6).getTitle());
        assertEquals(7, titles.get(6).getNumber());
    }
}
