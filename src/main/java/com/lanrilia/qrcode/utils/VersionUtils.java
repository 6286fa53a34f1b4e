package com.lanrilia.qrcode.utils;

/**
 * 版本号比较
 */
public class VersionUtils {

    /**
     * 按 "." 分段逐段比较数字，缺少的段按 0 算（"1.10" 比 "1.9" 新，"1.0" 与 "1.0.0" 相同）
     *
     * @return 1 表示 version1 较新，0 表示相同，-1 表示 version1 较旧
     */
    public static int compareVersion(String version1, String version2) {
        String[] a = version1.trim().split("\\.");
        String[] b = version2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * 只取一段开头的数字，非数字段按 0 算
     */
    private static long parse(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) end++;
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
