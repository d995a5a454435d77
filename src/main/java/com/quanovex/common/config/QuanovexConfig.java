/*
 * Holds system configuration as a map from setting name to value, reachable through the public
 * field or its getter and setter.
 */
package com.quanovex.common.config;

import java.util.Map;

/**
 * 系统配置文件变量
 *
 */
public class QuanovexConfig {
    public Map<String, Object> quanovexConfig;

    public Map<String, Object> getQuanovexConfig() {
        return quanovexConfig;
    }

    public void setQuanovexConfig(Map<String, Object> quanovexConfig) {
        this.quanovexConfig = quanovexConfig;
    }
}
