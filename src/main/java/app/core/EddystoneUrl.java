package app.core;

/** The settings of one Eddystone-URL frame of a beacon's payload: the common frame settings and its URL. */
public class EddystoneUrl extends RemoteSettings {
    public String value;
}
