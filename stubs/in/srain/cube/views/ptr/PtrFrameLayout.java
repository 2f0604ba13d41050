// Stand-in for ultra-ptr, load-more fork (in.srain.cube.views.ptr.PtrFrameLayout): holds its content child; a pull down at
// the top refreshes and a pull up at the end loads more through the PtrHandler, until refreshComplete().
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends FrameLayout {
    public enum Mode {
        BOTH
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private PtrHandler handler;
    private View content, header;
    private int durationToClose;
    private boolean busy;
    private float downY;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
    }

    public void setHeaderView(View header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        addView(header);
    }

    public void addPtrUIHandler(PtrUIHandler uiHandler) {
        uiHandlers.add(uiHandler);
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    // Only BOTH is used: the stand-in always offers refresh and load more.
    public void setMode(Mode mode) {
    }

    public void setDurationToClose(int duration) {
        durationToClose = duration;
    }

    // Whether the content moves with the pull; the stand-in never moves it.
    public void setPinContent(boolean pinContent) {
    }

    public void autoRefresh() {
        if (busy || handler == null) return;
        busy = true;
        for (PtrUIHandler ui : uiHandlers) ui.onUIRefreshBegin(this);
        post(() -> handler.onRefreshBegin(this));
    }

    public void autoLoadMore() {
        autoLoadMore(true);
    }

    // atOnce only chooses whether the footer animates in; the stand-in shows no footer.
    public void autoLoadMore(boolean atOnce) {
        if (busy || !(handler instanceof PtrDefaultHandler2)) return;
        busy = true;
        post(() -> ((PtrDefaultHandler2) handler).onLoadMoreBegin(this));
    }

    public void refreshComplete() {
        busy = false;
        postDelayed(() -> {
            for (PtrUIHandler ui : uiHandlers) ui.onUIRefreshComplete(this);
        }, durationToClose);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pulled(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pulled(ev);
        return true;
    }

    // A drag down refreshes and a drag up loads more, when the handler says the content allows it.
    private boolean pulled(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || content == null || handler == null) return false;
        float dy = ev.getY() - downY;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3;
        if (dy > slop && handler.checkCanDoRefresh(this, content, header)) {
            downY = ev.getY();
            autoRefresh();
            return true;
        }
        if (dy < -slop && handler instanceof PtrDefaultHandler2
                && ((PtrDefaultHandler2) handler).checkCanDoLoadMore(this, content, null)) {
            downY = ev.getY();
            autoLoadMore();
            return true;
        }
        return false;
    }
}
