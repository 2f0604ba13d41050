// Stand-in for ultra-ptr MaterialHeader: a spinning progress circle shown while refreshing.
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

public class MaterialHeader extends ProgressBar implements PtrUIHandler {
    public MaterialHeader(Context context) {
        super(context);
        setIndeterminate(true);
        setVisibility(GONE);
    }

    /**
     * Only the first colour tints the spinner; ultra-ptr's MaterialHeader cycles through every
     * colour given.
     */
    public void setColorSchemeColors(int[] colors) {
        if (colors.length > 0) setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setVisibility(GONE);
    }
}
