/*
 * Lists archive and executable kinds with a file extension and leading magic bytes. It tells
 * whether something is compressed either from a file name's extension or from the first bytes of
 * its content. Name lookup never returns null; unmatched names give UNKNOWN.
 */
package com.daltania.util;

import java.util.Arrays;
import java.util.Locale;

public enum CompressExtEnum {
    ZIP("zip" , new byte[]{})
    , JAR("jar", new byte[]{})
    , WAR("", new byte[]{})
    , RAR("", new byte[]{})
    , RAR5("", new byte[]{})
    , SEVENZ("", new byte[]{})
    , GZ("", new byte[]{})
    , GZIP("gzip", new byte[]{})
    , TGZ("", new byte[]{})
    , BZ2("", new byte[]{})
    , BZ("", new byte[]{0x42, 0x5A})
    , Z("", new byte[]{})
    , ZLIB("", new byte[]{})
    , LZH("", new byte[]{})
    , EXE("", new byte[]{(byte)0x4D, (byte)0x5A}) // PE
    , DLL("", new byte[]{(byte)0x4D, (byte)0x5A}) // PE
    , ISO("iso", new byte[]{})
    , UNKNOWN("unknown", new byte[0])
    ;

    private final String ext;

    private final byte[] magicNumberByteArr;

    CompressExtEnum(String ext, byte[] magicNumberByteArr) {
        this.ext = ext;
        this.magicNumberByteArr = magicNumberByteArr;
    }

    public static CompressExtEnum getCompressExtEnum(String fileExt) {
        // Null becomes empty. The text is lowercased in Locale.US, trimmed, stripped of all
        // leading dots, and cut to the part after its last dot. For example "..backup.ZIP" becomes
        // "backup.zip", then "zip", which gives ZIP. Empty or unmatched text gives UNKNOWN.
        fileExt = (fileExt == null) ? "" : fileExt.toLowerCase(Locale.US).trim();
        CompressExtEnum compressExtEnum = UNKNOWN;
        while(fileExt.startsWith(".")){
            fileExt = fileExt.substring(1);
        }
        if(!"".equals(fileExt)){
            int indexOf = fileExt.lastIndexOf('.');
            if(indexOf > -1){
                fileExt = fileExt.substring(indexOf+1);
            }
            for (CompressExtEnum compressExtEnumTmp : values()) {
                if(compressExtEnumTmp.getExt().equalsIgnoreCase(fileExt)){
                    return compressExtEnumTmp;
                }
            }
        }
        return compressExtEnum;
    }

    public static boolean isCompressContent(String fileExt){
        CompressExtEnum compressExtEnum = getCompressExtEnum(fileExt);
        // True only for a match other than UNKNOWN, so the name "unknown" counts as not
        // compressed.
        return compressExtEnum != null && compressExtEnum != UNKNOWN;
    }

    public String getExt() {
        return ext;
    }

    public byte[] getMagicNumberByteArr() {
        return magicNumberByteArr;
    }

    public static boolean isCompressContent(byte[] content) {
        // Null and empty arrays give -1 and 0 and return false without scanning.
        int length = (content == null) ? -1 : content.length;
        if(length > 0){
            for (CompressExtEnum compressExtEnum : values()) {
                // An entry with no magic number says nothing of the content and matches none.
                if(compressExtEnum.getMagicNumberByteArr().length > 0 && compressExtEnum.getMagicNumberByteArr().length <= length && compressExtEnum != UNKNOWN){
                    // Only as many leading bytes as the entry's magic number are compared. So
                    // {0x42, 0x5A, 0x68} matches BZ, while a one-byte array is never tested
                    // against two-byte entries.
                    byte[] tmp = Arrays.copyOfRange(content, 0, compressExtEnum.getMagicNumberByteArr().length);
                    if(Arrays.equals(compressExtEnum.getMagicNumberByteArr(), tmp)){
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
