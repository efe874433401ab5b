package com.telnonex.cameffecteditor.retpada;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.telnonex.cameffecteditor.naeb.ABCBean;
import com.telnonex.cameffecteditor.naeb.AppDataBean;
import com.telnonex.cameffecteditor.naeb.Directory;
import com.telnonex.cameffecteditor.naeb.StickerBean;
import com.telnonex.cameffecteditor.naeb.naebdnuorgkcab;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAdapterTest {

    private Context context;
    private DatabaseAdapter adapter;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        adapter = new DatabaseAdapter(context);
        // Each test starts from empty tables, as the first test checks.
        adapter.createDatabase();
    }

    /**
     * Rows are written straight to the adapter's database file, bypassing the adapter, and it is
     * closed after each statement. Values are positional, so they must follow the column order.
     */
    private void insert(String sql, Object... values) {
        SQLiteDatabase db = context.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, 0, null);
        db.execSQL(sql, values);
        db.close();
    }

    @Test
    public void createDatabaseMakesEveryTableEmptyAndKeepsRowsWhenCalledAgain() {
        for (String table : new String[]{"Directories", "Shimmer", "Backgrounds", "Overlay", "Sticker", "ABCs", "AppMaster", "TodayTrandingMaster"}) {
            assertEquals(table, 0, adapter.getNoOfRecord(table));
        }
        insert("INSERT INTO Sticker VALUES (?, ?)", "Love", "a.png");
        // A second call keeps the existing row rather than recreating the table.
        adapter.createDatabase();
        assertEquals(1, adapter.getNoOfRecord("Sticker"));
        // An unknown table counts as 0 instead of throwing.
        assertEquals(0, adapter.getNoOfRecord("NoSuchTable"));
    }

    @Test
    public void backgroundsAreCountedReadAndDeletedByCategory() {
        insert("INSERT INTO Backgrounds VALUES (?, ?)", "Patterns", "p1.png");
        insert("INSERT INTO Backgrounds VALUES (?, ?)", "Patterns", "p2.png");
        insert("INSERT INTO Backgrounds VALUES (?, ?)", "Textures", "t1.png");

        assertEquals(2, adapter.getNoOfRecordByCategory("Backgrounds", "Patterns"));
        List<naebdnuorgkcab> patterns = new ArrayList<>(adapter.getAllBackgrounds("Patterns"));
        assertEquals("Patterns", patterns.get(0).getCategoryName());
        // Rows come back in insertion order, so p1.png is first.
        assertEquals("p1.png", patterns.get(0).getImageName());
        assertEquals(2, patterns.size());

        adapter.DeleteAllRecordByCategory("Backgrounds", "Patterns");
        assertEquals(0, adapter.getNoOfRecordByCategory("Backgrounds", "Patterns"));
        assertEquals(1, adapter.getNoOfRecord("Backgrounds"));
        // A table without CategoryName makes the count fail, which reads as 0.
        assertEquals(0, adapter.getNoOfRecordByCategory("ABCs", "Patterns"));

        adapter.DeleteAllRecord("Backgrounds");
        assertEquals(0, adapter.getNoOfRecord("Backgrounds"));
    }

    @Test
    public void groupedReadsGiveOneRowPerCategory() {
        insert("INSERT INTO Directories VALUES (?, ?, ?)", "Nature", "Leaf", "leaf.png");
        insert("INSERT INTO Directories VALUES (?, ?, ?)", "Nature", "Tree", "tree.png");
        insert("INSERT INTO Directories VALUES (?, ?, ?)", "City", "Road", "road.png");
        insert("INSERT INTO Sticker VALUES (?, ?)", "Love", "a.png");
        insert("INSERT INTO Sticker VALUES (?, ?)", "Love", "b.png");
        insert("INSERT INTO Sticker VALUES (?, ?)", "Party", "c.png");
        insert("INSERT INTO ABCs VALUES (?, ?)", "Gold", "A.png");
        insert("INSERT INTO ABCs VALUES (?, ?)", "Gold", "B.png");

        // Directories has three rows across two categories, Nature and City.
        assertEquals(3, adapter.getAllData().size());
        assertEquals(2, adapter.getAllCategoryName().size());
        List<Directory> nature = new ArrayList<>(adapter.getAllDataByCategory("Nature"));
        assertEquals(2, nature.size());
        assertEquals("Leaf", nature.get(0).getDirName());

        List<StickerBean> packs = new ArrayList<>(adapter.getAllStrickers());
        // One entry per pack, Love and Party, while Love alone has two stickers.
        assertEquals(2, packs.size());
        assertEquals(2, adapter.getStickerByCategory("Love").size());

        List<ABCBean> letters = new ArrayList<>(adapter.getAllABCs("Gold"));
        assertEquals(2, letters.size());
        assertEquals("Gold", letters.get(1).getCategoryName());
        assertEquals("B.png", letters.get(1).getABCs());
        // Both letters are Gold, so grouping gives one category.
        assertEquals(1, adapter.getAllABCsByCategory().size());

        SQLiteDatabase db = context.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, 0, null);
        // These checks use the caller's open database, which the caller then closes. A null
        // category matches nothing.
        assertEquals(2, adapter.CheckStickersRecord("Love", db));
        assertEquals(0, adapter.CheckStickersRecord(null, db));
        assertEquals(2, adapter.CheckABCsRecord("Gold", db));
        db.close();
    }

    @Test
    public void appDataIsThisAppsRowsAndTodayIsTheJoinWithTrending() {
        // Only the row whose second value equals DAID belongs to this app.
        insert("INSERT INTO AppMaster VALUES (?,?,?,?,?,?,?,?)", 1, seitilitUnommoC.DAID, "p.one", "One", "i1", "f1", "c", "1");
        insert("INSERT INTO AppMaster VALUES (?,?,?,?,?,?,?,?)", 2, seitilitUnommoC.DAID + 1, "p.two", "Two", "i2", "f2", "c", "1");
        // Two trending rows point at app 2, and 99 matches no app, so the join gives two rows,
        // both for app Two.
        insert("INSERT INTO TodayTrandingMaster VALUES (?, ?)", 10, 2);
        insert("INSERT INTO TodayTrandingMaster VALUES (?, ?)", 11, 2);
        insert("INSERT INTO TodayTrandingMaster VALUES (?, ?)", 12, 99);

        List<AppDataBean> mine = adapter.getAppdata();
        assertEquals(1, mine.size());
        assertEquals("p.one", mine.get(0).getPackageName());
        assertEquals("i1", mine.get(0).getIconPath());

        List<AppDataBean> today = adapter.getTodayAppData();
        assertEquals(2, today.size());
        assertEquals("Two", today.get(0).getAppName());
        assertEquals("2", today.get(1).getAMID());
    }
}
