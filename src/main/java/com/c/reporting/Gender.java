package com.c.reporting;

public enum Gender {
	/** 男性 */
	M,
	/** 女性 */
	F,
	/** 其他 */
	O, 
	/** 未知 */
	UNKNOWN 
}
