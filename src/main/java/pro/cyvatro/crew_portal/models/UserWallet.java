/*
 * Holds one user's regular and premium credit balances as parsed from the sales service.
 */
package pro.cyvatro.crew_portal.models;

public class UserWallet {
    public String username;
    public double balanceRegular;
    public double balancePremium;


    /**
     * True when either balance is strictly positive. Zero or negative in both gives false, while
     * regular 0 and premium 2.5 gives true.
     */
    public boolean hasAnyBalance() {
        return balanceRegular > 0 || balancePremium > 0;
    }
}
