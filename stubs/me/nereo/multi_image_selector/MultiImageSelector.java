// Stand-in for the lovetuzitong multi-image-selector 1.2 MultiImageSelector: start() opens MultiImageSelectorActivity,
// which lets the system picker choose the images and answers the request code with their file paths in EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_COUNT = "max_select_count";

    private int count = 9;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector single() {
        count = 1;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class).putExtra(EXTRA_COUNT, count), requestCode);
    }
}
