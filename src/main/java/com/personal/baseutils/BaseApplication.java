/*
 * Sets up process-wide state when the app starts. onCreate stores the application in static
 * fields, creates the location helper and the vibrator handle, and initialises the map SDK, the VM
 * policy, Hawk key-value storage on SQLite, the OkHttpFinal client with a persistent cookie jar,
 * the default LoadingLayout texts and images, and Logger output. Other classes read the static
 * fields directly, so those fields are null until onCreate has run.
 */
package com.personal.baseutils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;

import com.baidu.mapapi.SDKInitializer;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.orhanobut.logger.Logger;
import com.personal.baseutils.model.CourseUserInfo;
import com.personal.baseutils.utils.LocationService;
import com.weavey.loading.lib.LoadingLayout;

public class BaseApplication extends MultiDexApplication {
	/**
	 * Both statics are set in onCreate and are null before it runs. They point at the Application
	 * object itself, which lives as long as the process.
	 */
	public static Context context;
	public static Application instance;
	public static Application getInstance() {
		return instance;
	}
	/**
	 * These session values are plain statics that nothing here assigns. Any class may set or read
	 * them, and they are lost whenever the process is restarted.
	 */
	public static String token;
	public static String cookieStore;
	//消费者用户信息
	public static CourseUserInfo courseUserInfo;
	//消费者订单关键ID
	public static String orderId, type;
	//消费者待支付金额
	public static String totalFee;
	/**
	 * 定位服务类，全局可用。
	 */
	public LocationService locationService;

	/**
	 * 震动服务类
	 */
	public Vibrator mVibrator;
	@SuppressLint("WrongConstant")
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = this;
		locationService = new LocationService(getApplicationContext());
		mVibrator = (Vibrator) getApplicationContext()
				.getSystemService(Context.VIBRATOR_SERVICE);
		SDKInitializer.initialize(getApplicationContext());
		//支持拍照
		StrictMode.VmPolicy.Builder camer = new StrictMode.VmPolicy.Builder();
		// Installs the VM policy in the state the builder has at this moment, which is with no
		// detections enabled.
		StrictMode.setVmPolicy(camer.build());
		if (Build.VERSION.SDK_INT >= 18) {
			camer.detectFileUriExposure();
		}
		//hawk
		Hawk.init(context)
				.setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
				.setStorage(HawkBuilder.newSqliteStorage(this))
				.setLogLevel(LogLevel.FULL)
				.build();
		//okhttp
		OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder();
		// Cookies are cached in memory and persisted to SharedPreferences, so they survive app
		// restarts. Passing the jar to OkHttpFinal makes its requests send and store them.
		ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this));
		builder.setCookieJar(cookieJar);
		OkHttpFinal.getInstance().init(builder.build());
		//loadlayout
		LoadingLayout.getConfig()
				.setErrorText("出错啦~请稍后重试！")
				.setEmptyText("抱歉，暂无数据")
				.setNoNetworkText("无网络连接，请检查您的网络···")
				.setErrorImage(R.mipmap.define_error)
				.setEmptyImage(R.mipmap.define_empty)
				.setNoNetworkImage(R.mipmap.define_nonetwork)
				.setAllTipTextColor(R.color.gray)
				.setAllTipTextSize(14)
				.setReloadButtonText("点我重试哦")
				.setReloadButtonTextSize(14)
				.setReloadButtonTextColor(R.color.gray)
				.setReloadButtonWidthAndHeight(150, 40)
				.setAllPageBackgroundColor(R.color.white);
		// Every Logger call is tagged with this tag, shows three stack frames and leaves out
		// thread info.
		Logger.init("RiWise")
				.setMethodCount(3)
				.hideThreadInfo()
				.setLogLevel(com.orhanobut.logger.LogLevel.FULL);
	}
}
