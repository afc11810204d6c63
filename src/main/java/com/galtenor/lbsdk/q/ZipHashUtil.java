/*
 * Computes an uppercase hex SHA-1 over an APK's ZIP central directory. hashApk opens the file
 * read-only. findEndOfCentralDirectory then scans backward for the end record and reads the
 * directory's size and offset. computeSha1 hashes that byte range, and bytesToHex turns the
 * 20-byte digest into 40 characters. Any failure after the file is opened yields an empty string,
 * and the file is closed either way.
 */
package com.galtenor.lbsdk.q;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.zip.ZipException;

public class ZipHashUtil {
    static EndOfCentralDirectory findEndOfCentralDirectory(RandomAccessFile file) throws IOException {
        // With no archive comment the end record's signature sits 22 bytes before the end. For
        // example, a 1000-byte file is first probed at 978, and the 65536-byte back limit below
        // clamps to 0, so it is scanned from 978 down to 0.
        long scanOffset = file.length() - EndOfCentralDirectory.SIZE;
        if (scanOffset < 0) {
            throw new ZipException("File too short to be a zip file: " + file.length());
        }
        long stopOffset = scanOffset - 65536;
        if (stopOffset < 0) {
            stopOffset = 0;
        }

        // readInt reads big-endian while ZIP stores the signature little-endian, so the constant
        // is byte-reversed before comparing.
        final int endSignature = Integer.reverseBytes(EndOfCentralDirectory.SIGNATURE);
        while (true) {
            file.seek(scanOffset);
            final int header = file.readInt();
            if (header == endSignature) {
                break;
            }

            scanOffset--;
            if (scanOffset < stopOffset) {
                throw new ZipException("End Of Central Directory signature not found");
            }
        }

        file.skipBytes(2 /* diskNumber */);
        file.skipBytes(2 /* diskWithCentralDir */);
        file.skipBytes(2 /* numEntries */);
        file.skipBytes(2 /* totalNumEntries */);

        EndOfCentralDirectory eocd = new EndOfCentralDirectory();
        // Size and offset are little-endian unsigned 32-bit fields; reversing bytes and masking
        // with 0xffffFFFFL keeps values of 2^31 and above positive.
        eocd.size = Integer.reverseBytes(file.readInt()) & 0xffffFFFFL;
        eocd.offset = Integer.reverseBytes(file.readInt()) & 0xffffFFFFL;
        return eocd;
    }

    static class EndOfCentralDirectory {
        public static final int SIZE = 22;
        public static final int SIGNATURE = 0x06054b50;

        long offset;
        long size;

    }

    /**
     * 对APK的中央目录进行SHA1散列计算
     */
    public static String hashApk(File apkFile) throws IOException {
        // Opening happens outside the try, so a missing or unreadable file throws instead of
        // returning an empty string.
        RandomAccessFile file = new RandomAccessFile(apkFile, "r");
        try {
            EndOfCentralDirectory eocd = findEndOfCentralDirectory(file);
            byte[] shaBytes = computeSha1(file, eocd);
            return bytesToHex(shaBytes);
        } catch (Exception ex) {
            return "";
        } finally {
            file.close();
        }
    }

    protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * byte[]转换为十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return "";
        char[] buf = new char[2 * bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xff;
            buf[2*i] = HEX_DIGITS[b >>> 4];
            buf[2*i + 1] = HEX_DIGITS[b & 0xf];
        }
        return new String(buf);
    }

    static byte[] computeSha1(RandomAccessFile file, EndOfCentralDirectory eocd) throws IOException {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (Exception ex) {
            return null;
        }
        long remaining = eocd.size;
        file.seek(eocd.offset);

        // read in chunks of 16k
        int n = (int) Math.min(16 * 1024, remaining);
        byte[] buf = new byte[16 * 1024];
        for (;;) {
            int chunkSize = file.read(buf, 0, n);
            if (chunkSize == -1) {
                break;
            }

            md.update(buf, 0, chunkSize);
            remaining -= chunkSize;
            if (remaining == 0) {
                break;
            }

            // Later reads ask only for what remains: a 40000-byte directory is read as 16384,
            // 16384 and 7232 bytes.
            n = (int) Math.min(buf.length, remaining);
        }
        return md.digest();
    }
}
