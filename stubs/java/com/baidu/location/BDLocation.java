// Stand-in for the Baidu location SDK (not served by Maven Central): one location result, as
// LocationClient reports it (type code, coordinates and, when asked for, the address).
package com.baidu.location;

public class BDLocation {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeNone;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String province;
    private String city;
    private String district;
    private String street;
    private String time;

    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }

    /** The whole address in one string, as the SDK gives it ("<province><city><district><street>"). */
    public String getAddrStr() {
        if (province == null && city == null && district == null && street == null) return null;
        StringBuilder sb = new StringBuilder();
        if (province != null) sb.append(province);
        // The SDK leaves the city out when it repeats the province (municipalities).
        if (city != null && !city.equals(province)) sb.append(city);
        if (district != null) sb.append(district);
        if (street != null) sb.append(street);
        return sb.toString();
    }

    void setAddress(String province, String city, String district, String street) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", lat=" + latitude + ", lng=" + longitude
                + ", addr=" + getAddrStr() + ", time=" + time + "}";
    }
}
