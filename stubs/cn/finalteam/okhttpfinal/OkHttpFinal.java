// Stand-in for okhttpfinal 2.x: OkHttpFinal, holds the shared okhttp3 client built from the configuration.
package cn.finalteam.okhttpfinal;

import okhttp3.OkHttpClient;

public class OkHttpFinal {
    private static final OkHttpFinal INSTANCE = new OkHttpFinal();
    private OkHttpClient client = new OkHttpClient();

    public static OkHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (configuration.cookieJar != null) builder.cookieJar(configuration.cookieJar);
        client = builder.build();
    }

    synchronized OkHttpClient getClient() {
        return client;
    }
}
