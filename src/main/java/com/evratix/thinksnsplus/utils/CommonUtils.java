/*
 * Static helpers: one turns the current user id and the clock into a numeric local mark id, and
 * the other two map a reset function name, case-insensitively, to a mipmap icon id, returning 0
 * when nothing matches.
 */
package com.evratix.thinksnsplus.utils;

import com.evratix.common.R;
import com.evratix.thinksnsplus.base.AppApplication;

public class CommonUtils {
    /**
     * 获取本地Markid
     */
    public static long getLocalMarkByUserID() {
        // Concatenates the user id with the current milliseconds, drops the last digit and parses
        // the rest, e.g. id 42 and 1234567890123 give 42123456789012. Dropping the digit means two
        // calls within the same 10 ms can give the same id. Ids of up to six digits always fit in
        // a long; longer ones can make parseLong throw NumberFormatException.
        StringBuilder builder = new StringBuilder("");
        builder.append(AppApplication.getCurrentUserId());
        builder.append(System.currentTimeMillis());
        String markID = builder.toString();
        markID = markID.substring(0, markID.length() - 1);
        return Long.parseLong(markID);
    }

    /**
     * Needs an exact match after lowercasing, e.g. "ResetOil" gives R.mipmap.resetoil and
     * "resetoil2" gives 0. A null name throws NullPointerException from toLowerCase.
     */
    public static int getResetIcon(String name) {
        int ret = 0;
        switch (name.toLowerCase()) {
            case "resetafs":
                ret = R.mipmap.resetafs;
                break;
            case "resetbleed":
                ret = R.mipmap.resetbleed;
                break;
            case "resetbms":
                ret= R.mipmap.resetbms;
                break;
            case "resetbox":
                ret= R.mipmap.resetbox;
                break;
            case "resetbrake":
                ret= R.mipmap.resetbrake;
                break;
            case "resetdpf":
                ret= R.mipmap.resetdpf;
                break;
            case "resetegr":
                ret= R.mipmap.resetegr;
                break;
            case "resetets":
                ret= R.mipmap.resetets;
                break;
            case "resetgear":
                ret= R.mipmap.resetgear;
                break;
            case "resetimmo":
                ret= R.mipmap.resetimmo;
                break;
            case "resetinjec":
                ret= R.mipmap.resetinjec;
                break;
            case "resetoil":
                ret= R.mipmap.resetoil;
                break;
            case "resetsas":
                ret= R.mipmap.resetsas;
                break;
            case "resetsun":
                ret= R.mipmap.resetsun;
                break;
            case "resetsus":
                ret= R.mipmap.resetsus;
                break;
            case "resettpms":
                ret= R.mipmap.resettpms;
            default:

                break;
        }
        return ret;
    }

    /**
     * Matches by substring, checking the names in the order listed and returning the first hit,
     * e.g. "ECU_ResetOil_v2" gives R.mipmap.resetoil.
     */
    public static int getResetIconIfContain(String name) {
        int ret = 0;
        String lowerName = name.toLowerCase();
        if (lowerName.contains("resetafs")) {
            ret= R.mipmap.resetafs;
        }
        else if(lowerName.contains("resetbleed")){
           ret = R.mipmap.resetbleed;
        }else if(lowerName.contains("resetbms")){
            ret= R.mipmap.resetbms;
        }else if(lowerName.contains("resetbox")){
            ret= R.mipmap.resetbox;
        }else if(lowerName.contains("resetbrake")){
            ret=  R.mipmap.resetbrake;
        }else if(lowerName.contains("resetdpf")){
            ret=  R.mipmap.resetdpf;
        }else if(lowerName.contains("resetegr")){
            ret= R.mipmap.resetegr;
        }else if(lowerName.contains("resetets")){
            ret= R.mipmap.resetets;
        }else if(lowerName.contains("resetgear")){
            ret= R.mipmap.resetgear;
        }else if(lowerName.contains("resetimmo")){
            ret=  R.mipmap.resetimmo;
        }else if(lowerName.contains("resetinjec")){
            ret= R.mipmap.resetinjec;
        }else if(lowerName.contains("resetoil")){
            ret= R.mipmap.resetoil;
        }else if(lowerName.contains("resetsas")){
            ret= R.mipmap.resetsas;
        }else if(lowerName.contains("resetsun")){
            ret= R.mipmap.resetsun;
        }else if(lowerName.contains("resetsus")){
            ret= R.mipmap.resetsus;
        }else if(lowerName.contains("resettpms")){
            ret= R.mipmap.resettpms;
        }

        return ret;
    }
}
