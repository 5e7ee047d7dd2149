/*
 * Keeps a ViewGroup's children in step with a data list. refresh adds or removes child views until
 * their count matches the item count, then binds each item to the view at the same index. Removed
 * views are reset and put in a pool of up to 12, so obtainView reuses them before asking the
 * subclass to create new ones. Subclasses supply createView, resetView and bindView. addItem and
 * setItem take effect on screen only after refresh, while clear removes all views at once.
 */
package app.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pools;

import com.qmuiteam.qmui.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewRecycleAdapter<T,V extends View> {
        public List<T> data = new ArrayList<T>();
        public List<V> activeViews = new ArrayList<>();
        public Pools.Pool<V> pool;
        public ViewGroup parent;

        public ViewRecycleAdapter(ViewGroup viewGroup){
            this.parent = viewGroup;
        }

        public ViewRecycleAdapter<T,V> addItem(T t){
            data.add(t);
            return this;
        }

        public void clear(){
            data.clear();
            recycle(activeViews.size());
        }

        public void recycle(int num){
            // Removes views from the end of activeViews and stops when num is used up or no views
            // are left, so asking for more views than exist removes only those present.
            for (int i = activeViews.size(); i > 0 && num > 0; i--,num--) {
                V v = activeViews.remove(i - 1);
                if (pool == null){
                    // The pool is created on the first recycle; SimplePool keeps at most 12 views,
                    // and released views beyond that are not kept.
                    pool = new Pools.SimplePool<V>(12);
                }
                // A view tagged true under the QMUI no-cache id is never reset or pooled, only
                // removed from the parent. Exceptions from resetView or release are swallowed, and
                // the view is still removed.
                Object isBig = v.getTag(R.id.qmui_view_can_not_cache_tag);
                if (isBig==null || !(boolean)isBig){
                    try {
                        resetView(v);
                        pool.release(v);
                    } catch (Exception e) {
                    }
                }
                parent.removeView(v);
            }
        }

        public T getItem(int position){
            if (data == null) {
                return null;
            }
            else if (position < 0 || position >= data.size()){
                return null;
            }else {
                return data.get(position);
            }
        }

        public int getItemCount(){
            return data == null ? 0 : data.size();
        }

        public final V obtainView(){
            // Pooled views are reused first; a new view is created only when the pool is missing
            // or empty.
            V v = pool == null ? null : pool.acquire();
            if (v == null) {
                return createView(parent);
            }else {
                return v;
            }
        }

        public abstract V createView(ViewGroup parent);

        public abstract void resetView(V view);

        public abstract void bindView(T t,V v,int position);

    public List<V> getViews() {
        return activeViews;
    }

    public void setItem(int index, T t) throws IllegalAccessException {
            // Only an existing index can be replaced; any other index throws, so setItem never
            // grows the list.
            if (index < data.size() && index >= 0){
                data.set(index,t);
            }else {
                throw new IllegalAccessException("替换数据不存在");
            }
        }

    public void refresh(){
        int itemCount = data.size();
        int viewCount = activeViews.size();
        // Example: 5 views and 3 items recycle the last 2 views; 2 views and 5 items append 3
        // pooled or new views to the parent.
        if (viewCount > itemCount){
            recycle(viewCount -itemCount);
        }else if (viewCount < itemCount){
            for (int index = 0;index < (itemCount - viewCount);index++){
                V view = obtainView();
                parent.addView(view);
                activeViews.add(view);
            }
        }
        for (int index = 0;index < itemCount;index++){
            View view = activeViews.get(index);
            // Views are matched to items by list position, so each refresh rebinds every item, not
            // only the changed ones.
            bindView(data.get(index), (V) view,index);
        }
        parent.invalidate();
        parent.requestLayout();
    }



}
