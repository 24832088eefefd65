/*
 * Reads the installed app's version name and compares dotted version strings. compareVersion
 * parses up to four numeric parts of each string into arrays that start as zeros. It returns the
 * difference of the first pair of parts that differ.
 */
package cn.com.pelribex.kvstv.utils;

import android.content.pm.PackageManager;

import cn.com.pelribex.kvstv.base.KApplication;

public class VersionUtil {
    /**
     * application的版本号
     */
    public static String getAppVersion() {
        // Kept if the package lookup throws NameNotFoundException.
        String version = "0.0";
        try {
            version = KApplication.getInstance().getPackageManager().getPackageInfo(
                    KApplication.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * 比较版本号，如果本地版本号高于目标的，返回正数，else（相等、低于）返回 0 or 负数
     */
    public static int compareVersion(String localVersion, String targetVersion) {
        DebugLog.e("localVersion " + localVersion + ", targetVersion " + targetVersion);

        int[] local = new int[]{0, 0, 0, 0};
        int[] target = new int[]{0, 0, 0, 0};

        // A part that fails to parse ends parsing for that string, so parts read so far are kept
        // and zeros follow: "1.2.x" reads as 1, 2, 0, 0. A null string throws inside the try and
        // stays all zeros.
        try {
            String[] cs = localVersion.split("\\.");
            for (int i = 0; i < cs.length; i++) {
                if (i < local.length) {
                    local[i] = Integer.parseInt(cs[i]);
                }
            }
        } catch (Exception e) {
        }

        try {
            String[] cs = targetVersion.split("\\.");
            for (int i = 0; i < cs.length; i++) {
                if (i < target.length) {
                    target[i] = Integer.parseInt(cs[i]);
                }
            }
        } catch (Exception e) {
        }

        //大版本号的比较 大于 还是小于
        int dy = 0;
        // Returns the signed difference, not just -1, 0 or 1: local "1.10" against target "1.2"
        // gives 10 - 2 = 8. Parts beyond the fourth are ignored.
        for (int i = 0; i < local.length; i++) {
            dy = local[i] - target[i];
            if (dy != 0) {
                break;
            }
        }

        return dy;

    }
}
