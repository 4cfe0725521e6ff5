/*
 * A forum member's id and name, read and written by Gson.
 */
package com.galbemex.qiangguo.bean;

public class Member {
	public int uid;
	public String username;
}
