/*
 * A plain holder for one ScanHistory row.
 */
package model;

/**
 * One ScanHistory row as the scan list shows it.
 */
public class HistoryItem {
    public String data;
    public String date;
    /**
     * The drawn QR code bytes from the image BLOB column.
     */
    public byte[] image;
}
