/*
 * Drives MainActivity through its own widgets and listeners on a fresh activity per test, with the
 * imported dictionary of 13 entries. Tests check the rows shown, the entries behind them via
 * shownKamus, the id passed to the detail screen, and the history and bookmark tables read through
 * the activity's db. search types into the field and fires the search action, tap clicks a row and
 * returns the started "kata" extra, and longPress calls the long-click listener directly.
 */
package com.zenneto.haka11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ListView list;

    @Before
    public void start() {
        // setup() runs onCreate through resume, so the database is imported and all words are
        // listed.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.listKata);
    }

    private void search(String key) {
        EditText field = activity.findViewById(R.id.txtSearch);
        field.setText(key);
        // Sends the search action to the listener, the same path the keyboard takes.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<Integer>();
        // Reads shownKamus rather than the rows, so the check is on which entries sit behind them.
        for (Kamus kamus : activity.shownKamus) ids.add(kamus.getId_kata());
        return ids;
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add((String) list.getAdapter().getItem(i));
        return rows;
    }

    private int tap(int position) {
        list.performItemClick(null, position, 0);
        // Returns -1 when the started intent has no "kata" extra.
        return shadowOf(activity).getNextStartedActivity().getIntExtra("kata", -1);
    }

    private void longPress(int position) {
        // Calls the listener with a null view, which the activity's handler never reads.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    // J6
    @Test
    public void startListsEveryEntryWithItsSenses() {
        assertEquals(13, rows().size());
        assertTrue(rows().get(0).startsWith("水"));
        assertTrue(rows().get(0).endsWith("● air ● cairan "));
    }

    // J2
    @Test
    public void searchSortsByCompareToAndKeepsTheKeyword() {
        search(" air ");
        assertEquals(Arrays.asList(4, 6, 1, 5, 7), ids());
        assertEquals("air", activity.db.getHistory().get(0).getChina());

        search("水");
        assertEquals(Arrays.asList(1, 2, 3), ids());

        // A blank key lists all 13 words and adds no history, so only the two earlier keywords are
        // counted.
        search("  ");
        assertEquals(13, rows().size());
        assertEquals(2, activity.db.countHistory());
    }

    // J3
    @Test
    public void tappingARowOpensThatWord() {
        search("air");
        // Row 1 of the "air" results is id 6, matching the order checked in the search test.
        assertEquals(6, tap(1));
    }

    // J4
    @Test
    public void longPressedWordsShowInBookmarksNewestFirst() {
        // On the start list, positions 1 and 9 hold ids 2 and 10; bookmarks then show the newest
        // first.
        longPress(1);
        longPress(9);
        activity.findViewById(R.id.btnBookmarks).performClick();
        assertEquals(Arrays.asList(10, 2), ids());
        assertEquals(10, tap(0));

        // A long press in the bookmarks list neither bookmarks nor redraws, so the shown ids stay
        // the same.
        longPress(0);
        assertEquals(Arrays.asList(10, 2), ids());
    }

    @Test
    public void bookmarkAtTwentyRemovesTheOldestAndAddsTheNewOne() {
        // Word ids cycle 2 to 13, then 1 to 8, giving 20 bookmarks with repeated words.
        for (int i = 1; i <= 20; i++) activity.db.createBookmark(i % 13 + 1);
        int oldest = activity.db.minBookmarksId();
        // The 21st bookmark must remove the row with the smallest id, so the smallest remaining id
        // rises by one.
        activity.db.createBookmark(5);
        assertEquals(20, activity.db.countBookmarks());
        assertEquals(oldest + 1, activity.db.minBookmarksId());
        assertEquals(5, activity.db.getBookmarks().get(0).getId_kata());
    }

    // J5
    @Test
    public void historyListsKeywordsSearchesAgainAndRemovesOne() {
        search("air");
        search("水");
        search("buku");
        activity.findViewById(R.id.btnHistory).performClick();
        assertEquals(Arrays.asList("buku", "水", "air"), rows());

        // Row 2 is "air"; tapping it searches again and adds "air" once more to the history.
        list.performItemClick(null, 2, 0);
        assertEquals(Arrays.asList(4, 6, 1, 5, 7), ids());

        activity.findViewById(R.id.btnHistory).performClick();
        // History is now air, buku, 水, air; removing row 1 drops "buku" and keeps both "air"
        // entries.
        longPress(1);
        assertEquals(Arrays.asList("air", "水", "air"), rows());
    }

    @Test
    public void historyAtTwentyRemovesTheOldestAndAddsTheNewOne() {
        for (int i = 1; i <= 20; i++) activity.db.createHistory("kata" + i);
        activity.db.createHistory("baru");
        assertEquals(20, activity.db.countHistory());
        assertEquals("baru", activity.db.getHistory().get(0).getChina());
        // kata1, the oldest of the 21 keywords, is the one removed.
        assertEquals("kata2", activity.db.getHistory().get(19).getChina());
    }
}
