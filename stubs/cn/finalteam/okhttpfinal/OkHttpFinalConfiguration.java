// Stand-in for okhttpfinal 2.x: OkHttpFinalConfiguration and its Builder (cookie jar only).
package cn.finalteam.okhttpfinal;

import okhttp3.CookieJar;

public class OkHttpFinalConfiguration {
    final CookieJar cookieJar;

    private OkHttpFinalConfiguration(Builder builder) {
        cookieJar = builder.cookieJar;
    }

    public static class Builder {
        private CookieJar cookieJar;

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
