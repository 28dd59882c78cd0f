/*
 * Tests two helpers. UIUtils.isEmpty is checked on null, strings, collections, maps, arrays and a
 * number. AppPreferHelper is checked for keeping two stores: clearing the normal store leaves the
 * forever store alone, and the forever store has its own clear. Its OAID and device ID setters are
 * checked on all-zero and empty input.
 */
package com.jp3.xg3.utills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Xg3UtilsTest {

    @Test
    public void isEmptyCoversEachKindOfValue() {
        assertTrue(UIUtils.isEmpty(null));
        assertTrue(UIUtils.isEmpty(""));
        // A blank string is not empty; only zero length counts.
        assertFalse(UIUtils.isEmpty(" "));
        assertTrue(UIUtils.isEmpty(new ArrayList<String>()));
        assertFalse(UIUtils.isEmpty(List.of("a")));
        assertTrue(UIUtils.isEmpty(new HashMap<String, String>()));
        assertTrue(UIUtils.isEmpty(new String[0]));
        assertTrue(UIUtils.isEmpty(new int[0]));
        assertFalse(UIUtils.isEmpty(new byte[1]));
        // A number is never empty, even zero.
        assertFalse(UIUtils.isEmpty(0));
    }

    @Test
    public void clearingKeepsTheForeverStore() {
        AppPreferHelper helper = new AppPreferHelper(RuntimeEnvironment.getApplication());
        helper.setKeyValue("token", "abc");
        helper.setForeverValue("token", "kept");
        helper.setXY(true);

        // Clears only the normal store; the forever values set above must survive.
        helper.clearPreferencesHelper();

        assertEquals("", helper.getKeyValue("token"));
        assertEquals("kept", helper.getForeverValue("token"));
        // setXY must write IS_AGREE_XY into the forever store, since it is still true after the
        // normal clear.
        assertTrue(helper.getForeverValue("IS_AGREE_XY", false));
        helper.clearPreferencesHelperForever();
        assertEquals("", helper.getForeverValue("token"));
        // The cast picks the String overload, whose default is returned once the key is gone.
        assertEquals(null, helper.getForeverValue("token", (String) null));
    }

    @Test
    public void allZeroOaidIsStoredAsEmpty() {
        AppPreferHelper helper = new AppPreferHelper(RuntimeEnvironment.getApplication());
        helper.setAppOAID("1234-00ab");
        assertEquals("1234-00ab", helper.getAppOAID());
        helper.setAppOAID("0000-0000");
        assertEquals("", helper.getAppOAID());
        helper.setAppOAID("9");
        // An empty value does not replace the stored one, so "9" stays.
        helper.setAppOAID("");
        assertEquals("9", helper.getAppOAID());
        helper.setDeviceID("");
        assertEquals("", helper.getDeviceID());
    }
}
