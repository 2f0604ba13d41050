// Stand-in for ultra-ptr (load-more fork) PtrClassicFrameLayout: the PtrFrameLayout the layouts name.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
