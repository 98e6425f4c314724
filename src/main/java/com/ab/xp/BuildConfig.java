package com.ab.xp;

public final class BuildConfig {
  public static final boolean DEBUG;
  static {
	boolean debug = false;
	String b = "\u06e8\u06da\u06e8\u06e7\u06d8\u06e6\u06da\u06dc\u06df\u06e6\u06e4\u06eb\u06e5\u06e2\u06e1\u06eb\u06e1\u06da\u06e2\u06e6\u06da\u06e2\u06e6\u06d9\u06e0\u06eb\u06d7\u06eb\u06da\u06dc\u06d8\u06e7\u06d8\u06d8\u06e1\u06d9\u06d6\u06d8\u06db\u06da\u06db\u06d7\u06d9\u06e8\u06e4\u06e0\u06dc\u06d8\u06ec\u06d7\u06e5\u06d8";
	// State machine keyed on the hash of the current state string
	while(true) {
		switch(b.hashCode() ^ 0xa3 ^ 0x2f4 ^ 0x3d8 ^ 0xce39b9cd) {
		case -298535590:
			debug = Boolean.parseBoolean("true");
			b = "\u06d6\u06e0\u06da\u06d9\u06dc\u06e6\u06d8\u06e7\u06ec\u06e6\u06db\u06e0\u06df\u06e8\u06d8\u06e5\u06d8\u06e6\u06dc\u06db\u06d9\u06e2\u06da\u06e0\u06e6\u06e1\u06d8\u06db\u06e1\u06e4\u06db\u06d7\u06e4\u06eb\u06da\u06e4\u06e7\u06db\u06e2";
			continue;
		case 416171759:
			break;
		default:
			continue;
		}
		break;
	}
	DEBUG = debug;
}
	public static final String APPLICATION_ID = "com.ab.xp";
	public static final String BUILD_TYPE = "debug";
}
