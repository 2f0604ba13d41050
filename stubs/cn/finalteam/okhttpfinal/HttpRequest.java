// Stand-in for okhttpfinal 2.x: HttpRequest.post, a form (or multipart, with files) POST through okhttp3,
// the body parsed with Gson into the callback's type argument, callbacks on the main thread.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    public static <T> void post(String url, RequestParams params, final BaseHttpRequestCallback<T> callback) {
        if (params == null) params = new RequestParams();
        RequestBody body;
        if (params.files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] f : params.fields) form.add(f[0], f[1]);
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] f : params.fields) multi.addFormDataPart(f[0], f[1]);
            for (Map.Entry<String, File> f : params.files.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(f.getValue().getName());
                multi.addFormDataPart(f.getKey(), f.getValue().getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), f.getValue()));
            }
            body = multi.build();
        }
        final Type type = typeOf(callback);
        MAIN.post(callback::onStart);
        OkHttpFinal.getInstance().getClient().newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> {
                    callback.onFailure(0, "网络请求失败: " + e.getMessage());
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                MAIN.post(() -> deliver(callback, type, response, text));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(BaseHttpRequestCallback<T> callback, Type type, Response response, String text) {
        callback.onResponse(response, text, response.headers());
        if (!response.isSuccessful()) {
            callback.onFailure(response.code(), "服务器错误 " + response.code());
        } else {
            T result = null;
            String error = "数据为空";
            try {
                result = type == String.class ? (T) text : GSON.fromJson(text, type);
            } catch (RuntimeException e) {
                error = "数据解析失败: " + e.getMessage();
            }
            if (result != null) callback.onSuccess(result);
            else callback.onFailure(-2, error);
        }
        callback.onFinish();
    }

    private static Type typeOf(Object callback) {
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == BaseHttpRequestCallback.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : String.class;
            }
        }
        return String.class;
    }
}
