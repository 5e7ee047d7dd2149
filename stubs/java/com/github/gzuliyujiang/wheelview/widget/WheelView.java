// Stand-in for the WheelView library's WheelView (com.github.gzuliyujiang:WheelView, not served by Maven Central):
// only what the app calls, drawn by the platform NumberPicker.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items; an item shows its {@link TextProvider} text, else its toString().
 */
public class WheelView extends NumberPicker {
    private final List<Object> data = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (data.isEmpty()) {
            setDisplayedValues(new String[]{""});
        } else {
            String[] texts = new String[data.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = formatItem(i);
            }
            setDisplayedValues(texts);
        }
    }

    public List<?> getData() {
        return data;
    }

    public void setDefaultPosition(int position) {
        if (position >= 0 && position < data.size()) {
            setValue(position);
        }
    }

    public int getCurrentPosition() {
        return data.isEmpty() ? -1 : getValue();
    }

    public Object getCurrentItem() {
        int position = getCurrentPosition();
        return position < 0 ? null : data.get(position);
    }

    public String formatItem(int position) {
        if (position < 0 || position >= data.size()) {
            return "";
        }
        return formatItem(data.get(position));
    }

    public String formatItem(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof TextProvider) {
            return ((TextProvider) item).provideText();
        }
        return item.toString();
    }
}
