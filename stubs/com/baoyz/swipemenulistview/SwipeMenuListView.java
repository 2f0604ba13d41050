// Stand-in for baoyz SwipeMenuListView: a ListView whose rows get a menu from the creator, opened by a swipe left or a
// long click on the row; a menu button calls the menu-item listener, and the menu closes unless it returns true.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int openPosition = -1;
    private float downX, downY;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Opening the menu on a long click belongs to this stub alone, and it takes the ListView's
        // only long-click slot, so a later setOnItemLongClickListener call removes it.
        setOnItemLongClickListener((parent, view, position, id) -> {
            openMenu(position);
            return true;
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    private void openMenu(int position) {
        openPosition = position;
        invalidateViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;
            if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                int position = pointToPosition((int) downX, (int) downY);
                if (dx < 0 && position != INVALID_POSITION) openMenu(position);
                else if (dx > 0) openMenu(-1);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    // Wraps each row of the app's adapter in a horizontal bar: the row, then its menu buttons (shown when open).
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout bar = convertView instanceof LinearLayout && convertView.getTag() == this ? (LinearLayout) convertView : null;
            View old = bar == null ? null : bar.getChildAt(0);
            View row = inner.getView(position, old, bar == null ? parent : bar);
            if (bar == null) {
                bar = new LinearLayout(getContext());
                bar.setTag(this);
            }
            if (row != old) {
                bar.removeAllViews();
                ViewGroup.LayoutParams lp = row.getLayoutParams();
                bar.addView(row, new LinearLayout.LayoutParams(0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height, 1));
            }
            while (bar.getChildCount() > 1) bar.removeViewAt(1);
            if (position == openPosition && menuCreator != null) {
                final SwipeMenu menu = new SwipeMenu(getContext());
                // In this stub the creator runs again each time the open row is bound, and only
                // for that row; the library builds a menu when each row view is first made.
                menuCreator.create(menu);
                for (int i = 0; i < menu.items.size(); i++) {
                    bar.addView(button(menu, position, i), new LinearLayout.LayoutParams(menu.items.get(i).width, LayoutParams.MATCH_PARENT));
                }
            }
            return bar;
        }

        private TextView button(final SwipeMenu menu, final int position, final int index) {
            SwipeMenuItem item = menu.items.get(index);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.title);
            button.setTextSize(item.titleSize);
            button.setTextColor(item.titleColor);
            if (item.background != null && item.background.getConstantState() != null) {
                button.setBackground(item.background.getConstantState().newDrawable());
            } else {
                button.setBackgroundColor(Color.GRAY);
            }
            button.setOnClickListener(v -> {
                boolean keepOpen = menuItemClickListener != null && menuItemClickListener.onMenuItemClick(position, menu, index);
                if (!keepOpen) openMenu(-1);
            });
            return button;
        }
    }
}
