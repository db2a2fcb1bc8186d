/*
 * Queries the DataContext built by the application's init, checking parameter binding, database
 * choice and flag 0 on failure.
 */
package com.beltetix.kmf.android.data.context;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataContextTest {
    @Test
    public void bindsParamsPicksDatabaseAndFailsWithFlagZero() {
        DataContext data = DataContext.getContext();
        assertEquals(3, data.doBexById("module_list", "type=1").getItems().size());
        // type is bound into module_list, so a type without modules gives an empty list.
        assertEquals(0, data.doBexById("module_list", "type=2").getItems().size());
        assertEquals(1, data.doBexById("record_count", "dataBaseName=userdb").getFlag());
        // dataBaseName=userdb sends test_count to userdb, where it fails.
        assertEquals(0, data.doBexById("test_count", "dataBaseName=userdb").getFlag());
        assertEquals(0, data.doBexById("no_such_bex", "").getFlag());
    }
}
