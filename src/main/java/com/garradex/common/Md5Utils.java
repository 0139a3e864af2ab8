/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and renders it as
 * lowercase hex with two characters per byte, so a successful result is always 32 characters long.
 */
package com.garradex.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * 静态方法，通过类名调用
     * 返回字符串的 md5 值（小写十六进制），失败时返回空串
     */
    public static final String md5(String str) {
        try {
            //1、创建一个提供信息摘要算法的对象，初始化为md5算法对象
            //MessageDigest 信息摘要对象
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //2、将数据转换为字节类型
            messageDigest.update(str.getBytes());
            //3、获得MD5摘要的字节数组
            byte[] bytes = messageDigest.digest();
            //4、将字节数据转为十六进制字符串
            StringBuffer stringBuffer = new StringBuffer();
            //5、将数组的数据进行遍历
            for (int i = 0; i < bytes.length; i++) {
                //6、与 0xff 取无符号值，不足两位时补 0
                int a = bytes[i] & 0xff;
                String hexString = Integer.toHexString(a);
                if (hexString.length() < 2) {
                    // Example: byte 0x05 gives "5", padded to "05"; byte -1 masked to 255 gives
                    // "ff". Adding int 0 to the string prepends the character "0".
                    hexString = 0 + hexString;
                }
                stringBuffer.append(hexString);
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
