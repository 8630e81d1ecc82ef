/*
 * Envelope for the wallet reply, with the balances in data. Any unexpected JSON key fails parsing.
 */
package pro.cyvatro.crew_portal.models.http;

import pro.cyvatro.crew_portal.models.UserWallet;

public class UserWalletResponse {
    public int status;
    public String message;
    public UserWallet data;
}
