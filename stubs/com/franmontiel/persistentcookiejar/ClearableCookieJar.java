// Stand-in for PersistentCookieJar: ClearableCookieJar, the okhttp3 CookieJar type the app holds.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}
