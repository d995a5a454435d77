package com.quanovex.common.base;

/**
 * 流程控制参数
 */
public class Task {
}
