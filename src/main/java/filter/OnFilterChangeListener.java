package filter;

/**
 * A list that follows the after-sales filter bar: it is told each change of the time range, the
 * group-buy type and the search text.
 */
public interface OnFilterChangeListener {
    void onTimeFilterChanged(String timeFilter, String startOrderTime, String endOrderTime);

    void onGroupBuyTypeChanged(String groupbuyType);

    void onFilterTextChanged(String filterText);
}
