/*
 * Shows a full-screen popup holding an X5WebView that loads the mall invoice page, and passes the
 * result the page reports back to an InvoiceListener. The page is opened either with only the user
 * id or with the query that InvoiceInfo.addParas builds from earlier invoice data. The dialog
 * registers itself as the JavaScript object named android, so page scripts can call
 * webloadManager. That method turns the JSON it receives into a success with an InvoiceInfo or a
 * failure, then posts dismiss to the handler. InvoiceInfo keeps the page's data object and reuses
 * its submit and show strings for URLs, form fields and display text.
 */
package com.jalverio.partner.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.widget.X5WebView;
import com.personal.baseutils.Api;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceDialog extends PopupWindow {

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the dialog;
     * webloadManager uses it to dismiss the popup.
     */
    Handler handler;
    private InvoiceListener invoiceListener;
    InvoiceInfo invoiceInfo;
    @BindView(R.id.webInvoice)
    X5WebView webInvoice;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Base page address. Query parameters are appended to copies of it and never stored back.
     */
    public static String InvoiceURL=Api.baseServerURL+"/mall/#/invoicePage";


    @OnClick(R.id.btnClose)
    public void onViewClicked(View view) {
        dismiss();
    }

    Context context;

    @SuppressLint("JavascriptInterface")
    public InvoiceDialog(@NonNull Context context, InvoiceListener invoiceListener, InvoiceInfo invoiceInfo) {
        super(context);
        this.context = context;
        this.invoiceListener = invoiceListener;
        handler = new Handler();
        this.invoiceInfo = invoiceInfo;
        View view = View.inflate(context, R.layout.dialog_invoice, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        webInvoice.initWebViewSettings();
        webInvoice.setProgressBar(progressBar);
        webInvoice.setWebChromeClient(webInvoice.chromeClient);
        webInvoice.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }
        });
        // Exposes this object's @JavascriptInterface methods to page scripts under the name
        // android.
        webInvoice.addJavascriptInterface(this, "android");

        // Without earlier invoice data, only userId is sent. With it, addParas builds the query,
        // for example url?invoiceRise=A&phone=1&userId=id.
        if (invoiceInfo == null) {
            webInvoice.loadUrl(InvoiceURL+"?userId="+AccountInfo.getInstance().loadAccount().userId);
        } else {
            webInvoice.loadUrl(invoiceInfo.addParas(InvoiceURL));
        }

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }

    @JavascriptInterface
    public void webloadManager(String json) {
        // An empty string, a missing data key, an empty data object or malformed JSON each report
        // failure with a null info. Only a data object with at least one key reports success.
        if (TextUtils.isEmpty(json)) {
            invoiceListener.onFinish(false, null);
        } else {
            try {
                JSONObject o = new JSONObject(json);
                if (o.has("data")) {
                    JSONObject data = o.getJSONObject("data");
                    if (data.length() < 1) {
                        invoiceListener.onFinish(false, null);
                    } else {
                        InvoiceInfo info = new InvoiceInfo();
                        // The new InvoiceInfo holds only paras, so when the data has a submit key
                        // its addParas(String) takes the submit path.
                        info.paras = o.getJSONObject("data");
                        invoiceListener.onFinish(true, info);
                    }
                } else {
                    invoiceListener.onFinish(false, null);
                }

            } catch (JSONException e) {
                // Malformed JSON reports failure, and the popup still closes below.
                e.printStackTrace();
                invoiceListener.onFinish(false, null);
            }
        }

        // The popup is closed after the listener has been told of the outcome, whether it
        // succeeded or failed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @JavascriptInterface
    public void getOrderInvoice(String result) {
        Log.d("Xing", "参数是否为空：" + (result == null));
    }

    @JavascriptInterface
    public void goAppPage(String path) {
        Log.d("Xing", "参数是否为空：" + (path == null));
    }

    public static class InvoiceInfo {
        private String invoiceRise;
        private String phone;
        private JSONObject paras;

        private boolean isNor,isElectronic,isPeople,isDetail;
        private String email;
        private String taxpayerName;
        private String taxpayerNo;
        private String mBankAccount;
        private String bankName;
        private String mCompanyAddress;
        private String mCompanyPhone;

        public InvoiceInfo() {
        }

        public InvoiceInfo(String invoiceRise, String phone) {
            // A null invoiceRise is stored as an empty string; phone is kept as given.
            this.invoiceRise = invoiceRise == null ? "" : invoiceRise;
            this.phone = phone;
        }

        /**
         * When paras has a submit key, that whole string becomes the encoded param value;
         * otherwise invoiceRise and phone are appended when they are non-empty. userId is then
         * joined with & or ?. With invoiceRise A and phone 1 this gives
         * url?invoiceRise=A&phone=1&userId=id; with neither it gives url?&userId=id.
         */
        public String addParas(String url) {
            StringBuilder Url = new StringBuilder(url);
            try {
                if (paras != null && paras.has("submit")) {
                    Url.append("?param=").append(Uri.encode(paras.getString("submit")));
                }else {
                    if (!TextUtils.isEmpty(invoiceRise)) {
                        Url.append("?invoiceRise=").append(Uri.encode(invoiceRise)).append("&");
                    } else {
                        Url.append("?");
                    }

                    if (!TextUtils.isEmpty(phone)) {
                        Url.append("phone=").append(Uri.encode(phone));
                    }
                }
                if (Url.indexOf("?")>=0){
                    Url.append("&userId="+AccountInfo.getInstance().loadAccount().userId);
                }else {
                    Url.append("?userId="+AccountInfo.getInstance().loadAccount().userId);
                }

            } catch (Exception e) {
                // Any exception, such as a JSONException from getString, keeps what had been
                // appended so far, and that partial URL is still returned.
                e.printStackTrace();
            }
            return Url.toString();
        }

        public void addParas(RequestParams params) {
            try {
                // Sends the same submit string used for the URL as the orderInvoiceStr form field.
                // A missing submit key makes getString throw, so no field is added.
                params.addFormDataPart("orderInvoiceStr", paras.getString("submit"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns the page's show string, or an empty string when that key is missing.
         */
        public String getInfo() {
            StringBuilder info = new StringBuilder();
            try {
                info.append(paras.getString("show"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return info.toString();
        }

    }

    /**
     * Called once for each webloadManager call; info is non-null only when isSuccess is true.
     */
    public interface InvoiceListener {
        void onFinish(boolean isSuccess, InvoiceInfo info);
    }
}
