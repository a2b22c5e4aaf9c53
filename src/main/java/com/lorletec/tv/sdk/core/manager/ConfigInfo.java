/*
 * Game settings; request paths that start with / are appended directly to dwb_server_url.
 */
package com.lorletec.tv.sdk.core.manager;

public class ConfigInfo {

	public String dwb_appkey;
	public String dwb_appsecret;
	public String dwb_game_channel;
	// 支付服务器地址
	public String dwb_server_url;
}
