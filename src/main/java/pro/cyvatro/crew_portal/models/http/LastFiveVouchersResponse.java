/*
 * Envelope for the voucher-list reply, with the vouchers in data. Any extra JSON key here or in a
 * Voucher fails parsing.
 */
package pro.cyvatro.crew_portal.models.http;

import pro.cyvatro.crew_portal.models.Voucher;

public class LastFiveVouchersResponse {
    public int status;
    public String message;
    public Voucher[] data;
}
