package com.daltania.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CompressExtEnumTest {

    @Test
    public void plainTextIsNotCompressedContentAndABzip2HeadIs() {
        assertFalse(CompressExtEnum.isCompressContent("plain text".getBytes(StandardCharsets.UTF_8)));
        assertTrue(CompressExtEnum.isCompressContent(new byte[]{0x42, 0x5A, 0x68, 0x39}));
    }
}
