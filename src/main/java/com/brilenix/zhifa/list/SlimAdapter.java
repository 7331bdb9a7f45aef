/*
 * A generic list adapter for AbsListView. It keeps a list of items and inflates one layout
 * resource for each new row, which it wraps in a ViewInjector. For each row it passes the injector
 * and the item at that position to onInject, which forwards them to the registered Inject callback
 * when there is one. Each mutator changes the list while holding mLock and then calls
 * notifyDataSetChanged. That call reaches the base adapter only while mNotifyOnChange is true.
 */
package com.brilenix.zhifa.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SlimAdapter<T> extends BaseAdapter {

    /**
     * getCount and getItem read this list. The list-taking constructor can leave it null; those
     * two then report 0 and null, but the mutators would throw until notifyData stores a non-null
     * list.
     */
    private List<T> mList = new ArrayList<>();
    /**
     * Each mutator holds this lock only while touching mList, and notifyDataSetChanged runs after
     * the lock is released.
     */
    private
    @NonNull
    final Object mLock = new Object();
    /**
     * When false, notifyDataSetChanged does nothing, so list changes are not pushed to the
     * attached view.
     */
    private boolean mNotifyOnChange = true;

    /**
     * -1 means no layout. If inflation then fails, obtainItemView reports the empty-layout message
     * instead of the underlying cause.
     */
    private
    @LayoutRes
    int layoutResId = -1;
    private Inject<T> inject = null;
    private List<Integer> IsEnabled = null;

    /**
     * Replaces any earlier callback and returns the adapter so calls can be chained.
     */
    public SlimAdapter registerInject(Inject<T> inject) {
        this.inject = inject;
        return this;
    }

    /**
     * Uses -1 as the layout, so a subclass has to supply one through obtainItemViewLayoutId before
     * rows can be inflated.
     */
    public SlimAdapter() {
        this(-1);
    }

    public SlimAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, new ArrayList());
    }

    public SlimAdapter(T... items) {
        this(-1, items);
    }

    public SlimAdapter(@LayoutRes int layoutResId, T... items) {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to keep add,
        // insert, remove and clear usable.
        this(layoutResId, new ArrayList<>(Arrays.asList(items)));
    }

    public SlimAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        // The given list is stored as is, so if it is fixed-size, add, insert, remove or clear on
        // it throw.
        this.mList = data;
    }

    public void notifyData(@Nullable List<T> data) {
        synchronized (mLock) {
            // Null is allowed here and is stored as an empty list, so getCount then reports 0.
            mList = data != null ? data : new ArrayList<T>();
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        synchronized (mLock) {
            mList.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts the specified Collection at the end of the array.
     *
     * @param collection The Collection to add at the end of the array.
     */
    public void addAll(@Nullable Collection<? extends T> collection) {
        if (collection != null) {
            synchronized (mLock) {
                mList.addAll(collection);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Prepends the items in the collection's iteration order. Unlike addAll(Collection), a null
     * collection is not skipped, and addAll throws on it.
     */
    public void addAllToHeard(@NonNull Collection<? extends T> collection) {
        synchronized (mLock) {
            mList.addAll(0, collection);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the specified items at the end of the array.
     *
     * @param items The items to add at the end of the array.
     */
    public void addAll(T... items) {
        synchronized (mLock) {
            Collections.addAll(mList, items);
        }
        notifyDataSetChanged();
    }

    public void insert(T item, int index) {
        synchronized (mLock) {
            // The index must be between 0 and size inclusive, otherwise the list throws
            // IndexOutOfBoundsException before any notification.
            mList.add(index, item);
        }
        notifyDataSetChanged();
    }

    public void remove(T item) {
        synchronized (mLock) {
            // Removes only the first equal element. If none matches, the list is unchanged but
            // observers are still notified.
            mList.remove(item);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        synchronized (mLock) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    public void sort(@NonNull Comparator<? super T> comparator) {
        synchronized (mLock) {
            // Collections.sort is stable, so items the comparator ranks as equal keep their
            // relative order.
            Collections.sort(mList, comparator);
        }
        notifyDataSetChanged();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void notifyDataSetChanged() {
        if (mNotifyOnChange) {
            super.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        try {
            return mList != null ? mList.size() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Nullable
    @Override
    public T getItem(int position) {
        try {
            // A position out of range throws inside get; the exception is caught, so callers and
            // onInject can receive null.
            return mList != null ? mList.get(position) : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView must carry its ViewInjector as the view tag, or the cast fails. A
        // new row is inflated and wrapped, and the injector's view is returned either way.
        ViewInjector viewInjector = obtainViewInjector(position, convertView, parent);
        onInject(viewInjector, getItem(position));
        return viewInjector.getView();
    }

    protected void onInject(@NonNull ViewInjector injector, @Nullable T data) {
        if (inject != null) {
            inject.onInject(injector, data);
        }
    }


    protected View obtainItemView(int position, ViewGroup parent) {
        try {
            return LayoutInflater.from(parent.getContext())
                    .inflate(obtainItemViewLayoutId(position), parent, false);
        } catch (Exception e) {
            // Any inflation failure becomes the fixed message when no layout is set; otherwise the
            // original exception is wrapped.
            if (layoutResId < 0) {
                throw new RuntimeException("layoutResId is cannot be empty");
            } else {
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * Override this to pick a layout per position; the default returns the single layout given to
     * the constructor.
     */
    protected int obtainItemViewLayoutId(int position) {
        return this.layoutResId;
    }

    private ViewInjector obtainViewInjector(int position, View convertView, ViewGroup parent) {
        return convertView != null ? (ViewInjector) convertView.getTag() :
                new ViewInjector(obtainItemView(position, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    /**
     * 绑定到AbsListView
     */
    public SlimAdapter attachTo(@NonNull AbsListView absListView) {
        absListView.setAdapter(this);
        return this;
    }


    /**
     * A view that is not an AbsListView fails the cast, and the failure is rethrown as a
     * RuntimeException naming the view.
     */
    public SlimAdapter attachTo(@NonNull View view) {
        try {
            return attachTo((AbsListView) view);
        } catch (Exception e) {
            throw new RuntimeException(view + " is cannot be converted to AbsListView");
        }
    }


    /**
     * The callback set through registerInject. It receives the row's injector and the item, which
     * can be null.
     */
    public interface Inject<T> {

        void onInject(@NonNull ViewInjector injector, @Nullable T t);
    }

}
