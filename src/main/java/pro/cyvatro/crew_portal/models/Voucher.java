/*
 * Describes one voucher record from the sales service, with its dates kept as raw strings.
 */
package pro.cyvatro.crew_portal.models;

public class Voucher {
    public String voucherId;
    public String fullName;
    public String username;
    public String idNumber;
    public int value;
    public boolean premium;
    public String timestamp;
    public String dateRequested;
    public String dateModified;
    public String requestStatus;

    /**
     * Prints the whole-number value as dollars with two decimals, so 5 becomes "$5.00". The
     * decimal separator follows the default locale.
     */
    public String getFormattedValueAsPrice() {
        return String.format("$%.2f", (double) value);
    }
}
