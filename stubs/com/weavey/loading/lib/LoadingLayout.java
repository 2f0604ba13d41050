// Stand-in for weavey LoadingLayout (com.weavey.loading.lib): a FrameLayout around its content child that shows the content,
// or instead an empty / error / no-network page (configured image and text) or a loading spinner.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private static final Config config = new Config();

    private View content;
    private LinearLayout page;
    private ImageView pageImage;
    private TextView pageText;
    private ProgressBar spinner;
    private String emptyText;
    private int backgroundColorId;
    private int status = Success;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Config getConfig() {
        return config;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
    }

    public LoadingLayout setEmptyText(String text) {
        emptyText = text;
        if (status == Empty) pageText.setText(text);
        return this;
    }

    public LoadingLayout setDefineBackgroundColor(int colorRes) {
        backgroundColorId = colorRes;
        return this;
    }

    public void setStatus(int status) {
        if (page == null) buildPage();
        if (content != null) content.setVisibility(status == Success ? VISIBLE : GONE);
        page.setVisibility(status == Success ? GONE : VISIBLE);
        this.status = status;
        spinner.setVisibility(status == Loading ? VISIBLE : GONE);
        pageImage.setVisibility(status == Loading ? GONE : VISIBLE);
        pageText.setVisibility(status == Loading ? GONE : VISIBLE);
        int bg = backgroundColorId != 0 ? backgroundColorId : config.backgroundColorId;
        if (bg != 0) page.setBackgroundColor(getResources().getColor(bg, null));
        if (status == Empty) show(config.emptyImage, emptyText != null ? emptyText : config.emptyText);
        else if (status == Error) show(config.errorImage, config.errorText);
        else if (status == No_Network) show(config.noNetworkImage, config.noNetworkText);
    }

    private void show(int image, String text) {
        if (image != 0) pageImage.setImageResource(image);
        pageText.setText(text);
    }

    private void buildPage() {
        page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        pageImage = new ImageView(getContext());
        pageText = new TextView(getContext());
        pageText.setGravity(Gravity.CENTER);
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.tipTextSize);
        if (config.tipTextColorId != 0) pageText.setTextColor(getResources().getColor(config.tipTextColorId, null));
        spinner = new ProgressBar(getContext());
        page.addView(pageImage);
        page.addView(pageText);
        page.addView(spinner);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // The global defaults every LoadingLayout uses. Colours are colour resource ids.
    public static class Config {
        String errorText = "", emptyText = "", noNetworkText = "";
        int errorImage, emptyImage, noNetworkImage;
        int tipTextColorId, tipTextSize = 14, backgroundColorId;

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setErrorImage(int id) {
            errorImage = id;
            return this;
        }

        public Config setEmptyImage(int id) {
            emptyImage = id;
            return this;
        }

        public Config setNoNetworkImage(int id) {
            noNetworkImage = id;
            return this;
        }

        public Config setAllTipTextColor(int colorId) {
            tipTextColorId = colorId;
            return this;
        }

        public Config setAllTipTextSize(int sizeSp) {
            tipTextSize = sizeSp;
            return this;
        }

        public Config setAllPageBackgroundColor(int colorId) {
            backgroundColorId = colorId;
            return this;
        }

        // The app registers no reload listener, so no reload button is shown and these settings have nothing to style.
        public Config setReloadButtonText(String text) {
            return this;
        }

        public Config setReloadButtonTextSize(int sizeSp) {
            return this;
        }

        public Config setReloadButtonTextColor(int colorId) {
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) {
            return this;
        }
    }
}
