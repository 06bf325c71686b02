/*
 * Connects the app to Xiaomi push. startPushService registers only in the app's main process;
 * then, on a posted Runnable, it subscribes to the default topic, sets the device-id alias,
 * subscribes a per-version topic and, if a user is logged in, sets the user's alias. Incoming
 * messages arrive through onReceiveMessage, are parsed into a MiPushMsg and forwarded through a
 * main-looper Handler, where MainAct is opened, a stat event is recorded and a click callback is
 * sent to the server. Two static flags record whether registration started and whether topic setup
 * ran; stopPushService clears both so that a later start repeats setup. Command results are only
 * logged.
 */
package com.valrabex.bt.push;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.AppInfoUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.user.SystemApi;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.lib.stat.StatAgent;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送 Receiver
 * 
 */
public class MiPushReceiver extends PushMessageReceiver {

	// 小米推送是否已注册
	static boolean mPushRegisted;
	// 推送是否初始化
	static boolean mPushRegisterInited;

	/**
	 * @description 收到通知栏消息回调，当小米推送SDK收到一条通知消息时，调用该回调方法
	 */
	@Override
	public void onReceiveMessage(Context context, MiPushMessage message) {
		// Passes this receiver's main-looper handler, so parsing runs here and the activity launch
		// runs on the main thread.
		handleOnReceiveMessage(context, mHandler, message);
	}

	/**
	 * @description 收到服务器的命令回调，客户端API调用后，会有服务器结果返回给客户端，通过此方法回调
	 */
	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		handleOnCommandResult(context, message);
	}

	/**
	 * 
	 * 
	 * @param context
	 * @param message
	 * @description 小米推送是否注册成功
	 */
	public static void handleOnCommandResult(Context context, MiPushCommandMessage message) {
		if (LogUtils.isDebug()) {
			LogUtils.debug(simpleTag(), "onCommandResult message = " + message);
		}
		if (message != null) {
			String cmd = message.getCommand();
			// Result code 0 counts as success for register and subscribe; other commands only get
			// the first debug log.
			if (MiPushClient.COMMAND_REGISTER.equals(cmd)) {
				if (LogUtils.isDebug()) {
					LogUtils.debug(simpleTag(), "onCommandResult COMMAND_REGISTER " + (message.getResultCode() == 0 ? "success" : "failed"));
				}
			} else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(cmd)) {
				// 处理订阅
				if (LogUtils.isDebug()) {
					LogUtils.debug(simpleTag(), "onCommandResult COMMAND_SUBSCRIBE_TOPIC " + (message.getResultCode() == 0 ? "success" : "failed"));
				}
				if (LogUtils.isDebug()) {
					LogUtils.debug(simpleTag(), "onCommandResult ALLTOPIC = " + MiPushClient.getAllTopic(context));
				}
			}
		}
	}

	/**
	 * 解析推送内容并交给主线程处理
	 */
	public static void handleOnReceiveMessage(Context context, Handler handler, MiPushMessage message) {
		if (LogUtils.isDebug()) {
			LogUtils.debug(simpleTag(), "onReceiveMessage message = " + message);
		}
		if (message != null) {
			// Any exception from parsing or sending is caught and only logged, so a malformed
			// payload opens nothing.
			try {
				if (LogUtils.isDebug()) {
					Log.d(simpleTag(), "onReceiveMessage message content = " + message.getContent());
				}
				MiPushMsgObj miPushMsgObj = new MiPushMsgObj();
				miPushMsgObj.context = context;
				miPushMsgObj.miPushMsgId = message.getMessageId();
				// fastjson maps the JSON keys onto MiPushMsg setters.
				miPushMsgObj.entity = JSON.parseObject(message.getContent(), MiPushMsg.class);
				// obtainMessage takes a pooled Message already targeted at this handler.
				Message msg = handler.obtainMessage();
				msg.obj = miPushMsgObj;
				// sendmessage
				handler.sendMessage(msg);
			} catch (Exception e) {
				if (LogUtils.isDebug()) {
					LogUtils.error(simpleTag(), "onReceiveMessage pase json error = " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Bound to the main looper, so onReceiveMiPushEntity runs on the UI thread whichever thread
	 * the SDK calls from.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message) {
			onReceiveMiPushEntity((MiPushMsgObj) message.obj);
		}
	};

	/**
	 * 处理推送点击
	 */
	public static void onReceiveMiPushEntity(MiPushMsgObj miPushMsgObj) {
		// A message whose content parsed to null is dropped here, with no launch, stat event or
		// callback.
		if (miPushMsgObj != null && miPushMsgObj.context != null && miPushMsgObj.entity != null) {
			// 启动主页面处理跳转
			MainAct.startFromPush(miPushMsgObj.context, miPushMsgObj.entity);

			StatAgent.onEvent(miPushMsgObj.context, "MIPUSH_NOTIFY_CLICK_CALLBACK");
			// 推送点击回调
			executeMipushClickCallback(miPushMsgObj.entity);
		}
	}

	/**
	 * 设置用户账号,小米推送
	 * 
	 * @description login from outside
	 */
	public static void setAliasUserIdIfLogin(Context context) {
		User user = BtApp.getInstance().getUser();
		// The alias and the notice_list topic are set only for a logged-in user; the alias is the
		// user id.
		if (user.isLogin()) {
			MiPushClient.setAlias(context, user.getUser_id(), null);
			MiPushClient.subscribe(context, "notice_list", null);
		}
	}

	/**
	 * 清除用户账号 ( 退出登录 )
	 * 
	 * @description logout from outside
	 */
	public static void unsetAliasUserIdIfLogin(Context context) {
		User user = BtApp.getInstance().getUser();
		// Must be called while the user is still logged in, because it needs that user's id to
		// remove the alias.
		if (user.isLogin()) {
			MiPushClient.unsetAlias(context, user.getUser_id(), null);
			MiPushClient.unsubscribe(context, "notice_list", null);
		}
	}

	/**
	 * 推送点击回调
	 */
	private static void executeMipushClickCallback(MiPushMsg miPushMsg) {
		if (miPushMsg != null) {
			HttpTask task = new HttpTask();
			task.setHttpParams(SystemApi.pushCallback(miPushMsg));
			task.execute();
		}
	}

	/**
	 * start mi push service ( 开启推送服务 并且subscribe topic )
	 * 
	 * @param context
	 */
	public static void startPushService(final Context context) {
		// shouldInit limits registration to the main process; other processes skip straight to the
		// logger setup.
		if (shouldInit(context)) {
			MiPushClient.registerPush(context, AppConfig.xiaomiAppId, AppConfig.pushAppKey);
			mPushRegisted = true;
			// new Handler() uses the calling thread's looper, so topic setup runs after the
			// current message finishes rather than inside this call.
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					// mPushRegisterInited stops setup from repeating when startPushService is
					// called again in the same process; stopPushService resets it.
					if (mPushRegisted && !mPushRegisterInited) {
						// subscribeDefault
						MiPushClient.subscribe(context, "all", null);
						// set alias deviceId
						MiPushClient.setAlias(context, NetworkUtils.getDeviceId(), null);
						// setAliasVersionName
						subscribeVersionName(context);
						// set alias userId
						setAliasUserIdIfLogin(context);
						// inited
						mPushRegisterInited = true;
					}
				}
			});
		}
		// When debug logging is on, the SDK logger is redirected to LogUtils in every process,
		// whether or not registration ran.
		if (LogUtils.isDebug()) {
			Logger.setLogger(context, new LoggerInterface() {

				@Override
				public void setTag(String tag) {
					// ignore
				}

				@Override
				public void log(String content) {
					LogUtils.info("mi push " + content);
				}

				@Override
				public void log(String content, Throwable t) {
					LogUtils.info("mi push Content: " + content);
					LogUtils.info("mi push Throwable: " + t.getMessage());
				}

			});
		}
	}

	/**
	 * stop mi push service
	 * 
	 * @param context
	 */
	public static void stopPushService(Context context) {
		// Clearing both flags lets the next startPushService register and run topic setup again.
		MiPushClient.unregisterPush(context);
		mPushRegisted = false;
		mPushRegisterInited = false;
	}

	/**
	 * setAliasVersionName ( 程序更新时 . 取消原版本subscribe )
	 * 
	 * @param context
	 */
	static void subscribeVersionName(Context context) {
		// Example: a stored 1.2 and a current 1.3 unsubscribes topic 1.2, then subscribes 1.3 and
		// stores it; with equal names only the subscribe and store run.
		String curVersionName = AppInfoUtils.getVersionName();
		String subscribedVersionName = BtApp.getInstance().getPushVersionName();
		// A different, non-empty name stored before is unsubscribed and replaced.
		if (!StringUtils.isEmpty(subscribedVersionName) && !subscribedVersionName.equals(curVersionName)) {
			MiPushClient.unsubscribe(context, subscribedVersionName, null);
			BtApp.getInstance().setPushVersionName(curVersionName);
		}
		// The current version is subscribed and stored on every init, so the next upgrade finds it.
		if (!StringUtils.isEmpty(curVersionName)) {
			MiPushClient.subscribe(context, curVersionName, null);
			BtApp.getInstance().setPushVersionName(curVersionName);
		}
	}

	/**
	 * 只在主进程中初始化小米推送
	 */
	private static boolean shouldInit(Context context) {
		try {
			// The main process is the one whose pid matches this process and whose name equals the
			// package name.
			ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
			List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
			String mainProcessName = context.getPackageName();
			int myPid = android.os.Process.myPid();
			for (ActivityManager.RunningAppProcessInfo info : processInfos) {
				if (info.pid == myPid && mainProcessName.equals(info.processName)) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception, including one from a null process list, counts as not the main process.
		return false;
	}

	/**
	 * simple tag
	 */
	private static String simpleTag() {
		return MiPushReceiver.class.getSimpleName();
	}

	/**
	 * mi push msg obj
	 * 
	 */
	public static class MiPushMsgObj {

		/**
		 * entity is null if the content parsed to null, and onReceiveMiPushEntity rejects that
		 * case.
		 */
		public Context context;
		public String miPushMsgId;
		public MiPushMsg entity;

		@Override
		public String toString() {
			return entity == null ? "null" : entity.toString();
		}
	}

}
