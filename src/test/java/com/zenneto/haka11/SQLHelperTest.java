/*
 * Checks that createDataBase copies the dictionary asset only on the first start. A second helper
 * shows no import toast and still finds the history keyword written in between.
 */
package com.zenneto.haka11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SQLHelperTest {

    // J1: the first start copies the asset; a later start keeps what was written since
    @Test
    public void createDataBaseImportsTheAssetOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SQLHelper db = new SQLHelper(context);
        db.createDataBase();
        assertEquals("Database Berhasil Diimport Dari Assets", ShadowToast.getTextOfLatestToast());
        assertEquals("水", db.readKamus(1).getChina());

        db.createHistory("air");
        // Clears recorded toasts so the null check sees only what the second call shows.
        ShadowToast.reset();
        SQLHelper again = new SQLHelper(context);
        again.createDataBase();
        assertNull(ShadowToast.getLatestToast());
        assertEquals("air", again.getHistory().get(0).getChina());
    }
}
