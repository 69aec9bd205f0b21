/*
 * Computes MD5 digests of a file's contents or of a string and returns them as 32-character
 * lowercase hex. Each byte is masked to 0-255 and padded to two digits, so 0x0A becomes "0a"
 * rather than "a".
 */
package com.zalrerex.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String fileMd5(String filePath){
        StringBuilder mdStr = new StringBuilder();
        try {
            FileInputStream inputStream = new FileInputStream(new File(filePath));
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 10 KB chunks and feeds the digest only the bytes actually read, so the
            // whole file is never held in memory.
            byte[] buffer = new byte[1024*10];
            int read = 0;
            while ((read = inputStream.read(buffer)) != -1){
                digest.update(buffer,0,read);
            }
            byte[] bytes = digest.digest();
            int value;
            for (byte aByte : bytes) {
                value = aByte & 0xFF;
                String str = Integer.toHexString(value);
                //只有一位十六进制数时在前面补0，保证每个字节两位
                if(str.length() == 1) {
                    str = "0" + str;
                }
                mdStr.append(str);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If the file can't be opened or read, the stack trace is printed and an empty string is
        // returned.
        return "" +mdStr;
    }

    public static String stringMd5(String plainText) {
        StringBuilder mdStr = new StringBuilder();
        byte[] b;
        try {
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently on devices with different defaults.
            b = MessageDigest.getInstance("MD5").digest(plainText.getBytes());
            int value;
            for (byte aB : b) {
                value = aB & 0xFF;
                String str = Integer.toHexString(value);
                //只有一位十六进制数时在前面补0，保证每个字节两位
                if(str.length() == 1) {
                    str = "0" + str;
                }
                mdStr.append(str);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "" + mdStr;
    }
}
