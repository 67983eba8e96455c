// Stand-in for the draralio content SDK (not served by Maven Central): device facts the SDK puts in its
// requests, read from the system (empty when the system does not give them).
package com.draralio.sdk.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class FSDevice {

    public static class Client {
        private static String accessKey = "";

        public static String getAccessKey() {
            return accessKey;
        }

        public static void setAccessKey(String key) {
            accessKey = key == null ? "" : key;
        }
    }

    public static class Dev {
        /** The IMEI, or "" where the system does not hand it out. */
        @SuppressLint({"MissingPermission", "HardwareIds"})
        public static String getDeviceID(Context context) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String id = tm != null ? tm.getDeviceId() : null;
                return id != null ? id : "";
            } catch (RuntimeException e) {
                return "";
            }
        }
    }

    public static class Wifi {
        @SuppressLint("HardwareIds")
        public static String getMacAddress(Context context) {
            try {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
                String mac = info != null ? info.getMacAddress() : null;
                return mac != null ? mac : "";
            } catch (RuntimeException e) {
                return "";
            }
        }
    }

    public static class OS {
        @SuppressLint("HardwareIds")
        public static String getAndroidID(Context context) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id != null ? id : "";
        }

        public static String getBrand() {
            return Build.BRAND;
        }

        public static String getModel() {
            return Build.MODEL;
        }

        public static String getVersion() {
            return Build.VERSION.RELEASE;
        }
    }

    public static class Network {
        public enum Type { NONE, WIFI, MOBILE2G, MOBILE3G, MOBILE4G, UNKNOWN }

        public enum Operator { CHINA_MOBILE, CHINA_TELECOM, CHINA_UNICOM, UNKNOWN }

        @SuppressLint("MissingPermission")
        public static Type getDetailType(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) return Type.NONE;
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return Type.WIFI;
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) return Type.UNKNOWN;
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return Type.MOBILE2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return Type.MOBILE3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return Type.MOBILE4G;
                default:
                    return Type.UNKNOWN;
            }
        }

        /** The carrier of the SIM, from its MCC+MNC. */
        public static Operator getOperation(Context context) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm != null ? tm.getSimOperator() : null;
            if (op == null) return Operator.UNKNOWN;
            switch (op) {
                case "46000": case "46002": case "46004": case "46007": case "46008":
                    return Operator.CHINA_MOBILE;
                case "46001": case "46006": case "46009":
                    return Operator.CHINA_UNICOM;
                case "46003": case "46005": case "46011":
                    return Operator.CHINA_TELECOM;
                default:
                    return Operator.UNKNOWN;
            }
        }
    }
}
