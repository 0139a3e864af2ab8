package com.garradex.bean;

/**
 * 版本信息 (Config, whole body); no field of CallInfo is read yet.
 */
public class BVersionBean {
	public VersionCallinfo CallInfo;

	public static class VersionCallinfo {
	}
}
