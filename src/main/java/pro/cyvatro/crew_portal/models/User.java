/*
 * Carries a user's profile and login data as public fields that Jackson maps by their exact names,
 * such as first_name.
 */
package pro.cyvatro.crew_portal.models;

public class User {
    public String first_name;
    public String last_name;
    public String middle_name = " ";
    public String id_number;
    public String username;
    public String password;
    public String email;
    public String phone = " ";

    /**
     * Uses two parts only when middle_name is null or empty. The default single space is not
     * empty, so first Ann and last Lee give "Ann   Lee" with three spaces.
     */
    public String fullName() {

        if (middle_name ==null || middle_name.isEmpty())
            return String.format("%s %s", first_name, last_name);

        return String.format("%s %s %s", first_name, middle_name, last_name);
    }
}
