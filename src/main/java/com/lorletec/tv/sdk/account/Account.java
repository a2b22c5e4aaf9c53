/*
 * Game-set player record; only the uuid field is carried.
 */
package com.lorletec.tv.sdk.account;

public class Account {

	public String uuid;
}
