package com.garradex.bean;

/**
 * 版本信息 (Config, whole body).
 */
public class BVersionBean {
	public VersionCallinfo CallInfo;

	public static class VersionCallinfo {
		public String version; // 最新版本
		public String description; // 说明
		public String qq;
		public String email;
	}
}
