package com.quaranex.quaranex.ui.user.adapter;

import java.util.List;

/**
 * One day of the older day-grouped browse history: the goods seen that day
 * (HistoryRecyclerViewAdapter shows them in a grid through HistoryGoodsAdapter).
 */
public class HistoryDayModel {
    public List<Object> goods;
}
