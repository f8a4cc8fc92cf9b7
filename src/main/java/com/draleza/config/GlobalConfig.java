package com.draleza.config;

/**
 * Holds one static switch shared by the whole app; as a Java static boolean it starts false.
 */
public class GlobalConfig {
    /**
     * 是否启动调试输出
     * 默认为 false 不输出调试信息
     */
    static public boolean EnableDebug;
}
