/*
 * Tests the word detail screen, opened with an intent carrying an entry id under "kata" after the
 * dictionary is imported before each test. They check the toolbar title and the Chinese, pinyin
 * and Indonesian text views. They also check that the toolbar's navigation button finishes the
 * activity and how the Indonesian text is laid out over lines.
 */
package com.zenneto.haka11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewKataActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read from the system because each displayed Indonesian line ends with the platform
     * separator.
     */
    private final String nl = System.getProperty("line.separator");

    @Before
    public void importDictionary() throws Exception {
        // Importing before each test guarantees entry 1 exists when a screen opens.
        new SQLHelper(context).createDataBase();
    }

    private ViewKataActivity open(int id) {
        Intent intent = new Intent(context, ViewKataActivity.class).putExtra("kata", id);
        return Robolectric.buildActivity(ViewKataActivity.class, intent).setup().get();
    }

    private String text(ViewKataActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // J3: the word's Chinese is the title once the screen shows; the back arrow closes it
    @Test
    public void showsTheWordAndClosesOnBack() {
        ViewKataActivity activity = open(1);
        Toolbar toolbar = activity.findViewById(R.id.toolbarKata);
        assertEquals("水", toolbar.getTitle().toString());
        assertEquals("水", text(activity, R.id.txtChina));
        assertEquals("shuǐ", text(activity, R.id.txtpinyin));
        assertEquals("/ air / cairan /" + nl, text(activity, R.id.txtIndo));

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton child, which is how the navigation arrow is reached without
            // a view id.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsEachPieceOfTheIndonesianOnItsOwnLine() {
        // Rewrites entry 1's Indonesian so the layout can be checked on known text.
        new SQLHelper(context).getWritableDatabase().execSQL(
                "UPDATE master SET indo = ? WHERE id_kata = ?", new Object[] { "air ●cairan ●zat cair", 1 });
        // "air ●cairan ●zat cair" is expected as "air ", "● cairan " and "● zat cair", each
        // followed by a separator.
        assertEquals("air " + nl + "● cairan " + nl + "● zat cair" + nl, text(open(1), R.id.txtIndo));
    }
}
