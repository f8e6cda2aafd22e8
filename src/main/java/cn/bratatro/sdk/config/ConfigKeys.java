/*
 * Keys under which ConfigStore's map holds each configuration value.
 */
package cn.bratatro.sdk.config;

public enum ConfigKeys {
	// 服务器地址
	API_HOST,

	APPLICATION_CONTEXT,
	// 配置初始化完成
	CONFIG_READY,

	ICON,

	LOADER_DELAYED,
	// 网络请求拦截器
	INTERCEPTOR,

	WE_CHAT_APP_ID,

	WE_CHAT_APP_SECRET,

	ACTIVITY,

	HANDLER,

	JAVASCRIPT_INTERFACE,

	NETWORK,

	DEBUG
}
