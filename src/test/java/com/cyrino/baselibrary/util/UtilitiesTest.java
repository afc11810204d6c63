/*
 * Checks several small helpers: ZipHashUtil's APK hash and hex output, HashmapToJson,
 * Sign.strToMd5, GetMetaData reading manifest data, and XGAssetsUtils reading game values from the
 * assets. The zip helper builds a fixed two-entry archive, optionally with a comment, and file
 * writes it to a temporary .apk. indexOf locates the central directory, so the expected hash can
 * be computed independently of ZipHashUtil.
 */
package com.cyrino.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.cyrino.sdk.HashmapToJson;
import com.galtenor.lbsdk.q.ZipHashUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void zipHashIsTheSha1OfTheCentralDirectory() throws Exception {
        // Without a comment, the end-of-central-directory record is exactly 22 bytes. The central
        // directory therefore runs from the first PK\1\2 signature up to length - 22.
        byte[] zip = zip(null);
        int directory = indexOf(zip, new byte[] {'P', 'K', 1, 2});
        byte[] expected = MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(zip, directory, zip.length - 22));
        String hash = ZipHashUtil.hashApk(file(zip));
        assertEquals(ZipHashUtil.bytesToHex(expected), hash);
        // The hash is 40 uppercase hex digits: 20 SHA-1 bytes at two digits each.
        assertTrue(hash.matches("[0-9A-F]{40}"));
        // An archive comment changes only the end record, and the hash is unchanged. This shows
        // the comment is not hashed.
        assertEquals(hash, ZipHashUtil.hashApk(file(zip("an archive comment"))));

        // Input that is not a zip yields an empty string rather than an exception.
        assertEquals("", ZipHashUtil.hashApk(file("this is plain text and no zip at all".getBytes())));
        // Five bytes are shorter than the 22-byte end record; these too yield an empty string.
        assertEquals("", ZipHashUtil.hashApk(file(new byte[5])));
        // Each byte becomes two uppercase digits, so 0x0A gives "0A" and 0xFF gives "FF".
        assertEquals("0AFF", ZipHashUtil.bytesToHex(new byte[] {0x0A, (byte) 0xFF}));
        assertEquals("", ZipHashUtil.bytesToHex(null));
    }

    @Test
    public void mapToJsonEncodesAndQuotesValues() {
        HashMap<String, Object> map = new HashMap<>();
        assertEquals("{}", new HashmapToJson().toJson(map));
        map.put("name", "a b&c");
        map.put("none", null);
        String json = new HashmapToJson().toJson(map);
        // HashMap order is unspecified, so both key orders are accepted. Values are form-encoded
        // (a space becomes +, & becomes %26), and a null value becomes an empty string.
        assertTrue(json, json.equals("{\"name\":\"a+b%26c\",\"none\":\"\"}") || json.equals("{\"none\":\"\",\"name\":\"a+b%26c\"}"));
    }

    @Test
    public void signIsTheSaltedMd5() throws Exception {
        String sign = Sign.strToMd5("order=1");
        assertTrue(sign.matches("[0-9a-f]{32}"));
        byte[] unsalted = MessageDigest.getInstance("MD5").digest("order=1".getBytes());
        // The result differs from the plain MD5 of the same text, so the input is not hashed
        // alone.
        assertFalse(sign.equalsIgnoreCase(ZipHashUtil.bytesToHex(unsalted)));
        // The same input always gives the same sign.
        assertEquals(sign, Sign.strToMd5("order=1"));
    }

    @Test
    public void metaDataComesFromTheManifest() throws Exception {
        GetMetaData meta = GetMetaData.getInstance();
        // The fields are cleared first so that the values set by readConfig are visible, since
        // getInstance returns a shared object.
        meta.gameChannelId = "";
        meta.sdkDemainUrl = "";
        meta.readConfig(app, false);
        assertEquals("1001", meta.gameChannelId);
        assertEquals("https://sdk.mw.example/", meta.sdkDemainUrl);
        // isDebug is true after reading the test app's meta-data, and false after reading the
        // package below, which has none.
        assertTrue(MyLog.isDebug);
        assertFalse(meta.isTestPacket());
        meta.gameChannelId = "0";
        // A channel id of "0" or an empty one counts as a test packet; "1001" does not.
        assertTrue(meta.isTestPacket());
        meta.gameChannelId = "";
        assertTrue(meta.isTestPacket());

        PackageInfo bare = new PackageInfo();
        bare.packageName = "com.example.nometa";
        bare.applicationInfo = new ApplicationInfo();
        bare.applicationInfo.packageName = bare.packageName;
        // Installs a package with no meta-data, and a context that reports that package's name.
        shadowOf(app.getPackageManager()).installPackage(bare);
        Context noMetaData = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return bare.packageName;
            }
        };
        // The private constructor gives a fresh GetMetaData, untouched by the values set above.
        Constructor<GetMetaData> create = GetMetaData.class.getDeclaredConstructor();
        create.setAccessible(true);
        GetMetaData fresh = create.newInstance();
        fresh.readConfig(noMetaData, true);
        assertEquals("", fresh.sdkDemainUrl);
        assertFalse(MyLog.isDebug);
    }

    @Test
    public void gameInfoComesFromTheAssets() throws Exception {
        XGAssetsUtils assets = XGAssetsUtils.getInstance();
        assertEquals("1001", assets.getGameID(app));
        assertEquals("示例游戏", assets.getGameName(app));
        assertEquals("mw1001", assets.getGameAppID(app));
        assertEquals("game-access-key", assets.getGameKey(app));
        assertEquals("https://game.mw.example/", assets.getGameUrl(app));
        Method analysis = XGAssetsUtils.class.getDeclaredMethod("Analysis", android.content.Context.class, String.class);
        analysis.setAccessible(true);
        // A key absent from the assets yields an empty string.
        assertEquals("", analysis.invoke(assets, app, "no_such_key"));
    }

    private static byte[] zip(String comment) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (String name : new String[] {"classes.dex", "res/a.xml"}) {
                ZipEntry entry = new ZipEntry(name);
                // A fixed timestamp keeps the archive bytes, and so the hash, the same on every
                // run.
                entry.setTime(0);
                out.putNextEntry(entry);
                out.write(name.getBytes());
                out.closeEntry();
            }
            // A null comment writes none, so the end record stays at 22 bytes.
            out.setComment(comment);
        }
        return bytes.toByteArray();
    }

    private static File file(byte[] content) throws Exception {
        File file = File.createTempFile("hash", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), content);
        return file;
    }

    private static int indexOf(byte[] data, byte[] pattern) {
        // A linear search that returns the first match, or -1 when the pattern never appears.
        for (int i = 0; i + pattern.length <= data.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + pattern.length), pattern)) {
                return i;
            }
        }
        return -1;
    }
}
