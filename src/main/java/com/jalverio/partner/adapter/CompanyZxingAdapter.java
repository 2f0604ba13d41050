package com.jalverio.partner.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.jalverio.partner.utils.QRCodeUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.ProfitInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * The company's contacts, each with the QR code of its invitation link (the same link the invite
 * screens encode, for that contact's uniqueCode and userId). Each code is drawn once into the cache
 * directory, named after its link, and read back from there.
 */
public class CompanyZxingAdapter extends ListBaseAdapter<ProfitInfo> {

    public CompanyZxingAdapter(Context context) {
        super(context);
    }

    public void setArrayList(ArrayList<ProfitInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_company_zxing, null);
        }
        ProfitInfo info = items.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(info.name);
        ((TextView) convertView.findViewById(R.id.m_job_tv)).setText(info.companyPosition);
        ((TextView) convertView.findViewById(R.id.phone)).setText(info.mobile);
        ImageView code = (ImageView) convertView.findViewById(R.id.m_code_iv);
        String content = Api.APPLY_URL + "?fromunique=" + info.uniqueCode + "&typeFlag=0&userId=" + info.userId
                + "&groupId=&appType=1";
        String path = context.getCacheDir() + File.separator + "zxing_" + content.hashCode() + ".jpg";
        if (new File(path).exists() || QRCodeUtil.createQRImage(context, "black", content, 300, 300, null, path)) {
            code.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            code.setImageDrawable(null);
        }
        return convertView;
    }
}
