/*
 * Paging state with page number, page size, totals and record count, serializable under a fixed
 * version id.
 */
package com.quaranex.quaranex.model;

import java.io.Serializable;

public class Pager implements Serializable {
    private static final long serialVersionUID = 4734835406371774533L;

    public Pager() {
    }

    /**
     * Sets four of the five counters, and totalQty stays 0.
     */
    public Pager(int page, int limit, int total, int records) {
        this.page = page;
        this.limit = limit;
        this.total = total;
        this.records = records;
    }

    public int page;
    public int limit;
    public int total;
    public int totalQty;

    public int records;
}
