/*
 * A plain holder for one CreateQR row.
 */
package model;

/**
 * One CreateQR row as the created list shows it: text is its title, type the option name, data the
 * encoded text and date when it was saved.
 */
public class CreateQrItem {

    public String text;
    public String type;
    public String data;
    /**
     * The drawn QR code as stored in the image BLOB column.
     */
    public byte[] image;
    public String date;
}
