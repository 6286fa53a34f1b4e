package com.lanrilia.qrcode.utils;

import static com.lanrilia.qrcode.utils.VersionUtils.compareVersion;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionUtilsTest {

    @Test
    public void comparesSegmentsAsNumbers() {
        assertEquals(1, compareVersion("1.10", "1.9"));
        assertEquals(-1, compareVersion("1.0.0", "1.0.1"));
        assertEquals(1, compareVersion("2", "1.9.9"));
    }

    @Test
    public void missingAndNonNumericSegments() {
        assertEquals(0, compareVersion("1.0", " 1.0.0 "));
        assertEquals(0, compareVersion("1.x", "1"));
        assertEquals(1, compareVersion("1.0.1-beta", "1.0"));
    }
}
