/*
 * A serializable record of one scan, built from five strings in constructor order: name, content,
 * format, date and image.
 */
package scanner;

/**
 * One scan as it is stored in HistoryDatabase's contacts table and shown by DetailFragment.
 */
public class ScanResult implements java.io.Serializable {

    // "URL" or "Text"
    public String name;
    // The scanned text (column mrp)
    public String content;
    // The barcode format (column srp)
    public String format;
    /**
     * The date stored with the row.
     */
    public String date;
    /**
     * The image, kept as a string.
     */
    public String img;

    public ScanResult(String name, String content, String format, String date, String img) {
        this.name = name;
        this.content = content;
        this.format = format;
        this.date = date;
        this.img = img;
    }
}
