/*
 * Holds one query outcome: a flag, 1 on success and 0 on failure or unknown id, and the rows as
 * column-name maps.
 */
package com.beltetix.kmf.android.data.bean;

import java.util.List;
import java.util.Map;

public class DaoResult {
    private final int flag;
    private final List<Map> items;

    public DaoResult(int flag, List<Map> items) {
        this.flag = flag;
        this.items = items;
    }

    public int getFlag() {
        return flag;
    }

    public List<Map> getItems() {
        return items;
    }
}
