/*
 * Runs the app under Robolectric and prints the start list, one row per output line with line
 * breaks turned into two spaces. If the word system property is set, it then prints the results of
 * searching that word. When rows remain, it taps the first one, builds the detail screen from the
 * captured intent, and prints its toolbar title and its Chinese, pinyin and Indonesian texts.
 */
package com.zenneto.haka11;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on Robolectric, which plays the phone, and prints what it shows:
 * mvn -q test -Dtest=StartApp -Dword=air
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listKata);
        print(list);

        // With no word given the search step is skipped and only the start list is printed.
        String word = System.getProperty("word", "");
        if (!word.isEmpty()) {
            EditText field = main.findViewById(R.id.txtSearch);
            field.setText(word);
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            System.out.println("== Cari: " + word);
            print(list);
        }
        // Without rows there is nothing to tap and no intent would be started.
        if (list.getAdapter().isEmpty()) return;

        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Builds the detail screen from the exact intent the tap started, as the phone would.
        ViewKataActivity view = Robolectric.buildActivity(ViewKataActivity.class, intent).setup().get();
        System.out.println("== " + ((Toolbar) view.findViewById(R.id.toolbarKata)).getTitle());
        for (int id : new int[] { R.id.txtChina, R.id.txtpinyin, R.id.txtIndo }) {
            System.out.println(((TextView) view.findViewById(id)).getText());
        }
    }

    private void print(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println(String.valueOf(list.getAdapter().getItem(i)).replace("\n", "  "));
        }
    }
}
