package com.garradex.bean;

/**
 * 首页中部功能区的一项 (middle_function_area); no caller reads its fields yet.
 */
public class UMiddleFunction {
}
