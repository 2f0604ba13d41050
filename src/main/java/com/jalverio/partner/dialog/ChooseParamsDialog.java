/*
 * Builds up to three rows of value tags in onCreate from the values set earlier, so setters for
 * titles, tags and preselection must run before the first show. The state is selected[], which
 * holds one value per level, or "" for none; every tag tap updates it and calls refresh, which
 * recolours the tags, rewrites the choice line and shows the matched spec's price. The quantity
 * starts at 1 and is carried by every outcome of sure.
 */
package com.jalverio.partner.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.store.SubmitOrderActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.XCFlowLayout;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Spec and quantity chooser of a product. The attribute titles are the setAttr ones, else those of
 * choiceStr (comma-joined), tagNum of them; each attribute offers the distinct values of the specs in tagList, and the
 * spec is the first whose values match every choice. On 确定, from "params" reports the choice,
 * "buy" opens SubmitOrderActivity with it, "cart" adds it to the cart (addCart).
 */
public class ChooseParamsDialog extends Dialog {
    private final Context context;
    private String goodsName, categoryId, choiceStr, from, logo, sourceType, shareUserId, startId;
    /**
     * A resolved title of "" marks an unused level, which refresh, findSpec and sure all skip.
     */
    private final String[] attrTitles = new String[3];
    /**
     * Titles from setAttr take precedence over the pieces of choiceStr.
     */
    private final String[] attrNames = new String[3];
    private final String[] selected = {"", "", ""};
    private List<ProductInfo> tagList = new ArrayList<>();
    /**
     * tagNum defaults to 0, which hides all three levels, and then findSpec matches the first
     * spec.
     */
    private int tagNum, number = 1;
    /**
     * After a "buy", this also finishes the host activity.
     */
    private boolean finish;
    private OnChoiceResultListenner onChoiceResultListenner;
    private TextView mPriceTv, mChoiceTv, mNumberTv;
    private final XCFlowLayout[] flows = new XCFlowLayout[3];

    public ChooseParamsDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(logo), (ImageView) findViewById(R.id.m_pic_iv), "", "pic");
        ((TextView) findViewById(R.id.m_name_tv)).setText(goodsName);
        mPriceTv = (TextView) findViewById(R.id.m_price_tv);
        mChoiceTv = (TextView) findViewById(R.id.m_choice_tv);
        mNumberTv = (TextView) findViewById(R.id.m_number_tv);
        int[] titleIds = {R.id.m_attr1_tv, R.id.m_attr2_tv, R.id.m_attr3_tv};
        int[] flowIds = {R.id.m_attr1_fl, R.id.m_attr2_fl, R.id.m_attr3_fl};
        // The -1 limit keeps empty pieces, so "color,,size" gives three titles, and the empty
        // middle one hides level 2.
        String[] titles = choiceStr == null ? new String[0] : choiceStr.split(",", -1);
        for (int i = 0; i < 3; i++) {
            TextView titleTv = (TextView) findViewById(titleIds[i]);
            flows[i] = (XCFlowLayout) findViewById(flowIds[i]);
            flows[i].setHorizontalSpacing(Utils.dip2px(context, 10));
            flows[i].setVerticalSpacing(Utils.dip2px(context, 10));
            // The precedence is: beyond tagNum → "", then the setAttr name, then the choiceStr
            // piece, else "". For example, tagNum 2 with choiceStr "color,size,weight" gives
            // "color", "size", "".
            attrTitles[i] = i >= tagNum ? "" : attrNames[i] != null ? attrNames[i] : i < titles.length ? titles[i] : "";
            boolean shown = !TextUtils.isEmpty(attrTitles[i]);
            titleTv.setVisibility(shown ? View.VISIBLE : View.GONE);
            flows[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            titleTv.setText(attrTitles[i]);
            if (shown) {
                addTags(i);
            } else {
                // Clearing a hidden level's preselection keeps it out of the choice text built in
                // refresh.
                selected[i] = "";
            }
        }
        findViewById(R.id.m_cancle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.m_reduce_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1; there is no upper limit.
                if (number > 1) {
                    number--;
                    mNumberTv.setText(String.valueOf(number));
                }
            }
        });
        findViewById(R.id.m_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number++;
                mNumberTv.setText(String.valueOf(number));
            }
        });
        findViewById(R.id.m_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        ((TextView) findViewById(R.id.m_sure_tv)).setText("cart".equals(from) ? "加入购物车" : "buy".equals(from) ? "立即购买" : "确定");
        mNumberTv.setText(String.valueOf(number));
        // The first refresh shows the preselection and a price before any tap.
        refresh();
    }

    private static String attr(ProductInfo spec, int level) {
        // Any level other than 0 or 1 reads attr3.
        return level == 0 ? spec.attr1 : level == 1 ? spec.attr2 : spec.attr3;
    }

    private void addTags(final int level) {
        List<String> values = new ArrayList<>();
        for (ProductInfo spec : tagList) {
            String value = attr(spec, level);
            // Values are collected distinct and non-empty, in the order they first appear.
            if (!TextUtils.isEmpty(value) && !values.contains(value)) {
                values.add(value);
            }
        }
        // A preselected value that matches no shown tag is dropped, so an invisible choice cannot
        // block matching.
        if (!values.contains(selected[level])) {
            selected[level] = "";
        }
        for (final String value : values) {
            TextView tag = new TextView(context);
            tag.setText(value);
            tag.setTextSize(13);
            int padH = Utils.dip2px(context, 12), padV = Utils.dip2px(context, 5);
            tag.setPadding(padH, padV, padH, padV);
            // The tag stores its value so that refresh can compare it with selected[level].
            tag.setTag(value);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected tag again deselects it.
                    selected[level] = value.equals(selected[level]) ? "" : value;
                    refresh();
                }
            });
            flows[level].addView(tag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private int findSpec() {
        for (int k = 0; k < tagList.size(); k++) {
            boolean match = true;
            for (int i = 0; i < 3; i++) {
                // Hidden levels are ignored; a shown level with nothing selected matches only a
                // spec whose value for it is exactly "".
                if (!TextUtils.isEmpty(attrTitles[i]) && !selected[i].equals(attr(tagList.get(k), i))) {
                    match = false;
                }
            }
            if (match) {
                // When specs repeat a combination, the first match wins.
                return k;
            }
        }
        return -1;
    }

    private void refresh() {
        StringBuilder choice = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            for (int c = 0; c < flows[i].getChildCount(); c++) {
                TextView tag = (TextView) flows[i].getChildAt(c);
                boolean on = tag.getTag().equals(selected[i]);
                tag.setBackgroundColor(on ? 0xfff23030 : 0xfff5f5f5);
                tag.setTextColor(on ? 0xffffffff : 0xff333333);
            }
            if (!TextUtils.isEmpty(selected[i])) {
                choice.append(" ").append(selected[i]);
            }
        }
        // With nothing chosen, this prompts with choiceStr; otherwise it shows "已选" followed by
        // space-joined values, e.g. "已选 red L".
        mChoiceTv.setText(choice.length() == 0 ? "请选择 " + choiceStr : "已选" + choice);
        int index = findSpec();
        if (index >= 0) {
            mPriceTv.setText("¥" + tagList.get(index).priceDiscount);
        } else if (!tagList.isEmpty()) {
            mPriceTv.setText("¥" + tagList.get(0).priceDiscount);
        }
    }

    private void sure() {
        for (int i = 0; i < 3; i++) {
            // Every shown level needs a choice; the toast names the first level that lacks one.
            if (!TextUtils.isEmpty(attrTitles[i]) && TextUtils.isEmpty(selected[i])) {
                ToastUtil.show(context, "请选择" + attrTitles[i]);
                return;
            }
        }
        int index = findSpec();
        // This is reached when every level has a choice but no spec has that combination.
        if (index < 0) {
            ToastUtil.show(context, "该规格暂无商品");
            return;
        }
        ProductInfo spec = tagList.get(index);
        // The dialog stays open until the cart request succeeds.
        if ("cart".equals(from)) {
            requestAddCart(spec);
            return;
        }
        if ("buy".equals(from)) {
            // The matched entry of tagList is filled in place with the name, category, titles and
            // quantity before it is sent.
            spec.productName = goodsName;
            spec.categoryId = categoryId;
            spec.attr1Title = attrTitles[0];
            spec.attr2Title = attrTitles[1];
            spec.attr3Title = attrTitles[2];
            spec.number = String.valueOf(number);
            ArrayList<ProductInfo> chooseItems = new ArrayList<>();
            chooseItems.add(spec);
            Intent intent = new Intent(context, SubmitOrderActivity.class);
            intent.putExtra("chooseItems", chooseItems);
            intent.putExtra("isFinish", finish);
            intent.putExtra("sourceType", sourceType);
            if (!TextUtils.isEmpty(shareUserId)) {
                intent.putExtra("shareUserId", shareUserId);
            }
            if (!TextUtils.isEmpty(startId)) {
                intent.putExtra("startId", startId);
            }
            context.startActivity(intent);
            dismiss();
            // The host is finished only when finish is set and the context is an Activity.
            if (finish && context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        }
        if (onChoiceResultListenner != null) {
            // The fourth argument is the index of the matched spec in tagList; the quantity is the
            // fifth, passed as a string.
            onChoiceResultListenner.choiceResult(selected[0], selected[1], selected[2], index, String.valueOf(number));
        }
        dismiss();
    }

    private void requestAddCart(ProductInfo spec) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        // The user id comes from the stored account; the other fixed fields are sent unchanged on
        // every request.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("type", "1");
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("productId", spec.productId);
        params.addFormDataPart("quantity", String.valueOf(number));
        params.addFormDataPart("productSubId", spec.productSubId);
        params.addFormDataPart("belongTo", "3");
        if (sourceType != null) {
            params.addFormDataPart("sourceType", sourceType);
        }
        if (!TextUtils.isEmpty(shareUserId)) {
            params.addFormDataPart("shareUserId", shareUserId);
        }
        // Success shows a toast and then closes; onDefeat goes to CommonUtils, and onFailure does
        // nothing, leaving the dialog open.
        HttpRequestUtil.httpRequest(1, Api.addCart, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(context, "添加购物车成功!");
                dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(context, code, msg);
            }
        });
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setAttr1(String attr1) {
        attrNames[0] = attr1;
    }

    public void setAttr2(String attr2) {
        attrNames[1] = attr2;
    }

    public void setAttr3(String attr3) {
        attrNames[2] = attr3;
    }

    public void setTagList(List<ProductInfo> tagList) {
        // A null list is stored as an empty one, so addTags and findSpec never see null.
        this.tagList = tagList == null ? new ArrayList<ProductInfo>() : tagList;
    }

    public void setTagNum(int tagNum) {
        this.tagNum = tagNum;
    }

    public void setChoiceStr(String choiceStr) {
        this.choiceStr = choiceStr;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSelectTag1(String tag) {
        // A null preselection is stored as "", meaning nothing is selected.
        selected[0] = tag == null ? "" : tag;
    }

    public void setSelectTag2(String tag) {
        selected[1] = tag == null ? "" : tag;
    }

    public void setSelectTag3(String tag) {
        selected[2] = tag == null ? "" : tag;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }

    public void setOnChoiceResultListenner(OnChoiceResultListenner onChoiceResultListenner) {
        this.onChoiceResultListenner = onChoiceResultListenner;
    }

    public interface OnChoiceResultListenner {
        /**
         * number receives the index of the matched spec; num carries the quantity.
         */
        void choiceResult(String content1, String content2, String content3, int number, String num);
    }
}
