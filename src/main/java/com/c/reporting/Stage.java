package com.c.reporting;

public enum Stage {
	/** 开始 */
    START,
    /** 中间 */
    CENTER, 
    /** 结束 */
    FINISH
}
